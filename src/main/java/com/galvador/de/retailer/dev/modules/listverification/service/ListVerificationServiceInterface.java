package com.galvador.de.retailer.dev.modules.listverification.service;

import com.galvador.de.retailer.dev.common.model.ListVerification;

/**
 * Interface that separates the communication in components of any service via
 * Network, SDK MOBBScan system or Local data.<br>
 * <p>
 * The class should provide a method to communicate with the specific service
 * allowing a data communication in any form of a data type.<br>
 * <p>
 * Any class implementing a service should define an interface and have methods
 * to set and get the service's data. It wouldn't matter the way the
 * communication between the service and the data manager is made as long as the
 * service is able to interact with data provider and data user.<br>
 * <p>
 * This way the code is not coupled and allows properly replacing of the service
 * to work in different environments.<br>
 *
 * @see ListVerificationDataManager
 */

public interface ListVerificationServiceInterface {

    /**
     * Interface to manage the results of the send mail service.
     */
    interface OnSendMailResponseCallback {

        /**
         * Method called when the mail has been sent.<br>
         *
         */
        void onSendMailResponse();

        /**
         * Method called when there is an error when the mail
         * wants to be sent.
         */
        void onSendMailResponseFailed();
    }

    /**
     * Interface to manage the results of the get list verification service.
     */
    interface OnListVerificationResponseCallback {

        /**
         * Method called when the {@link ListVerification} has been retrieved.<br>
         *
         * @param listVerification it is the {@link ListVerification} information
         */
        void onGetListResponse(ListVerification listVerification);

        /**
         * Method called when there is an error when the {@link ListVerification}
         * wants to be retrieved.
         */
        void onGetListResponseFailed();
    }

    /**
     * Method to send the verification mail
     */
    void sendMail(String retailerId, String retailerName, String iccid, String msisdn, OnSendMailResponseCallback onSendMailResponseCallback);

    /**
     * Method to get the list verification
     */
    void getListVerification(OnListVerificationResponseCallback onListVerificationResponseCallback);
}
