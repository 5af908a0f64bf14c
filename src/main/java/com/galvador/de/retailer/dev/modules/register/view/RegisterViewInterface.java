/*
 * Contract that the register screen's view fulfils for RegisterPresenter. Its calls switch between
 * the success, failed, pending and service-error states, toggle the action buttons, the
 * waiting-time text and the progress layout, and report the outcome of sending mail.
 */
package com.galvador.de.retailer.dev.modules.register.view;

import com.galvador.de.retailer.dev.modules.register.presenter.RegisterPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface RegisterViewInterface extends ViewInterface<RegisterPresenter> {
    void showSuccessRegister(String message);

    void showSuccessRegisterNewSIM(String message);

    void showErrorServiceRegister();

    void showPendingRegister(String message);

    void hidePendingRegister();

    /**
     * The message comes before the title.
     */
    void showFailedRegister(String message, String title);

    void showFailedRegisterNewSIM(String message);

    void showButtonSendMail();

    void hideButtonSendMail();

    void showButtonRegisterAgain();

    void showButtonClose();

    void showErrorTokenAlert();

    void sendMailSuccessful();

    void sendMailSuccessFailed();

    void showTimeToWait(String text);

    void hideTimeToWait();

    void showProgressLayout();

    void hideProgressLayout();

    void finishRegister();
}
