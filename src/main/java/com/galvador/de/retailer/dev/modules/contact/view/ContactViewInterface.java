/*
 * Declares what the presenter can ask of the view: six field-level validation errors, a success or
 * network-error alert, and showing or hiding progress.
 */
package com.galvador.de.retailer.dev.modules.contact.view;

import com.galvador.de.retailer.dev.modules.contact.presenter.ContactPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface ContactViewInterface extends ViewInterface<ContactPresenter> {

    void onMessageTypeIsNotSelected();
    void onMessageInputIsEmpty();
    void onEmailInputIsEmpty();
    void onEmailInputNotValid();
    void onPhoneInputIsEmpty();
    void onPhoneInputIsTooShort();

    void showAlertSuccessSend();
    void showAlertNetworkError();

    void showProgressView();
    void hideProgressView();

}
