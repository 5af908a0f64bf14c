/*
 * Contract for the backend login call, which reports through a callback either a user reply,
 * possibly null, or a failure to complete.
 */
package com.galvador.de.retailer.dev.modules.login.service;

import com.galvador.de.retailer.dev.common.model.User;

public interface LoginServiceInterface {
    void login(String username, String password, OnLoginResponseCallback callback);

    interface OnLoginResponseCallback {
        void onLoginResponse(User userData);
        void onLoginResponseFailed();
    }
}
