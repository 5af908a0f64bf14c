/*
 * Finds an expiry date written as two digits, space, two digits, space, four digits in the
 * recognised lines, rewrites it as dd/MM/yyyy and records it with a validation state on the
 * document. getLines drops empty lines, and parse scans the lines in order. The scan ends at the
 * first match whose format check passes.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ESP DateOfExpiry Parser
 */
public class ESPIDCardV1DateOfExpiryParser extends IDDocumentParser {

   @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String line : rawLines) {
            if (line.length() > 0) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            setDateOfExpiry(lines, document);
        }
    }

    private void setDateOfExpiry(List<String> lines, IDDocument document) {
        for (String line : lines) {
            // Single spaces are required between the groups, so after the separators are stripped
            // the match is always eight digits, which the fixed substrings in formatDate rely on.
            Matcher matcher = Pattern.compile("[0-9]{2}[ ][0-9]{2}[ ][0-9]{4}").matcher(line);
            if (matcher.find()) {
                String date = line.substring(matcher.start(), matcher.end());
                date = date.replaceAll("[,-./ ]", "");
                date = formatDate(date);
                // A failed format check marks NOT_VALID without breaking, so a later line with a
                // good date can still overwrite both fields.
                if (date == null) {
                    document.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                } else {
                    // A leading 7 in the year is taken as a misread 2
                    date = date.replace("/7", "/2");
                    String[] parts = date.split("/");
                    // Example: "01 01 1850" becomes "01/01/1850", and year 1850 is below 1900, so
                    // it is marked NOT_VALID and the scan still stops.
                    if (parts.length == 3 && (Integer.parseInt(parts[2]) < 1900)) {
                        document.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                    } else {
                        document.setDateOfExpiry(date);
                        document.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                    }
                    break;
                }
            }
        }
    }

    private String formatDate(String date) {
        // Date format ddMMyyyy
        date = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + date.substring(4, 8); // Date format dd/MM/yyyy
        if (!StringCorrections.isDateValidFormat(date, "dd/MM/yyyy")) {
            return null;
        }
        return date;
    }
}
