/*
 * Holds the outcome of one validation run on a scan. It extends Result with the scan identifier,
 * the validation kind, a numeric score and a state, all read and written through plain getters and
 * setters.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.MobbScanValidationType;

public class ResultMobbScanValidation extends Result {
    private String scanId;
    private MobbScanValidationType type;
    private double score;
    /**
     * Starts as NOT_CHECKED, so a result whose state is never set still returns that value from
     * getState rather than null.
     */
    private MobbScanValidationState state = MobbScanValidationState.NOT_CHECKED;

    public ResultMobbScanValidation() {
    }

    public ResultMobbScanValidation(String code, String description) {
        super(code, description);
    }

    public String getScanId() {
        return this.scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public MobbScanValidationType getType() {
        return this.type;
    }

    public void setType(MobbScanValidationType type) {
        this.type = type;
    }

    public double getScore() {
        return this.score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public MobbScanValidationState getState() {
        return this.state;
    }

    public void setState(MobbScanValidationState state) {
        this.state = state;
    }
}
