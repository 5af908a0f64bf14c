package com.renrolia.mobbscan.document.td1.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;

import java.util.List;

/**
 * TD1 MRZ section read with Tesseract: it tries the binarization settings in turn and is done
 * once the MRZ is valid.
 */
public class TD1IDCardMRZSectionTesseract extends IDDocumentMRZSection {

    /**
     * When an earlier pass already made the MRZ valid, the result is true without parsing again,
     * so good data is not overwritten by a worse pass.
     */
    @Override
    public boolean correct(IDDocument idDocument, List<String> stringList, int iteration) {
        // getValidationMRZ() must not return null here, or this equals call throws a
        // NullPointerException.
        if (idDocument.getValidationMRZ().equals(MobbScanValidationState.VALID)) {
            return true;
        }
        // Otherwise this pass's lines go to the base class, and its answer becomes the answer for
        // this pass.
        return super.correct(idDocument, stringList, iteration);
    }
}
