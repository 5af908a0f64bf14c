/*
 * Operations the presenter may call on the interactor: start a login, keep the logged-in user, and
 * read the stored preference.
 */
package com.galvador.de.retailer.dev.modules.login.interactor;

import com.galvador.de.retailer.dev.common.model.User;
import com.renrolia.mca.interfaces.InteractorInput;

public interface LoginInteractorInput extends InteractorInput {
    void login(String username, String password);
    void saveUserData(User userData);
    void getNotShowAgainPreference();
}
