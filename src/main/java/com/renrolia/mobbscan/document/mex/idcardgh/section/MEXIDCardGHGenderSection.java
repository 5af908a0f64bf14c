/*
 * Treats the gender section as complete as soon as the helper reports a non-empty gender.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

public class MEXIDCardGHGenderSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // A null gender returns false before isEmpty runs; iteration is unused.
        return helper.getGender() != null && !helper.getGender().isEmpty();
    }
}
