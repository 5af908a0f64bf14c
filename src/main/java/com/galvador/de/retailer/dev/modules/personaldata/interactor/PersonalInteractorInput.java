package com.galvador.de.retailer.dev.modules.personaldata.interactor;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.renrolia.mca.interfaces.InteractorInput;
import com.renrolia.mobbscan.api.MobbScanValidationState;

import java.util.Map;

/**
 * Requests the presenter can make; each result comes back through PersonalInteractorOutput.
 */
public interface PersonalInteractorInput extends InteractorInput {


    /**
     * Persist document data topical in local database
     *
     * @param activation  Document scanned
     * @param validationsList obtained from MobbScan SDK
     */
    void registerData(Activation activation, Map<String, MobbScanValidationState> validationsList);

    /**
     * Comunicate with DataManager to obtain Document Data
     */
    void getDocumentData();

    /**
     * Comunicate with DataManager to obtain Issuing authority
     * @param country
     */
    void getIssuingAuthority(String country);

}
