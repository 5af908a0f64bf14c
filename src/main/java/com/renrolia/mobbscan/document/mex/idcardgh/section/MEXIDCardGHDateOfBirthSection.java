/*
 * Reports the date-of-birth section complete once the helper holds a non-empty date of birth and
 * its document, a MEXIDCard, returns a non-empty getSection value.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mex.MEXIDCard;

public class MEXIDCardGHDateOfBirthSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // The instanceof test guards both casts, so other document types yield false; null checks
        // short-circuit before isEmpty, and iteration is ignored.
        return helper.getDateOfBirth() != null &&
                !helper.getDateOfBirth().isEmpty() &&
                helper.getDocument() instanceof MEXIDCard &&
                ((MEXIDCard)helper.getDocument()).getSection() != null &&
                !(((MEXIDCard)helper.getDocument()).getSection()).isEmpty();
    }
}
