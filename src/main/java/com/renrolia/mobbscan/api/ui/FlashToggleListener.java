/*
 * Turns the camera flash on and off from a checkable control and swaps the flash button's icon to
 * match.
 */
package com.renrolia.mobbscan.api.ui;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.renrolia.android.cameraview.CameraView;

class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {
  final MobbScanCameraActivity activity;

  FlashToggleListener(MobbScanCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    ImageView flashButton = activity.findViewById(R.id.ivFlashButton);
    // Expects the CameraView to be the first child of the overlay's camera container; a child of
    // any other type throws ClassCastException.
    CameraView cameraView = (CameraView) activity.cameraOverlay.getCameraViewContainer().getChildAt(0);
    // Checked sets flash mode 2 with the "on" icon, and unchecked sets mode 0 with the "off" icon.
    if (isChecked) {
      cameraView.setFlash(2);
      flashButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_flash_on_holo_light));
    } else {
      cameraView.setFlash(0);
      flashButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_flash_off_holo_light));
    }
  }
}
