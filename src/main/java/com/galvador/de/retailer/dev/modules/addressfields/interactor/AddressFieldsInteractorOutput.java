/*
 * Results the interactor sends back to the presenter: an address list, a generic failure, or an
 * expired or invalid token case.
 */
package com.galvador.de.retailer.dev.modules.addressfields.interactor;

import com.galvador.de.retailer.dev.common.model.Address;
import com.renrolia.mca.interfaces.InteractorOutput;

import java.util.List;

public interface AddressFieldsInteractorOutput extends InteractorOutput {

    void onAddressResponse(List<Address> addressList);

    void onAddressResponseFailed();

    void showErrorTokenAlert();

}
