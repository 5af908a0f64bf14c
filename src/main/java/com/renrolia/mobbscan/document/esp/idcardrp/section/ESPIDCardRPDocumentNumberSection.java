/*
 * Decides when the document-number section of this card counts as read: it is complete once the
 * document helper holds a document number that is neither null nor empty, whatever the int
 * argument.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCardRPDocumentNumberSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory
            .getLogger(ESPIDCardRPDocumentNumberSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int n) {

        // The null test runs first, so StringUtils.isEmpty is reached only with a non-null number.
        if (document.getDocumentNumber() == null || StringUtils.isEmpty(document.getDocumentNumber())) {
            return false;
        }

        return true;
    }


}
