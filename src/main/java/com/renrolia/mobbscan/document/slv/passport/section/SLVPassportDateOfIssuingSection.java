/*
 * Reports the date-of-issuing text section as complete only when the helper's current document is
 * an SLVPassport and its date of issuing is not empty according to StringUtils.isEmpty; for any
 * other document type it reports incomplete.
 */
package com.renrolia.mobbscan.document.slv.passport.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.tools.StringUtils;

public class SLVPassportDateOfIssuingSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return (
                idDocumentHelper.getDocument() instanceof SLVPassport &&
                        !StringUtils.isEmpty(((SLVPassport) idDocumentHelper.getDocument()).getDateOfIssuing()));
    }
}
