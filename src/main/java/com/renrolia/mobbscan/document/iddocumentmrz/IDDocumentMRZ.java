/*
 * Adds two MRZ values, set from outside, to the ID document: a validation state and an ICAO
 * document type string. The type string decides whether a personal number is reported.
 */
package com.renrolia.mobbscan.document.iddocumentmrz;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.StringUtils;

public class IDDocumentMRZ extends IDDocument {
    protected MobbScanValidationState mrzOutputCondition;
    protected String icaoDocumentType;

    // Output MRZ condition
    public MobbScanValidationState getMrzOutputCondition() {
        return mrzOutputCondition;
    }

    public void setMrzOutputCondition(MobbScanValidationState mrzOutputCondition) {
        this.mrzOutputCondition = mrzOutputCondition;
    }

    public String getIcaoDocumentType() {
        return icaoDocumentType;
    }

    public void setIcaoDocumentType(String icaoDocumentType) {
        this.icaoDocumentType = icaoDocumentType;
    }

    // Returns boolean to know if the document holds a person id information.
    @Override
    public boolean hasPersonalNumber() {
        // A personal number counts as present if its MRZ check validated or the number text is
        // non-empty.
        boolean res = getValidationMRZCheckPersonalNumber() == MobbScanValidationState.VALID
                || !StringUtils.isEmpty(getPersonalNumber());

        // A TD3 type forces false whatever res holds. For example, type "TD3" with a valid check
        // gives false, while "TD1" or an empty type returns res unchanged.
        return !StringUtils.isEmpty(icaoDocumentType) && MobbScanDocumentType.TD3.toString().equals(icaoDocumentType) ? false : res;
    }
}
