/*
 * Carries one face detection outcome from the native detector to the engines: a result code, where
 * zero means success, the face box, a face image and a progress value.
 */
package com.renrolia.mobbscan.api.detection.engines.face.detector;

import android.graphics.Bitmap;

/**
 * Represents the result of a face detection.
 */
public class FaceDetectorResult {
    private Bitmap faceImage;
    private int faceX;
    private int faceY;
    private int faceWidth;
    private int faceHeight;
    private int progress;
    private int result;

    /**
     * Package-private, so only code in this package, such as NativeFaceDetector's result builder,
     * creates results; failed detections pass zeros and a null image.
     */
    FaceDetectorResult(int result, int faceX, int faceY, int faceWidth, int faceHeight, Bitmap faceImage) {
        this.result = result;
        this.faceX = faceX;
        this.faceY = faceY;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.faceImage = faceImage;
    }

    public int getFaceHeight() {
        return faceHeight;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public int getFaceX() {
        return faceX;
    }

    public int getFaceY() {
        return faceY;
    }

    public int getProgress() {
        return progress;
    }

    public int getResult() {
        return result;
    }

    /**
     * Progress is not a constructor argument, so it stays zero until this is called.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
