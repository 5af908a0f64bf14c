/*
 * Reads the date of expiry from its own section, reusing setDateOfExpiry from the document-number
 * parser. getLines keeps trimmed lines of at least 7 characters and leaves inner spaces in place.
 * parse splits each line on single spaces, drops the first token when there are more than three,
 * and joins the rest. It stops at the first line that leaves the expiry VALID.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV3DateOfExpiryParser extends ESPIDCardV3DocumentNumberDOEParser {
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            line = line.trim();
            if (line.length() >= 7) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument helper) {
        for (String line : lines) {
            StringBuilder sb = new StringBuilder();
            String[] Values = line.split(" ");
            // Example: "X 01 02 2030" has four tokens and becomes "01022030". "01 02 2030" has
            // three tokens and also becomes "01022030". Because the joined string has no spaces,
            // it is 8 characters long and gets distance 100.
            if(Values.length > 3){
                for (int i = 1; i < Values.length ; i++) {
                    sb.append(Values[i]);
                }
            }
            else {
                for (String addAttribute : Values) {
                    sb.append(addAttribute);
                }
            }

            setDateOfExpiry(sb.toString(), helper);
            // setDateOfExpiry can return without touching the validation state, so this check may
            // see a value left by an earlier line or section.
            if (helper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)) break;
        }
    }
}
