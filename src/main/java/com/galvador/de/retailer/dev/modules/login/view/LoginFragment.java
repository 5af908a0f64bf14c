/*
 * Login form fragment bound with ButterKnife. When the login button is clicked it reads both text
 * fields and passes them to its listener, the hosting activity. It also exposes the methods the
 * activity uses to show field errors, the version text and the loading overlay.
 */
package com.galvador.de.retailer.dev.modules.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.de.retailer.dev.BaseFragment;
import com.galvador.de.retailer.dev.R;

@SuppressWarnings("FieldCanBeLocal")
public class LoginFragment extends BaseFragment<LoginFragment.Listener> {

    @BindView(R.id.editUsername)
    EditText mEditUsername;
    @BindView(R.id.editPassword)
    EditText mEditPassword;
    @BindView(R.id.appVersion)
    TextView appVersion;
    @BindView(R.id.spinnerLayout)
    View mSpinnerLoading;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View fragmentView) {
        setupUI(fragmentView);
    }

    public void showAppVersion(String version) {
        // Guards against the field being null before binding or after unbinding. For example,
        // version "2.1" is shown as "v2.1".
        if(appVersion != null) {
            appVersion.setText(String.format("v%s",version));
        }
    }

    @OnClick(R.id.btnLogin)
    public void onLoginButtonClicked() {
        // The text is passed unchanged, without trimming, so a username made only of spaces passes
        // the presenter's empty check.
        String username = mEditUsername.getText().toString();
        String password = mEditPassword.getText().toString();
        listener.onLoginButtonClicked(username, password);
    }

    protected void showEmailInputError() {
        mEditUsername.setError(getString(R.string.field_required));
    }

    protected void showPasswordInputError() {
        mEditPassword.setError(getString(R.string.field_required));
    }

    protected void showSpinnerLoading() {
        // The overlay stays visible from the start of a valid login until hideSpinnerLoading is
        // called.
        mSpinnerLoading.setVisibility(View.VISIBLE);
    }

    protected void hideSpinnerLoading() {
        mSpinnerLoading.setVisibility(View.GONE);
    }

    protected interface Listener {
        void onLoginButtonClicked(String username, String password);
    }
}
