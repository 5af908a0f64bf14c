/*
 * Finds the 14-digit NIT in OCR text lines, stores it on the SLVIDCardNIT model and records
 * whether it passes SLVIDCardUtils.isValidNITNumber. The grouped 4-6-3-1 digit form is searched
 * across every line first. Only when no line has it does a second pass look for 14 consecutive
 * digits, after punctuation and spaces are dropped. When neither pass matches, the NIT and its
 * validation state are left as they were.
 */
package com.renrolia.mobbscan.document.slv.idcardnit.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVIDCardNITDocumentNumberParser extends IDDocumentParser {

    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardNITDocumentNumberParser.class);

    @Override
    public void parse(List<String> lines, IDDocument document) {

        try {
            SLVIDCardNIT slvidCardNIT = (SLVIDCardNIT) ((IDDocumentHelper) document).getDocument();
            boolean found = false;
            String NITNumber = null;
            // For example "1234-567890-123-4" matches and is reduced to "12345678901234".
            String NITpattern1 = "[0-9]{4}[ -][0-9]{6}[ -][0-9]{3}[ -][0-9]"; //groups of 4, 6, 3 and 1 digits
            Pattern pattern = Pattern.compile(NITpattern1);
            for (String line : lines) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    found = true;
                    NITNumber = line.substring(matcher.start(), matcher.end());
                    NITNumber = NITNumber.replaceAll("[ -]", "");
                    break;
                }
            }
            if (!found) {
                String NITpattern2 = "[0-9]{14}"; //14 digits NIT without spaces
                pattern = Pattern.compile(NITpattern2);
                for (String line : lines) {
                    // Removes commas, hyphens, dots, slashes and spaces so digits broken up by OCR
                    // punctuation join together; from a longer digit run only the first 14 digits
                    // are taken.
                    line = line.replaceAll("[,-./ ]", "");
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find()) {
                        if(matcher.group().length() > 0) {
                            found = true;
                            NITNumber = line.substring(matcher.start(), matcher.end());
                            break;
                        }
                    }
                }
            }
            // A found number is stored even when its check fails, with NOT_VALID marking it as
            // unreliable.
            if (found) {
                slvidCardNIT.setNIT(NITNumber);
                if(SLVIDCardUtils.isValidNITNumber(NITNumber)) {
                    slvidCardNIT.setValidationNIT(MobbScanValidationState.VALID);
                } else {
                    slvidCardNIT.setValidationNIT(MobbScanValidationState.NOT_VALID);
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing NIT number in SLVIDCardNITDocumentNumberParser: " + e.getMessage());
        }
    }

}
