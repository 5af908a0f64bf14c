/*
 * Callbacks through which the register interactor reports polling results and mail outcomes; the
 * rejected code is the part of the reason before its first '#'.
 */
package com.galvador.de.retailer.dev.modules.register.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

public interface RegisterInteractorOutput extends InteractorOutput {

    void onCheckStatusResponseOk(String msisdnActivated);

    void onCheckStatusResponseRejected(String code);

    void onCheckStatusResponseErrorService();

    void onCheckStatusResponseTime(String timeToWait);

    void showErrorTokenAlert();

    void onSendMailResponse();

    void onSendMailResponseFailed();
}
