/*
 * Face detection result that adds the face bounding box, a cropped face bitmap and a progress
 * value to the frame data of DetectionResult2. The same face fields, apart from a video path,
 * appear in MobbScanFaceDetectionFeedbackData.
 */
package com.renrolia.mobbscan.api.detection.pojo.face;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.detection.pojo.DetectionResult2;

public class FaceDetectionResult extends DetectionResult2 {
    /**
     * All four box values are ints that default to 0, so a result with nothing set reports a
     * zero-sized box at the origin.
     */
    private int faceX;
    private int faceY;
    private int faceHeight;
    private int faceWidth;
    private Bitmap faceImage;
    /**
     * Stored as given, with no range check.
     */
    private int progress;

    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public void setFaceX(int faceX) {
        this.faceX = faceX;
    }

    public void setFaceY(int faceY) {
        this.faceY = faceY;
    }

    public void setProgress(int progress) {
        this.progress = progress;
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

    public int getFaceHeight() {
        return faceHeight;
    }

    public Bitmap getFaceImage() {
        return faceImage;
    }
}
