/*
 * Reads the personal number from a NIE card front and validates it through
 * PersonalNumberCorrections, keeping the result in the front's Distances so a VALID number is not
 * parsed again on later calls.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.IDCardFrontIDNumberParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class NIECardFrontIDNumberParser  extends IDCardFrontIDNumberParser {
    public NIECardFrontIDNumberParser() {
    }

    public NIECardFrontIDNumberParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String rawLine: rawLines) {
            // Lines of one character are dropped and spaces and hyphens removed, so "X-1234567 L"
            // becomes "X1234567L".
            if (rawLine.length() > 1)
                lines.add(rawLine.replace(" ", "").replace("-", "").trim());
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument helperBase) {

        NIECard2 document = (NIECard2) helperBase;

        if (document.getFront().getDistances().getDistanceIDNumber() != 0) {
            if (lines.size() >= 1) {
                String nif = lines.get(0);
                // Only the first line is used, split into its body without the first and last
                // characters and its final check character; "X1234567L" gives "1234567" and "L".
                if (nif.length() >= 9) {
                    PersonalNumberCorrections.validateNIF(document,
                            nif.substring(1,nif.length() -1),
                            nif.substring(nif.length() -1, nif.length()),
                            nif, true);
                    document.getFront().getDistances().setIdNumber(document.getPersonalNumber());

                    // Distance 0 marks the number as settled; any other outcome stores 100, so the
                    // next pass tries again.
                    if(document.getValidationPersonalNumber() == MobbScanValidationState.VALID)
                        document.getFront().getDistances().setDistanceIDNumber(0);
                    else
                        document.getFront().getDistances().setDistanceIDNumber(100);

                }
            }
        }
        // Runs even when nothing was parsed, so the front always reflects the number held in
        // Distances.
        document.getFront().setPersonalNumber((document.getFront().getDistances().getIdNumber()));
    }
}
