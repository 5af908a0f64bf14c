/*
 * Contract for the two register backend calls, each answering asynchronously through its own
 * callback interface. RegisterNetworkService reports a failed status check as the HTTP code, or 0
 * when no response arrived.
 */
package com.galvador.de.retailer.dev.modules.register.service;

import com.galvador.de.retailer.dev.common.model.Register;

public interface RegisterServiceInterface {

    void checkStatus(String activationId, RegisterServiceInterface.OnCheckResponseCallback responseCallback);

    void sendMail(String retailerId, String retailerName, String iccid, String msisdn, RegisterServiceInterface.OnSendMailResponseCallback responseCallback);

    interface OnCheckResponseCallback {

        void onCheckResponse(Register.RegisterResponse response);

        void onCheckResponseFailed(int errorCode);
    }

    interface OnSendMailResponseCallback {

        void onSendMailResponse();

        void onSendMailResponseFailed();
    }
}
