/*
 * Connects a ContactFragment to views found under a given root. The constructor assigns the five
 * view fields and attaches a click handler on the send button that calls the fragment's send
 * method. unbind reverses this by nulling the fields and detaching the handler, and may run only
 * once per binding.
 */
package com.galvador.de.retailer.dev.modules.contact.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  private View btnSendView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mSpinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerMessageType, "field 'mSpinnerType'", Spinner.class);
    target.mInputMessage = Utils.findRequiredViewAsType(source, R.id.inputMessage, "field 'mInputMessage'", EditText.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.inputEmail, "field 'mInputEmail'", EditText.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhoneNumber, "field 'mInputPhone'", EditText.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mProgressView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onButtonSendClicked'");
    btnSendView = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not
    // trigger two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind finds target already null and throws, so the fields and listener are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinnerType = null;
    target.mInputMessage = null;
    target.mInputEmail = null;
    target.mInputPhone = null;
    target.mProgressView = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
