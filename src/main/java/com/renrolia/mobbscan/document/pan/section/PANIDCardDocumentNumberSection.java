/*
 * Completion check for the PAN card number section. It is true only when the wrapped document is a
 * PANIDCard and a document number is non-empty on the helper or on the card; any other document
 * type yields false.
 */
package com.renrolia.mobbscan.document.pan.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.tools.StringUtils;

public class PANIDCardDocumentNumberSection extends IDDocumentTextSection {
    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        if ((document.getDocument() instanceof PANIDCard)) {
            if (!StringUtils.isEmpty(document.getDocumentNumber()) || !StringUtils.isEmpty(((PANIDCard) document.getDocument()).getDocumentNumber())) {
                return true;
            }
        }
        return false;
    }
}
