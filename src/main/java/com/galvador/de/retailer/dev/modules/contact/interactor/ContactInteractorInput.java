/*
 * Declares the one request the presenter can make of the interactor: sending a support message
 * with four form values.
 */
package com.galvador.de.retailer.dev.modules.contact.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface ContactInteractorInput extends InteractorInput {

    void contactWithSupport(String type, String message, String email, String phone);

}
