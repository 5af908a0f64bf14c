/*
 * Finds a passport's date of issuing among OCR text lines and stores it, with a validation state,
 * on the SLVPassport inside the IDDocumentHelper. parse first looks for a label line resembling
 * EXPEDICION or ISSUE and reads a date from the line after it. Only if that gives no date does it
 * scan every line from the bottom up for a date that validates. processPosibleDate turns "15 MAR
 * 2020" into "15/03/2020", and validateDate accepts a date only if it parses and lies before the
 * current moment.
 */
package com.renrolia.mobbscan.document.slv.passport.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SLVPassportDateOfIssuingParser extends IDDocumentParser {
    static final Logger LOG = LoggerFactory.getLogger(SLVPassportDateOfIssuingParser.class);

    @Override
    public void parse(List<String> lines, IDDocument document) {
        try {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            SLVPassport passport = (SLVPassport) helper.getDocument();

            boolean found = false;
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                if (isDateOfIssuingLabel(line)) {
                    int j = i + 1;
                    if (j < lines.size()) {
                        String dateOfIssuing = processPosibleDate(lines.get(j));
                        if (dateOfIssuing != null) {
                            passport.setDateOfIssuing(dateOfIssuing);
                            // A date found after a label is kept even when it fails validation,
                            // marked NOT_VALID, and found becomes true so the fallback scan cannot
                            // replace it.
                            if (validateDate(dateOfIssuing)) {
                                passport.setValidationDateOfIssuing(MobbScanValidationState.VALID);
                            } else {
                                passport.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);
                            }
                            found = true;
                        }
                        // Breaks after the first label that has a following line even when that
                        // line holds no date; found then stays false and the fallback runs.
                        break;
                    }
                }
            }
            if (!found) {
                // Scans bottom-up and keeps only dates that validate; if none does, the date and
                // its state are left as they were, NOT_CHECKED on a new SLVPassport.
                for (int i = lines.size() - 1; i >= 0; i--) {
                    String dateOfIssuing = processPosibleDate(lines.get(i));
                    if (dateOfIssuing != null && validateDate(dateOfIssuing)) {
                        passport.setDateOfIssuing(dateOfIssuing);
                        passport.setValidationDateOfIssuing(MobbScanValidationState.VALID);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing SLVPassportDateOfIssuingSection: " + e.getMessage());
        }
    }

    /**
     * Try to fill date of issuing
     *
     * @param str posible line with date of issuing
     * @return line filtered format: dd/mm/yyyy
     */
    private String processPosibleDate(String str) {
        String[] spanishMonths = {"ENE", "FEB", "MAR", "ABR", "MAY", "JUN", "JUL", "AGO", "SEP", "OCT", "NOV", "DIC"};
        String[] englishMonths = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        // Tokens split on single spaces; numeric tokens of 4 or more characters are the year, of 1
        // or 2 the day ("5" becomes "05"), and 3-digit numbers are ignored.
        String[] split = str.split(" ");
        String day = null;
        String month = null;
        String year = null;
        for (String value : split) {
            if (!value.isEmpty()) {
                try {
                    Integer.parseInt(value);

                    if (value.length() >= 4) {
                        year = value;
                    } else if (value.length() == 1) {
                        day = "0" + value;
                    } else if (value.length() == 2) {
                        day = value;
                    }
                } catch (NumberFormatException e) {
                    // Only the first non-numeric token that matches a month sets it; months are
                    // tried from January on, Spanish abbreviation before English, with 0 as
                    // findSubstring's third argument.
                    if (month == null) {
                        for (int j = 0; j < 12; j++) {
                            value = value.toUpperCase();
                            if (StringUtils.findSubstring(spanishMonths[j], value, 0) != null || StringUtils.findSubstring(englishMonths[j], value, 0) != null) {
                                month = months[j];
                                break;
                            }
                        }
                    }
                }
            }
            // Returns as soon as day, month and year are all set, so later tokens are not read:
            // "15 MAR 2020 16" gives "15/03/2020" and the 16 never replaces the day.
            if (day != null && month != null && year != null) {
                return day + "/" + month + "/" + year;
            }
        }

        return null;
    }

    /**
     * Check if is valid the date, the date must be before the current date
     *
     * @param dateOfIssuing date in format: dd/mm/yyyy
     * @return if is valid or not
     */
    private boolean validateDate(String dateOfIssuing) {
        boolean isValid = false;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // instead of failing; parse errors are logged and give false. Today's date parses to
            // midnight, before now, so it counts as valid.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date parsedIssuingDate = simpleDateFormat.parse(dateOfIssuing);
            isValid = parsedIssuingDate.before(new Date());
        } catch (Exception e) {
            LOG.error("Error checking if parsed date of issuing is valid or not: " + e.getMessage());
        }
        return isValid;
    }

    /**
     * Check if the line is the DateOfIssuing label
     *
     * @param line line to check
     * @return the check result (true/false)
     */
    private boolean isDateOfIssuingLabel(String line) {
        line = line.toUpperCase();
        String[] expediciones = new String[2];
        expediciones[0] = "EXPEDICION";
        expediciones[1] = "ISSUE";

        boolean alike = false;
        for (String expedicion : expediciones) {
            // The third argument is floor(0.3 × keyword length): 3 for EXPEDICION and 1 for ISSUE.
            if (StringUtils.findSubstring(expedicion, line, (int) Math.floor(expedicion.length() * 0.3)) != null) {
                alike = true;
                break;
            }
        }
        return alike;
    }
}
