package com.galvador.de.retailer.dev.modules.personaldata.datamanager;

import com.galvador.de.retailer.dev.common.model.Activation;

import java.util.List;

/**
 * Contract between the personal data interactor and storage and network; every result arrives
 * asynchronously through one of these callbacks.
 */
public interface PersonalDataManagerInterface {


    /**
     * Exactly one of the two methods is called per save in PersonalDataManager.
     */
    interface OnSaveActivationDataCallback{
        /**
         * Called when the activation has been saved successfully
         */
        void onActivationSaveSuccess();

        /**
         * Called when persistence process failed
         */
        void onActivationSaveFailed();
    }

    interface OnGetActivationDataCallback {
        /**
         * Called when data has been obtained from the repository successfully
         */
        void onActivationDataReceived(Activation activation);

        /**
         * Called when the fetch has failed
         */
        void onActivationDataNotReceived();
    }

    /**
     * Receives the issuing authority names for one country, or a failure signal.
     */
    interface OnGetIssuinAuthority {
        /**
         * Called when data has been obtained from the repository successfully
         */
        void onIssuinAuthorityReceived(List<String> issuingAuthorityList);

        /**
         * Called when the fetch has failed
         */
        void onIssuinAuthorityNotReceived();
    }


    /**
     * Creates the document entity with the results of scanned document data and persist it
     *
     * @param callback
     */
    void saveActivationData(Activation activation, OnSaveActivationDataCallback callback);

    /**
     * Recover activation data object from store
     */
    void getActivationData(OnGetActivationDataCallback callback);

    /***
     * Get issuing autority by country
     * @param country
     * @param callback
     */
    void getIssuinAuthority(String country, OnGetIssuinAuthority callback);
}
