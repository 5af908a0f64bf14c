/*
 * Declares the two user actions the view forwards to the presenter. One is a send click carrying
 * the four raw form values. The other is the acknowledgment of the result alert, which the
 * presenter answers by going back.
 */
package com.galvador.de.retailer.dev.modules.contact.presenter;

import com.galvador.de.retailer.dev.modules.contact.interactor.ContactInteractorInput;
import com.galvador.de.retailer.dev.modules.contact.view.ContactViewInterface;
import com.galvador.de.retailer.dev.modules.contact.wireframe.ContactWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface ContactPresenterInterface extends PresenterInterface<ContactViewInterface, ContactInteractorInput, ContactWireframe> {

    void onButtonSendClicked(String type, String message, String email, String phone);
    void onButtonAlertOkClicked();

}
