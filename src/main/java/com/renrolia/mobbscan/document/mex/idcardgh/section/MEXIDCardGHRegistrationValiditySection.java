/*
 * Marks this section complete once the helper holds a non-empty date of expiry, whatever the
 * iteration.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class MEXIDCardGHRegistrationValiditySection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // A null date returns false before isEmpty is called.
        return helper.getDateOfExpiry() != null && !helper.getDateOfExpiry().isEmpty();
    }
}
