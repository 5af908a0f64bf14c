/*
 * Reports the issuance-place section complete only when the card holds non-empty text for both the
 * city and the state of issuance. Errors while reading the card are logged and treated as
 * incomplete.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1CityStateOfIssuanceSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        boolean sectionComplete = false;
        // A wrong document type or any other exception falls through to the catch, so the method
        // returns false instead of throwing.
        try {
            SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) documentHelper.getDocument();
            // Null and empty are both rejected for each field, and both fields are required
            // together.
            if (slvIDCardV1.getCityOfIssuance() != null && !slvIDCardV1.getCityOfIssuance().isEmpty() &&
                    slvIDCardV1.getStateOfIssuance() != null && !slvIDCardV1.getStateOfIssuance().isEmpty()) {
                sectionComplete = true;
            }

        } catch (Exception e) {
            LOG.error("Error checking if SLVIDCardV1CityStateOfIssuanceSection was complete: " + e.getMessage());
        }

        return sectionComplete;
    }

}
