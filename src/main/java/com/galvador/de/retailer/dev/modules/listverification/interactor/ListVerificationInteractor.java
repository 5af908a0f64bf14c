package com.galvador.de.retailer.dev.modules.listverification.interactor;

import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.renrolia.mca.BaseInteractor;

/**
 * The interactor in charge of managing the data used by the module.<br>
 * <p>
 * This interactor gets the data from a data manager. The communication with
 * the data manager is set up in
 * {@link com.galvador.de.retailer.dev.modules.listverification.dependencies.ListVerificationDependencies#configureInteractor(BaseInteractor)}<br>
 * <p>
 * At the same time this interactor is the one in charge of communicating with
 * the presenter through {@link ListVerificationInteractorOutput} and send the
 * information with it.<br>
 * <p>
 * The task of the interactor is not only to get the data and send it to the
 * presenter but also to perform the necessary operations required by the
 * application business logic (calculations, calls to services, local data
 * manipulation).
 * <p>
 * The interactor should notice the presenter when the operation has been done
 * successfully and with the result of that operation. In case there has been an
 * error during the operation the presenter should be noticed give the chance to
 * show it to the user and not leave the application stuck expecting for a
 * response.<br>
 *
 * @see ListVerificationPresenter
 * @see ListVerificationWireframe
 */

public class ListVerificationInteractor
        extends BaseInteractor<ListVerificationInteractorOutput>
        implements ListVerificationInteractorInput {

    private static final String TAG = "ListVerificationInteractor";

    private static final int RESULT_MRZ_SCAN_ACTIVITY = 0;

    private ListVerificationDataManagerInterface mDataManager;

    private boolean mobbScanError = false;

    /**
     * Setter to set the interactor the data manager in charge of managing the
     * data the interactor needs to do his operations.<br>
     *
     * @param dataManager the data manager in charge of giving the service
     *                    needed by the interactor or data retrieved from the
     *                    service
     */
    public void setDataManager(ListVerificationDataManagerInterface dataManager) {
        // Must be set before any input method is called, since every one of them dereferences
        // mDataManager.
        mDataManager = dataManager;
    }

    @Override
    public void getListVerification() {
        // Each data manager result is turned into the matching presenter output call, so the
        // presenter always hears of either success or failure.
        mDataManager.getListVerification(new ListVerificationDataManagerInterface.OnGetListVerification() {
            @Override
            public void onGetListVerification(ListVerification listVerification) {
                getOutput().getListVerification(listVerification);
            }

            @Override
            public void onGetListVerificationFailed() {
                getOutput().getListVerificationFailed();
            }
        });
    }

    @Override
    public void sendMail(String iccid, String msisdn) {
        // The output is notified once per attempt; the local record of the sent mail is written by
        // the data manager, not here.
        mDataManager.sendMail(iccid, msisdn, new ListVerificationDataManagerInterface.OnSendMailCallback() {
            @Override
            public void onSendMailSuccessFull() {
                getOutput().onSendMailResponse();
            }

            @Override
            public void onSendMailFailed() {
                getOutput().onSendMailResponseFailed();
            }
        });
    }

    @Override
    public void sendMailYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended) {
        // Unlike the other calls, the result goes straight to the caller's callback and not
        // through getOutput, so the presenter output interface has no method for it.
        mDataManager.sendMailYet(iccid, msisdn, onMailSended);
    }
}
