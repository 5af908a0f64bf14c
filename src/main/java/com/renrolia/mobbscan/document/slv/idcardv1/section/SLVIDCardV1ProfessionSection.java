/*
 * Considers the profession section complete once the card's profession field holds non-empty text.
 * Any exception raised during the check is logged and reported as incomplete.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1ProfessionSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {

        boolean sectionComplete = false;
        // If the document cannot be cast or read, the catch logs it and the method returns false.
        try {
            SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) documentHelper.getDocument();
            // Rejects both null and the empty string.
            if (slvIDCardV1.getProfession() != null && !slvIDCardV1.getProfession().isEmpty()) {
                sectionComplete = true;
            }

        } catch (Exception e) {
            LOG.error("Error checking if SLVIDCardV1ProfessionSection was complete: " + e.getMessage());
        }

        return sectionComplete;
    }

}
