package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanValidationType;

/**
 * Stores the data detected from a {@link MobbScanValidationType} capture.
 */
public class MobbScanValidationResultData {

    /**
     * faceBitmap and mobbScanValidationType start null and score 0.0 until set, so a zero score
     * may also mean it was never set.
     */
    private Bitmap faceBitmap;
    private MobbScanValidationType mobbScanValidationType;
    /**
     * No range is enforced on the score; any double is stored as given.
     */
    private double score;

    /**
     * Simple default constructor
     */
    public MobbScanValidationResultData() {
    }

    /**
     * Gets the face bitmap
     *
     * @return the face bitmap
     */
    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    /**
     * Sets the face bitmap
     *
     * @param faceBitmap - face bitmap to set.
     */
    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }

    /**
     * Gets the type of the validation
     *
     * @return the type of the validation performed
     */
    public MobbScanValidationType getMobbScanValidationType() {
        return mobbScanValidationType;
    }

    /**
     * Sets the validation type
     *
     * @param mobbScanValidationType validation type to set.
     */
    public void setMobbScanValidationType(MobbScanValidationType mobbScanValidationType) {
        this.mobbScanValidationType = mobbScanValidationType;
    }

    /**
     * Gets the score obtained in the validation process
     *
     * @return  the score
     */
    public double getScore() {
        return score;
    }

    /**
     * Sets the score of the validation
     *
     * @param score - score to set for the validation.
     */
    public void setScore(double score) {
        this.score = score;
    }
}
