/*
 * Holds one frame's pixel bytes, size, position, validity and score from a detection pass. Setters
 * store each value and getters return it, with no check between them. DocumentResult and
 * FaceDetectionResult build on these fields.
 */
package com.renrolia.mobbscan.api.detection.pojo;

/**
 * Base class with the frame data and score of a detection operation
 * @hide
 */
public class DetectionResult2 {

    private int frameWidth;
    private int frameHeight;
    private byte[] imageData;
    /**
     * Stays at -1 until setPosition is called, so an unset position reads as -1 rather than 0.
     */
    private int position = -1;
    /**
     * Starts false; a result counts as valid only after setValid(true).
     */
    private boolean valid = false;
    /**
     * Boxed Double, so it is null until setScore runs, and callers that unbox it must handle null.
     */
    private Double score;

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public int getPosition() {
        return position;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public boolean isValid() {
        return valid;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public Double getScore() {
        return score;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setScore(Double score) {
        this.score = score;
    }
}
