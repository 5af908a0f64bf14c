/*
 * Reads a three-character laser mark from the first OCR line of an identity card and stores it on
 * the ESIDCard2. getLines supplies the lines, keeping raw lines longer than one character without
 * trimming them; parse then examines only the first line.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2LaserMarkParser extends ESIDCardsParser {

    public ESIDCardV2LaserMarkParser() {
        super();
    }

    /**
     * Public constructor
     *
     * @param documentCorrections document corrections
     */
    public ESIDCardV2LaserMarkParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();

        List<String> tempLines = getRawLines(documentRawData);

        // A null raw list yields an empty list, which parse ignores.
        if (tempLines != null) {
            for (String line : tempLines) {
                if (line.length() > 1) {
                    lines.add(line);
                }
            }
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            ESIDCard2 idCard2 = (ESIDCard2) document;
            // The trimmed first line must be exactly three characters; any other first line leaves
            // the laser mark unset, and later lines are never examined.
            if (lines.get(0) != null && lines.get(0).trim().length() == 3) {
                idCard2.setLaserMark(lines.get(0).trim());
            }
        }
    }
}
