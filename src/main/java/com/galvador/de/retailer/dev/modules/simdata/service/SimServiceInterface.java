/*
 * Defines asynchronous SIM validation, either by full ICCID and PUK or by ICCID and phone number,
 * with the result returned through OnValidateSimResponseCallback.
 */
package com.galvador.de.retailer.dev.modules.simdata.service;

import com.galvador.de.retailer.dev.common.model.ValidateSIM;

public interface SimServiceInterface {

    interface OnValidateSimResponseCallback {
        void onValidateSimResponse(ValidateSIM response);
        /**
         * SimNetworkService passes an HTTP status here, or 0 when no response arrived.
         */
        void onValidateSimResponseFailed(int errorCode);
    }

    void validateNewSim(final String fullIccid, final String puk, OnValidateSimResponseCallback callback);

    void validateSim(final String iccid, final String phoneNumber, OnValidateSimResponseCallback callback);

}
