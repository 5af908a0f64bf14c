/*
 * Declares the user and lifecycle actions that RegisterActivity forwards to the presenter:
 * navigation, closing, starting and cancelling status checks, and sending mail. RegisterPresenter
 * implements it alongside RegisterInteractorOutput.
 */
package com.galvador.de.retailer.dev.modules.register.presenter;

import com.galvador.de.retailer.dev.modules.register.interactor.RegisterInteractorInput;
import com.galvador.de.retailer.dev.modules.register.view.RegisterViewInterface;
import com.galvador.de.retailer.dev.modules.register.wireframe.RegisterWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface RegisterPresenterInterface
        extends PresenterInterface<RegisterViewInterface, RegisterInteractorInput, RegisterWireframe> {

    void registerAnotherSim();

    void close();

    void cancelCheckStatusRegister();

    void startCheckStatusRegister();

    void presentContact();

    void sendMail();

    void presentList();

    void showWebView();
}
