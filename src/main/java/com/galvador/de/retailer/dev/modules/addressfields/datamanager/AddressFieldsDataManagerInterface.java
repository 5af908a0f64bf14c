/*
 * Contract for an asynchronous address lookup by country, street, house number and postcode, which
 * reports back through a callback with either an address list or an integer error code.
 */
package com.galvador.de.retailer.dev.modules.addressfields.datamanager;

import com.galvador.de.retailer.dev.common.model.Address;

import java.util.List;

public interface AddressFieldsDataManagerInterface {

    void findAddress(String countryCode, String streetName, String houseNumber, String postCode, OnAddressResponseCallback callback);

    interface OnAddressResponseCallback {

        void onAddressResponse(List<Address> addressList);

        void onAddressResponseFailed(int errorCode);
    }
}
