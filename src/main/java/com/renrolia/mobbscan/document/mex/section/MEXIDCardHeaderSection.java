/*
 * Marks the ID card header section complete only when the card's Mexican document validation is
 * VALID, whatever the iteration. A document that is not a MEXIDCard makes the cast throw, uncaught
 * here.
 */
package com.renrolia.mobbscan.document.mex.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mex.MEXIDCard;

/**
 * MEX ID Card Header Section
 */
public class MEXIDCardHeaderSection extends IDDocumentTextSection{

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        MEXIDCard idCard = (MEXIDCard) document.getDocument();
        return idCard.getMexDocumentValidation() == MobbScanValidationState.VALID;
    }
}
