/*
 * Callback that camera code uses to report that the camera is ready.
 */
package com.renrolia.android.cameraview;

public interface CameraStatusListener {

    void onCameraReady();

}
