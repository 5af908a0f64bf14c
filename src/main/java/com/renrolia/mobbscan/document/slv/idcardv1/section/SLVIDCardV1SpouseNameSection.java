/*
 * Treats the spouse-name section as complete when the card's spouse name is not empty according to
 * the project's StringUtils.isEmpty.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.StringUtils;

public class SLVIDCardV1SpouseNameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // The cast is not wrapped in a try block, so a document of another type makes this method
        // throw.
        return !StringUtils.isEmpty(((SLVIDCardV1) documentHelper.getDocument()).getSpouseName());
    }
}
