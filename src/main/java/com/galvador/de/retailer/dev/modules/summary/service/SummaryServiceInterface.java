/*
 * Contract for sending a completed registration, with results returned through the callback as
 * either the parsed response or a failure code.
 */
package com.galvador.de.retailer.dev.modules.summary.service;

import com.galvador.de.retailer.dev.common.model.Register;

public interface SummaryServiceInterface {

    void submitData(Register data, OnSubmitResponseCallback callback);

    interface OnSubmitResponseCallback {

        void onSubmitResponse(Register.RegisterResponse response);

        void onSubmitResponseFailed(int code);
    }
}
