/*
 * Face detection feedback: bounding box, cropped face bitmap, a progress value and a video path,
 * each stored and returned exactly as set. AbstractDetectionResult and FaceFeedbackResult hold
 * instances of it.
 */
package com.renrolia.mobbscan.api.detection.pojo.face;

import android.graphics.Bitmap;

public class MobbScanFaceDetectionFeedbackData {

    /**
     * Like the other int fields, this is 0 until its setter runs.
     */
    private int faceHeight;

    private Bitmap faceImage;

    private int faceWidth;

    private int faceX;

    private int faceY;

    private int progress;

    /**
     * Null until setVideoPath is called; the string is not parsed or checked.
     */
    private String videoPath;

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

    public String getVideoPath() {
        return videoPath;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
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

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
