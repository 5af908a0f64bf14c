/*
 * Presenter for the address entry screen. checkFields validates street, house number and postcode,
 * shows an error for each invalid field, and starts a lookup only when all three pass. The
 * interactor answers through onAddressResponse or one of the failure methods. A non-empty list is
 * sent on to the next module along with the stored house number and country code, while an empty
 * list is logged and reported as an error.
 */
package com.galvador.de.retailer.dev.modules.addressfields.presenter;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.modules.addressfields.interactor.AddressFieldsInteractorInput;
import com.galvador.de.retailer.dev.modules.addressfields.interactor.AddressFieldsInteractorOutput;
import com.galvador.de.retailer.dev.modules.addressfields.view.AddressFieldsViewInterface;
import com.galvador.de.retailer.dev.modules.addressfields.wireframe.AddressFieldsWireframe;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressFieldsPresenter
        extends BasePresenter<AddressFieldsViewInterface, AddressFieldsInteractorInput, AddressFieldsWireframe>
        implements AddressFieldsPresenterInterface, AddressFieldsInteractorOutput {

    /**
     * Filled only after a successful validation. They are later passed to the next module or
     * included in the empty-result log message.
     */
    private String houseNumber, streetName, postCode;
    /**
     * Defaults to Germany unless the module's input map supplies COUNTRY_CODE.
     */
    private String countryCode = "DEU";

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
        // The value is cast to String, so a COUNTRY_CODE of another type would throw a
        // ClassCastException here.
        if (getInputMap() != null && getInputMap().get("COUNTRY_CODE") != null) {
            this.countryCode = (String) getInputMap().get("COUNTRY_CODE");
        }
    }

    /**
     * Every check runs even after one fails, so the user sees all field errors at once.
     */
    @Override
    public void checkFields(String streetName, String houseNumber, String postcode) {
        boolean anyFieldInvalid = false;

        if (Strings.isNullOrEmpty(streetName)) {
            getUserInterface().showStreetNameIsEmpty();
            anyFieldInvalid = true;
        }

        // house number must contain at least one digit
        if (Strings.isNullOrEmpty(houseNumber)) {
            getUserInterface().showHouseNumberIsEmpty();
            anyFieldInvalid = true;
        } else if (!houseNumber.matches(".*\\d+.*")) {
            getUserInterface().showHouseNumberValueWithoutZero();
            anyFieldInvalid = true;
        }

        if (Strings.isNullOrEmpty(postcode)) {
            getUserInterface().showPostCodeIsEmpty();
            anyFieldInvalid = true;
        } else if (postcode.length() < 5) {
            getUserInterface().showPostCodeIsShort();
            anyFieldInvalid = true;
        }


        if (!anyFieldInvalid) {
            this.houseNumber = houseNumber;
            this.streetName = streetName;
            this.postCode = postcode;
            // The spinner is shown before the lookup; on success it is hidden just before moving
            // to the next module.
            getUserInterface().showSpinnerLoading();
            getInteractor().findAddress(countryCode, streetName, houseNumber, postcode);
        }
    }

    @Override
    public void onAddressResponse(List<Address> addressList) {
        // addressList must not be null, or isEmpty throws a NullPointerException.
        if (!addressList.isEmpty()) {
            Map<String, Object> result = new HashMap<String, Object>();
            // These keys form the input map of the next module, which is how the country code
            // flows forward.
            result.put("PARAMETER_ADDRESS_LIST", addressList);
            result.put("HOUSE_NUMBER", houseNumber);
            result.put("COUNTRY_CODE", countryCode);
            getUserInterface().hideSpinnerLoading();
            getWireframe().presentNextModule(result);

        } else {
            NewRelicLog.logToNewRelic("addressFieldsEmptyResponse");
            // Logs the entered street, house number and postcode so an empty result can be traced
            // back to the input.
            NewRelicLog.logToNewRelic("addressListRequestError", "Street name", String.format("Address was: street name: %s ; house number: %s ; postal Code: %s", streetName, houseNumber, postCode));
            getUserInterface().showAlertEmptyError();
        }
    }

    @Override
    public void onAddressResponseFailed() {
        getUserInterface().showAlertConnectionError();
    }

    @Override
    public void showErrorTokenAlert() {
        getUserInterface().showErrorTokenAlert();
    }

}
