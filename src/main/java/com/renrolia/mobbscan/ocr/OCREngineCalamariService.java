/*
 * Runs section-based OCR and batches every registered section of a document into a single service
 * call. The per-section results are cached under the document's OCR result path. Callers must
 * first register the sections for that path through getSections(). Each scan then sends the
 * coordinates and data type codes of all of those sections, splits the flat prediction list into
 * per-section lists, and hands the requesting section its own list. A scan for a path with no
 * registered sections does nothing.
 */
package com.renrolia.mobbscan.ocr;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OCREngineCalamariService extends OCREngineService {

    private static final String DATA_TYPE_MEX_OCR = "mexData";
    private static final String DATA_TYPE_SLV_OCR = "slvData";
    private static final String DATA_TYPE_SLV_DRIVING_LICENSE = "slvDrivingLicense";
    private static final String DATA_TYPE_GENERIC_MRZ = "genericMrz";
    private static final String DATA_TYPE_ESPIDCARD_OCR = "genericOcr";
    private static final String DATA_TYPE_ESPIDCARD_ADDRESS = "espidCardAddress";
    private static final String DATA_TYPE_ESPIDCARD_PERSONAL_NUMBER = "espidCardPersonalNumber";
    private static final String DATA_TYPE_ESPIDCARD_LASER_MARK = "espidCardLaserMark";
    private static final String DATA_TYPE_DATES = "dates";

    private OCRService ocrService;
    /**
     * Keyed first by OCR result path and then by section simple class name. Each value is the list
     * of predicted lines for that section.
     */
    private Map<String, Map<String,List<String>>> predictionsCache = new HashMap<>();
    private Map<String,List<IDDocumentSection>> sections = new HashMap<>();

    @Override
    public OCRParameters getOCRParameters() {
        return null;
    }

    @Override
    public OCRService getOCRService(){
        return ocrService;
    }

    /**
     * Sets the parent field as well, so the inherited whole-document scan and this class use the
     * same service.
     */
    @Override
    public void setOCRService(OCRService ocrService) {
        super.setOCRService(ocrService);
        this.ocrService = ocrService;
    }

    @Override
    public void scan(DocumentRawData documentRawData, IDDocument doc, IDDocumentSection section, MobbScanImageBuilder mobbScanImageBuilder){
        // The cast throws ClassCastException for raw data of any other type.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage detectedDocumentImage = rawData.getDetectedDocumentImage();

        String id = rawData.getOcrResultPath();
        // Sections are told apart only by simple class name, so two registered sections of the
        // same class share one coordinate entry and one cache slot.
        String sectionName = section.getClass().getSimpleName();

        List<IDDocumentSection> documentSections = sections.get(id);

        if(documentSections!=null){
            // The service is called again whenever this section is missing from the cache. This
            // happens even if other sections of the same document are cached, so a section that
            // never shows up in the predictions causes a new call on every scan.
            if(!predictionsCache.containsKey(id) || !predictionsCache.get(id).containsKey(sectionName)){
                //call service -> stores all predictions from the passed sections
                Map<String,int[]> dataCoordinates = new HashMap<>();
                for (IDDocumentSection documentSection : documentSections) {
                    String key = documentSection.getClass().getSimpleName();
                    IDDocumentTextSection textSection = (IDDocumentTextSection) documentSection;
                    // Each entry is an array of left, top, width, height and the data type code
                    // from parseDataTypeCalamari. The cast requires every registered section to be
                    // an IDDocumentTextSection.
                    dataCoordinates.put(key , new int[]{textSection.getLeft(), textSection.getTop(), textSection.getWidth(), textSection.getHeight(), parseDataTypeCalamari(textSection.getDataTypeCalamariOCR())});
                }
                List<String> predictions = ocrService.performOCR(detectedDocumentImage, getOCRParameters(dataCoordinates), mobbScanImageBuilder);
                // An empty prediction list leaves the cache untouched, and the section then
                // receives an empty list.
                if(predictions.size()>0){
                    predictionToCache(predictions,id);
                }
            }

            //get the predictions from the specified section
            List<String> predictions = null;
            if(predictionsCache.containsKey(id) && predictionsCache.get(id).containsKey(sectionName)){
                predictions = predictionsCache.get(id).get(sectionName);
            }

            //set predictions to rawData
            rawData.setOcrResult(predictions!=null?predictions:new ArrayList<>());

        }
    }

    /**
     * Returns the live map, not a copy. Callers fill it to register the sections for each OCR
     * result path before scanning.
     */
    public Map<String,List<IDDocumentSection>> getSections() {
        return sections;
    }

    /**
     * Treats the first prediction as a section name. Every later entry that matches a registered
     * section name starts a new group, and all other entries are added to the current group. For
     * example, with sections A and B registered, the list [A, x, y, B, z] becomes {A: [x, y], B:
     * [z]}. The result replaces any earlier cache entry for that id.
     */
    private void predictionToCache(List<String> predictions, String id) {
        String key = predictions.get(0);
        Map<String,List<String>> cleanPredictions = new HashMap<>();
        List<String> predictionsSection = new ArrayList<>();
        for(int i = 1; i < predictions.size(); i++){
            if(keyInSections(predictions.get(i), id)){
                // The group is copied because predictionsSection is cleared and reused for the
                // next group.
                cleanPredictions.put(key,copy(predictionsSection));
                key = predictions.get(i);
                predictionsSection.clear();
            } else{
                predictionsSection.add(predictions.get(i));
            }
        }

        //add last section
        cleanPredictions.put(key,copy(predictionsSection));
        predictionsCache.put(id, cleanPredictions);
    }

    private boolean keyInSections(String key, String id) {
        for (int i = 0; i < sections.get(id).size(); i++) {
            if (key.equals(sections.get(id).get(i).getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    public OCRParameters getOCRParameters(Map<String, int[]> dataCoordinates) {
        return new OCRParameters(null, "dni", true, "letters", dataCoordinates);
    }

    public List<String> copy(List<String> predictionsSection){
        return new ArrayList<String>(predictionsSection);
    }

    /**
     * Maps a data type name to the integer code sent with the coordinates. The genericOcr name and
     * any unrecognised name both give 4. A null name throws NullPointerException, as any Java
     * switch on a String does.
     */
    private int parseDataTypeCalamari(String dataType) {
        switch (dataType){
            case DATA_TYPE_ESPIDCARD_ADDRESS:
                return 0;
            case DATA_TYPE_GENERIC_MRZ:
                return 1;
            case DATA_TYPE_ESPIDCARD_LASER_MARK:
                return 2;
            case DATA_TYPE_ESPIDCARD_PERSONAL_NUMBER:
                return 3;
            case DATA_TYPE_SLV_OCR:
                return 5;
            case DATA_TYPE_DATES:
                return 6;
            case DATA_TYPE_SLV_DRIVING_LICENSE:
                return 7;
            case DATA_TYPE_MEX_OCR:
                return 8;
            case DATA_TYPE_ESPIDCARD_OCR:
            default:
                return 4;
        }
    }

    public Map<String, Map<String, List<String>>> getPredictionsCache() {
        return predictionsCache;
    }

}
