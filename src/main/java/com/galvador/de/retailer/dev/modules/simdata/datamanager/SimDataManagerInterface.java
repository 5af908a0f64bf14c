/*
 * Contract between the SIM module and its data layer for saving and deleting activation data and
 * for validating a SIM. No call returns a value. Every result arrives through a callback that has
 * one success method and one failure method.
 */
package com.galvador.de.retailer.dev.modules.simdata.datamanager;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;

/**
 * Data manager contract of the SIM data module.
 */
public interface SimDataManagerInterface {

    /**
     * Named after documents, but it reports the outcome of saving an activation.
     */
    interface OnSaveDocumentDataCallback {
        void onSaveActivationSuccess();
        void onSaveActivationFailed();
    }

    interface OnDeleteActivationDataCallback {
        void onDeleteActivationSuccess();
        void onDeleteActivationFailed();
    }

    void saveActivationData(Activation activation, OnSaveDocumentDataCallback callback);

    void deleteActivationData(OnDeleteActivationDataCallback callback);

    /**
     * Shared by both validate calls, and a failure carries only an integer code.
     */
    interface OnValidateSimResponseCallback {
        void onValidateSimResponse(ValidateSIM validateSIM);
        void onValidateSimResponseFailed(int errorCode);
    }

    /**
     * Validates an existing SIM by its icc and msisdn.
     */
    void validateSim(String icc, String msisdn, OnValidateSimResponseCallback callback);

    /**
     * Validates a new SIM by its icc and puk.
     */
    void validateNewSim(String icc, String puk, OnValidateSimResponseCallback callback);
}
