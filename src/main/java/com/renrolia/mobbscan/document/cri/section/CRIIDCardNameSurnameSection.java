/*
 * Treats the name section of a CRI ID card as complete once both the name and the full surname are
 * non-null and non-empty; the iteration number is ignored.
 */
package com.renrolia.mobbscan.document.cri.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class CRIIDCardNameSurnameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int iteration) {
        return (documentHelper.getName() != null && !documentHelper.getName().isEmpty()
                && documentHelper.getSurname() != null && !documentHelper.getSurname().isEmpty());
    }
}
