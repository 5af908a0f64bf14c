/*
 * Crops a fixed block from the detected card image, supplies a list of binarization settings for
 * it, turns the recognised text into lines through the parser, and decides whether the date of
 * birth, date of expiry and document number read so far are good enough. cropSection stores the
 * crop on the raw data as its section image, and parse returns the parser's lines. correct writes
 * the chosen candidates into the ESIDCard2 front and returns true only once they are stable. The
 * caller passes the attempt count as tries.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.MobbScanOCREntry;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESIDCardV2FrontSection extends IDDocumentTextSection {

    /**
     * Instantiates a new ES id card v 2 front section.
     */
    public ESIDCardV2FrontSection(){
        super();
    }

    /**
     * Instantiates a new ES id card v 2 front section.
     *
     * @param ocrEngine    the ocr engine
     * @param preProcessor the pre processor
     * @param parser       the parser
     */
    public ESIDCardV2FrontSection(OCREngine ocrEngine, Preprocessor preProcessor, Parser parser){
        super(ocrEngine, preProcessor, parser);
    }

    /**
     * Parse.
     *
     * @param documentRawData the document raw data
     * @return the list
     */
    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        // Delegates entirely to the parser's getLines, so the rules for splitting text into lines
        // live in the parser, not here.
        return getParser().getLines(documentRawData);
    }

    /**
     * Correct.
     *
     * @param idDocument the id document
     * @param lines      the lines
     * @param tries      the current iteration
     * @return the boolean
     */
    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int tries) {
        // Stays false unless every check below passes, so empty input, missing candidates or low
        // values all report not yet correct.
        boolean result = false;
        // A candidate's value must exceed 2, so it needs at least 3 to count.
        final int RESULT_TRESHOLD_LEVEL = 2;
        // Beyond 5 tries an accumulated distance of 1 is tolerated instead of requiring 0.
        final int END_ITERATION_TRESHOLD = 5;
        // With null or empty lines nothing is parsed and the document is left untouched.
        if(lines != null && lines.size() > 0) {
            // Throws ClassCastException if the caller passes any other IDDocument type.
            ESIDCard2 documentNew = (ESIDCard2) idDocument;

            // Parsing fills the front's date maps, document number candidate and distances that
            // are read back on the following lines, so it must come first.
            getParser().parse(lines, documentNew);
            // getCandidateFromMap picks one entry from the date-of-birth map; its key is the date
            // text and its integer value is compared with the threshold below.
            Map.Entry<String, Integer> dateOfBirth = documentNew.getFront()
                    .getCandidateFromMap(documentNew.getFront().getDobMap());
            Map.Entry<String, Integer> dateOfExpiry = documentNew.getFront()
                    .getCandidateFromMap(documentNew.getFront().getDoeMap());
            MobbScanOCREntry<String, Integer>  documentNumber = documentNew.getFront().getDocumentNumberCandidate();

            // The fields are written on every parsed attempt even when the check below fails, so
            // the document holds the latest chosen candidates, or null where none was found.
            documentNew.getFront().setDateOfBirth(dateOfBirth!=null?dateOfBirth.getKey():null);
            documentNew.getFront().setDateOfExpiry(dateOfExpiry!=null?dateOfExpiry.getKey():null);
            documentNew.getFront().setDocumentNumber(documentNumber!=null?documentNumber.getKey():null);

            // All three must be present and each value must be above 2; for example, values 3, 4
            // and 3 pass, while 3, 2 and 5 fail on the expiry date.
            if(dateOfBirth != null && dateOfExpiry != null && documentNumber != null
                    && dateOfBirth.getValue() > RESULT_TRESHOLD_LEVEL
                    && dateOfExpiry.getValue() > RESULT_TRESHOLD_LEVEL
                    && documentNumber.getValue() > RESULT_TRESHOLD_LEVEL) {
                // every candidate was read often enough; now check the accumulated distances
                int distances = documentNew.getFront().getDistances().getAccumDistances();
                // && binds tighter than ||, so this reads distances == 0 || (distances == 1 &&
                // tries > 5): 0 is accepted on any try and 1 only from try 6 on. For example,
                // distance 1 gives false at tries 5 and true at tries 6, and 2 or more is never
                // accepted.
                if (distances == 0 || distances == 1 && tries > END_ITERATION_TRESHOLD) {
                    result = true;
                }
            }

        }
        return result;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Builds a fresh list on each call; each entry sets a method letter, a window size and k,
        // and entries are returned in the order added.
        List<PreprocessorParameters> preprocessorList = new ArrayList<PreprocessorParameters>();
        BinarizationPreprocessorParameters preprocessorBin1 = new BinarizationPreprocessorParameters();
        preprocessorBin1.method = 'm';
        preprocessorBin1.windowsSize = 0;
        preprocessorBin1.k = 0.1;
        preprocessorList.add(preprocessorBin1);
        BinarizationPreprocessorParameters parameters1 = new BinarizationPreprocessorParameters();
        parameters1.method = 's';
        parameters1.windowsSize = 0;
        parameters1.k = 0.5;
        preprocessorList.add(parameters1);

        BinarizationPreprocessorParameters parameters2 = new BinarizationPreprocessorParameters();
        parameters2.method = 's';
        parameters2.windowsSize = 0;
        parameters2.k = 0.7;
        preprocessorList.add(parameters2);

        BinarizationPreprocessorParameters preprocessorBin2 = new BinarizationPreprocessorParameters();
        preprocessorBin2.method = 's';
        preprocessorBin2.windowsSize = 0;
        preprocessorBin2.k = 0.3;
        preprocessorList.add(preprocessorBin2);

        BinarizationPreprocessorParameters preprocessorBin3 = new BinarizationPreprocessorParameters();
        preprocessorBin3.method = 's';
        preprocessorBin3.windowsSize = 0;
        preprocessorBin3.k = 0.2;
        preprocessorList.add(preprocessorBin3);

        BinarizationPreprocessorParameters preprocessorBin4 = new BinarizationPreprocessorParameters();
        preprocessorBin4.method = 'w';
        preprocessorBin4.windowsSize = 0;
        preprocessorBin4.k = 0.5;
        preprocessorList.add(preprocessorBin4);

        BinarizationPreprocessorParameters preprocessorBin5 = new BinarizationPreprocessorParameters();
        preprocessorBin5.method = 's';
        preprocessorBin5.windowsSize = 0;
        preprocessorBin5.k = 0.3;
        preprocessorList.add(preprocessorBin5);

        BinarizationPreprocessorParameters preprocessorBin6 = new BinarizationPreprocessorParameters();
        preprocessorBin6.method = 's';
        preprocessorBin6.windowsSize = 0;
        preprocessorBin6.k = 0.1;
        preprocessorList.add(preprocessorBin6);

        BinarizationPreprocessorParameters preprocessorBin7 = new BinarizationPreprocessorParameters();
        preprocessorBin7.method = 's';
        preprocessorBin7.windowsSize = 0;
        preprocessorBin7.k = 0.4;
        preprocessorList.add(preprocessorBin7);

        // From here the window size is nonzero (14, 8, 12, 16, 16) with small k, giving five
        // settings that differ only in window and k.
        BinarizationPreprocessorParameters preprocessorBin8 = new BinarizationPreprocessorParameters();
        preprocessorBin8.method = 's';
        preprocessorBin8.windowsSize = 14;
        preprocessorBin8.k = 0.1;
        preprocessorList.add(preprocessorBin8);

        BinarizationPreprocessorParameters preprocessorBin9 = new BinarizationPreprocessorParameters();
        preprocessorBin9.method = 's';
        preprocessorBin9.windowsSize = 8;
        preprocessorBin9.k = 0.1;
        preprocessorList.add(preprocessorBin9);

        BinarizationPreprocessorParameters preprocessorBin10 = new BinarizationPreprocessorParameters();
        preprocessorBin10.method = 's';
        preprocessorBin10.windowsSize = 12;
        preprocessorBin10.k = 0.1;
        preprocessorList.add(preprocessorBin10);

        BinarizationPreprocessorParameters preprocessorBin11 = new BinarizationPreprocessorParameters();
        preprocessorBin11.method = 's';
        preprocessorBin11.windowsSize = 16;
        preprocessorBin11.k = 0.1;
        preprocessorList.add(preprocessorBin11);

        BinarizationPreprocessorParameters preprocessorBin12 = new BinarizationPreprocessorParameters();
        preprocessorBin12.method = 's';
        preprocessorBin12.windowsSize = 16;
        preprocessorBin12.k = 0.2;
        preprocessorList.add(preprocessorBin12);

        // The last setting has window size 0 and k 0, the only entry with k at zero.
        BinarizationPreprocessorParameters preprocessorBin13 = new BinarizationPreprocessorParameters();
        preprocessorBin13.method = 's';
        preprocessorBin13.windowsSize = 0;
        preprocessorBin13.k = 0;
        preprocessorList.add(preprocessorBin13);
        return preprocessorList;
    }

    /**
     * Crop section.
     *
     * @param documentRawData  the document raw data
     * @param imageBuilderMRZs the image builder
     */
    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilderMRZs) {
        IDDocumentRawData documentRawDataTemp = (IDDocumentRawData) documentRawData;
        // The rectangle is fixed in pixels of the detected document image with no scaling, and it
        // is built here rather than through getLeft, getTop, getWidth or getHeight.
        final int left = 272;
        final int top = 203;
        final int width = 302;
        final int height = 248;
        MobbScanImage imageMRZs;
        MobbScanImage detectedDocumentImage;
        detectedDocumentImage = documentRawDataTemp.getDetectedDocumentImage();
        // The new image is named after getFieldName(), so it carries the name FrontBlock.
        imageMRZs = imageBuilderMRZs.createMobbScanImage(getFieldName());
        Rect cropMRZZone = new Rect(left, top, width, height);
        openCVUtils.getCrop().cropImage(detectedDocumentImage, imageMRZs, cropMRZZone);
        // Hands the crop to the raw data as its section image; without this the crop is not
        // reachable from documentRawData.
        documentRawDataTemp.setSectionImage(imageMRZs);
    }

    /**
     * Gets field name.
     *
     * @return the field name
     */
    @Override
    public String getFieldName() {
        // Also names the image created in cropSection.
        return "FrontBlock";
    }

}
