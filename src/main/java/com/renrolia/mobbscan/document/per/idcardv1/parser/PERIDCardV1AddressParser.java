/*
 * Keeps only raw OCR lines longer than ten characters and stores the first survivor, unchanged, as
 * the address on the PERIDCardV1 wrapped by the IDDocumentHelper. getLines produces the list that
 * parse consumes, and an empty list leaves the address untouched.
 */
package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardV1AddressParser extends Parser {

    public PERIDCardV1AddressParser() {
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String line : rawLines) {
            // Lines of ten characters or fewer are dropped; the line is not trimmed, so
            // surrounding spaces count toward the length.
            if (line.length() > 10) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            // The casts require the document to be an IDDocumentHelper wrapping a PERIDCardV1; any
            // other type throws ClassCastException.
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
            PERIDCardV1 idCardV1 = (PERIDCardV1)idDocumentHelper.getDocument();
            String rawAddress = lines.get(0);
            idCardV1.setAddress(rawAddress);
        }
    }

}
