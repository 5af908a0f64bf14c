/*
 * Connects PersonalFragment's view fields to the views of an inflated layout and sends clicks on
 * six buttons to the fragment's handler methods. The constructor finds each view by id under
 * source, casts it to the field's widget type and stores it on target. The views that get a
 * listener are also kept here, so that unbind can detach them after clearing the fragment's
 * fields. unbind can succeed only once; after it, the fragment's view fields are null again.
 */
package com.galvador.de.retailer.dev.modules.personaldata.view;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.galvador.de.retailer.dev.R;

/**
 * This class helps to bind/unbind objects with xml widgets
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already released, and a second
     * unbind throws.
     */
    private PersonalFragment target;

    /**
     * Views that carry a click listener, kept only so unbind can remove those listeners.
     */
    private View continueClickView;
    private View birthDateClickView;
    private View searchAddressClickView;
    private View addressFinderClickView;
    private View helpClickView;
    private View listClickView;

    /**
     * Every lookup is required, so if the layout under source lacks any of these ids, or one has
     * the wrong widget type, the constructor throws, and the quoted field or method name goes into
     * the error message.
     */
    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        // The description string is used only to build that error message.
        View continueView = Utils.findRequiredView(source, R.id.btnContinue,
                "field 'mButtonContinue' and method 'onButtonContinueClicked'");
        // The same view serves both as the fragment's Button field and as the click source.
        target.mButtonContinue = Utils.castView(continueView, R.id.btnContinue, "field 'mButtonContinue'", Button.class);
        continueClickView = continueView;
        // The debouncing listener ignores a click that arrives before the main thread has handled
        // the previous one, across all debounced views, so a double tap does not run the handler
        // twice.
        continueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener uses the constructor's final target, not this.target, so
                // it still reaches the fragment after unbind clears the field; removing the
                // listener in unbind is what ends this.
                target.onButtonContinueClicked();
            }
        });
        // Plain fields are found and cast in one step, with no listener and no reference kept in
        // this object.
        target.mSpinnerID = Utils.findRequiredViewAsType(source, R.id.spinnerIdType, "field 'mSpinnerID'", Spinner.class);
        target.mSpinnerSalutation = Utils.findRequiredViewAsType(source, R.id.spinnerSalutation, "field 'mSpinnerSalutation'", Spinner.class);
        target.mSpinnerCommunication = Utils.findRequiredViewAsType(source, R.id.spinnerCommunication, "field 'mSpinnerCommunication'", Spinner.class);
        target.mSpinnerExpiredDate = Utils.findRequiredViewAsType(source, R.id.spinnerExpiredDate, "field 'mSpinnerExpiredDate'", Spinner.class);
        target.mInputIDNumber = Utils.findRequiredViewAsType(source, R.id.editIDNumber, "field 'mInputIDNumber'", EditText.class);
        target.mInputName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'mInputName'", EditText.class);
        target.mInputSurname = Utils.findRequiredViewAsType(source, R.id.editSurname, "field 'mInputSurname'", EditText.class);
        target.mInputCountry = Utils.findRequiredViewAsType(source, R.id.editCountry, "field 'mInputCountry'", AutoCompleteTextView.class);
        target.mInputIDIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.editIDIssuing, "field 'mInputIDIssuingAuthority'", AutoCompleteTextView.class);
        target.mInputAlternativeMobile = Utils.findRequiredViewAsType(source, R.id.editAlternativeMobile, "field 'mInputAlternativeMobile'", EditText.class);
        target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'mInputEmail'", EditText.class);
        View birthDateView = Utils.findRequiredView(source, R.id.btnBirthDate, "field 'mButtonBirthDate' and method 'onButtonBirthDateClicked'");
        target.mButtonBirthDate = Utils.castView(birthDateView, R.id.btnBirthDate, "field 'mButtonBirthDate'", Button.class);
        birthDateClickView = birthDateView;
        birthDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonBirthDateClicked();
            }
        });
        target.mCheckIdNumber = Utils.findRequiredViewAsType(source, R.id.checkIDNumber, "field 'mCheckIdNumber'", ImageView.class);
        target.mCheckIdIssuing = Utils.findRequiredViewAsType(source, R.id.checkIDIssuing, "field 'mCheckIdIssuing'", ImageView.class);
        target.mCheckBirthDate = Utils.findRequiredViewAsType(source, R.id.checkBirthDate, "field 'mCheckBirthDate'", ImageView.class);
        target.mCheckExpiredDate = Utils.findRequiredViewAsType(source, R.id.checkExpiredDate, "field 'mCheckExpiredDate'", ImageView.class);
        // Typed as a plain View, so any widget with this id is accepted.
        target.mSpinnerLayout = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLayout'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewPersonal, "field 'mScrollView'", ScrollView.class);
        target.mInputStreetName = Utils.findRequiredViewAsType(source, R.id.editStreetName, "field 'mInputStreetName'", EditText.class);
        target.mInputHouseNumber = Utils.findRequiredViewAsType(source, R.id.editHouseNumber, "field 'mInputHouseNumber'", EditText.class);
        target.mInputPostCode = Utils.findRequiredViewAsType(source, R.id.editPostCode, "field 'mInputPostCode'", EditText.class);
        target.mInputCity = Utils.findRequiredViewAsType(source, R.id.editCity, "field 'mInputCity'", EditText.class);
        // The TextInputLayout wrappers are bound apart from the address inputs above, so the
        // fragment can reach each wrapper and its input on their own.
        target.mInputStreetNameTil = Utils.findRequiredViewAsType(source, R.id.editStreetNameTil, "field 'mInputStreetNameTil'", TextInputLayout.class);
        target.mInputHouseNumberTil = Utils.findRequiredViewAsType(source, R.id.editHouseNumberTil, "field 'mInputHouseNumberTil'", TextInputLayout.class);
        target.mInputPostCodeTil = Utils.findRequiredViewAsType(source, R.id.editPostCodeTil, "field 'mInputPostCodeTil'", TextInputLayout.class);
        target.mInputCityTil = Utils.findRequiredViewAsType(source, R.id.editCityTil, "field 'mInputCityTil'", TextInputLayout.class);
        target.inputLayoutAddress = Utils.findRequiredViewAsType(source, R.id.inputLayoutAddress, "field 'inputLayoutAddress'", LinearLayout.class);
        target.addressSearchTil = Utils.findRequiredViewAsType(source, R.id.addressSearchTil, "field 'addressSearchTil'", TextInputLayout.class);
        target.addressSearch = Utils.findRequiredViewAsType(source, R.id.addressSearch, "field 'addressSearch'", EditText.class);
        // The search button is both a field and a click source, in the same way as the continue
        // button.
        View searchAddressView = Utils.findRequiredView(source, R.id.searchAddressButton, "field 'searchAddressButton' and method 'onSearchButtonAddressClicked'");
        target.searchAddressButton = Utils.castView(searchAddressView, R.id.searchAddressButton, "field 'searchAddressButton'", Button.class);
        searchAddressClickView = searchAddressView;
        searchAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchButtonAddressClicked();
            }
        });
        View addressFinderView = Utils.findRequiredView(source, R.id.btnAddressFinder, "field 'mButtonAddressFinder' and method 'onButtonAddressFinderClicked'");
        target.mButtonAddressFinder = Utils.castView(addressFinderView, R.id.btnAddressFinder, "field 'mButtonAddressFinder'", Button.class);
        addressFinderClickView = addressFinderView;
        addressFinderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends address finder clicks to the fragment, which passes them on to its
                // listener.
                target.onButtonAddressFinderClicked();
            }
        });
        target.editHouseNumberSearch = Utils.findRequiredViewAsType(source, R.id.editHouseNumberSearch, "field 'editHouseNumberSearch'", EditText.class);
        target.editHouseNumberSearchTil = Utils.findRequiredViewAsType(source, R.id.editHouseNumberSearchTil, "field 'editHouseNumberSearchTil'", TextInputLayout.class);
        target.mMktCheckbox = Utils.findRequiredViewAsType(source, R.id.mktCheckbox, "field 'mMktCheckbox'", CheckBox.class);
        target.mktText = Utils.findRequiredViewAsType(source, R.id.mktText, "field 'mktText'", TextView.class);
        // The help and list buttons have no field on the fragment; only their listeners are bound,
        // and the views are kept here just so unbind can detach them.
        helpClickView = Utils.findRequiredView(source, R.id.btnHelp, "method 'onButtonHelpClicked'");
        helpClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonHelpClicked();
            }
        });
        listClickView = Utils.findRequiredView(source, R.id.btnList, "method 'onButtonListClicked'");
        listClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonListClicked();
            }
        });
    }

    /**
     * Releases the bindings in a set order: it clears this.target first, so a repeat call fails,
     * then nulls every view field on the fragment, then removes the six listeners.
     */
    @Override public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) {
            // A second unbind ends here with IllegalStateException, before anything is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each field set in the constructor is reset here; a field added there must also be
        // cleared here, or the fragment keeps a reference to the old view hierarchy.
        target.mButtonContinue = null;
        target.mSpinnerID = null;
        target.mSpinnerSalutation = null;
        target.mSpinnerCommunication = null;
        target.mSpinnerExpiredDate = null;
        target.mInputIDNumber = null;
        target.mInputName = null;
        target.mInputSurname = null;
        target.mInputCountry = null;
        target.mInputIDIssuingAuthority = null;
        target.mInputAlternativeMobile = null;
        target.mInputEmail = null;
        target.mButtonBirthDate = null;
        target.mCheckIdNumber = null;
        target.mCheckIdIssuing = null;
        target.mCheckBirthDate = null;
        target.mCheckExpiredDate = null;
        target.mSpinnerLayout = null;
        target.mScrollView = null;
        target.mInputStreetName = null;
        target.mInputHouseNumber = null;
        target.mInputPostCode = null;
        target.mInputCity = null;
        target.mInputStreetNameTil = null;
        target.mInputHouseNumberTil = null;
        target.mInputPostCodeTil = null;
        target.mInputCityTil = null;
        target.inputLayoutAddress = null;
        target.addressSearchTil = null;
        target.addressSearch = null;
        target.searchAddressButton = null;
        target.mButtonAddressFinder = null;
        target.editHouseNumberSearch = null;
        target.editHouseNumberSearchTil = null;
        target.mMktCheckbox = null;
        target.mktText = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the fragment through the anonymous listeners.
        continueClickView.setOnClickListener(null);
        continueClickView = null;
        birthDateClickView.setOnClickListener(null);
        birthDateClickView = null;
        searchAddressClickView.setOnClickListener(null);
        searchAddressClickView = null;
        addressFinderClickView.setOnClickListener(null);
        addressFinderClickView = null;
        helpClickView.setOnClickListener(null);
        helpClickView = null;
        listClickView.setOnClickListener(null);
        listClickView = null;
    }
}
