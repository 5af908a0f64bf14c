/*
 * Keeps a single process-wide data manager that wraps the login service and preference storage.
 * login passes credentials to the service and relays the result, ignoring a null callback.
 * getNotShowAgainPreference reads the "KEY_SHOW_AGAIN" preference, converts it to a boolean and
 * reports false when the read fails.
 */
package com.galvador.de.retailer.dev.modules.login.datamanager;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManagerInterface;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;

public class LoginDataManager implements LoginDataManagerInterface {

    private static final String TAG = "LoginDataManager";
    private static LoginDataManager INSTANCE;

    private final PreferenceManagerInterface mStoreManager;
    private final LoginServiceInterface mLoginService;

    /**
     * The arguments are used only when the instance is first created; later calls return the
     * existing instance and ignore new arguments until destroyInstance clears it.
     */
    public static LoginDataManager getInstance(LoginServiceInterface loginService,
                                               PreferenceManagerInterface storeManager) {
        if (INSTANCE == null) {
            INSTANCE = new LoginDataManager(loginService, storeManager);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private LoginDataManager(LoginServiceInterface loginService,
                             PreferenceManagerInterface storeManager) {
        this.mLoginService = loginService;
        this.mStoreManager = storeManager;
    }

    @Override
    public void login(String username, String password, final OnLoginResponseCallback callback) {
        mLoginService.login(username, password, new LoginServiceInterface.OnLoginResponseCallback() {
            @Override
            public void onLoginResponse(User user) {
                // With a null callback the login result is simply discarded.
                if (callback != null)
                    callback.onLoginResponse(user);
            }

            @Override
            public void onLoginResponseFailed() {
                if (callback != null)
                    callback.onLoginResponseFailed();
            }
        });
    }

    @Override
    public void getNotShowAgainPreference(final OnGetNotShowPreferenceCallback callback) {
        mStoreManager.getPreference("KEY_SHOW_AGAIN", new PreferenceManagerInterface.OnGetPreferenceCallback() {
            @Override
            public void onGetPreferenceSuccess(String preference) {
                // Boolean.valueOf is true only for "true" in any letter case; null, an empty value
                // or "yes" all give false.
                boolean notShowAgain = Boolean.valueOf(preference);
                callback.onGetNotShowPreferenceRetrieved(notShowAgain);
            }

            @Override
            public void onGetPreferenceFailed() {
                // A failed read is reported as false through the retrieved callback, so this class
                // never calls onGetNotShowPreferenceNotRetrieved.
                callback.onGetNotShowPreferenceRetrieved(false);
            }
        });
    }
}
