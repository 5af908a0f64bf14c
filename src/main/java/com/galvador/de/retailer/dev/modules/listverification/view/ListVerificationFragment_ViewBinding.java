/*
 * Binds the fragment's spinner and RecyclerView fields to the views with matching IDs in the given
 * root view, and sets both fields back to null on unbind.
 */
package com.galvador.de.retailer.dev.modules.listverification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;

public class ListVerificationFragment_ViewBinding implements Unbinder {
  private ListVerificationFragment target;

  public ListVerificationFragment_ViewBinding(ListVerificationFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this ID, and the exception message names the
    // field.
    target.mProgressView = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mProgressView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_verification_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListVerificationFragment target = this.target;
    // Unbinding can happen only once; the target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.recyclerView = null;
  }
}
