/*
 * Screen that hosts the address entry form and relays between it and the presenter. The fragment
 * reports Continue clicks here, and the activity passes the three texts to the presenter. The
 * presenter answers through the view interface, and each answer is forwarded to the fragment as a
 * field error, a spinner change or an alert whose confirm action hides the spinner again.
 */
package com.galvador.de.retailer.dev.modules.addressfields.view;

import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.addressfields.presenter.AddressFieldsPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

public class AddressFieldsActivity extends BaseActivity<AddressFieldsPresenter>
        implements AddressFieldsViewInterface, AddressFieldsFragment.Listener {

    /**
     * The single live form fragment, which every view callback writes into, so it has to be
     * assigned before the presenter reports anything.
     */
    private AddressFieldsFragment mAddressFieldsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews(savedInstanceState);

        NewRelicLog.logToNewRelic("addressFieldsStarted");
    }

    @Override
    public void showErrorTokenAlert() {
        showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                onViewClicked();
                mAddressFieldsFragment.hideSpinnerLoading();
            }
        });
    }

    private void initViews(Bundle savedInstanceState) {
        String fragmentTag = AddressFieldsFragment.class.getSimpleName();

        // After recreation the fragment manager has already restored the old fragment, so it is
        // found by tag and removed and the container's views are cleared; otherwise a second form
        // would stack in the container.
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mAddressFieldsFragment = (AddressFieldsFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            getSupportFragmentManager().beginTransaction().remove(mAddressFieldsFragment).commit();
        }

        // A fresh fragment is always added under the class-name tag, which the lookup above relies
        // on after the next recreation.
        mAddressFieldsFragment = new AddressFieldsFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_content, mAddressFieldsFragment, fragmentTag)
                .commit();
    }

    @Override
    public void onButtonContinueClicked(String street, String number, String zipCode) {
        // Validation happens in the presenter, which answers through the show methods below, for
        // example showPostCodeIsShort for a postcode that is too short.
        getPresenter().checkFields(street, number, zipCode);
    }

    @Override
    public void showStreetNameIsEmpty() {
        // Each field-error method only forwards to the fragment, which puts the message on the
        // matching input.
        mAddressFieldsFragment.showStreetNameIsEmpty();
    }

    @Override
    public void showHouseNumberIsEmpty() {
        mAddressFieldsFragment.showHouseNumberIsEmpty();
    }

    @Override
    public void showPostCodeIsEmpty() {
        mAddressFieldsFragment.showPostCodeIsEmpty();
    }

    @Override
    public void showPostCodeIsShort() {
        mAddressFieldsFragment.showPostCodeIsShort();
    }

    @Override
    public void showStreetNameValueError() {
        mAddressFieldsFragment.showStreetNameValueError();
    }

    @Override
    public void showHouseNumberValueError() {
        mAddressFieldsFragment.showHouseNumberValueError();
    }

    @Override
    public void showHouseNumberValueWithoutZero() {
        mAddressFieldsFragment.showHouseNumberValueWithoutZero();
    }

    @Override
    public void showPostCodeValueError() {
        mAddressFieldsFragment.showPostCodeValueError();
    }

    @Override
    public void showAlertConnectionError() {
        // The spinner stays visible behind the dialog and is hidden only when the user confirms.
        showAlertDialog(getString(R.string.error),
                getString(R.string.service_temporarily_unavailable), new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {
                        mAddressFieldsFragment.hideSpinnerLoading();
                    }
                });
    }

    @Override
    public void showAlertEmptyError() {
        // Same pattern as the connection alert, with a not-found message.
        showAlertDialog(getString(R.string.error),
                getString(R.string.sorry_your_address_was_not_found), new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {
                        mAddressFieldsFragment.hideSpinnerLoading();
                    }
                });
    }

    @Override
    public void showSpinnerLoading() {
        // Spinner visibility lives in the fragment's spinnerLayout view.
        mAddressFieldsFragment.showSpinnerLoading();
    }

    @Override
    public void hideSpinnerLoading() {
        mAddressFieldsFragment.hideSpinnerLoading();
    }
}
