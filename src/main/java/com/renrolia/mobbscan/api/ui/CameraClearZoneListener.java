package com.renrolia.mobbscan.api.ui;

import com.renrolia.mobbscan.ux.OnMarginsUpdates;

/**
 * Passes margin updates to the camera overlay's clear zone in the same top, bottom, left, right
 * order.
 */
class CameraClearZoneListener implements OnMarginsUpdates {
  final MobbScanCameraActivity activity;

  CameraClearZoneListener(MobbScanCameraActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUpdate(float marginTop, float marginBottom, float marginLeft, float marginRight) {
    activity.cameraOverlay.setClearZone(marginTop, marginBottom, marginLeft, marginRight);
  }
}
