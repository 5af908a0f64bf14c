/*
 * Validates the contact form, reports each invalid field to the view, and only when every check
 * passes shows progress and asks the interactor to send. It then maps the interactor's outcome to
 * a success or network-error alert. Acknowledging either alert sends the wireframe back.
 */
package com.galvador.de.retailer.dev.modules.contact.presenter;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.modules.contact.interactor.ContactInteractorInput;
import com.galvador.de.retailer.dev.modules.contact.interactor.ContactInteractorOutput;
import com.galvador.de.retailer.dev.modules.contact.view.ContactViewInterface;
import com.galvador.de.retailer.dev.modules.contact.wireframe.ContactWireframe;
import com.renrolia.mca.BasePresenter;

public class ContactPresenter extends BasePresenter<ContactViewInterface, ContactInteractorInput, ContactWireframe> implements ContactPresenterInterface, ContactInteractorOutput {

    /*********************************************************************************************
     * USER INTERFACE PRESENTER IMPLEMENTATION
     *********************************************************************************************/
    @Override
    public void onButtonSendClicked(String type, String message, String email, String phone) {

        // Records every failed check instead of returning early, so one click can mark several
        // fields at once.
        boolean errorState = false;

        // The spinner's placeholder label, in English or German and compared case-insensitively,
        // means no category was chosen; any other label is accepted.
        if(type.equalsIgnoreCase("Choose an option") || type.equalsIgnoreCase("Wählen Sie bitte eine Option")) {

            getUserInterface().onMessageTypeIsNotSelected();
            errorState = true;
        }

        if(Strings.isNullOrEmpty(message)) {

            getUserInterface().onMessageInputIsEmpty();
            errorState = true;
        }

        if(Strings.isNullOrEmpty(email)) {

            getUserInterface().onEmailInputIsEmpty();
            errorState = true;
        }
        else if(!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {

            getUserInterface().onEmailInputNotValid();
            errorState = true;
        }

        if(Strings.isNullOrEmpty(phone)) {

            getUserInterface().onPhoneInputIsEmpty();
            errorState = true;
        }
        else {

            // Counts characters, not digits, so spaces or a plus sign count toward the minimum of
            // 11; a ten-character entry is rejected.
            if(phone.length()  < 11) {

                getUserInterface().onPhoneInputIsTooShort();
                errorState = true;
            }
        }


        if(!errorState) {

            getUserInterface().showProgressView();

            getInteractor().contactWithSupport(type, message, email, phone);
        }
    }


    @Override
    public void onButtonAlertOkClicked() {

        getWireframe().backPressed();
    }


    /*********************************************************************************************
     * INTERACTOR OUTPUT IMPLEMENTATION
     *********************************************************************************************/
    @Override
    public void onContactResponseSuccess() {

        getUserInterface().hideProgressView();
        getUserInterface().showAlertSuccessSend();
    }


    @Override
    public void onContactResponseFailed() {

        getUserInterface().showAlertNetworkError();
        getUserInterface().hideProgressView();
    }


    @Override
    public void onContactFailed() {

        getUserInterface().showAlertNetworkError();
        getUserInterface().hideProgressView();
    }
}
