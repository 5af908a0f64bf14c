package com.renrolia.mobbscan.document.td1;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * Class representing a generic TD1 document
 *
 */
public class TD1IDCard extends IDDocument {

    /**
     * Indicates if the Personal Number has been extracted from the document or not.
     */
    @Override
    public boolean hasPersonalNumber() {

        // A VALID MRZ check digit counts as a personal number even when the extracted text is
        // empty.
        if (getValidationMRZCheckPersonalNumber() == MobbScanValidationState.VALID) {

            return true;

        }

        if (!StringUtils.isEmpty(getPersonalNumber())) {

            return true;

        }
        return false;
    }

}
