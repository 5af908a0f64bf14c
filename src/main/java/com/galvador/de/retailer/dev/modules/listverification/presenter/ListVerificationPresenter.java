/*
 * Drives the list verification screen by passing view requests to the interactor and interactor
 * results back to the view. When the view is created, the list is requested. getListVerification
 * and the mail responses come back from the interactor and are each forwarded to one matching view
 * method. sendMail goes out through the interactor, and its outcome returns through
 * onSendMailResponse or onSendMailResponseFailed. sendMailYet passes the view's own callback down
 * unchanged, so that answer reaches the view without passing back through this class.
 */
package com.galvador.de.retailer.dev.modules.listverification.presenter;

import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.galvador.de.retailer.dev.modules.listverification.interactor.ListVerificationInteractorInput;
import com.galvador.de.retailer.dev.modules.listverification.interactor.ListVerificationInteractorOutput;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationViewInterface;
import com.galvador.de.retailer.dev.modules.listverification.wireframe.ListVerificationWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * This presenter is in charge of managing the list verification view and manage the
 * {@link ListVerificationViewInterface}.<br>
 *
 * @see ListVerificationViewInterface
 */

public class ListVerificationPresenter
        extends BasePresenter<ListVerificationViewInterface, ListVerificationInteractorInput, ListVerificationWireframe>
        implements ListVerificationPresenterInterface, ListVerificationInteractorOutput {

    private final static String TAG = "ListVerificationPresenter";


    // ###
    // ###  CONTROLLER LIFECYCLE
    // ###

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
        // The list is requested only after the base setup, so the view can receive the result when
        // it arrives.
        getInteractor().getListVerification();
    }


     // ###
    // ###  ListVerificationPresenterInterface
    // ###

    @Override
    public void getListVerification(ListVerification listVerification) {
        getUserInterface().inflateListVerification(listVerification);
    }

    @Override
    public void getListVerificationFailed() {
        getUserInterface().errorInflatingListVerification();
    }

    @Override
    public void onSendMailResponse() {
        getUserInterface().sendMailSuccessfull();
    }

    @Override
    public void onSendMailResponseFailed() {
        getUserInterface().sendMailSuccessFailed();
    }

    @Override
    public void sendMail(String iccid, String msisdn) {
        getInteractor().sendMail(iccid, msisdn);
    }

    @Override
    public void sendMailYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended) {
        // The callback is not wrapped, so the data manager calls the view's OnSendMailYet
        // directly.
        getInteractor().sendMailYet(iccid, msisdn, onMailSended);
    }

    @Override
    public void openWebView(String msisdn) {
        Map<String, Object> params = new HashMap<>();
        // The map has a single entry, the msisdn under this key, and it is the only input handed
        // to the wireframe's web view.
        params.put("INPUT_PARAMETER_MSISDN", msisdn);
        getWireframe().presentWebView(params);
    }
}
