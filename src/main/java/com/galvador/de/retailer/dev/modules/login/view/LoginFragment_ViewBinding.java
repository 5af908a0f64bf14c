/*
 * ButterKnife binding for LoginFragment. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the fragment's fields, and wires the login button to
 * onLoginButtonClicked; unbind reverses all of it. The button reference is kept so that its
 * listener can be removed on unbind.
 */
package com.galvador.de.retailer.dev.modules.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnLoginView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so a renamed view fails at
    // bind time rather than on first use.
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.editUsername, "field 'mEditUsername'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'mEditPassword'", EditText.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
    target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLoading'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onLoginButtonClicked'");
    btnLoginView = view;
    // The debouncing listener drops rapid repeat clicks, reducing duplicate login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.mEditPassword = null;
    target.appVersion = null;
    target.mSpinnerLoading = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
