/*
 * Decides when the back-of-card text section of a CRI ID card has been read fully enough.
 */
package com.renrolia.mobbscan.document.cri.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class CRIIDCardBackSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int iteration) {
        // Complete only when the document number, birth date, address, expiry date, gender and
        // place of birth are all non-null and non-empty; the iteration number is not used.
        return (documentHelper.getDocumentNumber() != null && !documentHelper.getDocumentNumber().isEmpty()
                && documentHelper.getDateOfBirth() != null && !documentHelper.getDateOfBirth().isEmpty()
                && documentHelper.getAddress() != null && !documentHelper.getAddress().isEmpty()
                && documentHelper.getDateOfExpiry() != null && !documentHelper.getDateOfExpiry().isEmpty()
                && documentHelper.getGender() != null && !documentHelper.getGender().isEmpty()
                && documentHelper.getPlaceOfBirth() != null && !documentHelper.getPlaceOfBirth().isEmpty());
    }
}
