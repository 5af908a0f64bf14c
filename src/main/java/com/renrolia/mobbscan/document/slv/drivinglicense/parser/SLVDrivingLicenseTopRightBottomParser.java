/*
 * Finds a vehicle's engine number and chassis number in text lines read from an SLV driving
 * licence and stores them on the licence's vehicle. getLines filters the raw lines down to likely
 * values, and parse reads such a list. parse chooses values by how many lines there are: fixed
 * positions for four or two lines, and otherwise a fuzzy search for "MOTOR" and "CHASIS" labels
 * that takes the line just above each label. Lines left unused serve as a fallback when a label is
 * not found. Values are written only when the document is an IDDocumentHelper that wraps an
 * SLVDrivingLicense.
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

/**
 * Class which collects engine number and chassis number  into the IDDocument object
 */
public class SLVDrivingLicenseTopRightBottomParser extends Parser {

    /**
     * Records the exceptions that parse catches and does not rethrow.
     */
    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseTopRightBottomParser.class);

    /**
     * Keeps lines that are non-empty and either have more than four characters once commas,
     * hyphens, periods, slashes and spaces are removed, or are exactly "N/D" or "N/T". For
     * example, "AB-12" strips to "AB12", which has four characters, so it is dropped; "N/D" strips
     * to two characters and is kept only because of the explicit match.
     */
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String item : rawLines)
            if (!item.isEmpty() && (item.replaceAll("[,-./ ]", "").length() > 4 || item.equals("N/D") || item.equals("N/T")))
                result.add(item);
        return result;
    }

    /**
     * Only ever sets fields and never clears them, so a value that is not found leaves any
     * existing value in place.
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (document instanceof IDDocumentHelper) {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            try {
                if (helper.getDocument() instanceof SLVDrivingLicense) {
                    SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) helper.getDocument();
                    if (lines.size() == 4) {
                        if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(0)))
                            slvDrivingLicense.getVehicle().setEngineNumber(lines.get(0));
                        else if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(1)))
                            slvDrivingLicense.getVehicle().setEngineNumber(lines.get(1));
                        if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(2)))
                            slvDrivingLicense.getVehicle().setChassisNumber(lines.get(2));
                        else if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(3)))
                            slvDrivingLicense.getVehicle().setChassisNumber(lines.get(3));
                    } else if (lines.size() == 2) {
                        if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(0)))
                            slvDrivingLicense.getVehicle().setEngineNumber(lines.get(0));
                        if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(1)))
                            slvDrivingLicense.getVehicle().setChassisNumber(lines.get(1));
                    } else {
                        boolean chasisDone = false;
                        boolean motorDone = false;
                        // Holds the indices of each matched value line and its label line, so the
                        // fallback below leaves them out.
                        List<Integer> valuesRecognized = new ArrayList<>();
                        // The value is taken from the line just before its "MOTOR" / "CHASIS" label
                        for (int i = 0; i < lines.size(); i++) {
                            // Matching runs on the line stripped of the same punctuation as
                            // getLines, but the stored value is the unstripped line above the
                            // label.
                            String actual = lines.get(i).replaceAll("[,-./ ]", "");
                            char[] actualChars = actual.toCharArray();
                            if (!motorDone) {
                                for (int j = 0; j < actualChars.length; j++) {
                                    if (j + 4 < actualChars.length && StringUtils.getLevenshteinDistance(actual.substring(j, j + 5), "MOTOR") <= 2) {
                                        if (i - 1 >= 0 && !SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(i - 1))) {
                                            slvDrivingLicense.getVehicle().setEngineNumber(lines.get(i - 1));
                                            valuesRecognized.add(i - 1);
                                            valuesRecognized.add(i);
                                            motorDone = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!chasisDone) {
                                for (int j = 0; j < actualChars.length; j++) {
                                    // Works the same way for "CHASIS", with a six-character window
                                    // and up to three edits, so "CHAS1S" matches.
                                    if (j + 5 < actualChars.length && StringUtils.getLevenshteinDistance(actual.substring(j, j + 6), "CHASIS") <= 3) {
                                        if (i - 1 >= 0 && !SLVIDCardUtils.isSLVDrivingLicenseLabel(lines.get(i - 1))) {
                                            slvDrivingLicense.getVehicle().setChassisNumber(lines.get(i - 1));
                                            valuesRecognized.add(i - 1);
                                            valuesRecognized.add(i);
                                            chasisDone = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The fallback runs only when at least one of the two labels was not
                        // matched.
                        if (!chasisDone || !motorDone) {
                            List<String> noLabels = new ArrayList<>();
                            boolean motorNumberSaved = false;
                            boolean chassisNumberSaved = false;
                            for (int i = 0; i < lines.size(); i++) {
                                // Candidates are the lines not already used as a value or a label;
                                // of these, only lines containing both º and ª are excluded.
                                if (!valuesRecognized.contains(i) && (!lines.get(i).contains("º") || !lines.get(i).contains("ª"))) {
                                    noLabels.add(lines.get(i));
                                }
                            }
                            // With a single candidate, it fills whichever field is still missing:
                            // the engine number if "MOTOR" was not matched, otherwise the chassis
                            // number.
                            if (noLabels.size() == 1) {
                                if (!motorDone) {
                                    if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(noLabels.get(0))) {
                                        slvDrivingLicense.getVehicle().setEngineNumber(noLabels.get(0));
                                    }
                                } else {
                                    if (!SLVIDCardUtils.isSLVDrivingLicenseLabel(noLabels.get(0))) {
                                        slvDrivingLicense.getVehicle().setChassisNumber(noLabels.get(0));
                                    }
                                }
                            } else if (noLabels.size() > 1) {
                                // With several candidates, values are assigned only when neither
                                // label matched. The loop walks all lines in order: the first
                                // non-label line becomes the engine number and the next one the
                                // chassis number. If exactly one label matched, the other field
                                // stays unset.
                                if (!chasisDone && !motorDone) {
                                    for (String label : lines) {
                                        if (!motorNumberSaved && !SLVIDCardUtils.isSLVDrivingLicenseLabel(label)) {
                                            slvDrivingLicense.getVehicle().setEngineNumber(label);
                                            motorNumberSaved = true;
                                        } else if (!chassisNumberSaved && !SLVIDCardUtils.isSLVDrivingLicenseLabel(label)) {
                                            slvDrivingLicense.getVehicle().setChassisNumber(label);
                                            chassisNumberSaved = true;
                                        }
                                        if (chassisNumberSaved && motorNumberSaved)
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception during extraction ends up here, and fields set before it remain on
                // the document.
                LOG.error("Error parsing SLVDrivingLicenseTopRightBottomSection", e);
            }
        }
    }
}
