/*
 * Contract for the asynchronous address lookup: a country code, moniker and house number go in,
 * and the callback reports either the address or an integer error code.
 */
package com.galvador.de.retailer.dev.modules.addresslist.datamanager;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;

public interface AddressListDataManagerInterface  {

    void getAddress(String countryCode, String moniker, String houseNumber,
                                          OnAddressListResponseCallback callback);

    interface OnAddressListResponseCallback {

        void onAddressResponse(IDDocumentAddress address);

        void onAddressResponseFailed(int errorCode);
    }

}
