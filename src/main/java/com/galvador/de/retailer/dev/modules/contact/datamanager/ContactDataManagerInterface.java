package com.galvador.de.retailer.dev.modules.contact.datamanager;

/**
 * Contact Data Manager Interface.
 * Definition of a Data manager interface to interact with other classes with contact API.
 */
public interface ContactDataManagerInterface {

   /**
     * Interface to contact with response callback.
     */
    interface OnContactResponseCallback {
        /**
         * Called when the contact request succeeds.
         */
        void onContactResponse();

        /**
         * Called when the contact request fails; no error detail is passed.
         */
        void onContactResponseFailed();
    }

    /**
     * Contact with support method.
     * @param type Type
     * @param message Message
     * @param email Email
     * @param phone Phone
     * @param responseCallback Response Callback
     */
    void contactWithSupport(String type, String message, String email, String phone, final OnContactResponseCallback responseCallback);
}
