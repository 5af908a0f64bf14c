/*
 * Completion check for the PAN card section holding gender and the issue and expiry dates. The
 * wrapped document must be a PANIDCard, and all three values must be non-empty, each taken from
 * the helper or, failing that, from the card.
 */
package com.renrolia.mobbscan.document.pan.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.tools.StringUtils;

public class PANIDCardGenderDateOfIssuingDateOfExpirySection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        if (document.getDocument() instanceof PANIDCard) {
            PANIDCard panDocument = (PANIDCard) document.getDocument();
            // The nested checks run in the order expiry, issuing, gender, and the first field that
            // is empty in both sources ends in false.
            if (!StringUtils.isEmpty(document.getDateOfExpiry()) || !StringUtils.isEmpty(panDocument.getDateOfExpiry())) {
                if (!StringUtils.isEmpty(document.getDateOfIssuing()) || !StringUtils.isEmpty(panDocument.getDateOfIssuing())) {
                    if (!StringUtils.isEmpty(document.getGender()) || !StringUtils.isEmpty(panDocument.getGender())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
