/*
 * Decides when the bottom area of the card front counts as read. It requires city, region and
 * personal number all to be present and non-empty on the ESPIDCardRP wrapped by the helper.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCardRPFrontBottomSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory
            .getLogger(ESPIDCardRPFrontBottomSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int n) {
        // The fields are read from the wrapped ESPIDCardRP, so the cast fails if the helper wraps
        // another document type.
        ESPIDCardRP doc = ((ESPIDCardRP) document.getDocument());
        if (doc.getCity() == null || StringUtils.isEmpty(doc.getCity())) {
            return false;
        }
        if (doc.getRegion() == null || StringUtils.isEmpty(doc.getRegion())) {
            return false;
        }

        // The personal number is required here as well, so this section stays incomplete until it
        // has been read, even when city and region are set.
        if (doc.getPersonalNumber() == null || StringUtils.isEmpty(doc.getPersonalNumber())) {
            return false;
        }

        return true;
    }

}
