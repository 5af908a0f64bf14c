/*
 * Treats the state section as complete once the card's state field is not null.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1StateSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // Only null is rejected, so an empty state string is accepted as complete.
        return ((SLVIDCardV1) documentHelper.getDocument()).getState() != null;
    }

}
