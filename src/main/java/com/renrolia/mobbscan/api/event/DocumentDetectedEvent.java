/*
 * Document capture event that adds the document side, a special-code flag with its content, a
 * perform-scan flag and an unattended-error flag to the images and result from DetectedEvent. The
 * special-code flag and its content are set independently.
 */
package com.renrolia.mobbscan.api.event;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;

public class DocumentDetectedEvent extends DetectedEvent {
    /**
     * The booleans default to false, and side and specialCodeContent are null until set.
     */
    private boolean unattendedError;
    private boolean documentWithSpecialCode;
    private boolean performScan;
    private MobbScanDocumentSide side;
    private String specialCodeContent;

    public MobbScanDocumentSide getSide() {
        return side;
    }

    public String getSpecialCodeContent() {
        return specialCodeContent;
    }

    public boolean isDocumentWithSpecialCode() {
        return documentWithSpecialCode;
    }

    public boolean isPerformScan(){
        return performScan;
    }

    public boolean isUnattendedError() {
        return unattendedError;
    }

    public void setDocumentWithSpecialCode(boolean documentWithSpecialCode) {
        this.documentWithSpecialCode = documentWithSpecialCode;
    }

    /**
     * The setter carries an extra Is prefix, so it does not form a standard bean pair with
     * isUnattendedError, and callers must use this exact name.
     */
    public void setIsUnattendedError(boolean unattendedError) {
        this.unattendedError = unattendedError;
    }

    public void setPerformScan(boolean performScan) {
        this.performScan = performScan;
    }

    public void setSide(MobbScanDocumentSide side) {
        this.side = side;
    }

    public void setSpecialCodeContent(String specialCodeContent) {
        this.specialCodeContent = specialCodeContent;
    }
}
