/*
 * Asynchronous address lookup contract, where matches or a failure status come back through the
 * callback rather than as a return value.
 */
package com.galvador.de.retailer.dev.modules.addressfields.service;

import com.galvador.de.retailer.dev.common.model.Address;

import java.util.List;

public interface AddressFieldsServiceInterface {
    void findAddress(String country, String street, String number, String zipCode,
                     OnAddressResponseCallback onAddressResponseCallback);

    interface OnAddressResponseCallback {
        void onAddressResponse(List<Address> addressList);

        /**
         * Receives an HTTP status code, or 0 when no response arrived at all.
         */
        void onAddressResponseFailed(int status);
    }
}
