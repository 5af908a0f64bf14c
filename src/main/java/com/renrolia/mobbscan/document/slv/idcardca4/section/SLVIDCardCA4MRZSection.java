/*
 * Counts the MRZ section as complete only when MRZ validation is VALID and both name and surname
 * are non-empty, and reports a fixed top value of 440.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.tools.StringUtils;

public class SLVIDCardCA4MRZSection extends IDDocumentMRZSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        // Empty strings fail here too, unlike the name section, which checks only for null.
        return document.getValidationMRZ().equals(MobbScanValidationState.VALID) && !StringUtils.isEmpty(document.getName()) && !StringUtils.isEmpty(document.getSurname());
    }

    @Override
    public int getTop() {
        return 440;
    }
}
