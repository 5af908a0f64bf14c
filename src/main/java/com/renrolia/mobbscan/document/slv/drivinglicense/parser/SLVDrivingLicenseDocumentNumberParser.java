/*
 * Reads the NIT and the vehicle license number of an SLVDrivingLicense from digit-heavy lines. The
 * NIT starts from the first run of 13 to 17 digits, hyphens or spaces, and short fragment lines
 * are joined to it until it reaches 14 characters. It is then validated with SLVIDCardUtils, and
 * the lines it did not use are returned. setVehicleLicense works only on those leftovers, so the
 * NIT step must run first. The license is normalised to start with P.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVDrivingLicenseDocumentNumberParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseDocumentNumberParser.class);

    @Override
    public List<String> getLines(DocumentRawData docRawData) {
        // A line is kept when it holds a run of at least five digits, hyphens or spaces,
        // optionally preceded by P letters, or a run of 13 to 17 of them.
        String pattern11Chars = "[P]*[0-9\\- ]{5,13}";
        Pattern drivingLicensePattern = Pattern.compile(pattern11Chars);

        String pattern14Chars = "[0-9\\- ]{13,17}";
        Pattern nitPattern = Pattern.compile(pattern14Chars);

        List<String> lines = new ArrayList<>();

        final List<String> rawLines = getRawLines(docRawData);
        for(String line : rawLines){
            Matcher licenseMatcher = drivingLicensePattern.matcher(line);
            if(licenseMatcher.find()){
                lines.add(line);
            }
            else{
                Matcher nitMatcher = nitPattern.matcher(line);
                if(nitMatcher.find()){
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /**
     * Parse possible NIT (NUI) and Driving License of the document.
     *
     * @param lines
     * @param mobbScanDocument
     */
    @Override
    public void parse(List<String> lines, IDDocument mobbScanDocument) {
        if (mobbScanDocument instanceof IDDocumentHelper) {
            IDDocumentHelper document = (IDDocumentHelper) mobbScanDocument;
            try {
                if (document.getDocument() instanceof SLVDrivingLicense) {
                    SLVDrivingLicense idCardSLVDrivingLicense = (SLVDrivingLicense) document.getDocument();
                    // Lines consumed by the NIT are removed here, so the license is looked for
                    // only among the remaining lines.
                    List<String> extraLines = setDocumentNumber(lines,idCardSLVDrivingLicense);
                    setVehicleLicense(extraLines,idCardSLVDrivingLicense);
                }
            }
            catch (Exception e) {
                LOG.error("Error parsing SLVDrivingLicenseDocumentNumberSection", e);
            }
        }
    }

    private void setVehicleLicense(List<String> lines, SLVDrivingLicense idCardSLVDrivingLicense) {
        boolean finished = true;
        // A single leftover line is stored as the license unchanged, without separator removal or
        // a P prefix.
        if(lines.size()==1){
            idCardSLVDrivingLicense.getVehicle().setLicense(lines.get(0));
        }
        else {
            String licenseRegex = "[P]*[0-9\\- ]{5,13}";
            Pattern licensePattern = Pattern.compile(licenseRegex);
            StringBuilder licenseBuilder = new StringBuilder();
            for (String line : lines) {
                Matcher matcher = licensePattern.matcher(line);
                // Only the first matching line starts the license. After it, finished is false, so
                // later matching lines are ignored and only lines shorter than three characters
                // are appended as continuation.
                if (matcher.find() && finished) {
                    String licenseLine = line.substring(matcher.start(), matcher.end());
                    licenseLine = licenseLine.replaceAll("[,-./ ]", "");
                    // Runs longer than five characters that lack a P get one in front. Example:
                    // "123-456-789" becomes "P123456789" (10 characters), and a following line "0"
                    // completes it as "P1234567890".
                    if (licenseLine.length() > 5 && !licenseLine.contains("P")) {
                        licenseLine = "P" + licenseLine;
                    }
                    licenseBuilder.append(licenseLine);
                    if (licenseBuilder.length() >= 11) {
                        break;
                    }
                    finished = false;
                } else if (!finished && line.length() < 3) {
                    line = line.replaceAll("[,-./ ]", "");
                    licenseBuilder.append(line);
                }
            }
            if (licenseBuilder.length() > 0) {
                // Longer than 11 characters: the first two characters give way to a single P, so
                // "PP1234567890" becomes "P1234567890".
                if (licenseBuilder.length() > 11) {
                    licenseBuilder = new StringBuilder("P" + licenseBuilder.substring(2));
                }
                idCardSLVDrivingLicense.getVehicle().setLicense(licenseBuilder.toString());
            }
        }
    }

    /**
     * Returns the lines not used for the NIT, or every line when no NIT text was found. It also
     * sets the NIT validation state to VALID, NOT_VALID or NOT_CHECKED.
     */
    private List<String> setDocumentNumber(List<String> lines, SLVDrivingLicense idCardSLVDrivingLicense) {
        boolean finished = true;
        int i = 0;
        String nitLine = "";
        List<Integer> indexLinesLicense = new ArrayList<>();

        String nit14Chars = "[0-9\\- ]{13,17}";
        Pattern nitPattern = Pattern.compile(nit14Chars);
        // The first line with a run of 13 to 17 digits, hyphens or spaces holds the NIT, and 14 or
        // more characters after separator removal count as complete. If no line matches, i ends at
        // lines.size() and nitLine stays empty.
        for(i=0;i<lines.size();i++) {
            String line = lines.get(i);
            Matcher matcher = nitPattern.matcher(line);
            if(matcher.find()) {
                indexLinesLicense.add(i);
                nitLine = line.substring(matcher.start(), matcher.end());
                nitLine = nitLine.replaceAll("[,-./ ]", "");
                if(nitLine.length()>=14){
                    finished = false;
                }
                break;
            }
        }
        if(finished) {
            StringBuilder nitBuilder = new StringBuilder();
            // Looks for fragments of two characters or fewer before the NIT line. They are marked
            // as used and, once enough digits are collected, placed in front of nitLine.
            for (int j = 0; j < i; j++) {
                String line = lines.get(j).replaceAll("[,-./ ]", "");
                if (line.length() <= 2) {
                    indexLinesLicense.add(j);
                    nitBuilder.append(line);
                }
                String checkingNit = nitBuilder + nitLine;
                if (checkingNit.length() >= 14) {
                    nitLine = checkingNit;
                    finished = false;
                    break;
                }
            }
        }
        // short pieces were not found before the NIT line, look after it
        if(finished) {
            StringBuilder nitBuilder = new StringBuilder();
            for (int j = i; j < lines.size(); j++) {
                String line = lines.get(j).replaceAll("[,-./ ]", "");
                if (line.length() <= 2) {
                    indexLinesLicense.add(j);
                    nitBuilder.append(line);
                }
                String checkingNit = nitBuilder + nitLine;
                if (checkingNit.length() >= 14) {
                    // Here the fragments go after nitLine. If neither pass reaches 14 characters,
                    // nitLine keeps the shorter run, while the fragment lines seen are still left
                    // out of the returned list.
                    nitLine = nitLine + nitBuilder;
                    break;
                }
            }
        }
        if(!nitLine.isEmpty()){
            idCardSLVDrivingLicense.setNit(nitLine);
            // Any non-empty nitLine is stored even when shorter than 14 characters; its validity
            // is recorded separately.
            if (SLVIDCardUtils.isValidNITNumber(nitLine)) {
                idCardSLVDrivingLicense.setValidationNIT(MobbScanValidationState.VALID);
            } else {
                idCardSLVDrivingLicense.setValidationNIT(MobbScanValidationState.NOT_VALID);
            }
            List<String> extraLines = new ArrayList<>();
            for(int j = 0; j<lines.size();j++){
                if(!indexLinesLicense.contains(j))
                    extraLines.add(lines.get(j));
            }
            return extraLines;
        }
        else{
            // With no NIT text at all the state is NOT_CHECKED, and every line is passed on to the
            // license search.
            idCardSLVDrivingLicense.setValidationNIT(MobbScanValidationState.NOT_CHECKED);
            return lines;
        }
    }
}
