package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanValidationState;

/**
 * Stores the data detected from a {@link com.renrolia.mobbscan.api.MobbScanValidationType} capture.
 */
public class MobbScanValidationVideoResultData extends MobbScanValidationResultData {

    /**
     * All three scores default to 0.0, so a 0.0 cannot be told apart from a score that was never
     * set.
     */
    private double faceMatchingScore;
    private double identityVerificationScore;
    private double livenessScore;

    /**
     * Both images start null and stay null unless their setters are called.
     */
    private Bitmap imageFaceDocument;
    private Bitmap imageFaceNow;

    /**
     * Each validation state starts null; a caller must check for null before reading it.
     */
    private MobbScanValidationState faceMatchingValidation;
    private MobbScanValidationState identityVerificationValidation;
    private MobbScanValidationState livenessValidation;


    /**
     * Empty constructor
     */
    public MobbScanValidationVideoResultData() {
    }

    /**
     * Gets the score of the face matching validation
     *
     * @return the score
     */
    public double getFaceMatchingScore() {
        // Separate from the inherited getScore(); each score is set on its own and none is derived
        // from another.
        return faceMatchingScore;
    }

    /**
     * Gets the state of the face matching validation
     *
     * @return the state of the validation
     */
    public MobbScanValidationState getFaceMatchingValidation() {
        return faceMatchingValidation;
    }

    /**
     * Gets the score of the identity verification validation
     *
     * @return the score
     */
    public double getIdentityVerificationScore() {
        return identityVerificationScore;
    }

    /**
     * Gets the state of the identity verification validation
     *
     * @return the state of the validation
     */
    public MobbScanValidationState getIdentityVerificationValidation() {
        return identityVerificationValidation;
    }

    /**
     * Gets the image with the face of the validated document
     *
     * @return the face image
     */
    public Bitmap getImageFaceDocument() {
        return imageFaceDocument;
    }

    /**
     * Gets the image with the face of the current user
     *
     * @return the face image
     */
    public Bitmap getImageFaceNow() {
        return imageFaceNow;
    }

    /**
     * Gets the score of the liveness validation
     *
     * @return the score
     */
    public double getLivenessScore() {
        return livenessScore;
    }

    /**
     * Gets the state of the liveness validation
     *
     * @return the state of the validation
     */
    public MobbScanValidationState getLivenessValidation() {
        return livenessValidation;
    }

    /**
     * Sets the face matching score
     *
     * @param faceMatchingScore - score to set.
     */
    public void setFaceMatchingScore(double faceMatchingScore) {
        // The value is stored as given, with no range check.
        this.faceMatchingScore = faceMatchingScore;
    }

    /**
     * Sets the face matching validation state
     *
     * @param faceMatchingValidation - validation state to set.
     */
    public void setFaceMatchingValidation(MobbScanValidationState faceMatchingValidation) {
        // Setting a state does not change the matching score; the two are kept apart.
        this.faceMatchingValidation = faceMatchingValidation;
    }

    /**
     * Sets the identity verification score
     *
     * @param identityVerificationScore - score to set.
     */
    public void setIdentityVerificationScore(double identityVerificationScore) {
        this.identityVerificationScore = identityVerificationScore;
    }

    /**
     *  Sets the identity verification validation state
     *
     * @param  identityVerificationValidation - validation state to set.
     */
    public void setIdentityVerificationValidation(MobbScanValidationState identityVerificationValidation) {
        this.identityVerificationValidation = identityVerificationValidation;
    }

    /**
     * Sets the document face image
     *
     * @param imageFaceDocument - Face image to set.
     */
    public void setImageFaceDocument(Bitmap imageFaceDocument) {
        this.imageFaceDocument = imageFaceDocument;
    }

    /**
     * Sets the face image of the current user
     *
     * @param imageFaceNow - face image to set.
     */
    public void setImageFaceNow(Bitmap imageFaceNow) {
        this.imageFaceNow = imageFaceNow;
    }

    /**
     * Sets the liveness score
     *
     * @param livenessScore - score to set.
     */
    public void setLivenessScore(double livenessScore) {
        // The value is stored as given, with no check that it lies in any range.
        this.livenessScore = livenessScore;
    }

    /**
     * Sets the liveness validation state
     *
     * @param livenessValidation - validation state to set.
     */
    public void setLivenessValidation(MobbScanValidationState livenessValidation) {
        this.livenessValidation = livenessValidation;
    }
}
