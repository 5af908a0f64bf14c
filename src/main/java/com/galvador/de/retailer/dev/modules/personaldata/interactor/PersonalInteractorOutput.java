package com.galvador.de.retailer.dev.modules.personaldata.interactor;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.renrolia.mca.interfaces.InteractorOutput;

import java.util.List;

/**
 * Results sent back to the presenter; for each request, the interactor calls either the success
 * method or the failure method.
 */
public interface PersonalInteractorOutput extends InteractorOutput {
    /**
     * Interactor returns successful message
     */
    void onRegisterDataSuccessful();

    /**
     * Interactor returns failed message
     */
    void onRegisterDataFailed();

    /**
     * Interactor returns data
     */
    void onDocumentDataSuccessful(Activation activation);

    /**
     * Interactor returns failed message
     */
    void onDocumentDataFailed();

    /**
     * Interactor returns issuing authority list
     */
    void onGetIssuingAuthorityReceived(List<String> issuingAuthorities);

    /**
     * Interactor returns failed message
     */
    void onGetIssuingAuthorityFailed();
}
