/*
 * Marks the personal number section complete once a non-null, non-empty personal number is on the
 * document, regardless of iteration.
 */
package com.renrolia.mobbscan.document.idn.idcard.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;

/**
 * IDN ID card personal number section.
 */
public class IDNIDCardPersonalNumberSection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return idDocumentHelper.getPersonalNumber() != null && !idDocumentHelper.getPersonalNumber().isEmpty();
    }
}
