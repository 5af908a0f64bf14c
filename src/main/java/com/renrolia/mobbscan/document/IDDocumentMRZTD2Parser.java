/*
 * Reads a two-line, 36-character TD2 machine-readable zone and hands it to MRZParserTD2. getLines
 * strips spaces and keeps only lines of exactly 36 chars. parse then requires exactly two such
 * lines, fills the helper through the delegate and tags the helper as TD2.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD2;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool for recognizing MRZ code in documents with a line width of 36 characters
 *
 */
public abstract class IDDocumentMRZTD2Parser extends MRZParser {

    /**
     * Constructor
     */
    public IDDocumentMRZTD2Parser() {
    }

    /**
     * Constructor
     * @param documentCorrections
     */
    public IDDocumentMRZTD2Parser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    public List<String> getLines(DocumentRawData documentRawData) {
        List<String>lines = new ArrayList<String>();
        for (String line : getRawLines(documentRawData)) {
            line = line.replace(" ", "");
            // The length test is exact, unlike the validLength test used by the 30-char parser.
            if (line.length() == 36) {
                lines.add(line);
            }
        }
        return lines;
    }

    public void parse(List<String> lines, IDDocument document) {
        // Documents that are not an IDDocumentHelper are ignored. Any exception from the delegate
        // is printed and swallowed, so the helper keeps whatever fields were set before the
        // failure and is not tagged TD2.
        if (document instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;

            try {
                if (lines.size() == 2) {
                    if (lines.get(0).length() == 36) {
                        MRZParserTD2.parseMRZTD2(documentHelper, lines);
                        documentHelper.setIcaoDocumentType(MobbScanDocumentType.TD2.toString());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * parse in this class does not call these subclass methods.
     */
    protected abstract void parseLine3(IDDocumentHelper documentHelper, String line);

    protected abstract void parseOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line);

    protected abstract void parseOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line);

    protected abstract void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line, StringBuffer mrzLine1);

    protected abstract void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line, StringBuffer mrzLine2);
}
