package com.galvador.de.retailer.dev.modules.listverification.datamanager;

import com.galvador.de.retailer.dev.common.model.ListVerification;

/**
 * Class in charge of managing the data used by the module.<br>
 *
 * @see ListVerificationDataManager
 */
public interface ListVerificationDataManagerInterface {

    /**
     * Interface to manage the results of the get the list verification information.
     */
    interface OnGetListVerification {

        /**
         * Method called when the {@link ListVerification} has been retrieved.<br>
         *
         * @param listVerification it is the {@link ListVerification} information
         */
        void onGetListVerification(ListVerification listVerification);

        /**
         * Method called when there is an error when the {@link ListVerification}
         * wants to be retrieved.
         */
        void onGetListVerificationFailed();
    }

    /**
     * Results arrive through the callback rather than a return value; exactly one of its two
     * methods is expected per call.
     */
    void getListVerification(OnGetListVerification callback);

    interface OnSendMailCallback {

        /**
         * Method called when the mail has been sent successfully.<br>
         */
        void onSendMailSuccessFull();

        /**
         * Method called when there is an error when the mail is sent.
         */
        void onSendMailFailed();
    }

    /**
     * Answers whether a mail was already sent for an iccid and msisdn pair, as kept by the data
     * manager.
     */
    interface OnSendMailYet {

        /**
         * Method called when the mail has been sent yet.<br>
         */
        void mailSended();

        /**
         * Method called when the mail has not been sent yet to Galvador.
         */
        void mailNotSend();
    }

    /**
     * On success the data manager also records the pair locally, which is what sendMailYet later
     * checks.
     */
    void sendMail(String iccid, String msisdn, OnSendMailCallback callback);

    void sendMailYet(String iccid, String msisdn, OnSendMailYet onSendMailYet);
}
