/*
 * Connects CameraFragment's annotated fields and click handlers to views in a layout, and undoes
 * that link on unbind. The constructor looks up each required view by id in the source view and
 * casts it to the field's type. For the take-picture button and the tap-to-focus layout, it also
 * keeps the view and attaches a DebouncingOnClickListener that calls the fragment's handler.
 * unbind clears the fields and detaches the listeners, and it can succeed only once.
 */
package com.galvador.de.retailer.dev.modules.camera.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.utils.VerticalTextView;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View view7f090088;

  private View view7f090273;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source or the view has a
    // different type. The quoted string only labels that error.
    target.mCameraViewContainer = Utils.findRequiredViewAsType(source, R.id.cameraViewContainer, "field 'mCameraViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTakePicture, "field 'mTakePictureButton' and method 'onButtonTakePhotoClicked'");
    target.mTakePictureButton = Utils.castView(view, R.id.btnTakePicture, "field 'mTakePictureButton'", VerticalTextView.class);
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonTakePhotoClicked();
      }
    });
    target.mSpinnerLoading = Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLoading'");
    view = Utils.findRequiredView(source, R.id.tapToFocus, "field 'tapToFocusLayout' and method 'onTouchTapToFocus'");
    target.tapToFocusLayout = Utils.castView(view, R.id.tapToFocus, "field 'tapToFocusLayout'", LinearLayout.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouchTapToFocus(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // target is set to null right after this check, so a second unbind call reaches this line and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraViewContainer = null;
    target.mTakePictureButton = null;
    target.mSpinnerLoading = null;
    target.tapToFocusLayout = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
  }
}
