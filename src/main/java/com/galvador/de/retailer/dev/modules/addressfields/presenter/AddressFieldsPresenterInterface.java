/*
 * Contract for the address-fields presenter within the base framework. Beyond the base presenter
 * methods, it adds a single operation that validates the three entered values and, when they are
 * valid, starts a lookup.
 */
package com.galvador.de.retailer.dev.modules.addressfields.presenter;

import com.galvador.de.retailer.dev.modules.addressfields.interactor.AddressFieldsInteractorInput;
import com.galvador.de.retailer.dev.modules.addressfields.view.AddressFieldsViewInterface;
import com.galvador.de.retailer.dev.modules.addressfields.wireframe.AddressFieldsWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface AddressFieldsPresenterInterface extends PresenterInterface<AddressFieldsViewInterface, AddressFieldsInteractorInput, AddressFieldsWireframe> {

    void checkFields(String streetName, String houseNumber, String postCode);

}
