/*
 * Reads a short occupational code from the OCR text and writes it into the last characters of the
 * elector key (clave elector). getLines keeps lines longer than two characters, and returns
 * nothing at all if more than two such lines remain. parse reads the text after the gender string
 * in the last kept line and passes it through StringCorrections.replaceOby0. A three-character
 * code that is not all zeros then replaces everything from index 15 of a full-length elector key,
 * and the code validation is marked VALID. The gender and the elector key must already be set on
 * the document by earlier parsing, or nothing changes.
 */
package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * MEX ID Card Lite Codigo Ocupacional Parser
 */
public class MEXIDCardLiteCodOcupacionalParser extends Parser{

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();

        List<String> rawlines = getRawLines(documentRawData);
        for (String l: rawlines) {
            if (l.length()>2){
                lines.add(l);
            }
        }
        // More than two usable lines returns an empty list, so parse finds no last line and leaves
        // the document untouched.
        if (lines.size()>2){
            return new ArrayList<String>();
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {

        IDDocumentHelper document = (IDDocumentHelper) idDocument;

        String codOccupacional = null;
        String auxCodOccupacional;
        String[] subCodOcu;
        boolean validCodOccupacional = false;

        // The occupational code is taken from the last kept line. An empty list leaves no code.
        String lastElemList =  lines.isEmpty() ? null : lines.get(lines.size()-1);
        if (lastElemList != null) {
            if (lastElemList.length() >= 3) {
                if (document.getGender() != null) {
                    // Gender is used as a regex separator, and the last piece is the text after
                    // its final occurrence. If the gender is absent, the whole line is used.
                    // Trailing empty pieces are dropped by split, so a line ending in the gender
                    // yields the text before it.
                    subCodOcu = lastElemList.split(document.getGender());
                    if (subCodOcu.length >= 1) {
                        auxCodOccupacional = subCodOcu[subCodOcu.length - 1].trim();
                        codOccupacional = StringCorrections.replaceOby0(auxCodOccupacional);
                        // Needs exactly three characters with at least one non-zero: "012" is
                        // accepted, "000" and "12" are not.
                        if (codOccupacional.length() == 3 && codOccupacional.replaceAll("0","").length() >= 1) {
                            validCodOccupacional = true;
                        }
                    }
                }
            }
        }


        if(document.getClaveElector() != null && document.getClaveElector().length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
            if (validCodOccupacional){
                String claveElector = document.getClaveElector();
                // The key is rewritten only when its tail from index 15 differs from the code. An
                // equal tail leaves the validation state as it was.
                if (!document.getClaveElector().substring(15).equals(codOccupacional)) {
                    claveElector = claveElector.substring(0,15) + codOccupacional;
                    document.setClaveElector(claveElector);
                    document.setClaveElector(document.getClaveElector());
                    document.setValidationCodOcupacional(MobbScanValidationState.VALID);
                }
            }
        }
    }
}
