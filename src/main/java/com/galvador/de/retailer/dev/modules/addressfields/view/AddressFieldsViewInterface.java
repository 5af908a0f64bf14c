/*
 * Presenter-to-view contract for the address form, covering field-specific error messages, alerts
 * and control of the loading spinner.
 */
package com.galvador.de.retailer.dev.modules.addressfields.view;

import com.galvador.de.retailer.dev.modules.addressfields.presenter.AddressFieldsPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface AddressFieldsViewInterface extends ViewInterface<AddressFieldsPresenter> {
    void showStreetNameIsEmpty();

    void showHouseNumberIsEmpty();

    void showPostCodeIsEmpty();

    void showPostCodeIsShort();

    void showStreetNameValueError();

    void showHouseNumberValueError();

    /**
     * The activity answers this with an alert whose confirm action calls onViewClicked and hides
     * the spinner.
     */
    void showErrorTokenAlert();

    void showPostCodeValueError();

    void showHouseNumberValueWithoutZero();

    void showAlertConnectionError();

    void showAlertEmptyError();

    void showSpinnerLoading();

    void hideSpinnerLoading();
}
