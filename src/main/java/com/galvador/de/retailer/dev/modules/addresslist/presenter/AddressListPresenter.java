/*
 * Drives the street-selection screen. On creation it reads a list of Address entries, a house
 * number and a country code from the input map, and shows the street texts. Selecting a street
 * stores its text and enables the continue button. Continuing shows a spinner, finds the moniker
 * of the first entry whose text matches, and asks the interactor for the full address. Success
 * hides the spinner and finishes the route with the address under PARAMETER_ADDRESS_SELECTED;
 * failure only hides the spinner.
 */
package com.galvador.de.retailer.dev.modules.addresslist.presenter;

import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.addresslist.interactor.AddressListInteractorInput;
import com.galvador.de.retailer.dev.modules.addresslist.interactor.AddressListInteractorOutput;
import com.galvador.de.retailer.dev.modules.addresslist.view.AddressListViewInterface;
import com.galvador.de.retailer.dev.modules.addresslist.wireframe.AddressListWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListPresenter
        extends BasePresenter<AddressListViewInterface, AddressListInteractorInput,
        AddressListWireframe>
        implements AddressListPresenterInterface, AddressListInteractorOutput {

    /**
     * Text of the chosen street, compared against Address.getAddress to find its moniker.
     */
    String mSelectedAddress;
    /**
     * Filled only by getStreets, so it stays null if the input map had no address list.
     */
    List<Address> addressList;
    String houseNumber;
    String countryCode;

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();

        if (getInputMap() != null) {
            if (getInputMap().get("PARAMETER_ADDRESS_LIST") != null) {
                getUserInterface().showStreetList(getStreets());
            }

            if (getInputMap().get("HOUSE_NUMBER") != null) {
                this.houseNumber = (String) getInputMap().get("HOUSE_NUMBER");
            }

            if (getInputMap().get("COUNTRY_CODE") != null) {
                this.countryCode = (String) getInputMap().get("COUNTRY_CODE");
            }
        }

    }



    @Override
    public void onButtonContinueClicked() {


        getUserInterface().showSpinnerLoading();
        String moniker = null;

        // The moniker == null test and the break both stop the loop at the first match. If nothing
        // matches, moniker stays null and is passed on as is.
        for (int x = 0; x < addressList.size() && moniker == null; x++) {
            if (addressList.get(x).getAddress().equals(this.mSelectedAddress)) {
                moniker = addressList.get(x).getMoniker();
                break;
            }
        }

        interactor.getAddress(this.countryCode,
                moniker,
                this.houseNumber);
    }

    @Override
    public void onItemStreetSelected(String streetSelected) {
        mSelectedAddress = streetSelected;
        getUserInterface().activateButtonContinue();
    }

    public List<String> getStreets() {

        addressList = (List<Address>) getInputMap().get("PARAMETER_ADDRESS_LIST");
        List<String> streets = new ArrayList<>();
        for (Address address : addressList) {
            streets.add(address.getAddress());
        }
        return streets;

    }

    @Override
    public void getAddress(IDDocumentAddress address) {
        getUserInterface().hideSpinnerLoading();
        Map<String, Object> outputMap = new HashMap<>();
        outputMap.put("PARAMETER_ADDRESS_SELECTED", address);
        getWireframe().routerHasFinished(outputMap);
    }

    @Override
    public void getAddressFailed() {
        getUserInterface().hideSpinnerLoading();
    }
}
