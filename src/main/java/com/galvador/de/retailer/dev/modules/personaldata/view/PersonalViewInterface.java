/*
 * Declares what a personal-data screen must offer to its PersonalPresenter. That covers showing
 * and clearing per-field validation errors, locking fields once they are checked, and enabling,
 * clearing and filling the address fields. It also covers showing a date picker, a loading spinner
 * and navigation buttons, and filling the issuing-authority choice. The interface holds no logic:
 * each method names one visual change, and the view type is bound to PersonalPresenter through
 * ViewInterface.
 */
package com.galvador.de.retailer.dev.modules.personaldata.view;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.personaldata.presenter.PersonalPresenter;
import com.renrolia.mca.interfaces.ViewInterface;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

public interface PersonalViewInterface extends ViewInterface<PersonalPresenter> {

    /**
     * Returns the country code options as plain strings, so the view, not the presenter, is the
     * source of this list.
     */
    String[] getCountryCodeTypesArray();

    void showBirthDateData(String birthDate);

    void cleanAllErrors();

    void showSurnameEmptyError();

    void showSurnameValueError();

    void showNameEmptyError();

    void showNameValueError();

    void showDocumentIdNumberEmptyError();

    void showDocumentIdNumberValueError();

    void disabledFieldBirthDate();

    void disabledFieldIDNumber();

    void disabledFieldExpiredDate();

    void showCheckBirthDate();

    void showCheckIdNumber();

    void showCheckExpiredDate();

    void showBirthDateEmptyError();

    void dateOfBirthInvalid();

    void showDocumentTypeError();

    void showDocumentCountryDocumentEmptyError();

    void showEmailEmptyError();

    void showExpiredDateEmptyError();

    void showStreetNameIsEmpty();

    void showHouseNumberIsEmpty();

    void showPostCodeIsEmpty();

    void showCityIsEmpty();

    /**
     * Receives the autocomplete detail as a raw JSON string, so parsing it falls to the
     * implementing view.
     */
    void showAddressAutocompleteResult(String jsonDetail);

    void showAddressCountryWrongError();

    void showStreetNameValueError();

    void showHouseNumberValueError();

    void showCityValueError();

    void showLoginExpiredAlert();

    void showDocumentResults(IDDocumentViewModel documentViewModel, ActivationViewModel activationViewModel);

    void showAddressFinderButton();

    void hideAddressFinderButton();

    void showAddressSearch();

    void disableAddressFields();

    void cleanAddressFields();

    void enableAddressFields();

    /**
     * The dialog arrives already built, so the view only has to display it.
     */
    void showDatePickerBirthDate(DatePickerDialog datePickerDialog);

    void showSpinnerLoading();

    void hideSpinnerLoading();

    void showButtonSearch();

    void showButtonReturnSummary();

    /**
     * Takes the full list of authorities to offer, while inflateIssuingAuthority below receives a
     * single value that is already selected.
     */
    void inflateIssuingAuthorities(List<String> authorities);

    void inflateIssuingAuthority(String selectedAuthority);

    void showAddressResult(IDDocumentAddress address);

    void setHouseNumber(String number);

}
