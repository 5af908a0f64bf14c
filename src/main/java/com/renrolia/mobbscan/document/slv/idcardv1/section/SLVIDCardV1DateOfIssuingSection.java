/*
 * Considers the issuing-date section complete once the card's date of issuing is a non-empty
 * string. Errors raised while reading the card are logged and turn the answer into false.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1DateOfIssuingSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {

        boolean sectionComplete = false;
        // If the document is not an SLVIDCardV1 or the getter throws, the exception is logged and
        // the method returns false.
        try {
            SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) documentHelper.getDocument();
            // The date is checked only as text: any non-empty value passes, with no parsing of its
            // format.
            if (slvIDCardV1.getDateOfIssuing() != null && !slvIDCardV1.getDateOfIssuing().isEmpty()) {
                sectionComplete = true;
            }

        } catch (Exception e) {
            LOG.error("Error checking if SLVIDCardV1DateOfIssuingSection was complete: " + e.getMessage());
        }

        return sectionComplete;
    }

}
