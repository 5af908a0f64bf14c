/*
 * Marks the Indonesian ID card expiry section complete once a non-empty date of expiry is on the
 * document, whatever the iteration; the WILL_NOT_EXPIRE marker also counts.
 */
package com.renrolia.mobbscan.document.idn.idcard.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

/**
 * IDN ID card date of expiry section.
 */
public class IDNIDCardDateOfExpirySection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return idDocumentHelper.getDateOfExpiry() != null && !idDocumentHelper.getDateOfExpiry().isEmpty();
    }
}
