package com.galvador.de.retailer.dev.common.data.store;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.Verification;

/**
 * StoreManagerInterface abstract methods and callbacks
 */
public interface StoreManagerInterface {

    /**
     * Handles retrieving Personal Data.
     */
    interface OnGetDocumentDataCallback {
        void onPersonalDataReceived(Activation activation);
        void onPersonalDataNotReceived();
    }

    /**
     * Handles saving document data to database.
     *
     */
    interface OnSaveDocumentDataCallback {
        void onRegisterDocumentSuccess();
        void onRegisterDocumentFailed();
    }

    /**
     * Handles deleting document data from database.
     *
     */
    interface OnDeleteActivationDataCallback {
        void onDeleteActivationSuccess();
        void onDeleteActivationFailed();
    }

    /**
     * Handles getting verification data close callback.
     *
     */
    interface OnGetVerificationDataCallback {
        void onVerificationDataReceived();
        void onVerificationDataNotReceived();
    }

    /**
     * Handles saving verification to database.
     *
     */
    interface OnSaveVerificationDataCallback {
        void onSaveVerificationDataSuccess();
    }

    /**
     * Saves personal data to database.
     *
     * @param personalData activation data.
     * @param callback     contains callback for successful request or failed request.
     */
    void saveActivationData(Activation personalData, OnSaveDocumentDataCallback callback);

    /**
     * Gets personal data from database.
     *
     * @param callback contains callback for successful data received or failed request.
     */
    void getActivationData(OnGetDocumentDataCallback callback);

    /**
     * Deletes personal data from database.
     *
     * @param callback contains callback for successful/failed deletion of activation.
     */
    void deleteActivationData(OnDeleteActivationDataCallback callback);

    /**
     * Get verification data from database.
     *
     * @param iccid    iccid retailer activated.
     * @param msisdn   msisdn retailer activated.
     * @param callback contains callback for successful data received or failed request.
     */
    void getVerificationCount(String iccid, String msisdn, OnGetVerificationDataCallback callback);

    /**
     * Saves verification data to database.
     *
     * @param verification activation data.
     * @param callback     contains callback for successful request or failed request.
     */
    void saveVerificationData(Verification verification, OnSaveVerificationDataCallback callback);
}
