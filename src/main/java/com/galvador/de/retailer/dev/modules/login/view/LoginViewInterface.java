/*
 * Operations the presenter drives on the login screen: showing the version, flagging each empty
 * field, toggling the loading spinner, and showing a connection or wrong-credentials alert.
 */
package com.galvador.de.retailer.dev.modules.login.view;

import com.galvador.de.retailer.dev.modules.login.presenter.LoginPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface LoginViewInterface extends ViewInterface<LoginPresenter> {
    void showAppVersion(String appVersion);
    void onEmailInputIsEmpty();
    void onPasswordInputIsEmpty();
    void showSpinnerLoading();
    void hideSpinnerLoading();
    void showAlertConnectionError();
    void showAlertIncorrectLoginError();
}
