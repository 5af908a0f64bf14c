/*
 * Reads the document number on its own. getLines keeps trimmed lines of at least nine characters
 * and removes their spaces. parse passes each whole line to the inherited setDocumentNumber and
 * stops at the first line containing three capitals followed by six digits. Unlike the combined
 * parser, it applies no character correction and searches the whole line.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV3DocumentNumberParser extends ESPIDCardV3DocumentNumberDOEParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            line = line.trim();

            if(line.length() >= 9){
            	lines.add(line.replace(" ",""));
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument helper) {
        for (String line : lines) {
            setDocumentNumber(line, helper);
            // Lines after the first match are not examined. A non-matching line sets NOT_VALID,
            // which a later matching line overrides.
            if (helper.getValidationDocumentNumber().equals(MobbScanValidationState.VALID)) break;
        }
    }
}
