package com.galvador.de.retailer.dev.modules.listverification.interactor;

import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.renrolia.mca.interfaces.InteractorOutput;

/**
 * Companion interface of {@link ListVerificationPresenter} containing the set of
 * methods the {@link ListVerificationPresenter} implements which are called by the
 * {@link ListVerificationInteractor}.<br>
 *
 * @see ListVerificationWireframe
 * @see ListVerificationInteractor
 */

public interface ListVerificationInteractorOutput extends InteractorOutput {

    /**
     * Method called when the {@link ListVerification} information has been
     * correctly retrieved.<br>
     * Used by: {@link ListVerificationPresenter}.<br>
     * Calls: {@link ListVerificationViewInterface#inflateListVerification(ListVerification)}.<br>
     *
     * @param listVerification an instance of {@link ListVerification}
     */
    void getListVerification(ListVerification listVerification);

    /**
     * Method called when there is an error while the {@link ListVerification} wants
     * to be retrieved.<br>
     * Used by: {@link ListVerificationPresenter}.<br>
     * Calls: {@link ListVerificationViewInterface#errorInflatingListVerification()}.
     */
    void getListVerificationFailed();

    /**
     * Called after the mail service reports success; the local record of the mail may still be in
     * progress.
     */
    void onSendMailResponse();

    /**
     * Called when the mail service reports failure; no local record is written in this case.
     */
    void onSendMailResponseFailed();
}
