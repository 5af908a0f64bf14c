/*
 * Declares an asynchronous send of a support message whose outcome is delivered through a callback
 * with a success and a failure method.
 */
package com.galvador.de.retailer.dev.modules.contact.service;

public interface ContactServiceInterface {

    void contactWithSupport(String type, String message, String email, String phone, OnContactResponseCallback callback);

    interface OnContactResponseCallback {
        void onContactResponse();
        void onContactResponseFailed();
    }
}
