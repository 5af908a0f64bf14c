/*
 * Treats the address section as complete as soon as the scanned card's address field has been set.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1AddressSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // The cast assumes the helper's document is an SLVIDCardV1; only null fails here, so an
        // empty address still counts as complete.
        return ((SLVIDCardV1) documentHelper.getDocument()).getAddress() != null;
    }

}
