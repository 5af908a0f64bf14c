/*
 * Forwards the camera-ready notification to the face verification activity's handleCameraReady.
 */
package com.renrolia.mobbscan.api.ui;

import com.renrolia.android.cameraview.CameraStatusListener;

class CameraReadyListener implements CameraStatusListener {
  final MobbScanVerificationFaceActivity activity;

  CameraReadyListener(MobbScanVerificationFaceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCameraReady() {
    activity.handleCameraReady();
  }
}
