/*
 * Display operations the address-list presenter can call on its view: showing street names,
 * enabling Continue, and showing or hiding a loading spinner.
 */
package com.galvador.de.retailer.dev.modules.addresslist.view;

import com.galvador.de.retailer.dev.modules.addresslist.presenter.AddressListPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

import java.util.List;

public interface AddressListViewInterface extends ViewInterface<AddressListPresenter> {

	void showStreetList(List<String> streetNames);

	void activateButtonContinue();

	void showSpinnerLoading();

	void hideSpinnerLoading();
}
