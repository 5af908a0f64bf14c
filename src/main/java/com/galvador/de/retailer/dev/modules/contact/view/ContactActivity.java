/*
 * Hosts the contact form fragment and mediates between it and the presenter. Send clicks from the
 * fragment go to the presenter. The presenter's validation and progress calls come back here and
 * are forwarded to the fragment, while its result calls are shown as dialogs. Both dialogs route
 * their OK button to the same presenter method. The fragment field must be set in onCreate before
 * any presenter call arrives, since every forwarding method uses it without a null check.
 */
package com.galvador.de.retailer.dev.modules.contact.view;

import android.os.Bundle;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.contact.presenter.ContactPresenter;

public class ContactActivity extends BaseActivity<ContactPresenter> implements ContactViewInterface, ContactFragment.Listener {

    /*********************************************************************************************
     * DEPENDENCIES
     *********************************************************************************************/
    private ContactFragment  mContactFragment;


    /*********************************************************************************************
     * ACTIVITY LIFE CYCLE
     *********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is created on the first onCreate and found again after recreation, and the
        // view-update methods below assume this field is already set.
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment into the
            // container, so it is looked up rather than added, which would stack a second copy.
            mContactFragment = (ContactFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.frame_content);
        }
        // Covers a first start, and a restored state where no fragment was found in the container.
        if (mContactFragment == null) {
            mContactFragment = new ContactFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame_content, mContactFragment)
                    .commit();
        }
    }


    /*********************************************************************************************
     * LISTENER METHODS IMPLEMENTATION
     *********************************************************************************************/
    @Override
    public void onButtonSendClicked(String type, String message, String email, String phone) {

        // Passes the raw strings on unchanged; checking them is the presenter's job.
        getPresenter().onButtonSendClicked(type, message, email, phone);
    }


    /*********************************************************************************************
     * PRESENTER METHODS IMPLEMENTATION
     *********************************************************************************************/
    @Override
    public void onMessageTypeIsNotSelected() {

        // Each of these forwards one validation result to the fragment, which marks the matching
        // input.
        mContactFragment.onMessageTypeIsNotSelected();
    }

    @Override
    public void onMessageInputIsEmpty() {

        mContactFragment.onMessageInputIsEmpty();
    }

    @Override
    public void onEmailInputIsEmpty() {

        mContactFragment.onEmailInputIsEmpty();
    }

    @Override
    public void onEmailInputNotValid() {

        mContactFragment.onEmailInputNotValid();
    }

    @Override
    public void onPhoneInputIsEmpty() {

        mContactFragment.onPhoneInputIsEmpty();
    }

    @Override
    public void onPhoneInputIsTooShort() {

        mContactFragment.onPhoneInputIsTooShort();
    }


    @Override
    public void showAlertSuccessSend() {

        // The empty title leaves only the thank-you text; OK makes the presenter navigate back.
        showAlertDialog("", getString(R.string.thanks_for_contacting_for_us),
                new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {

                        getPresenter().onButtonAlertOkClicked();
                    }
                });
    }

    @Override
    public void showAlertNetworkError() {

        // Used for both failure callbacks of the presenter; OK here also leads back, so a failed
        // send ends with leaving the screen as well.
        showAlertDialog("", getString(R.string.service_temporarily_unavailable),
                new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {

                        getPresenter().onButtonAlertOkClicked();
                    }
                });
    }


    @Override
    public void showProgressView() {

        mContactFragment.showProgressView();
    }


    @Override
    public void hideProgressView() {

        mContactFragment.hideProgressView();
    }

}
