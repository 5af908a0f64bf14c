/*
 * Contract for the login data layer. It covers an asynchronous login and a read of the "don't show
 * again" preference, and each reports its result through its own callback interface.
 */
package com.galvador.de.retailer.dev.modules.login.datamanager;

import com.galvador.de.retailer.dev.common.model.User;

public interface LoginDataManagerInterface {

    void login(String username, String password, final OnLoginResponseCallback callback);

    void getNotShowAgainPreference(final OnGetNotShowPreferenceCallback callback);

    interface OnLoginResponseCallback {
        void onLoginResponse(User user);

        void onLoginResponseFailed();
    }

    /**
     * LoginDataManager reports a failed read through the retrieved method with false, never
     * through the not-retrieved method.
     */
    interface OnGetNotShowPreferenceCallback {
        void onGetNotShowPreferenceRetrieved(boolean value);

        void onGetNotShowPreferenceNotRetrieved();
    }
}
