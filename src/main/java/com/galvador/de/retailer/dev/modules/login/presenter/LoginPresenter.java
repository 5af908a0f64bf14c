/*
 * Mediates the login screen. When the view is created it shows the app version. On a click it
 * checks both fields and asks the interactor to log in only when neither is empty. Interactor
 * failures map to view alerts, while success chains saveUserData and then
 * getNotShowAgainPreference, and the retrieved boolean selects which wireframe navigation runs.
 */
package com.galvador.de.retailer.dev.modules.login.presenter;

import android.content.pm.PackageManager;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractorInput;
import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractorOutput;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.login.view.LoginViewInterface;
import com.galvador.de.retailer.dev.modules.login.wireframe.LoginWireframe;
import com.renrolia.mca.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginViewInterface, LoginInteractorInput, LoginWireframe>
        implements LoginPresenterInterface, LoginInteractorOutput {

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
        showAppVersion();
    }

    @Override
    public void onLoginButtonClicked(String username, String password) {
        // Both checks run before deciding, so an empty username and an empty password each get
        // their own field error from a single click.
        boolean anyFieldEmpty = false;

        if(Strings.isNullOrEmpty(username)) {
            getUserInterface().onEmailInputIsEmpty();
            anyFieldEmpty = true;
        }

        if(Strings.isNullOrEmpty(password)) {
            getUserInterface().onPasswordInputIsEmpty();
            anyFieldEmpty = true;
        }

        if(!anyFieldEmpty) {
            getUserInterface().showSpinnerLoading();
            getInteractor().login(username, password);
        }
    }

    @Override
    public void showAppVersion() {
        String appVersion = "";
        try {
            // Uses the static activity context. If the package lookup fails, the empty string is
            // passed on, which the fragment displays as "v".
            appVersion = LoginActivity.context.getPackageManager().getPackageInfo(LoginActivity.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getUserInterface().showAppVersion(appVersion);

    }

    @Override
    public void onLoginResponseSuccess(User userData) {
        getInteractor().saveUserData(userData);
        // Saving comes first, so the global user fields are filled before the preference callback
        // triggers navigation.
        getInteractor().getNotShowAgainPreference();
    }

    @Override
    public void onLoginResponseFailed(User userData) {
        // The user argument is ignored; every incomplete or rejected reply shows the same
        // wrong-credentials alert.
        getUserInterface().showAlertIncorrectLoginError();
    }

    @Override
    public void onLoginFailed() {
        getUserInterface().showAlertConnectionError();
    }

    @Override
    public void onPreferenceRetrieved(boolean preference) {
        // True leads to presentSim; false leads to presentNextModuleAsRoot.
        if(preference) {
            getWireframe().presentSim();
        } else {
            getWireframe().presentNextModuleAsRoot();
        }
    }
}
