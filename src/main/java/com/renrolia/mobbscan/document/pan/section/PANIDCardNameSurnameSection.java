/*
 * Completion check for the PAN card name section. It is true only when the wrapped document is a
 * PANIDCard and both name and surname are non-empty, each found on the helper or on the card.
 */
package com.renrolia.mobbscan.document.pan.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.tools.StringUtils;

public class PANIDCardNameSurnameSection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        if (document.getDocument() instanceof PANIDCard) {
            // The two alternatives are joined with &&, so a name without a surname, or the
            // reverse, leaves the section incomplete.
            if ((!StringUtils.isEmpty(document.getName()) || !StringUtils.isEmpty(((PANIDCard) document.getDocument()).getName()))
                    && (!StringUtils.isEmpty(document.getSurname()) || !StringUtils.isEmpty(((PANIDCard) document.getDocument()).getSurname()))) {
                return true;
            }
        }
        return false;
    }
}
