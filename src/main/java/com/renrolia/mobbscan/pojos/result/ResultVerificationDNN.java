/*
 * Holds the outcome of a verification, a result string plus a general score and a photocopy score.
 * It only stores these values, with no checks, and an unset score reads as 0, the same as a real
 * zero score.
 */
package com.renrolia.mobbscan.pojos.result;

public class ResultVerificationDNN {
    private String verificationResult;

    private float verificationScore;

    private float verificationPhotocopyScore;

    public String getVerificationResult() {
        return verificationResult;
    }

    public void setVerificationResult(String verificationResult) {
        this.verificationResult = verificationResult;
    }

    public float getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(float verificationScore) {
        this.verificationScore = verificationScore;
    }

    public float getVerificationPhotocopyScore() {
        return verificationPhotocopyScore;
    }

    public void setVerificationPhotocopyScore(float verificationPhotocopyScore) {
        this.verificationPhotocopyScore = verificationPhotocopyScore;
    }
}
