/*
 * Fills the vehicle capacity, year and colour of an SLVDrivingLicense from OCR lines, each only
 * when it is still null. Capacity is found by a digits-then-ASS pattern, the year by the first run
 * of three or four digits, and the colour from the line above a COLOR-like label. The setters
 * share posibleColourIndex and equalPositions, which parse resets. Capacity records the line above
 * itself, year marks whether it sits on the capacity line, and only then may colour fall back to
 * that recorded line, so the order capacity, year, colour is required.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVDrivingLicenseColourParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseColourParser.class);

    /**
     * Index of the line just above the capacity line, or -1 when no capacity was found during this
     * call.
     */
    private int posibleColourIndex = 0;
    /**
     * True when the year was found on the capacity line, which is the condition for the colour
     * fallback.
     */
    private boolean equalPositions = false;

    @Override
    public List<String> getLines(DocumentRawData docRawData) {
        List<String> lines = new ArrayList<>();
        final List<String> rawLines = getRawLines(docRawData);
        for(String line : rawLines){
            // A line is kept only if it has more than four characters once commas, hyphens,
            // periods, slashes and spaces are removed.
            if(!line.isEmpty()&&line.replaceAll("[,-./ ]", "").length()>4){
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Parse possible Vehicle Colour, Year and Capacity of the document.
     * In some cases the these labels are not here, just the values.
     *
     * @param lines
     * @param mobbScanDocument
     */
    @Override
    public void parse(List<String> lines, IDDocument mobbScanDocument) {
        posibleColourIndex = -1;
        equalPositions = false;
        if (mobbScanDocument instanceof IDDocumentHelper) {
            IDDocumentHelper document = (IDDocumentHelper) mobbScanDocument;
            try {
                if (document.getDocument() instanceof SLVDrivingLicense) {
                    SLVDrivingLicense idCardSLVDrivingLicense = (SLVDrivingLicense) document.getDocument();
                    if(idCardSLVDrivingLicense.getVehicle().getCapacity() == null){
                        setVehicleCapacity(lines,idCardSLVDrivingLicense);
                    }
                    if(idCardSLVDrivingLicense.getVehicle().getYear() == null){
                        setVehicleYear(lines,idCardSLVDrivingLicense);
                    }
                    if(idCardSLVDrivingLicense.getVehicle().getColour() == null){
                        setVehicleColour(lines,idCardSLVDrivingLicense);
                    }
                }
            }
            catch (Exception e) {
                LOG.error("Error parsing SLVDrivingLicenseMiddleBottomSection", e);
            }
        }
    }

    private void setVehicleColour(List<String> lines, SLVDrivingLicense idCardSLVDrivingLicense) {
        boolean searchingColour = true;
        for(int i=0;i<lines.size()&&searchingColour;i++){
            String line = lines.get(i).replaceAll("[,-./ ]", "");
            // A stripped line within two edits of COLOR, or containing it, is a label, and the
            // line above it is the colour.
            if((StringUtils.getLevenshteinDistance(line,"COLOR")<=2)||line.contains("COLOR")){
                int position = i-1;
                if(position>=0) {
                    if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))) {
                        String colour = lines.get(position);
                        idCardSLVDrivingLicense.getVehicle().setColour(colour);
                        searchingColour = false;
                    }
                }
            }
            else{
                // Windows here are six characters against the five-letter COLOR, so the distance
                // is at least one. A hit therefore means the window is COLOR with one extra
                // character inserted, such as COLXOR. Lines shorter than six characters have no
                // window.
                char[] lineAsChars = line.toCharArray();
                for (int j = 0; j<lineAsChars.length&&((j+5)<lineAsChars.length);j++){
                    String subString = line.substring(j,j+6);
                    int lineDistance = StringUtils.getLevenshteinDistance(subString,"COLOR");
                    if(lineDistance<=1){
                        int position = i-1;
                        if(position>=0){
                            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(position))){
                                String colour = lines.get(position);
                                idCardSLVDrivingLicense.getVehicle().setColour(colour);
                                searchingColour = false;
                            }
                        }
                    }
                }
            }
        }
        if(searchingColour&&equalPositions&&(posibleColourIndex>=0&&posibleColourIndex<lines.size())){
            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(posibleColourIndex))){
                String colour = lines.get(posibleColourIndex);
                idCardSLVDrivingLicense.getVehicle().setColour(colour);
            }
        }
    }

    private void setVehicleYear(List<String> lines, SLVDrivingLicense idCardSLVDrivingLicense) {
        // The first line holding three or more consecutive digits gives the year. The match is
        // greedy up to four digits, so "20221" yields 2022 and "987" yields 987.
        String pattern4Chars = "[0-9]{3,4}";
        Pattern yearPattern = Pattern.compile(pattern4Chars);

        for(int i = 0; i<lines.size();i++){
            String line = lines.get(i);
            Matcher matcher = yearPattern.matcher(line);
            if(matcher.find()){
                // When capacity was found, this holds exactly when the year is on the capacity
                // line, since posibleColourIndex is one above it.
                if(posibleColourIndex == i-1){
                    equalPositions = true;
                }
                String year = line.substring(matcher.start(), matcher.end());
                idCardSLVDrivingLicense.getVehicle().setYear(year);
                break;
            }
        }
    }

    private void setVehicleCapacity(List<String> lines, SLVDrivingLicense idCardSLVDrivingLicense) {
        // Matches up to three digits, an optional period, any mix of 0, O, D, U, '|' and spaces,
        // then ASS. For example "5 ASS" matches, and after the split below the stored capacity is
        // "5 ", trailing space kept.
        String pattern3Chars = "[0-9]{1,3}[.]?[0|O|D|U| ]*(ASS)";
        Pattern capacityPattern = Pattern.compile(pattern3Chars);

        for(int i = 0; i<lines.size();i++){
            String line = lines.get(i);
            if(!SLVIDCardUtils.isSLVDrivingLicenseLabel(line)) {
                Matcher matcher = capacityPattern.matcher(line);
                if (matcher.find()) {
                    posibleColourIndex = i - 1;
                    String capacity = line.substring(matcher.start(), matcher.end());
                    capacity = capacity.split("ASS")[0];
                    idCardSLVDrivingLicense.getVehicle().setCapacity(capacity);
                    break;
                }
            }
        }
    }
}
