/*
 * Calls the view makes into the presenter: a login click carrying the raw field text, and a
 * request to show the app version. These sit on top of the base presenter contract, typed to this
 * module's view, interactor and wireframe.
 */
package com.galvador.de.retailer.dev.modules.login.presenter;

import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractorInput;
import com.galvador.de.retailer.dev.modules.login.view.LoginViewInterface;
import com.galvador.de.retailer.dev.modules.login.wireframe.LoginWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface LoginPresenterInterface extends PresenterInterface<LoginViewInterface, LoginInteractorInput, LoginWireframe> {
    void onLoginButtonClicked(String username, String password);
    void showAppVersion();
}
