/*
 * Lets the presenter request an address by country code, moniker and house number.
 */
package com.galvador.de.retailer.dev.modules.addresslist.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface AddressListInteractorInput extends InteractorInput {

    void getAddress(String countryCode, String moniker, String houseNumber);
}
