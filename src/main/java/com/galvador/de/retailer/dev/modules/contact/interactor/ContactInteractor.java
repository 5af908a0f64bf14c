/*
 * Forwards a support request from the presenter to the injected data manager and turns the data
 * manager's callback into output calls. A response becomes onContactResponseSuccess and a failure
 * becomes onContactResponseFailed. setDataManager must be called before contactWithSupport,
 * because the field is dereferenced without a null check.
 */
package com.galvador.de.retailer.dev.modules.contact.interactor;

import com.galvador.de.retailer.dev.modules.contact.datamanager.ContactDataManagerInterface;
import com.renrolia.mca.BaseInteractor;

public class ContactInteractor extends BaseInteractor<ContactInteractorOutput> implements ContactInteractorInput {

    /*********************************************************************************************
     * DATAMANAGER
     *********************************************************************************************/
    private ContactDataManagerInterface mDataManager;

    /*********************************************************************************************
     * SETTERS
     *********************************************************************************************/
    public void setDataManager(ContactDataManagerInterface dataManager) {
        mDataManager = dataManager;
    }

    /*********************************************************************************************
     * INPUT METHODS
     *********************************************************************************************/
    @Override
    public void contactWithSupport(String type, String message, String email, String phone) {

        // The four values pass through unchanged; no validation happens here, since the presenter
        // checks them before calling.
        mDataManager.contactWithSupport(type, message, email, phone, new ContactDataManagerInterface.OnContactResponseCallback() {
            @Override
            public void onContactResponse() {
                getOutput().onContactResponseSuccess();
            }


            @Override
            public void onContactResponseFailed() {
                getOutput().onContactResponseFailed();
            }
        });
    }
    
}
