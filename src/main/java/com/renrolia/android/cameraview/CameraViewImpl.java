package com.renrolia.android.cameraview;

import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.File;
import java.io.IOException;

/**
 * One camera API behind a CameraView: Camera1 (android.hardware.Camera) or Camera2.
 */
public abstract class CameraViewImpl {

    /**
     * Receives each preview frame as NV21 bytes of width x height. The rotation is the clockwise
     * turn that makes the frame upright for the device orientation, negated: 0, -90, -180 or -270
     * (-90 for a back camera mounted at 90 degrees in a phone held upright).
     */
    public interface OnFrameListener {
        void onFrame(byte[] data, int width, int height, int rotation);
    }

    /**
     * Receives a taken picture as the sensor delivered it, with the clockwise rotation in degrees
     * that turns it upright for the device orientation at the time it was taken.
     */
    public interface OnPictureTakenListener {
        void onPictureTaken(Bitmap bitmap, int rotation);
    }

    final PreviewImpl preview;
    final CameraStatusListener cameraStatusListener;
    OnFrameListener onFrameListener;
    OnPictureTakenListener onPictureTakenListener;
    /** Device orientation rounded to 0, 90, 180 or 270. */
    int deviceOrientation;
    /** The screen's rotation in degrees (0, 90, 180, 270) that the preview is shown in. */
    int displayOrientation;

    CameraViewImpl(PreviewImpl preview, CameraStatusListener cameraStatusListener) {
        this.preview = preview;
        this.cameraStatusListener = cameraStatusListener;
    }

    /**
     * Opens the camera of the set facing and starts the preview; false when there is no such
     * camera.
     */
    abstract boolean start();

    abstract void stop();

    abstract boolean isCameraOpened();

    abstract void setFacing(int facing);

    abstract void setAspectRatio(AspectRatio ratio);

    /**
     * The ratio of the preview size in use, in the sensor's orientation.
     */
    abstract AspectRatio getAspectRatio();

    abstract void setAutoFocus(boolean autoFocus);

    abstract void setFlash(int flash);

    abstract void takePicture();

    /**
     * Focuses on a point of the preview given as fractions (0..1) of the view's width and height;
     * unless keepFocus is set, the camera returns to continuous focus afterwards.
     */
    abstract void focusAt(float x, float y, boolean keepFocus);

    /**
     * Multiplies the current zoom by the given factor, within what the camera offers.
     */
    abstract void zoomBy(float factor);

    abstract void startVideoCapture(int durationSeconds, File file) throws IOException;

    abstract void endVideoCapture();

    abstract void startFaceDetection(Camera.FaceDetectionListener listener);

    void setOnFrameListener(OnFrameListener onFrameListener) {
        this.onFrameListener = onFrameListener;
    }

    void setOnPictureTakenListener(OnPictureTakenListener onPictureTakenListener) {
        this.onPictureTakenListener = onPictureTakenListener;
    }

    void setDeviceOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    int getFrameRotation(int sensorOrientation, boolean frontFacing) {
        // Same angle as the picture rotation, negated: a back camera at 90 on an upright device
        // gives -90.
        return -getPictureRotation(sensorOrientation, frontFacing);
    }

    /**
     * Clockwise rotation that turns a sensor image upright, for a camera mounted at
     * sensorOrientation.
     */
    int getPictureRotation(int sensorOrientation, boolean frontFacing) {
        if (frontFacing) {
            // The front sensor turns the other way. Adding 360 keeps the result from going
            // negative: sensor 270 with device 90 gives 180, and with device 0 gives 270.
            return (sensorOrientation - deviceOrientation + 360) % 360;
        }
        // Back camera example: sensor 90 with device 0 gives 90, and with device 270 gives 0.
        return (sensorOrientation + deviceOrientation) % 360;
    }

    /**
     * Clockwise rotation of the preview on a screen turned by displayOrientation, for a camera
     * mounted at sensorOrientation; the front camera is mirrored.
     */
    int getPreviewRotation(int sensorOrientation, boolean frontFacing) {
        if (frontFacing) {
            // Mirrored, so the angle counts backwards. The outer % 360 turns 360 into 0: sensor
            // 270 with display 90 gives 0, and with display 0 gives 90.
            return (360 - (sensorOrientation + displayOrientation) % 360) % 360;
        }
        // Sensor 90 on a screen at 90 gives 0; on a screen at 0 it gives 90.
        return (sensorOrientation - displayOrientation + 360) % 360;
    }

    void notifyCameraReady() {
        // The single-argument CameraView constructor passes a null listener.
        if (cameraStatusListener != null) {
            cameraStatusListener.onCameraReady();
        }
    }
}
