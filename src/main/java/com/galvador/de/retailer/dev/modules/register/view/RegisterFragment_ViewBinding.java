/*
 * Connects a RegisterFragment to the views of its inflated layout. The constructor looks up each
 * required view under the source root, stores it in the fragment's fields, and attaches click
 * listeners that call the fragment's handler methods. unbind reverses this: it nulls the
 * fragment's view fields, detaches each listener and drops the stored views. A binding can be
 * cleared only once, because a second unbind finds target already null and throws.
 */
package com.galvador.de.retailer.dev.modules.register.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and click calls; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private RegisterFragment target;

  /**
   * Each of these six fields keeps a view that was given a click listener, only so that unbind can
   * detach that listener later.
   */
  private View view2131362046;

  private View view2131361912;

  private View view2131361911;

  private View view2131361892;

  private View view2131362147;

  private View view2131362247;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the given field in its message, if source has no view with that
    // id, so the layout must contain every bound id.
    target.mSuccessRegisterLayout = Utils.findRequiredView(source, R.id.layoutSuccessRegister, "field 'mSuccessRegisterLayout'");
    target.mFailedRegisterLayout = Utils.findRequiredView(source, R.id.layoutFailedRegister, "field 'mFailedRegisterLayout'");
    target.mPendingRegisterLayout = Utils.findRequiredView(source, R.id.layoutPendingRegister, "field 'mPendingRegisterLayout'");
    target.mErrorServiceRegisterLayout = Utils.findRequiredView(source, R.id.layoutErrorRegister, "field 'mErrorServiceRegisterLayout'");
    target.mTextEstimatedTime = Utils.findRequiredViewAsType(source, R.id.textEstimatedTime, "field 'mTextEstimatedTime'", TextView.class);
    target.mTextSuccessfullMessage = Utils.findRequiredViewAsType(source, R.id.textSuccessfullMessage, "field 'mTextSuccessfullMessage'", TextView.class);
    target.mTextRejectedMessage = Utils.findRequiredViewAsType(source, R.id.text_rejected, "field 'mTextRejectedMessage'", TextView.class);
    target.mTextPendingMessage = Utils.findRequiredViewAsType(source, R.id.textPendingMessage, "field 'mTextPendingMessage'", TextView.class);
    // The same view is cast to Button for the field and also receives the click listener, so the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnSendMail, "field 'mButtonSendMail' and method 'onButtonSendMailClicked'");
    target.mButtonSendMail = Utils.castView(view, R.id.btnSendMail, "field 'mButtonSendMail'", Button.class);
    view2131362046 = view;
    // DebouncingOnClickListener drops a click that comes in quick succession after another, so a
    // rapid double tap runs onButtonSendMailClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSendMailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegisterAnother, "field 'mButtonRegisterAnother' and method 'onButtonRegisterAnotherClicked'");
    target.mButtonRegisterAnother = Utils.castView(view, R.id.btnRegisterAnother, "field 'mButtonRegisterAnother'", Button.class);
    view2131361912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterAnotherClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'mButtonClose' and method 'onButtonCloseClicked'");
    target.mButtonClose = Utils.castView(view, R.id.btnClose, "field 'mButtonClose'", Button.class);
    view2131361911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClicked();
      }
    });
    // Read as a LinearLayout, so a view of another type under this id makes the cast fail with an
    // exception.
    target.mSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'mSpinnerLayout'", LinearLayout.class);
    // The help, list and contract buttons are bound only for their click handlers, and the
    // fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btnHelp, "method 'onButtonHelpClicked'");
    view2131361892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonHelpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnList, "method 'onButtonListClicked'");
    view2131362147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonListClicked();
      }
    });
    // A click here calls onButtonShowWebViewClicked, even though the id names a pending or
    // rejected contract button.
    view = Utils.findRequiredView(source, R.id.button_pending_rejected_contract, "method 'onButtonShowWebViewClicked'");
    view2131362247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonShowWebViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method still reaches the
    // fragment.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of running
    // again.
    this.target = null;

    // Each field set in the constructor is nulled, so the fragment no longer holds views of the
    // layout being torn down.
    target.mSuccessRegisterLayout = null;
    target.mFailedRegisterLayout = null;
    target.mPendingRegisterLayout = null;
    target.mErrorServiceRegisterLayout = null;
    target.mTextEstimatedTime = null;
    target.mTextSuccessfullMessage = null;
    target.mTextRejectedMessage = null;
    target.mTextPendingMessage = null;
    target.mButtonSendMail = null;
    target.mButtonRegisterAnother = null;
    target.mButtonClose = null;
    target.mSpinnerLayout = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    view2131362046.setOnClickListener(null);
    view2131362046 = null;
    view2131361912.setOnClickListener(null);
    view2131361912 = null;
    view2131361911.setOnClickListener(null);
    view2131361911 = null;
    view2131361892.setOnClickListener(null);
    view2131361892 = null;
    view2131362147.setOnClickListener(null);
    view2131362147 = null;
    view2131362247.setOnClickListener(null);
    view2131362247 = null;
  }
}
