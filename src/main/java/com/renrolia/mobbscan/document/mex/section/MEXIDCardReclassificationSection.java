/*
 * Reports this section complete once the card's document type equals "MEXIDCardF", which is the
 * value the reclassification parser sets. A null document type would throw here.
 */
package com.renrolia.mobbscan.document.mex.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mex.MEXIDCard;

/**
 * MEXIDCard Reclassification Section
 */
public class MEXIDCardReclassificationSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        MEXIDCard idCard = (MEXIDCard)document.getDocument();
        return idCard.getDocumentType().equals("MEXIDCardF");
    }
}
