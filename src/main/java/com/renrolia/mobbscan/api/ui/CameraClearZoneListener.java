package com.renrolia.mobbscan.api.ui;

import com.renrolia.mobbscan.ux.OnMarginsUpdates;

/**
 * Passes margin updates to the camera overlay's clear zone in the same left, top, right, bottom
 * order.
 */
class CameraClearZoneListener implements OnMarginsUpdates {
  final MobbScanCameraActivity activity;

  CameraClearZoneListener(MobbScanCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom) {
    activity.cameraOverlay.setClearZone(marginLeft, marginTop, marginRight, marginBottom);
  }
}
