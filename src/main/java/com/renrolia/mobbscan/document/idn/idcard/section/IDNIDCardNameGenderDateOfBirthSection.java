/*
 * Marks the section complete only when name, gender and date of birth are all non-null and
 * non-empty on the document, so a partial read leaves it incomplete; the iteration number is not
 * used.
 */
package com.renrolia.mobbscan.document.idn.idcard.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

/**
 * IDN ID card name, gender and date of birth section.
 */
public class IDNIDCardNameGenderDateOfBirthSection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return idDocumentHelper.getName() != null && !idDocumentHelper.getName().isEmpty() &&
                idDocumentHelper.getGender() != null && !idDocumentHelper.getGender().isEmpty() &&
                idDocumentHelper.getDateOfBirth() != null && !idDocumentHelper.getDateOfBirth().isEmpty();
    }
}
