package com.galvador.de.retailer.dev.modules.listverification.interactor;

import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.renrolia.mca.interfaces.InteractorInput;

/**
 * Companion interface of {@link ListVerificationInteractor} containing the set of
 * methods the {@link ListVerificationInteractor} implements which are called by
 * the {@link ListVerificationPresenter}.<br>
 *
 * @see ListVerificationInteractor
 */

public interface ListVerificationInteractorInput extends InteractorInput {

    /**
     * Results come back through ListVerificationInteractorOutput, not as a return value.
     */
    void getListVerification();

    void sendMail(String iccid, String msisdn);

    /**
     * The callback is passed through unchanged to the data manager and answers directly to whoever
     * supplied it.
     */
    void sendMailYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended);
}
