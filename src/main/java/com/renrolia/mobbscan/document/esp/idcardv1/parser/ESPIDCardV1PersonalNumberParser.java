/*
 * Extracts the personal number from a separately read text region. getLines keeps raw lines of at
 * least nine characters. parse looks only at the first kept line, with spaces removed, for eight
 * digits followed by one uppercase letter. A match is accepted only when the Validador NIF check
 * returns a positive value, and the helper then gets the number and VALID. Otherwise it gets
 * NOT_VALID. Nothing changes when the number is already VALID or when no line was kept.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.com.aeat.valida.Validador;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardV1PersonalNumberParser extends IDDocumentParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawData = this.getRawLines(documentRawData);
        for (String line : rawData) {
            // Nine characters is the length of the searched pattern, so shorter lines cannot
            // contain it.
            if (line.length() >= 9) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        Validador aeatValidador = new Validador();
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        String line = lines.size() > 0 && documentHelper.getValidationPersonalNumber() != MobbScanValidationState.VALID ? lines.get(0) : null;
        if (!documentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID) && line != null) {
            //8 digits and 1 letter of control
            Pattern p = Pattern.compile("\\d{8}[A-Z]");
            // find takes the first match anywhere in the line. For example, "ID 12345678 Z"
            // becomes "ID12345678Z", which yields "12345678Z".
            Matcher m = p.matcher(line.replaceAll(" ", ""));
            boolean valid = m.find();
            if (valid) {
                int start = m.start();
                int end = m.end();
                if (aeatValidador.checkNif(m.group()) > 0 && end - start == 9) {
                    documentHelper.setPersonalNumber(m.group());
                    documentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                } else {
                    documentHelper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
                }

            } else {
                documentHelper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
            }
        }
    }
}
