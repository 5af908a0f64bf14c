/*
 * Holds a scan outcome: a success flag, the ID card result and an error reason. They are set
 * independently with no check that they agree. Success defaults to false and the other two to null
 * until set.
 */
package com.renrolia.mobbscan.pojos.result;

public class ScanResult {

    private boolean success;

    private ResultIDCard resultIDCard;

    private String errorReason;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultIDCard getResultIDCard() {
        return resultIDCard;
    }

    public void setResultIDCard(ResultIDCard resultIDCard) {
        this.resultIDCard = resultIDCard;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReaseaon) {
        this.errorReason = errorReaseaon;
    }
}
