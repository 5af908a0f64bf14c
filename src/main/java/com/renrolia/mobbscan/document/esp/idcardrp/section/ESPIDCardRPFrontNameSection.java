/*
 * Decides when the name area of the card front counts as read, using the ESPIDCardRP wrapped by
 * the helper. A non-empty given name is always required, and the surnames must be covered either
 * by the full surname or by both separate surnames.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCardRPFrontNameSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory
            .getLogger(ESPIDCardRPFrontNameSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int n) {
        // The cast assumes the helper wraps an ESPIDCardRP; any other document type makes it fail.
        ESPIDCardRP doc = ((ESPIDCardRP) document.getDocument());
        if (doc.getName() == null || StringUtils.isEmpty(doc.getName())) {
            return false;
        }

        // A full surname is enough; otherwise both surnames are required
        if ((doc.getSurname() == null || StringUtils.isEmpty(doc.getSurname())) &&
                (doc.getFirstSurname() == null || StringUtils.isEmpty(doc.getFirstSurname()) ||
                doc.getSecondSurname() == null || StringUtils.isEmpty(doc.getSecondSurname()))) {
            // For example, a name with only a first surname and no full surname leaves the section
            // incomplete.
            return false;
        }

        return true;
    }

}
