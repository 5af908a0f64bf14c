/*
 * Reports the outcome of a forensics analysis as a success flag, the analysis object and an error
 * reason, each with a plain getter and setter.
 */
package com.renrolia.mobbscan.pojos.result;

public class ForensicsResult {
    private boolean success;
    private ResultForensicsAnalysis resultForensicsAnalysis;
    /**
     * Text explaining a failure. Nothing here ties it to success being false, so both can be set
     * independently.
     */
    private String errorReason;
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultForensicsAnalysis getResultForensicsAnalysis() {
        return resultForensicsAnalysis;
    }

    public void setResultForensicsAnalysis(ResultForensicsAnalysis resultForensicsAnalysis) {
        this.resultForensicsAnalysis = resultForensicsAnalysis;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
