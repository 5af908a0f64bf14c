/*
 * Decides when the middle area of the card front counts as read. It needs both a date of expiry
 * and an address, read straight from the helper, each neither null nor empty.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCardRPFrontMiddleSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory
            .getLogger(ESPIDCardRPFrontMiddleSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int n) {

        if (document.getDateOfExpiry() == null || StringUtils.isEmpty(document.getDateOfExpiry())) {
            return false;
        }

        // An expiry date alone is not enough; the address must also be present before the section
        // is complete.
        if (document.getAddress() == null || StringUtils.isEmpty(document.getAddress())) {
            return false;
        }

        return true;
    }

}
