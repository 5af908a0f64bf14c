/*
 * Presenter for the personal-data step: it loads the scanned activation, shows it, lets the user
 * correct it, and registers it. viewIsCreated reads SUMMARY_FLAG and asks the interactor for
 * document data. onDocumentDataSuccessful fills the view and locks the fields that the scan
 * validation map in Galvador.validationHashList marks as valid. Date, country and address input
 * comes back through the picker, country, place and geocoder callbacks. onButtonContinueClicked
 * validates the form, builds an Activation and hands it to registerData, and
 * onRegisterDataSuccessful routes onward. The flags isFromSummary and isValidAddress and the field
 * countrySelectedCode carry state between these callbacks, so viewIsCreated must run first.
 */
package com.galvador.de.retailer.dev.modules.personaldata.presenter;

import android.location.Address;

import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentAddressViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.CheckerHelper;
import com.galvador.de.retailer.dev.helpers.CountryHelper;
import com.galvador.de.retailer.dev.modules.personaldata.interactor.PersonalInteractorInput;
import com.galvador.de.retailer.dev.modules.personaldata.interactor.PersonalInteractorOutput;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalViewInterface;
import com.galvador.de.retailer.dev.modules.personaldata.wireframe.PersonalWireframe;
import com.renrolia.mca.BasePresenter;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalPresenter extends
        BasePresenter<PersonalViewInterface, PersonalInteractorInput, PersonalWireframe>
        implements PersonalPresenterInterface, PersonalInteractorOutput,
        DatePickerDialog.OnDateSetListener {

    /**
     * Lower bound for checkDateOfBirth, parsed by CheckerHelper.formatStringToDate; it matches the
     * minimum date that configureDatePickerDialog sets.
     */
    private static final String FROM_DATE_STRING = "1903/01/01";

    /**
     * Set in viewIsCreated. It decides whether saved activation values are restored into the form
     * and whether a successful registration returns to the summary.
     */
    private boolean isFromSummary = false;
    /**
     * True only after a street has been picked through onStreetSelected. It is copied onto the
     * document on continue and reset when the country changes.
     */
    private boolean isValidAddress = false;
    /**
     * Code of the last recognised country, passed to the address screen by presentCheckAddress; it
     * stays empty until a known country is chosen.
     */
    private String countrySelectedCode = "";

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();

        // Reset first so that a missing map or a missing flag both mean the user did not come from
        // the summary.
        isFromSummary = false;

        if (null != getInputMap()) {

            if (null != getInputMap().get("SUMMARY_FLAG")) {
                // The cast expects a Boolean under this key; a null entry is skipped by the check
                // above.
                isFromSummary = (Boolean) getInputMap().get("SUMMARY_FLAG");
            }

            if (isFromSummary) {
                getUserInterface().showButtonReturnSummary();
            }
        }

        // The interactor answers through the PersonalInteractorOutput callbacks below, which read
        // isFromSummary as set above.
        getInteractor().getDocumentData();

    }


    @Override
    public void onButtonContinueClicked(IDDocumentViewModel idDocumentViewModel, ActivationViewModel activationViewModel, IDDocumentAddress idDocumentAddress) {

        // Clears errors from an earlier attempt so that only the current validation result is
        // shown.
        getUserInterface().cleanAllErrors();

        // Registration proceeds only when checkPersonalData returns false; a true result leads to
        // the address check in the else branch.
        if (!CheckerHelper.checkPersonalData(getUserInterface(), idDocumentViewModel, activationViewModel, idDocumentAddress)) {
            getUserInterface().showSpinnerLoading();

            // Converts the form model into the document model, using the view's country code
            // table.
            IDDocument idDoc = idDocumentViewModel.toDocument(getUserInterface().getCountryCodeTypesArray());
            // The document records whether the address came from the address finder.
            idDoc.setValidAddress(isValidAddress);

            Activation activation = new Activation();
            activation.setLanguage(activationViewModel.getLanguage());
            activation.setAlternativeMobileNumber(activationViewModel.getAlternativeMobileNumber());
            activation.setEmail(activationViewModel.getEmail());
            activation.setFraudSuspicion(activationViewModel.isFraudSuspicion());
            activation.setAddress(idDocumentAddress);
            activation.setMktAfflicateCheckbox(activationViewModel.isMktAfflicateCheckbox());
            activation.setMktCheckbox(activationViewModel.isMktCheckbox());

            // Only documents whose country type is "DEU" get their type rewritten. Any type other
            // than exactly "Passport" becomes "id_card_" plus the scan document type, so a scan
            // type X gives "id_card_X"; passports become lower-case "passport".
            if (idDoc.getCountryDocumentType().equals("DEU")) {
                if (!idDoc.getDocumentType().equals("Passport")) {
                    idDoc.setDocumentType("id_card_" + idDoc.getDocumentTypeMobbScan());

                } else {
                    idDoc.setDocumentType("passport");
                }
            }

            activation.setDocument(idDoc);
            // The shared validation map is sent with the activation; the outcome returns through
            // onRegisterDataSuccessful or onRegisterDataFailed.
            getInteractor().registerData(activation, Galvador.validationHashList);
        } else {

            // After a failed check, an incomplete address also gets a message, and
            // showAddressError reports only the first missing field.
            if(!addressIsValid(idDocumentAddress)) {
                showAddressError(idDocumentAddress);
            }
        }

    }

    @Override
    public void onButtonBirthDateClicked() {
        // A new dialog is built on each click, so it always opens at today's date.
        getUserInterface().showDatePickerBirthDate(configureDatePickerDialog());
    }

    @Override
    public void onStreetSelected(IDDocumentAddress idDocumentAddress) {

        // A null selection leaves both the flag and the shown fields unchanged.
        if (idDocumentAddress != null) {
            isValidAddress = true;

            // Show street and city info
            getUserInterface().showAddressResult(idDocumentAddress);
        }
    }

    /**
     * Clears the fields only when they hold a finder result, so text the user typed by hand
     * survives a country change.
     */
    public void cleanAddressFieldsIfNeccesary(){

        if (isValidAddress) {
            isValidAddress = false;
            getUserInterface().cleanAddressFields();
        }
    }


    @Override
    public void onCountryAddressSelected(String countrySelectedName) {

        boolean isValidCountry = CountryHelper.getInstance().existsCountryName(countrySelectedName);

        if (CountryHelper.getInstance().existsCountryName(countrySelectedName)) {
            String countryCode = CountryHelper.getInstance().getCountryCodeByName(countrySelectedName);
            this.countrySelectedCode = countryCode;


            //if the country selected ISO 3 is GERMANY or ROMANIA enable lookup address
            if (countryCode.equals("DEU") || countryCode.equals("ROU")) {

                // Show button address finder
                getUserInterface().showAddressFinderButton();

                // Disable editText fields
                getUserInterface().disableAddressFields();

                isValidAddress = false;
                getUserInterface().cleanAddressFields();

            } else {

                if (isValidCountry) {
                    // Hide button address finder
                    getUserInterface().hideAddressFinderButton();

                    //Enable editText fields
                    getUserInterface().enableAddressFields();

                    // Other known countries allow typing; any earlier finder result is removed so
                    // it is not mixed with manual input.
                    cleanAddressFieldsIfNeccesary();
                }
            }
        } else {
            // Hide button address finder
            getUserInterface().hideAddressFinderButton();

            if (isValidCountry) {
                // Disable editText fields
                getUserInterface().disableAddressFields();

                cleanAddressFieldsIfNeccesary();
            }
        }
    }

    /**
     * The listener is this presenter, so a chosen date arrives in onDateSet. The earliest
     * selectable date is 1 January 1903, and the year list is shown first.
     */
    private DatePickerDialog configureDatePickerDialog(){

        Calendar now = Calendar.getInstance();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DATE));
        // set the min Date
        Calendar onejan1903 = Calendar.getInstance();
        // Calendar months are zero-based, hence Calendar.JANUARY; the time of day is left as it
        // was from getInstance.
        onejan1903.set(1903, Calendar.JANUARY, 1);
        datePickerDialog.setMinDate(onejan1903);
        datePickerDialog.vibrate(false);
        datePickerDialog.showYearPickerFirst(true);

        return datePickerDialog;

    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();
    }

    @Override
    public void presentCheckAddress() {
        Map<String, Object> inputMap = new HashMap<>();

        inputMap.put("COUNTRY_CODE", countrySelectedCode);

        getWireframe().presentAddressFields(inputMap);
    }


    @Override
    public void onDocumentDataSuccessful(Activation activation) {

        ActivationViewModel activationViewModel = new ActivationViewModel();
        String mobbScanDocumentType = null;
        IDDocumentViewModel documentViewModel = null;

        // The scan's document type is read only when a personal number is present; without one, the
        // MobbScan field locks below are skipped.
        if (activation.getDocument() != null) {

            if (!Strings.isNullOrEmpty(activation.getDocument().getPersonalNumber())) {
                mobbScanDocumentType = activation.getDocument().getDocumentTypeMobbScan();
            }

            documentViewModel = activation.getDocument().toViewDocument(getUserInterface().getCountryCodeTypesArray());
        }

        // Language, contact data, fraud flag and address are restored only when coming from the
        // summary; otherwise the view model keeps its defaults. This branch needs
        // activation.getAddress() to be non-null. The stored country code is turned back into a
        // display name.
        if (isFromSummary) {
            activationViewModel.setLanguage(activation.getLanguage());
            activationViewModel.setAlternativeMobileNumber(activation.getAlternativeMobileNumber());
            activationViewModel.setEmail(activation.getEmail());
            activationViewModel.setFraudSuspicion(activation.isFraudSuspicion());

            IDDocumentAddressViewModel idDocumentAddress = new IDDocumentAddressViewModel();
            idDocumentAddress.setCountry(CountryHelper.getInstance().getCountryNameByCode(activation.getAddress().getCountry()));
            idDocumentAddress.setStreetName(activation.getAddress().getStreetName());
            idDocumentAddress.setPostCode(activation.getAddress().getPostCode());
            idDocumentAddress.setHouseNumber(activation.getAddress().getHouseNumber());
            idDocumentAddress.setCity(activation.getAddress().getCity());

            activationViewModel.setAddress(idDocumentAddress);
            getUserInterface().showAddressResult(activation.getAddress());
        }

        // Without a validation map no field is locked, and the document is shown as loaded.
        if (Galvador.validationHashList != null) {


            // When the issuing state passed validation and is present, it replaces the country
            // document type shown to the user.
            if (Galvador.validationHashList.get("validationIssuingState") == MobbScanValidationState.VALID
                    && activation.getDocument() != null && documentViewModel != null
                    && !Strings.isNullOrEmpty(activation.getDocument().getIdIssueState())) {
                // documentViewModel is null when the activation has no document, so this line
                // runs only when a document is present.
                documentViewModel.setCountryDocumentType(activation.getDocument().getIdIssueState());
            }

            // Fields are locked only for scan types other than OTHIDCard and OTHPassport, compared
            // case-insensitively, and only when a personal number was present.
            if (null != mobbScanDocumentType
                    && (!mobbScanDocumentType.equalsIgnoreCase("OTHIDCard") && !mobbScanDocumentType.equalsIgnoreCase("OTHPassport"))) {


                // A fully valid MRZ locks both the ID number and the birth date. Otherwise each
                // field is locked only by its own check, together with a non-empty value.
                if (Galvador.validationHashList.get("validationMRZ") == MobbScanValidationState.VALID) {

                    getUserInterface().showCheckIdNumber();
                    getUserInterface().disabledFieldIDNumber();

                    getUserInterface().showCheckBirthDate();
                    getUserInterface().disabledFieldBirthDate();

                } else {

                    if (Galvador.validationHashList.get("validationMRZCheckDocumentNumber") == MobbScanValidationState.VALID
                            && activation.getDocument() != null
                            && !Strings.isNullOrEmpty(activation.getDocument().getPersonalNumber())) {
                        getUserInterface().showCheckIdNumber();
                        getUserInterface().disabledFieldIDNumber();
                    }

                    if (Galvador.validationHashList.get("validationMRZCheckDateOfBirth") == MobbScanValidationState.VALID
                            && activation.getDocument() != null
                            && !Strings.isNullOrEmpty(activation.getDocument().getDateOfBirth())) {
                        getUserInterface().showCheckBirthDate();
                        getUserInterface().disabledFieldBirthDate();
                    }
                }

                // Expiry locking depends on both the MRZ expiry check and the expiry-date
                // validation, and on neither of the branches above.
                if (Galvador.validationHashList.get("validationMRZCheckDateOfExpiry") == MobbScanValidationState.VALID
                        && Galvador.validationHashList.get("validationDateOfExpiry") == MobbScanValidationState.VALID) {
                    getUserInterface().showCheckExpiredDate();
                    getUserInterface().disabledFieldExpiredDate();
                }

            }
        }

        // documentViewModel is null when the activation has no document.
        getUserInterface().showDocumentResults(documentViewModel, activationViewModel);
    }

    @Override
    public void onDocumentDataFailed() {

    }

    @Override
    public void onRegisterDataSuccessful() {

        // When any stored user field is empty, the login-expired alert is shown and no navigation
        // happens.
        if (Galvador.isAnyUserFieldEmpty()) {

            getUserInterface().showLoginExpiredAlert();
        } else {
            if (isFromSummary) {
                getWireframe().presentSummary();
            } else {
                // Without the summary flag, the next module replaces the current stack as root.
                getWireframe().presentNextModuleAsRoot();
            }
        }
    }

    @Override
    public void onRegisterDataFailed() {

    }



    @Override
    public void resetProcess() {
        getWireframe().resetProcess();
    }

    @Override
    public void presentList() {
        getWireframe().presentListModule();
    }

    @Override
    public void reScanDocument() {
        getWireframe().presentDocumentModule();
    }

    @Override
    public void checkDateOfBirth(String dateOfBirth) {
        // Null or blank input is ignored. Because before() is strict, a birth date equal to the
        // 1903/01/01 bound is accepted and only earlier dates are flagged.
        if (dateOfBirth != null && !dateOfBirth.trim().isEmpty()) {
            Date dateOfBirthParsed = CheckerHelper.formatStringToDate(dateOfBirth);

            Date fromDate = CheckerHelper.formatStringToDate(FROM_DATE_STRING);

            if (dateOfBirthParsed.before(fromDate)) {
                getUserInterface().dateOfBirthInvalid();
            }
        }
    }


    @Override
    public void getIssuingAuthority(String country) {

        // The length test counts the untrimmed string: "D" is ignored, but " D" passes.
        if (country != null && !country.trim().isEmpty() && country.length() >= 2) {

            getInteractor().getIssuingAuthority(country);

        }
    }

    @Override
    public void onGetIssuingAuthorityReceived(List<String> issuingAuthority) {

        // Exactly one authority fills a single field; an empty list and lists with several entries
        // both go to the list variant.
        if (issuingAuthority.size() == 1) {
            getUserInterface().inflateIssuingAuthority(issuingAuthority.get(0));
        } else {
            getUserInterface().inflateIssuingAuthorities(issuingAuthority);
        }
    }

    @Override
    public void onGetIssuingAuthorityFailed() {

    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added; year 1990, month 4 and day 7 give "7/5/1990",
        // with no zero padding.
        getUserInterface().showBirthDateData(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
    }

    @Override
    public void onPlaceSelected(Place place) {

        //Autocomplete Address Search
        IDDocumentAddress address = new IDDocumentAddress();

        // A component can carry several types, and each matching type writes its field. A later
        // component with the same type overwrites an earlier one. Country is mapped from the
        // two-letter short name.
        for (AddressComponent component : place.getAddressComponents().asList()) {
            //Map address components to the address fields

            for (String type : component.getTypes()) {

                switch (type) {
                    case "street_number":
                        address.setHouseNumber(component.getName());
                        break;
                    case "route":
                        address.setStreetName(component.getName());
                        break;
                    case "locality":
                        address.setCity(component.getName());
                        break;
                    case "postal_code":
                        address.setPostCode(component.getName());
                        break;
                    case "country":
                        address.setCountry(CountryHelper.getInstance().getCountryByCountryCodeTwo(component.getShortName()));
                        break;
                }
            }
        }

        // A missing post code prints as nothing in the description instead of as null.
        String postCode = address.getPostCode() != null ? address.getPostCode() : "";

        // For example, street "Main St", city "Springfield", post code "12345" and country C give
        // "Main St Springfield 12345, C".
        String defaultDescription = String.format("%s %s %s, %s", address.getStreetName(), address.getCity(), postCode, address.getCountry());
        getUserInterface().showAddressAutocompleteResult(defaultDescription);

        getUserInterface().showButtonSearch();
        getUserInterface().showAddressSearch();

        // The house number is filled in only when it is all digits, so "12a" is left out; the null
        // and empty checks come first, because matches would fail on null.
        if (address.getHouseNumber() != null
                && !address.getHouseNumber().isEmpty()
                && checkHouseNumberIsValid(address.getHouseNumber()))
            getUserInterface().setHouseNumber(address.getHouseNumber());


        // Reports the first missing field, using the same order as showAddressError.
        if(!addressIsValid(address)) {
            showAddressError(address);
        }
    }

    /**
     * All four fields must be non-empty, and the house number must be digits only. The emptiness
     * check runs before the regex so that a null house number never reaches matches.
     */
    private boolean addressIsValid(IDDocumentAddress address) {
        return checkFieldIsNotEmpty(address.getHouseNumber())
                && checkHouseNumberIsValid(address.getHouseNumber())
                && checkFieldIsNotEmpty(address.getStreetName())
                && checkFieldIsNotEmpty(address.getCity())
                && checkFieldIsNotEmpty(address.getPostCode());
    }

    private boolean checkHouseNumberIsValid(String houseNumber) {
        // Matches the whole string: "12" passes, while "12a" and "" fail.
        return houseNumber.matches("\\d+");
    }

    private boolean checkFieldIsNotEmpty(String field) {
        return null != field && !field.isEmpty();
    }

    /**
     * Checks in the order post code, street, city. The last branch covers a house number that is
     * either missing or not numeric.
     */
    private void showAddressError(IDDocumentAddress address) {
        if(!checkFieldIsNotEmpty(address.getPostCode())) {
            getUserInterface().showPostCodeIsEmpty();
        } else if(!checkFieldIsNotEmpty(address.getStreetName())) {
            getUserInterface().showStreetNameIsEmpty();
        } else if(!checkFieldIsNotEmpty(address.getCity())) {
            getUserInterface().showCityIsEmpty();
        } else {
            getUserInterface().showHouseNumberIsEmpty();
        }
    }

    /**
     * Builds an address from an Android geocoder Address, taking the feature name as the house
     * number. The country is looked up from the two-letter ISO code before the result is shown and
     * validated.
     */
    public void searchAddress(Address location) {

        IDDocumentAddress street = new IDDocumentAddress();
        street.setHouseNumber(location.getFeatureName());
        street.setStreetName(location.getThoroughfare());
        street.setCity(location.getLocality());
        street.setPostCode(location.getPostalCode());

        final String countryCode = location.getCountryCode();
        String defaultCountry = CountryHelper.getInstance().getCountryByCountryCodeTwo(countryCode);

        street.setCountry(defaultCountry);
        getUserInterface().showAddressResult(street);

        if(!addressIsValid(street)) {
            showAddressError(street);
        }
    }
}
