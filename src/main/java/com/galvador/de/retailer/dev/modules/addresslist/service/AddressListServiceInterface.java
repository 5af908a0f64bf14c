/*
 * Contract for an asynchronous lookup of one address; the result arrives through the nested
 * callback rather than as a return value.
 */
package com.galvador.de.retailer.dev.modules.addresslist.service;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;

public interface AddressListServiceInterface {

	public void getAddress(String countryCode, String moniker, String houseNumber,
	                       OnAddressListResponseCallback callback);

	interface OnAddressListResponseCallback {

		void onAddressResponse(IDDocumentAddress address);

		/**
		 * The meaning of responseCode depends on the implementation; the network one passes the
		 * HTTP status, or 0 when no response arrived.
		 */
		void onAddressResponseFailed(int responseCode);
	}

}
