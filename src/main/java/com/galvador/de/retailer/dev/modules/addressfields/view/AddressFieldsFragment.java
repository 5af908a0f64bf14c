/*
 * Form fragment with street, house number and postcode inputs, a Continue button and a loading
 * overlay. Continue reads the three texts and hands them to the listener. The show methods put an
 * error message on one input or toggle the overlay.
 */
package com.galvador.de.retailer.dev.modules.addressfields.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;

public class AddressFieldsFragment extends BaseFragment<AddressFieldsFragment.Listener> {

    /**
     * Filled in by AddressFieldsFragment_ViewBinding when the layout is bound, and null again
     * after unbind.
     */
    @BindView(R.id.editStreetName)
    EditText mEditStreetName;
    @BindView(R.id.editHouseNumber)
    EditText mEditHouseNumber;
    @BindView(R.id.editPostCode)
    EditText mEditPostCode;
    @BindView(R.id.btnContinue)
    Button mButtonContinue;
    @BindView(R.id.spinnerLayout)
    View mSpinnerLoading;

    /**
     * Android recreates fragments through a public no-argument constructor, so this constructor
     * must stay.
     */
    public AddressFieldsFragment() {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_address_fields;
    }

    @Override
    protected void initViews(View fragmentView) {
        setupUI(fragmentView);
    }

    protected void showStreetNameIsEmpty() {
        // setError marks the field with an error icon and shows the message when the field has
        // focus.
        mEditStreetName.setError(getString(R.string.field_required));
    }

    protected void showHouseNumberIsEmpty() {
        mEditHouseNumber.setError(getString(R.string.field_required));
    }

    protected void showPostCodeIsEmpty() {
        mEditPostCode.setError(getString(R.string.field_required));
    }

    protected void showPostCodeIsShort() {
        mEditPostCode.setError(getString(R.string.please_entrer_a_valid_postal_code));
    }

    protected void showStreetNameValueError() {
        mEditStreetName.setError(getString(R.string.wrong_code));
    }

    protected void showHouseNumberValueError() {
        mEditHouseNumber.setError(getString(R.string.wrong_code));
    }

    protected void showPostCodeValueError() {
        mEditPostCode.setError(getString(R.string.wrong_code));
    }

    protected void showHouseNumberValueWithoutZero() {
        // Uses the same wrong_code message as showHouseNumberValueError, so both cases look the
        // same to the user.
        mEditHouseNumber.setError(getString(R.string.wrong_code));
    }

    protected void showSpinnerLoading() {
        mSpinnerLoading.setVisibility(View.VISIBLE);
    }

    protected void hideSpinnerLoading() {
        // GONE also takes the overlay out of the layout, not just out of sight.
        mSpinnerLoading.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnContinue)
    public void onButtonContinueClicked() {
        // Texts are passed as typed, without trimming, and all checking is left to the listener's
        // side.
        String street = mEditStreetName.getText().toString();
        String number = mEditHouseNumber.getText().toString();
        String zipCode = mEditPostCode.getText().toString();
        // listener is inherited from BaseFragment; in this module it is AddressFieldsActivity.
        listener.onButtonContinueClicked(street, number, zipCode);
    }

    public interface Listener {
        void onButtonContinueClicked(String street, String number, String zipCode);
    }
}
