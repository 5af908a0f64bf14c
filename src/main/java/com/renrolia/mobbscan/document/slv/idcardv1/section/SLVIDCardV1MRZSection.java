/*
 * Reuses the shared MRZ section logic but fixes its top value at 430.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;

public class SLVIDCardV1MRZSection extends IDDocumentMRZSection {

    @Override
    public int getTop() {
        return 430;
    }

}
