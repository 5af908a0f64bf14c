package com.galvador.de.retailer.dev.modules.personaldata.view;

import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.libraries.places.api.model.Place;
import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.personaldata.presenter.PersonalPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.List;

/**
 * A container of the fragment {@link PersonalFragment} that set the View.
 */
public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalViewInterface,
        PersonalFragment.Listener {

    /**
     * Every view method forwards to this fragment, so it must be set in initViews before the
     * presenter calls back.
     */
    private PersonalFragment mPersonalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initViews so the back behaviour is in place by the time the fragment is
        // shown.
        setResetNavigationOnBackPressed(true);
        initViews(savedInstanceState);
        NewRelicLog.logToNewRelic("personalDataStarted");
    }

    /**
     * Set fragment in activity, removing a restored one first.
     */
    private void initViews(final Bundle savedInstanceState) {
        final String tag = PersonalFragment.class.getSimpleName();
        // On recreation the system restores the old fragment under the same tag; it is removed so
        // only one instance stays in the container.
        if (savedInstanceState != null) {
            // Clears views left in the container by the restored fragment before the new one is
            // added.
            frameLayout.removeAllViews();
            // This cast assumes the restored fragment exists; if no fragment carries the tag,
            // remove receives null.
            mPersonalFragment = (PersonalFragment)
                    getSupportFragmentManager().findFragmentByTag(tag);
            getSupportFragmentManager().beginTransaction()
                    .remove(mPersonalFragment)
                    .commit();
        }
        // A new fragment is created on every start, so field values shown before recreation are
        // not kept by this screen.
        mPersonalFragment = new PersonalFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_content, mPersonalFragment, tag)
                .commit();
    }

    /**
     * Listener for when continue button is clicked.
     *
     * @param documentViewModel    DocumentViewModel entity
     * @param activationViewModel entity
     * @param address     contains address data
     */
    @Override
    public void onButtonContinueIsClicked(final IDDocumentViewModel documentViewModel,
                                          final ActivationViewModel activationViewModel,
                                          final IDDocumentAddress address) {
        // onViewClicked runs before each presenter call from a user button, so that shared click
        // handling in the base activity always comes first.
        onViewClicked();
        getPresenter().onButtonContinueClicked(documentViewModel, activationViewModel, address);
    }

    /**
     * Listener for when select the birth date.
     */
    @Override
    public void onButtonBirthDateIsClicked() {
        onViewClicked();
        getPresenter().onButtonBirthDateClicked();
    }


    @Override
    public void onButtonHelpClicked() {
        onViewClicked();
        getPresenter().presentContact();
    }

    @Override
    public void onButtonListClicked() {
        onViewClicked();
        getPresenter().presentList();
    }

    @Override
    public void onCountryAddressSelected(final String selectedCountry) {
        // Unlike the button handlers, selecting a country skips onViewClicked.
        getPresenter().onCountryAddressSelected(selectedCountry);
    }

    /**
     * Fragment disables the ID number field.
     */
    @Override
    public void disabledFieldIDNumber() {
        mPersonalFragment.disabledFieldIDNumber();
    }

    /**
     * Fragment disables the birth date field.
     */
    @Override
    public void disabledFieldBirthDate() {
        mPersonalFragment.disabledFieldBirthDate();
    }

    /**
     * Fragment disables the expired date field.
     */
    @Override
    public void disabledFieldExpiredDate() {
        mPersonalFragment.disabledFieldExpiredDate();
    }

    /**
     * Make visible the image to check ID number.
     */
    @Override
    public void showCheckIdNumber() {
        mPersonalFragment.showCheckIdNumber();
    }

    /**
     * Make visible the image to check birth date.
     */
    @Override
    public void showCheckBirthDate() {
        mPersonalFragment.showCheckBirthDate();
    }

    /**
     * Make visible the image to check expired date.
     */
    @Override
    public void showCheckExpiredDate() {
        mPersonalFragment.showCheckExpiredDate();
    }

    /**
     * Make visible button to return summary.
     */
    @Override
    public void showButtonReturnSummary() {
        mPersonalFragment.showButtonReturnSummary();
    }

    /**
     * Show the date picker dialog.
     *
     * @param dpd dateTimePickerDialog
     */
    @Override
    public void showDatePickerBirthDate(final DatePickerDialog dpd) {
        // This uses the platform fragment manager rather than the support one, since the picker
        // dialog is shown through that API.
        dpd.show(getFragmentManager(), "BIRTH_PICKER");
    }

    /**
     * Show the birth date value from the date picker in the EditText box birth date.
     *
     * @param birthDate String formatted
     */
    @Override
    public void showBirthDateData(final String birthDate) {
        mPersonalFragment.showBirthDate(birthDate);
    }

    /**
     * Set document results from scan in each component screen.
     *
     * @param documentViewModel   document entity
     * @param activationViewModel activation entity
     */
    @Override
    public void showDocumentResults(final IDDocumentViewModel documentViewModel,
                                    final ActivationViewModel activationViewModel) {
        mPersonalFragment.showDocumentResults(documentViewModel, activationViewModel);
    }

    /**
     * Set address results from scan in each component screen.
     *
     * @param address address entity
     */
    @Override
    public void showAddressResult(final IDDocumentAddress address) {
        mPersonalFragment.showAddressResult(address);
    }

    /**
     * Fragment show country document empty error.
     */
    @Override
    public void showDocumentCountryDocumentEmptyError() {
        mPersonalFragment.showDocumentCountryDocumentEmptyError();
    }

    /**
     * Fragment show address country wrong error.
     */
    @Override
    public void showAddressCountryWrongError() {
        mPersonalFragment.showAddressCountryWrongError();
    }

    /**
     * Fragment show ID number empty error.
     */
    @Override
    public void showDocumentIdNumberEmptyError() {
        mPersonalFragment.showDocumentIdNumberEmptyError();
    }

    /**
     * Fragment show error document type.
     */
    @Override
    public void showDocumentTypeError() {
        mPersonalFragment.showDocumentTypeError();
    }

    /**
     * Fragment show name empty error.
     */
    @Override
    public void showNameEmptyError() {
        mPersonalFragment.showNameEmptyError();
    }

    /**
     * Fragment show SurName empty error.
     */
    @Override
    public void showSurnameEmptyError() {
        mPersonalFragment.showSurnameEmptyError();
    }

    /**
     * Fragment show BirthDate empty error.
     */
    @Override
    public void showBirthDateEmptyError() {
        mPersonalFragment.showBirthDateEmptyError();
    }

    /**
     * Show login expired alert.
     */
    @Override
    public void showLoginExpiredAlert() {
        // The dialog has an empty message and only the title explains the expired login.
        showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                // Accepting restarts the whole process through the presenter instead of only
                // closing the dialog.
                getPresenter().resetProcess();
            }
        });
    }

    /**
     * Fragment show expired date empty error.
     */
    @Override
    public void showExpiredDateEmptyError() {
        mPersonalFragment.showExpiredDateEmptyError();
    }

    /**
     * Fragment show street name empty error.
     */
    @Override
    public void showStreetNameIsEmpty() {
        // Some view methods have different names in the fragment, such as the street, house
        // number, post code and city errors.
        mPersonalFragment.showAddressSteetEmptyError();
    }

    /**
     * Fragment show house number empty error.
     */
    @Override
    public void showHouseNumberIsEmpty() {
        mPersonalFragment.showAddressHouseNumberEmptyError();
    }

    /**
     * Fragment show post code empty error.
     */
    @Override
    public void showPostCodeIsEmpty() {
        mPersonalFragment.showAddressPostCodeEmptyError();
    }

    /**
     * Fragment show street name value error.
     */
    @Override
    public void showStreetNameValueError() {
        mPersonalFragment.showStreetNameValueError();
    }

    /**
     * Fragment show house number value error.
     */
    @Override
    public void showHouseNumberValueError() {
        mPersonalFragment.showHouseNumberValueError();
    }

    /**
     * Fragment show city name empty error.
     */
    @Override
    public void showCityIsEmpty() {
        mPersonalFragment.showAddressCityEmptyError();
    }

    /**
     * Fragment show city name value error.
     */
    @Override
    public void showCityValueError() {
        mPersonalFragment.showCityValueError();
    }

    /**
     * Fragment show ID number value error.
     */
    @Override
    public void showDocumentIdNumberValueError() {
        mPersonalFragment.showDocumentIdNumberValueError();
    }

    /**
     * Fragment show Name value error.
     */
    @Override
    public void showNameValueError() {
        mPersonalFragment.showNameValueError();
    }

    /**
     * Fragment show SurName value error.
     */
    @Override
    public void showSurnameValueError() {
        mPersonalFragment.showSurnameValueError();
    }

    /**
     * Fragment show Email empty error.
     */
    @Override
    public void showEmailEmptyError() {
        mPersonalFragment.showEmailEmptyError();
    }

    /**
     * Fragment show loading animation.
     */
    @Override
    public void showSpinnerLoading() {
        mPersonalFragment.showSpinnerLoading();
    }

    /**
     * Fragment hide loading animation.
     */
    @Override
    public void hideSpinnerLoading() {
        mPersonalFragment.hideSpinnerLoading();
    }

    /**
     * Fragment enable address fields.
     */
    @Override
    public void enableAddressFields() {
        mPersonalFragment.enableAddressFields();
    }

    /**
     * Fragment disable address fields.
     */
    @Override
    public void disableAddressFields() {
        mPersonalFragment.disableAddressFields();
    }

    /**
     * Clean values and indicators of the address fields.
     */
    @Override
    public void cleanAddressFields() {
        mPersonalFragment.cleanAddressFields();
    }

    /**
     * Call function and clean all fields errors.
     */
    @Override
    public void cleanAllErrors() {
        mPersonalFragment.cleanAllErrors();
    }

    /**
     * Returns the document types array.
     */
    @Override
    public String[] getCountryCodeTypesArray() {
        // The document types always come from the fixed resource array, whatever country is
        // selected.
        return getResources().getStringArray(R.array.document_deu);
    }

    /**
     * Fragment show error date of birth invalid type.
     */
    @Override
    public void dateOfBirthInvalid() {
        mPersonalFragment.dateOfBirthInvalid();
    }

    /**
     * Fragment set Issuing Authorities.
     */
    @Override
    public void inflateIssuingAuthorities(final List<String> issuingAuthoritiesList) {
        mPersonalFragment.inflateIssuingAuthorities(issuingAuthoritiesList);
    }

    /**
     * Fragment set Issuing Authority.
     */
    @Override
    public void inflateIssuingAuthority(final String issuingAuthority) {
        mPersonalFragment.inflateIssuingAuthority(issuingAuthority);
    }

    /**
     * Fragment show selected address.
     */
    @Override
    public void showAddressAutocompleteResult(final String selectedAddress) {
        mPersonalFragment.setAddressText(selectedAddress);
    }

    /**
     * Fragment hide the address finder button.
     */
    @Override
    public void hideAddressFinderButton() {
        mPersonalFragment.hideAddressFinderButton();
    }

    /**
     * Fragment show the address finder button.
     */
    @Override
    public void showAddressFinderButton() {
        mPersonalFragment.showAddressFinderButton();
    }

    /**
     * Listener for when the address finder button is clicked.
     */
    @Override
    public void onButtonAddressFinderClicked() {
        onViewClicked();
        getPresenter().presentCheckAddress();
    }

    /**
     * Show search button.
     */
    @Override
    public void showButtonSearch() {
        mPersonalFragment.showSearchAddressButton();
    }

    /**
     * Show house number input.
     */
    @Override
    public void showAddressSearch() {
        mPersonalFragment.showHouseNumberInput();
    }

    /**
     * Set house number.
     */
    @Override
    public void setHouseNumber(final String houseNumber) {
        mPersonalFragment.setHouseNumber(houseNumber);
    }

    /**
     * Document expired we will show a pop up.
     */
    @Override
    public void onDocumentExpired() {
        showPopUpExpired();
    }

    /**
     * Document under age dialog.
     */
    @Override
    public void onDocumentUnderAge() {
        showPopUpUnderAge();
    }

    @Override
    public void checkDateOfBirth(final String editBirthDate) {
        // These forwards use the presenter field directly, while the others use getPresenter().
        presenter.checkDateOfBirth(editBirthDate);
    }

    @Override
    public void getIssuingAuthority(final String isoCountry) {
        presenter.getIssuingAuthority(isoCountry);
    }

    @Override
    public void onPlaceSelected(final Place place) {
        presenter.onPlaceSelected(place);
    }

    @Override
    public void searchAddress(final Address address) {
        presenter.searchAddress(address);
    }

    /**
     * Show pop up expired document.
     */
    private void showPopUpExpired() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.document_expired));
        // The positive button only closes the dialog so the user can correct the data by hand; the
        // negative one asks the presenter to scan again.
        builder.setPositiveButton(getString(R.string.personal_expired_change),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.personal_expired_rescan),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        getPresenter().reScanDocument();
                    }
                });
        final AlertDialog alertDialogExpired = builder.create();
        alertDialogExpired.show();
    }

    /**
     * Show pop up under age document.
     */
    private void showPopUpUnderAge() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.document_under_age_personal_data));
        // The under-age dialog offers the same choices as the expired one, with its own message
        // and confirm label.
        builder.setPositiveButton(getString(R.string.ok_under_age),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getString(R.string.personal_expired_rescan),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        getPresenter().reScanDocument();
                    }
                });
        final AlertDialog alertDialogUnderAge = builder.create();
        alertDialogUnderAge.show();
    }
}
