/*
 * Lists the requests a register presenter can make of its interactor: start or cancel status
 * polling, send the mail, and supply the data store.
 */
package com.galvador.de.retailer.dev.modules.register.interactor;

import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.renrolia.mca.interfaces.InteractorInput;

public interface RegisterInteractorInput extends InteractorInput {

    void checkStatus(String activationId);

    void cancelTimeToWait();

    void sendMail();

    void setDataManager(StoreManagerInterface dataManager);
}
