/*
 * Provides one shared ContactDataManager that sends support contact requests through a
 * ContactServiceInterface. It reports success or failure back through its own callback type.
 */
package com.galvador.de.retailer.dev.modules.contact.datamanager;

import com.galvador.de.retailer.dev.modules.contact.service.ContactServiceInterface;

public class ContactDataManager implements ContactDataManagerInterface {

    private static ContactDataManager INSTANCE;
    private ContactServiceInterface mContactService;

    public static ContactDataManager getInstance(ContactServiceInterface contactService) {
        // Later calls return the existing instance and ignore their contactService argument.
        // destroyInstance clears it, so the next call builds a new instance around the service
        // passed then.
        if (INSTANCE == null) {
            INSTANCE = new ContactDataManager(contactService);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private ContactDataManager(ContactServiceInterface contactService) {
        mContactService = contactService;
    }

    /**
     * Contact with support method.
     * @param type Type
     * @param message Message
     * @param email Email
     * @param phone Phone
     * @param responseCallback callback to retrieve contact response.
     */
    @Override
    public void contactWithSupport(String type, String message, String email, String phone, final OnContactResponseCallback responseCallback) {
        // The service's callback is adapted to the data manager's callback: success is forwarded
        // to onContactResponse and failure to onContactResponseFailed, one to one.
        mContactService.contactWithSupport(type, message, email, phone, new ContactServiceInterface.OnContactResponseCallback() {
            @Override
            public void onContactResponse() {
                responseCallback.onContactResponse();
            }

            @Override
            public void onContactResponseFailed() {
                responseCallback.onContactResponseFailed();
            }
        });
    }
}
