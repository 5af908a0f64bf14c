package com.renrolia.android.cameraview;

/**
 * Process-wide settings read when a CameraView is built.
 */
public class CameraViewConfig {

    /**
     * When true, every CameraView made afterwards uses the first camera API (android.hardware.Camera)
     * whatever the Android version.
     */
    public static boolean isForceCamera1 = false;
}
