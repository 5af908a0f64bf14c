/*
 * Treats the city section as complete once the card's city field is no longer null.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1CitySection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // Unlike the birth and issuance checks, an empty city string passes, since only null is
        // tested.
        return ((SLVIDCardV1) documentHelper.getDocument()).getCity() != null;
    }

}
