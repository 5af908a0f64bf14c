/*
 * Actions the view reports to its presenter: a street chosen from the list, and a press of
 * continue, which the presenter handles by looking up the chosen street's address.
 */
package com.galvador.de.retailer.dev.modules.addresslist.presenter;

import com.galvador.de.retailer.dev.modules.addresslist.interactor.AddressListInteractorInput;
import com.galvador.de.retailer.dev.modules.addresslist.view.AddressListViewInterface;
import com.galvador.de.retailer.dev.modules.addresslist.wireframe.AddressListWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface AddressListPresenterInterface
        extends PresenterInterface<AddressListViewInterface, AddressListInteractorInput,
        AddressListWireframe> {

    void onButtonContinueClicked();

    void onItemStreetSelected(String streetSelected);

}
