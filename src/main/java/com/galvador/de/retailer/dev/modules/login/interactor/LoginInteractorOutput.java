/*
 * Results the interactor sends back to the presenter: an accepted user, a rejected or incomplete
 * reply, a transport failure, and the stored boolean preference used for navigation.
 */
package com.galvador.de.retailer.dev.modules.login.interactor;

import com.galvador.de.retailer.dev.common.model.User;
import com.renrolia.mca.interfaces.InteractorOutput;

public interface LoginInteractorOutput extends InteractorOutput {
    void onLoginResponseSuccess(User userData);
    void onLoginResponseFailed(User userData);
    void onLoginFailed();
    void onPreferenceRetrieved(boolean preferenceResult);
}
