/*
 * Extracts the document number from a NIE card region: getLines keeps only lines that are exactly
 * nine characters after trimming, and parse scans them for one capital letter followed by eight
 * digits, storing the first match and its validation state on the document.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIECardDocumentNumberParser extends ESIDCardsParser {
    public NIECardDocumentNumberParser() {
    }

    public NIECardDocumentNumberParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String rawLine: rawLines) {
            // Lines of other lengths are dropped here, so parse never sees them; " A12345678 "
            // survives as "A12345678".
            if (rawLine.trim().length() == 9)
                lines.add(rawLine.trim());
        }
        return lines;
    }

    @Override
    public void parse(final List<String> lines,  IDDocument helperBase) {
        if (lines.size() > 0) {
            setDocumentNumber(lines, helperBase);
        }
    }

    protected void setDocumentNumber(final List<String> lines, IDDocument helperBase) {
        for (String line : lines) {
            Matcher matcher = Pattern.compile("[A-Z]{1}[0-9]{8}").matcher(line);

            // A line without a match marks the number NOT_VALID, but a later match overwrites that
            // with VALID and ends the loop, so NOT_VALID stays only when no line matches.
            if (matcher.find()) {
                helperBase.setDocumentNumber(line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]",""));
                helperBase.setValidationDocumentNumber(MobbScanValidationState.VALID);
                return;
            } else {
                helperBase.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
            }
        }
    }
}
