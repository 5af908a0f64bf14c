/*
 * Presenter-facing entry point for starting an address lookup from the four user-entered values.
 */
package com.galvador.de.retailer.dev.modules.addressfields.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface AddressFieldsInteractorInput extends InteractorInput {

    void findAddress(String countryCode, String streetName, String houseNumber, String postCode);

}
