/*
 * Extends the PAN birth section check with nationality. It keeps the parent's result and only
 * turns a complete result into false when nationality is empty on both the helper and its wrapped
 * document.
 */
package com.renrolia.mobbscan.document.pan.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.StringUtils;

public class PANIDCardV1NationalitySection extends PANIDCardDateOfBirthPlaceOfBirthSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        boolean isComplete = super.isSectionComplete(document, iteration);
        if (isComplete) {
            if (StringUtils.isEmpty(document.getNationality())) {
                if (StringUtils.isEmpty(document.getDocument().getNationality())) {
                    return false;
                }
            }
        }
        return isComplete;
    }
}
