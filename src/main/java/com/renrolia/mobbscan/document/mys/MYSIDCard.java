/*
 * Holds the ID card's extra fields on top of the shared IDDocument data: an address, a state of
 * birth and a state, each a plain settable string. It also checks the back side: both sides are
 * marked as matching only when the two document numbers are non-null and equal.
 */
package com.renrolia.mobbscan.document.mys;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

public class MYSIDCard extends IDDocument {

    private String address;
    private String stateOfBirth;
    private String state;


    // ====== GETTER & SETTER ===================================================================================== //

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStateOfBirth() {
        return stateOfBirth;
    }

    public void setStateOfBirth(String stateOfBirth) {
        this.stateOfBirth = stateOfBirth;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void setValidationBothSidesMatchFromDocument(IDDocument backIDDocument) {
        // Only ever sets VALID. A mismatch or a null number leaves the existing both-sides state
        // unchanged, rather than marking it NOT_VALID.
        String backSideDocumentNumber = backIDDocument.getDocumentNumber();
        
        if(backSideDocumentNumber != null && documentNumber != null
                && backSideDocumentNumber.equals(documentNumber)){
            setValidationBothSidesMatch(MobbScanValidationState.VALID);
        }
    }
}
