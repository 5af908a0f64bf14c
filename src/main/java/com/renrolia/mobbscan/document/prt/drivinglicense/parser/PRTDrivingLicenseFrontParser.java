/*
 * Adapts ITADrivingLicenseFrontParser with PRT issuing-state values, a "4d."-labelled personal
 * number and a dot-or-space date pattern.
 */
package com.renrolia.mobbscan.document.prt.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.ita.drivinglicense.parser.ITADrivingLicenseFrontParser;

import java.util.List;

/**
 * @exclude
 */
public class PRTDrivingLicenseFrontParser extends ITADrivingLicenseFrontParser {
    @Override
    protected String getIssuingStateConstant() {
        return "PRT";
    }

    @Override
    protected String getIssuingStateLegend() {
        return "PORTUGUESA";
    }

    /**
     * Uses only the first line starting with "4d.". For "4d. 12345" the label is stripped and
     * "12345" is stored. A bare "4d." takes the next line instead, or stores nothing if it is the
     * last line. The MRZ check state is always set to NOT_CHECKED.
     */
    @Override
    protected void setPersonalNumber(List<String> lines, IDDocumentHelper idDocumentHelper) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.startsWith("4d.")) {
                if (line.trim().length() > 3) {
                    idDocumentHelper.setPersonalNumber(line.replaceAll("4d\\.", "").trim());
                    break;
                } else {
                    // The number is on the line following the "4d." label
                    i++;
                    if (i < lines.size()) {
                        idDocumentHelper.setPersonalNumber(lines.get(i).trim());
                    }
                    break;
                }
            }
        }
        idDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
    }

    /**
     * Matches two digits, a dot or space, two digits, a dot or space, then four digits, e.g.
     * "05.11.2031" or "05 11 2031".
     */
    @Override
    protected String getDatePattern(String nationality) {
        return "[0-9]{2}[.. ][0-9]{2}[.. ][0-9]{4}";
    }
}
