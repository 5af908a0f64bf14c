package com.galvador.de.retailer.dev.modules.personaldata.service;

import com.galvador.de.retailer.dev.common.model.IssuingAuthority;

/**
 * An Interface implemented by the concrete personal data manager is responsible
 * for providing personal data services.
 */
public interface PersonalDataServiceInterface {

    /**
     * An Interface to notify the object that called getIssuingAuthority.
     */
    interface onGetIssuingAuthorityCallback {

        /**
         * Called when the issuing authorities were received.
         *
         * @param response object response
         */
        void onGetIssuingAuthorityResponse(IssuingAuthority response);

        /**
         * Called when the issuing authorities request failed.
         */
        void onGetIssuingAuthorityResponseFailed();
    }

    /**
     * @param isoCode  ISO
     * @param callback onGetIssuingAuthorityCallback
     */
    void getIssuingAuthority(final String isoCode, final onGetIssuingAuthorityCallback callback);
}
