/*
 * Binds the three view fields of AddressListFragment and its Continue click handler to views in
 * the given root, and clears them on unbind. Each lookup uses a required-view helper, so a missing
 * id fails at bind time with a message naming the field. The clicked view is kept in view7f090077
 * so that unbind can detach its listener.
 */
package com.galvador.de.retailer.dev.modules.addresslist.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class AddressListFragment_ViewBinding implements Unbinder {
  private AddressListFragment target;

  private View view7f090077;

  public AddressListFragment_ViewBinding(final AddressListFragment target, View source) {
    this.target = target;

    View view;
    target.mListStreet = Utils.findRequiredViewAsType(source, R.id.listStreet, "field 'mListStreet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'mButtonContinue' and method 'onButtonContinueClicked'");
    target.mButtonContinue = Utils.castView(view, R.id.btnContinue, "field 'mButtonContinue'", Button.class);
    view7f090077 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
    // onButtonContinueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonContinueClicked();
      }
    });
    target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLoading'");
  }

  @Override
  public void unbind() {
    AddressListFragment target = this.target;
    // A second unbind call throws instead of being ignored silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListStreet = null;
    target.mButtonContinue = null;
    target.mSpinnerLoading = null;

    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
