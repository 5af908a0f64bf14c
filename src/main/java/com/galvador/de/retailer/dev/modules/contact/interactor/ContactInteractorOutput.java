/*
 * Declares the callbacks the interactor uses to report the outcome of a send back to the
 * presenter.
 */
package com.galvador.de.retailer.dev.modules.contact.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

public interface ContactInteractorOutput extends InteractorOutput {

    void onContactResponseSuccess();
    void onContactResponseFailed();
    void onContactFailed();

}
