/*
 * Fills the vehicle class, type and domain of an SLVDrivingLicense from OCR lines, each only when
 * it is still null. Class and type are matched against the lists held by the
 * SLVDocumentCorrectionsService, with a tolerance of 30% of the line length; failing that, they
 * come from the line above a fuzzy CLASE or TIPO label. The domain comes from the line above a
 * DOMINIO-like label. The type step records domainIndex, which the domain step falls back on, and
 * the corrector must be set before the class or type step runs, since a null corrector throws
 * inside parse and the error is only logged.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.service.SLVDocumentCorrectionsService;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;

public class SLVDrivingLicenseClassTypeParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseClassTypeParser.class);

    /**
     * Supplies the known class names, the type names and the class-to-types map used for matching.
     */
    private SLVDocumentCorrectionsService vehicleClassTypesCorrector;

    /**
     * Fallback index of the domain line, set while the type is parsed; it is reset at the start of
     * each parse call.
     */
    private int domainIndex = -1;

    public SLVDocumentCorrectionsService getVehicleClassTypesCorrector() {
        return vehicleClassTypesCorrector;
    }

    public void setVehicleClassTypesCorrector(SLVDocumentCorrectionsService vehicleClassTypesCorrector) {
        this.vehicleClassTypesCorrector = vehicleClassTypesCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData docRawData) {
        List<String> lines = new ArrayList<>();
        final List<String> rawLines = getRawLines(docRawData);
        for(String line:rawLines){
            // Lines of one or two characters are discarded as noise.
            if(!line.isEmpty()&&line.length()>2){
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Parse possible Vehicle Class, Type and Domain of the document.
     * In some cases the these labels are not here, just the values.
     *
     * @param lines
     * @param mobbScanDocument
     */
    @Override
    public void parse(List<String> lines, IDDocument mobbScanDocument) {
        // Reset on every call so a domain position found for a previous document is not reused.
        domainIndex = -1;
        if (mobbScanDocument instanceof IDDocumentHelper) {
            IDDocumentHelper document = (IDDocumentHelper) mobbScanDocument;
            try {
                if (document.getDocument() instanceof SLVDrivingLicense) {
                    SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) document.getDocument();
                    //if any LABEL was detected, sections makes a readable assignment
                    if(slvDrivingLicense.getVehicle().getvClass() == null){
                        // Class runs before type because setVehicleType narrows its candidates by
                        // the class. Type runs before domain because it sets domainIndex.
                        setVehicleClass(lines,slvDrivingLicense);
                    }
                    if(slvDrivingLicense.getVehicle().getvType() == null){
                        setVehicleType(lines,slvDrivingLicense);
                    }
                    if(slvDrivingLicense.getVehicle().getDomain() == null){
                        setVehicleDomain(lines,slvDrivingLicense);
                    }

                }
            }
            catch (Exception e) {
                LOG.error("Error parsing SLVDrivingLicenseMiddleBottomSection", e);
            }
        }
    }

    private void setVehicleDomain(List<String> lines, SLVDrivingLicense slvDrivingLicense) {
        boolean searchingLicense = true;
        for(int i=0;i<lines.size()&&searchingLicense;i++){
            // Commas, hyphens, periods, slashes and spaces are removed before comparing, so
            // "DOMI-NIO" matches by containment.
            String line = lines.get(i).replaceAll("[,-./ ]", "");
            if(StringUtils.getLevenshteinDistance(line,"DOMINIO")<=2||line.contains("DOMINIO")){
                int position = i-1;
                if(position>=0) {
                    if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))) {
                        String domain = lines.get(position);
                        slvDrivingLicense.getVehicle().setDomain(domain);
                        searchingLicense = false;
                    }
                }
            }
            else{
                // Otherwise every 7-character window of the stripped line is compared with
                // DOMINIO, allowing three edits. A line shorter than seven characters has no
                // window; a 9-character line has three, starting at 0, 1 and 2.
                char[] lineAsChars = line.toCharArray();
                for (int j = 0; j<lineAsChars.length&&((j+6)<lineAsChars.length);j++){
                    String subString = line.substring(j,j+7);
                    int lineDistance = StringUtils.getLevenshteinDistance(subString,"DOMINIO");
                    if(lineDistance<=3){
                        int position = i-1;
                        if(position>=0){
                            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                                String domain = lines.get(position);
                                slvDrivingLicense.getVehicle().setDomain(domain);
                                searchingLicense = false;
                            }
                        }
                    }
                }
            }
        }
        //use default value
        if(searchingLicense&&domainIndex!=-1){
            // Fallback when no label was found. setVehicleType left domainIndex two lines below
            // the matched type, or one line below a TIPO label. If the type was already filled
            // before parse, domainIndex stays -1 and this fallback does not run.
            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(domainIndex))){
                String domain = lines.get(domainIndex);
                slvDrivingLicense.getVehicle().setDomain(domain);
            }
        }
    }

    private void setVehicleClass(List<String> lines, SLVDrivingLicense slvDrivingLicense) {
        boolean searchingClass = true;
        List<String> classTypes = getVehicleClassTypesCorrector().getClassList();
        for(int i=0;i<lines.size()&&searchingClass;i++){
            String line = lines.get(i);
            double lineLenght = line.length();
            // The tolerance is 30% of the line length rounded down: a 10-character line allows 3
            // edits, while a 3-character line must match exactly.
            int distance = (int) Math.floor(lineLenght*0.3);
            // The first line with any close class wins, and within it the first class in list
            // order. The stored value is the canonical class name from the list, not the OCR text.
            for(String lisenceClass : classTypes){
                if(StringUtils.getLevenshteinDistance(lisenceClass,line)<=distance){
                    if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(line)) {
                        slvDrivingLicense.getVehicle().setvClass(lisenceClass);
                        searchingClass = false;
                        break;
                    }
                }
            }
        }
        if(searchingClass){
            // Label fallback: the line above each CLASE-like line is stored. The loop does not
            // stop at a hit, so with several labels the last one wins.
            for(int i=0;i<lines.size();i++){
                String line = lines.get(i);
                if(findWord(line,"CLASE")){
                    int position = i-1;
                    if(position>=0){
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                            String clase = lines.get(position);
                            slvDrivingLicense.getVehicle().setvClass(clase);
                        }
                    }
                }
            }
        }
    }

    private void setVehicleType(List<String> lines, SLVDrivingLicense slvDrivingLicense) {
        boolean searchingType = true;
        List<String> typesAvailable;
        // With a known class, only that class's types are candidates. A class missing from the map
        // gives null, which skips list matching and goes straight to the label fallback.
        if(slvDrivingLicense.getVehicle().getvClass()!=null&&!slvDrivingLicense.getVehicle().getvClass().isEmpty()) {
            typesAvailable = getVehicleClassTypesCorrector().getClassTypeMap().get(slvDrivingLicense.getVehicle().getvClass());
        }
        else {
            typesAvailable =  getVehicleClassTypesCorrector().getTypeList();
        }
        if(typesAvailable!=null) {
            for (int i = 0; i < lines.size()&&searchingType; i++) {
                String line = lines.get(i);
                double lineLenght = line.length();
                int distance = (int) Math.floor(lineLenght * 0.3);
                for (String type : typesAvailable) {
                    if (StringUtils.getLevenshteinDistance(type, line) <= distance) {
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(line)) {
                            slvDrivingLicense.getVehicle().setvType(type);
                            // The domain value is expected two lines below the matched type, so
                            // that index is kept for setVehicleDomain when it lies inside the
                            // list.
                            int position = i + 2;
                            if (position < lines.size()) {
                                domainIndex = position;
                            }
                            searchingType = false;
                            break;
                        }
                    }
                }
            }
        }
        if(searchingType){
            for(int i=0;i<lines.size();i++){
                String line = lines.get(i);
                // Label fallback: the type is the line above a TIPO-like line, and the domain
                // index becomes the line just below the label. As with the class, the last
                // qualifying label wins.
                if(findWord(line,"TIPO")){
                    int position = i-1;
                    if(position>=0){
                        if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                            String tipo = lines.get(position);
                            slvDrivingLicense.getVehicle().setvType(tipo);
                            position = i+1;
                            if(position<lines.size()){
                                domainIndex = position;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when some substring of the same length as wordToFind is within 30% of that
     * length in edits, rounded down, so CLASE and TIPO each allow one edit. Windows are tried left
     * to right and the first hit ends the search; a line shorter than the word returns false.
     */
    private boolean findWord (String line, String wordToFind){
        boolean wordAdded = false;
        int wordToFindLen = wordToFind.length();
        char[] lineAsChars = line.toCharArray();
        double wordToFindLenght = wordToFind.length();
        int distance = (int) Math.floor(wordToFindLenght*0.3);
        for(int j = 0; j<lineAsChars.length;j++){
            if(j+wordToFindLen<=lineAsChars.length){
                String subString = line.substring(j,j+wordToFindLen);
                // compares each word-sized substring with the word to find
                int lineDistance = StringUtils.getLevenshteinDistance(subString,wordToFind);
                if(lineDistance<=distance){
                    wordAdded = true;
                    break;
                }
            }
            else{
                break;
            }
        }
        return wordAdded;
    }
}
