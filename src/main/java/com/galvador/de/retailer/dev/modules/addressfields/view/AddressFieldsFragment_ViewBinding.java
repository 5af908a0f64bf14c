/*
 * Binds AddressFieldsFragment's annotated fields to views in the inflated layout and wires the
 * Continue click, then clears them all again on unbind. The constructor must run before the
 * fragment touches its views, and unbind may run only once.
 */
package com.galvador.de.retailer.dev.modules.addressfields.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class AddressFieldsFragment_ViewBinding implements Unbinder {
  private AddressFieldsFragment target;

  private View buttonContinueView;

  public AddressFieldsFragment_ViewBinding(final AddressFieldsFragment target, View source) {
    this.target = target;

    // The required-view lookups throw if the id is absent from the layout or the view has the
    // wrong type.
    target.mEditStreetName = Utils.findRequiredViewAsType(source, R.id.editStreetName, "field 'mEditStreetName'", EditText.class);
    target.mEditHouseNumber = Utils.findRequiredViewAsType(source, R.id.editHouseNumber, "field 'mEditHouseNumber'", EditText.class);
    target.mEditPostCode = Utils.findRequiredViewAsType(source, R.id.editPostCode, "field 'mEditPostCode'", EditText.class);
    target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLoading'");
    View view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mButtonContinue' and method 'onButtonContinueClicked'");
    target.mButtonContinue = Utils.castView(view, R.id.btnContinue, "field 'mButtonContinue'", Button.class);
    // Kept so that unbind can detach the click listener.
    buttonContinueView = view;
    // DebouncingOnClickListener ignores a second click that arrives immediately after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressFieldsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditStreetName = null;
    target.mEditHouseNumber = null;
    target.mEditPostCode = null;
    target.mSpinnerLoading = null;
    target.mButtonContinue = null;

    buttonContinueView.setOnClickListener(null);
    buttonContinueView = null;
  }
}
