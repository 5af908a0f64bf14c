package com.galvador.de.retailer.dev.modules.listverification.presenter;

import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.galvador.de.retailer.dev.modules.listverification.interactor.ListVerificationInteractorInput;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationViewInterface;
import com.galvador.de.retailer.dev.modules.listverification.wireframe.ListVerificationWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

/**
 * Companion interface of {@link ListVerificationPresenter} containing the set of
 * methods the {@link ListVerificationPresenter} implements which are called by the
 * view.<br>
 *
 * @see ListVerificationInteractorInput
 * @see ListVerificationPresenter
 * @see ListVerificationViewInterface
 */

public interface ListVerificationPresenterInterface
        extends PresenterInterface<ListVerificationViewInterface, ListVerificationInteractorInput, ListVerificationWireframe> {

    /**
     * The outcome is reported back through the view's sendMailSuccessfull or
     * sendMailSuccessFailed.
     */
    void sendMail(String iccid, String msisdn);

    /**
     * The caller's callback receives mailSended or mailNotSend directly.
     */
    void sendMailYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended);

    /**
     * Hands the msisdn to the wireframe to present the web view.
     */
    void openWebView(String msisdn);
}
