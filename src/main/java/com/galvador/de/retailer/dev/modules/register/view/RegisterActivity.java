/*
 * Hosts RegisterFragment and acts as the view for RegisterPresenter, passing presenter calls to
 * the fragment and fragment button clicks to the presenter. It ties status checks to the
 * lifecycle, starting them in onResume and cancelling them in onPause and onBackPressed. It uses
 * isOnPause to drop estimated-time updates while the screen is in the background.
 */
package com.galvador.de.retailer.dev.modules.register.view;

import android.os.Bundle;
import android.util.Log;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.register.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterViewInterface, RegisterFragment.Listener {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    private RegisterFragment mRegisterFragment;
    /**
     * True from onPause or a back press until the next onResume. Only the two time-to-wait methods
     * consult it.
     */
    private boolean isOnPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        final String fragmentTag = RegisterFragment.class.getSimpleName();
        // After recreation the fragment manager restores the old fragment. It is removed here so
        // that only the fresh instance added below is attached and referenced by
        // mRegisterFragment.
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mRegisterFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
            getSupportFragmentManager().beginTransaction().remove(mRegisterFragment).commit();
        }
        mRegisterFragment = new RegisterFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame_content, mRegisterFragment, fragmentTag).commit();
    }

    @Override
    public void showErrorTokenAlert() {
        showAlertDialog(getString(R.string.error_token_title), "", new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                // Dismissing the token error alert goes through onViewClicked, the same hook that
                // onButtonListClicked calls.
                onViewClicked();
            }
        });
    }

    @Override
    public void sendMailSuccessful() {
        // Both mail result dialogs take no action on confirm.
        showAlertDialog("", getString(R.string.send_mail_success), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });
    }

    @Override
    public void sendMailSuccessFailed() {
        showAlertDialog("", getString(R.string.send_mail_fail), new OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {

            }
        });
    }

    @Override
    public void showProgressLayout() {
        mRegisterFragment.showProgressLayout();
    }

    @Override
    public void hideProgressLayout() {
        mRegisterFragment.hideProgressLayout();
    }

    @Override
    public void onButtonRegisterAnotherClicked() {
        getPresenter().registerAnotherSim();
    }

    @Override
    public void onButtonCloseClicked() {
        getPresenter().close();
    }

    @Override
    public void onButtonHelpClicked() {
        getPresenter().presentContact();
    }

    @Override
    public void onButtonSendMailClicked() {
        getPresenter().sendMail();
    }

    @Override
    public void onButtonListClicked() {
        onViewClicked();
        getPresenter().presentList();
    }

    @Override
    public void onButtonShowWebViewClicked() {
        getPresenter().showWebView();
    }

    @Override
    public void showSuccessRegister(String handynummer) {
        mRegisterFragment.showSuccessRegister(handynummer);
    }

    @Override
    public void showSuccessRegisterNewSIM(String msisdn) {
        mRegisterFragment.showSuccessRegisterNewSIM(msisdn);
    }

    @Override
    public void showFailedRegister(String handynummer, String rejectionCode) {
        mRegisterFragment.showFailedRegister(handynummer, rejectionCode);
    }

    @Override
    public void showFailedRegisterNewSIM(String rejectionCode) {
        mRegisterFragment.showFailedRegisterNewSIM(rejectionCode);
    }

    @Override
    public void showErrorServiceRegister() {
        mRegisterFragment.showErrorServiceRegister();
    }

    @Override
    public void showPendingRegister(String handynummer) {
        mRegisterFragment.showPendingRegister(handynummer);
    }

    @Override
    public void hidePendingRegister() {
        mRegisterFragment.hidePendingRegister();
    }

    @Override
    public void showTimeToWait(String timeToWait) {
        // While paused, the update is dropped rather than queued, so after resuming an estimate
        // appears only when a new result arrives.
        if (!isOnPause) {
            Log.d(TAG, "Showing the estimated time to wait");
            mRegisterFragment.showTimeToWait(timeToWait);
        }
    }

    @Override
    public void hideTimeToWait() {
        if (!isOnPause) {
            Log.d(TAG, "Hiding the estimated time to wait");
            mRegisterFragment.hideTimeToWait();
        }
    }

    @Override
    public void showButtonRegisterAgain() {
        mRegisterFragment.showButtonRegisterAgain();
    }

    @Override
    public void showButtonClose() {
        mRegisterFragment.showButtonClose();
    }

    @Override
    public void showButtonSendMail() {
        mRegisterFragment.showButtonSendMail();
    }

    @Override
    public void hideButtonSendMail() {
        mRegisterFragment.hideButtonSendMail();
    }

    @Override
    public void finishRegister() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced by showLogin. Status checks are then cancelled and
        // the paused flag set, just as in onPause.
        showLogin();
        Log.d(TAG, "Pending screen move to background");
        getPresenter().cancelCheckStatusRegister();
        isOnPause = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "Pending screen move to background");
        getPresenter().cancelCheckStatusRegister();
        isOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "Pending screen move to foreground");
        // The presenter only starts a check when the input status was pending with an activation
        // id, so resuming any other result screen sends no request.
        getPresenter().startCheckStatusRegister();
        isOnPause = false;
    }
}
