/*
 * Connects the list verification module to its service and to local storage, turning service
 * callbacks into the module's own callbacks. One shared instance holds the service given on first
 * creation. Later calls to getInstance return that instance and ignore their argument until
 * destroyInstance clears it. After the service reports a successful mail, the caller is told
 * first, and then the iccid and msisdn pair is saved as a Verification through StoreManager.
 * sendMailYet then asks StoreManager about that same pair, and its answer goes straight to the
 * caller's callback.
 */
package com.galvador.de.retailer.dev.modules.listverification.datamanager;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.common.model.Verification;
import com.galvador.de.retailer.dev.modules.listverification.service.ListVerificationServiceInterface;

/**
 * Implementation of the {@link ListVerificationDataManagerInterface}.<br>
 *
 * @see ListVerificationDataManagerInterface
 */

public class ListVerificationDataManager implements ListVerificationDataManagerInterface {

    private static ListVerificationDataManager INSTANCE;
    private ListVerificationServiceInterface mListVerificationService;

    /**
     * The check and assignment are not synchronized, so two threads calling this together before
     * an instance exists could each create one.
     */
    public static ListVerificationDataManager getInstance(ListVerificationServiceInterface listVerificationService) {
        if (INSTANCE == null) {
            INSTANCE = new ListVerificationDataManager(listVerificationService);
        }
        return INSTANCE;
    }

    /**
     * Use this method to destroy the instance of the class when the communication
     * with the class is not necessary anymore.
     */
    public static void destroyInstance() {
        // The next getInstance call builds a new instance with whatever service it is given.
        INSTANCE = null;
    }

    private ListVerificationDataManager(ListVerificationServiceInterface listVerificationService) {
        mListVerificationService = listVerificationService;
    }

    @Override
    public void getListVerification(final OnGetListVerification callback) {
        // Each service outcome maps to exactly one caller callback; a failure carries no detail.
        mListVerificationService.getListVerification(new ListVerificationServiceInterface.OnListVerificationResponseCallback() {
            @Override
            public void onGetListResponse(ListVerification listVerification) {
                callback.onGetListVerification(listVerification);
            }

            @Override
            public void onGetListResponseFailed() {
                callback.onGetListVerificationFailed();
            }
        });
    }

    @Override
    public void sendMail(final String iccid, final String msisdn, final OnSendMailCallback callback) {
        // The retailer id and name come from the constants on Galvador, not from the caller; only
        // iccid and msisdn vary per call.
        mListVerificationService.sendMail(Galvador.KEY_RETAILER_ID, Galvador.KEY_RETAILER_NAME, iccid, msisdn, new ListVerificationServiceInterface.OnSendMailResponseCallback() {
            @Override
            public void onSendMailResponse() {
                callback.onSendMailSuccessFull();
                // This runs after the caller has been notified of success, and the result of the
                // save is not reported back. The saved pair is what sendMailYet checks later.
                saveVerification(iccid, msisdn);
            }

            @Override
            public void onSendMailResponseFailed() {
                callback.onSendMailFailed();
            }
        });
    }

    /**
     * Runs only after a successful send, so a failed send leaves nothing stored for the pair.
     */
    private void saveVerification(String iccid, String msisdn) {
        Verification verification = new Verification(iccid, msisdn);
        StoreManager.getInstance().saveVerificationData(verification, new StoreManagerInterface.OnSaveVerificationDataCallback() {
            @Override
            public void onSaveVerificationDataSuccess() {

            }
        });
    }

    @Override
    public void sendMailYet(String iccid, String msisdn, final OnSendMailYet onSendMailYet) {
        // The store's two outcomes map one to one onto mailSended and mailNotSend. A found record
        // means a mail was already sent for this iccid and msisdn.
        StoreManager.getInstance().getVerificationCount(iccid, msisdn, new StoreManagerInterface.OnGetVerificationDataCallback() {
            @Override
            public void onVerificationDataReceived() {
                onSendMailYet.mailSended();
            }

            @Override
            public void onVerificationDataNotReceived() {
                onSendMailYet.mailNotSend();
            }
        });
    }
}
