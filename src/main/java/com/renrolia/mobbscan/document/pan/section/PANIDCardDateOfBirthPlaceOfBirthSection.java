/*
 * Completion check for the birth section of a PAN card read. The section counts as complete only
 * when the wrapped document is a PANIDCard and both date of birth and place of birth are
 * non-empty, each found on the helper or on the card.
 */
package com.renrolia.mobbscan.document.pan.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.tools.StringUtils;

public class PANIDCardDateOfBirthPlaceOfBirthSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        if (document.getDocument() instanceof PANIDCard) {
            PANIDCard panDocument = (PANIDCard) document.getDocument();
            // Either source is enough for each field, so a value held only by the helper still
            // counts.
            if (!StringUtils.isEmpty(document.getDateOfBirth()) || !StringUtils.isEmpty(panDocument.getDateOfBirth())) {
                if (!StringUtils.isEmpty(document.getPlaceOfBirth()) || !StringUtils.isEmpty(panDocument.getPlaceOfBirth())) {
                    return true;
                }
            }
        }
        return false;
    }
}
