/*
 * Takes the first OCR line at least eight characters long as the document number, strips
 * separators from it, and stores it on the helper and its wrapped document; errors are logged.
 */
package com.renrolia.mobbscan.document.pan.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;

public class PANIDCardDocumentNumberParser extends IDDocumentParser {

    static final Logger LOG = LoggerFactory.getLogger(PANIDCardDocumentNumberParser.class);

    @Override
    public void parse(List<String> list, IDDocument idDocument) {
        try {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
            for (String line: list) {
                // The length check runs before stripping, so "8-123-456" (9 characters) qualifies
                // and becomes "8123456", only 7 characters long.
                if(line.length() >= 8) {
                    // The character class removes commas, hyphens, periods, slashes and spaces.
                    line = line.replaceAll("[,-./ ]", "");
                    idDocumentHelper.setDocumentNumber(line);
                    idDocumentHelper.getDocument().setDocumentNumber(line);
                    break;
                }
            }
        } catch (Exception e) {
            LOG.error("Error parisng PANIDCardDocumentNumberSection: " + e.getMessage());
        }
    }
}
