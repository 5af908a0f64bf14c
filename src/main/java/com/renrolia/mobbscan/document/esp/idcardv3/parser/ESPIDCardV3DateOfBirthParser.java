/*
 * Extracts the date of birth from OCR lines and records it on the helper. setDateOfBirth scans the
 * lines in order for a day-month-year date, either space-separated or, in short lines, as eight
 * consecutive digits. It checks the date format and the year range, then stores the value with a
 * distance score and a candidate entry. It stops at the first line whose date parses, whether or
 * not the year passes. A line whose date fails to parse marks the field NOT_VALID, and the scan
 * moves on to the next line.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardV3DateOfBirthParser extends ESPIDCardV3DateParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            // The length is checked before trimming, so a line of only spaces is kept as an empty
            // string. setDateOfBirth then skips it.
            if (line.length() > 0) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument documentHelper) {
        // An empty list leaves the date of birth and its validation state untouched.
        if (lines.size() > 0) {
            setDateOfBirth(lines, documentHelper);
        }
    }

    private void setDateOfBirth(List<String> lines, IDDocument documentHelper) {
        //Detect the dates into the OCR output, and select the best suitable one.
        //The format is day month year with white space of the separation
        // It's possible to detect the date in two parts when the text become it in the card, we are going to make a new pattern
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (String line : lines) {
            // Lines under 8 characters cannot hold the eight digits a date needs.
            if (line.length() < 8) continue;
            // A line of exactly 10 characters, such as "01 02 1980", later earns distance 0. Any
            // other length earns distance 100.
            boolean tenYearFormat = line.length() == 10;
            boolean selected = false;
            Pattern p = Pattern.compile("[0-9]{2}[ ][0-9]{2}[ ][0-9]{4}");
            Matcher m = p.matcher(line);
            selected = m.find();

            // The fallback applies only to lines of 8 to 12 characters. It removes spaces and
            // looks for eight digits, so "0102 1980" becomes "01021980". Longer lines without the
            // spaced form get no second try.
            if (!selected && (line.length() >= 8 && line.length() <= 12)) {
                line = line.replace(" ", "");
                p = Pattern.compile("[0-9]{2}[0-9]{2}[0-9]{4}");
                m = p.matcher(line);
            }

            if (selected || m.find()) {
                // Separators are stripped so formatDate always receives plain digits. For example,
                // "01 02 1980" becomes "01021980".
                String auxDate = line.substring(m.start(), m.end()).replaceAll("[,-./ ]", "");
                String dateOfBirth = formatDate(auxDate);
                if (dateOfBirth == null) {
                    documentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                    continue;
                } else {
                    // After formatting, the only field that can follow a slash with a 7 is the
                    // year, so a year read with a leading 7 becomes one with a leading 2, for
                    // example 7019 becomes 2019.
                    dateOfBirth = dateOfBirth.replace("/7", "/2");
                    String[] elements = dateOfBirth.split("/");
                    // Accepted years run from 1920 up to last year. A year equal to the current
                    // year or later is NOT_VALID.
                    if(elements.length == 3 && (Integer.parseInt(elements[2]) < 1920 || Integer.parseInt(elements[2]) >= currentYear)) {
                        documentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                    } else {
                        // A date of birth already on the helper is kept. The validation state,
                        // distance and candidate are still updated with this reading.
                        if(StringUtils.isEmpty(documentHelper.getDateOfBirth()))
                            documentHelper.setDateOfBirth(dateOfBirth);
                        documentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);
                        IDDocumentHelper helper = (IDDocumentHelper) documentHelper;
                        helper.getDistances().setDatesDistance(tenYearFormat ? 0 : 100);
                        helper.getDistances().addOCRValue1Candidate(dateOfBirth);
                    }
                }
                // Reached after any line whose pattern matched and formatted, so later lines are
                // not examined even if the year was rejected.
                break;
            }
        }
    }

    private String formatDate(String date) {
        // The caller guarantees at least eight digits. "01021980" becomes "01/02/1980", and null
        // is returned when it is not a real dd/MM/yyyy date.
        date = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4, 8);

        if (!StringCorrections.isDateValidFormat(date, "dd/MM/yyyy")) {
            date = null;
        }
        return date;
    }
}
