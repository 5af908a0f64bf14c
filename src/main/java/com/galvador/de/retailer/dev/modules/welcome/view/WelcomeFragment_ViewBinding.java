/*
 * ButterKnife binding for the welcome fragment. The constructor finds the checkbox and the next
 * button in the inflated view, stores the checkbox in the fragment, and attaches debouncing click
 * listeners that call the fragment's handlers. unbind reverses all of this and may run only once.
 */
package com.galvador.de.retailer.dev.modules.welcome.view;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View mCheckNotShowView;

  private View mBtnLetsGoView;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.checkNotShow, "field 'mCheckNotShow' and method 'onCheckNotShowClicked'");
    target.mCheckNotShow = Utils.castView(view, R.id.checkNotShow, "field 'mCheckNotShow'", CheckBox.class);
    mCheckNotShowView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap produces one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckNotShowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLetsGo, "method 'onButtonNextClicked'");
    mBtnLetsGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckNotShow = null;

    // Detaching the listeners stops clicks from reaching the fragment after unbinding.
    mCheckNotShowView.setOnClickListener(null);
    mCheckNotShowView = null;
    mBtnLetsGoView.setOnClickListener(null);
    mBtnLetsGoView = null;
  }
}
