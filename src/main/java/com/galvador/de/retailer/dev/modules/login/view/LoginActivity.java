/*
 * Hosts the login screen as the view for LoginPresenter. It places a LoginFragment in the content
 * frame, forwards the fragment's login clicks to the presenter, and turns presenter calls into
 * fragment updates or alert dialogs. It also publishes itself in a static context field, which the
 * presenter and interactor read for package info and the root check.
 */
package com.galvador.de.retailer.dev.modules.login.view;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.galvador.de.retailer.dev.BaseActivity;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.login.presenter.LoginPresenter;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginViewInterface, LoginFragment.Listener {

    private LoginFragment mLoginFragment;
    /**
     * Holds the activity itself. It is assigned in onCreate and read statically by
     * LoginPresenter.showAppVersion and LoginInteractor.saveUserData.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the context is in place before any base-class setup
        // runs.
        context = this;
        super.onCreate(savedInstanceState);
        initViews(savedInstanceState);

        NewRelicLog.logToNewRelic("loginStarted");
    }

    private void initViews(Bundle savedInstanceState) {
        String tag = LoginFragment.class.getSimpleName();

        // On recreation the old fragment is found by its tag and removed, and the frame's views
        // are cleared, so only the new fragment added below remains.
        if (savedInstanceState != null) {
            frameLayout.removeAllViews();
            mLoginFragment = (LoginFragment)
                    getSupportFragmentManager().findFragmentByTag(tag);
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mLoginFragment)
                    .commit();
        }

        // A new fragment is always added, so mLoginFragment points at the instance on screen on
        // both fresh and restored starts.
        mLoginFragment = new LoginFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frame_content, mLoginFragment, tag)
                .commit();

        changeStatusColor();
    }

    @Override
    public void onLoginButtonClicked(String username, String password) {
        onViewClicked();
        getPresenter().onLoginButtonClicked(username, password);
    }

    @Override
    public void showAppVersion(String appVersion) {
        mLoginFragment.showAppVersion(appVersion);
    }

    @Override
    public void onEmailInputIsEmpty() {
        mLoginFragment.showEmailInputError();
    }

    @Override
    public void onPasswordInputIsEmpty() {
        mLoginFragment.showPasswordInputError();
    }

    @Override
    public void showSpinnerLoading() {
        mLoginFragment.showSpinnerLoading();
    }

    @Override
    public void hideSpinnerLoading() {
        mLoginFragment.hideSpinnerLoading();
    }

    @Override
    public void showAlertConnectionError() {
        showAlertDialog(
                getString(R.string.error),
                getString(R.string.service_temporarily_unavailable),
                new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {
                        // Dismissing the alert hides the spinner that the presenter showed before
                        // the login call. In this activity, this dialog and the one below are the
                        // only places the spinner is hidden after a failed attempt.
                        mLoginFragment.hideSpinnerLoading();
                    }
                });
    }

    @Override
    public void showAlertIncorrectLoginError() {
        showAlertDialog(
                getString(R.string.error),
                getString(R.string.wrong_username_or_password),
                new OnButtonDialogClicked() {
                    @Override
                    public void onPositiveButtonClicked() {
                        mLoginFragment.hideSpinnerLoading();
                    }
                });
    }

    private void changeStatusColor() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen edges, beneath the status
        // bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }
}
