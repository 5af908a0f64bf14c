/*
 * Treats the NIT section as complete once the card's NIT field has been set to anything other than
 * null.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1NITSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // Only null fails here, so an empty NIT string counts as complete.
        return ((SLVIDCardV1) documentHelper.getDocument()).getNIT() != null;
    }

}
