/*
 * Checked exception for an undetected document that can also name the undetected side.
 * sideNotDetected stays -1 unless the int constructor is used, and that constructor sets no
 * message.
 */
package com.renrolia.mobbscan.exception;

public class DocumentNotDetectedWithSideInformationException extends Exception {

    private int sideNotDetected = -1;

    public DocumentNotDetectedWithSideInformationException() {
        super();
    }

    public DocumentNotDetectedWithSideInformationException(String resultDetection) {
        super(resultDetection);
    }

    public DocumentNotDetectedWithSideInformationException(int sideNotDetected) {
        super();
        this.sideNotDetected = sideNotDetected;
    }


    public int getSideNotDetected() {
        return sideNotDetected;
    }
}
