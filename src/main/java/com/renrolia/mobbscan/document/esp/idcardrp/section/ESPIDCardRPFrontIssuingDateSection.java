/*
 * Decides when the issuing-date area of the card front counts as read: the wrapped ESPIDCardRP
 * must hold a date of issuing that is neither null nor empty.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCardRPFrontIssuingDateSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory
            .getLogger(ESPIDCardRPFrontIssuingDateSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int n) {
        // The cast assumes the helper wraps an ESPIDCardRP; any other document type makes it fail.
        ESPIDCardRP doc = ((ESPIDCardRP) document.getDocument());
        if (doc.getDateOfIssuing() == null || StringUtils.isEmpty(doc.getDateOfIssuing())) {
            return false;
        }

        return true;
    }
}
