/*
 * Runs the login use case between the presenter and the data manager. login forwards the
 * credentials and turns the data manager's callback into presenter output. A user with a non-empty
 * retailer id, display name and token counts as success; any other reply is logged and reported as
 * rejected; a transport failure is reported separately. After success the presenter calls
 * saveUserData, which copies the user into static fields on Galvador, and then
 * getNotShowAgainPreference, whose result decides navigation.
 */
package com.galvador.de.retailer.dev.modules.login.interactor;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManagerInterface;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.galvador.de.retailer.dev.utils.SecurityUtils;
import com.renrolia.mca.BaseInteractor;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginInteractor extends BaseInteractor<LoginInteractorOutput> implements LoginInteractorInput {

    /**
     * Injected by LoginDependencies.configureContext. login and getNotShowAgainPreference
     * dereference it, so it must be set before either runs.
     */
    private LoginDataManagerInterface mLoginDataManager;

    public void setDataManager(LoginDataManagerInterface dataManager) {
        mLoginDataManager = dataManager;
    }

    @Override
    public void login(final String username, final String password) {
        // The username is stored globally before the request, so it stays set even when the login
        // later fails.
        Galvador.KEY_RETAILER = username;

        mLoginDataManager.login(username, password, new LoginDataManagerInterface.OnLoginResponseCallback() {
            @Override
            public void onLoginResponse(User userData) {
                // All three fields must be non-empty. For example, a reply with a retailer id and
                // a name but an empty token falls to the failure branch.
                if (userData != null && !StringUtils.isEmpty(userData.getRetailerId()) && !StringUtils.isEmpty(userData.getDisplayName())
                        && !StringUtils.isEmpty(userData.getToken())) {
                    getOutput().onLoginResponseSuccess(userData);
                } else {
                    Map<String, Object> input = new HashMap<>();
                    input.put("User", username);
                    // A null user, as sent by the network service on an unsuccessful HTTP
                    // response, is logged with only the username.
                    if (userData != null) {
                        input.put("Response token empty", StringUtils.isEmpty(userData.getToken()));
                        input.put("Response Retailer ID", userData.getRetailerId());
                        input.put("Response Retailer Display Name", userData.getDisplayName());
                    }
                    NewRelicLog.logToNewRelic("loginServiceNotAvaliable", input);
                    // Null is passed, so the presenter receives no user on this path.
                    getOutput().onLoginResponseFailed(null);
                }
            }

            @Override
            public void onLoginResponseFailed() {
                getOutput().onLoginFailed();
            }
        });
    }

    @Override
    public void saveUserData(User userData) {
        Galvador.KEY_RETAILER_NAME = userData.getDisplayName();
        Galvador.KEY_RETAILER_ID = userData.getRetailerId();
        Galvador.KEY_USER_TOKEN = userData.getToken();

        // Relies on LoginActivity.context having been assigned in the activity's onCreate.
        if(SecurityUtils.isPhoneRooted(LoginActivity.context)){
            Galvador.KEY_ROOTED_DEVICE = true;
        }else{
            Galvador.KEY_ROOTED_DEVICE = false;
        }
    }

    @Override
    public void getNotShowAgainPreference() {
        mLoginDataManager.getNotShowAgainPreference(new LoginDataManagerInterface.OnGetNotShowPreferenceCallback() {
            @Override
            public void onGetNotShowPreferenceRetrieved(boolean preference) {
                getOutput().onPreferenceRetrieved(preference);
            }

            // When the preference cannot be read, nothing is sent to the presenter, so no
            // navigation follows.
            @Override
            public void onGetNotShowPreferenceNotRetrieved() {

            }
        });
    }
}
