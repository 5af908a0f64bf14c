/*
 * Holds the outcome of a set of image fraud checks, with one validation value per check and, for
 * six of them, a matching error message. Every validation value starts as NOT_CHECKED, so a check
 * that no caller sets still reads as not checked rather than null. The error strings start as null
 * and are only filled in by their setters. Nothing is computed here: the class is filled through
 * its setters and read through its getters.
 */
package com.renrolia.mobbscan.metadata;

import com.renrolia.mobbscan.api.MobbScanFraudAnalysisValidation;

public class ImageFraudAnalysis {

    /**
     * Each of these eight defaults to NOT_CHECKED, which lets a reader tell a skipped check from a
     * passed or failed one. The setters do not check for null, so passing null replaces that
     * default.
     */
    private  MobbScanFraudAnalysisValidation datesMissmatch = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation dimensionsMissmatch = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation commentsSuspicious = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation softwareSuspicious = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation sameDevice = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation huffmanTablesSuspicious = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    /**
     * Forged and doubleCompressed have no matching error string, unlike the six checks above them.
     */
    private  MobbScanFraudAnalysisValidation forged = MobbScanFraudAnalysisValidation.NOT_CHECKED;
    private  MobbScanFraudAnalysisValidation doubleCompressed = MobbScanFraudAnalysisValidation.NOT_CHECKED;

    /**
     * These six messages pair by name with the validation fields above. Each stays null until its
     * setter is called, and setting a validation value does not set its message.
     */
    private String datesMissmatchError;
    private String dimensionsMissmatchError;
    private String commentsSuspiciousError;
    private String softwareSuspiciousError;
    private String sameDeviceError;
    private String huffmanTablesSuspiciousError;

    public MobbScanFraudAnalysisValidation getDatesMissmatch() {
        return datesMissmatch;
    }

    /**
     * Stores the value as given. Any other field is left unchanged, including the matching error
     * string.
     */
    public void setDatesMissmatch(MobbScanFraudAnalysisValidation datesMissmatch) {
        this.datesMissmatch = datesMissmatch;
    }

    public MobbScanFraudAnalysisValidation getDimensionsMissmatch() {
        return dimensionsMissmatch;
    }

    public void setDimensionsMissmatch(MobbScanFraudAnalysisValidation dimensionsMissmatch) {
        this.dimensionsMissmatch = dimensionsMissmatch;
    }

    public MobbScanFraudAnalysisValidation getCommentsSuspicious() {
        return commentsSuspicious;
    }

    public void setCommentsSuspicious(MobbScanFraudAnalysisValidation commentsSuspicious) {
        this.commentsSuspicious = commentsSuspicious;
    }

    public MobbScanFraudAnalysisValidation getSoftwareSuspicious() {
        return softwareSuspicious;
    }

    public void setSoftwareSuspicious(MobbScanFraudAnalysisValidation softwareSuspicious) {
        this.softwareSuspicious = softwareSuspicious;
    }

    public MobbScanFraudAnalysisValidation getSameDevice() {
        return sameDevice;
    }

    public void setSameDevice(MobbScanFraudAnalysisValidation sameDevice) {
        this.sameDevice = sameDevice;
    }

    public MobbScanFraudAnalysisValidation getHuffmanTablesSuspicious() {
        return huffmanTablesSuspicious;
    }

    public void setHuffmanTablesSuspicious(MobbScanFraudAnalysisValidation huffmanTablesSuspicious) {
        this.huffmanTablesSuspicious = huffmanTablesSuspicious;
    }

    public MobbScanFraudAnalysisValidation getForged() {
        return forged;
    }

    public void setForged(MobbScanFraudAnalysisValidation forged) {
        this.forged = forged;
    }

    public MobbScanFraudAnalysisValidation getDoubleCompressed() {
        return doubleCompressed;
    }

    public void setDoubleCompressed(MobbScanFraudAnalysisValidation doubleCompressed) {
        this.doubleCompressed = doubleCompressed;
    }

    /**
     * Returns null when setDatesMissmatchError has never been called. The same holds for the five
     * other error getters below.
     */
    public String getDatesMissmatchError() {
        return datesMissmatchError;
    }

    public void setDatesMissmatchError(String datesMissmatchError) {
        this.datesMissmatchError = datesMissmatchError;
    }

    public String getDimensionsMissmatchError() {
        return dimensionsMissmatchError;
    }

    public void setDimensionsMissmatchError(String dimensionsMissmatchError) {
        this.dimensionsMissmatchError = dimensionsMissmatchError;
    }

    public String getCommentsSuspiciousError() {
        return commentsSuspiciousError;
    }

    public void setCommentsSuspiciousError(String commentsSuspiciousError) {
        this.commentsSuspiciousError = commentsSuspiciousError;
    }

    public String getSoftwareSuspiciousError() {
        return softwareSuspiciousError;
    }

    public void setSoftwareSuspiciousError(String softwareSuspiciousError) {
        this.softwareSuspiciousError = softwareSuspiciousError;
    }

    public String getSameDeviceError() {
        return sameDeviceError;
    }

    public void setSameDeviceError(String sameDeviceError) {
        this.sameDeviceError = sameDeviceError;
    }

    public String getHuffmanTablesSuspiciousError() {
        return huffmanTablesSuspiciousError;
    }

    public void setHuffmanTablesSuspiciousError(String huffmanTablesSuspiciousError) {
        this.huffmanTablesSuspiciousError = huffmanTablesSuspiciousError;
    }

}
