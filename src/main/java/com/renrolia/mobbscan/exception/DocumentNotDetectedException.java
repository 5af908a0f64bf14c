/*
 * Checked exception for a document that was not detected, optionally with a detection-result
 * message.
 */
package com.renrolia.mobbscan.exception;

public class DocumentNotDetectedException extends Exception {

    public DocumentNotDetectedException(String resultDetection) {
        super(resultDetection);
    }

    public DocumentNotDetectedException() {
        super();
    }
}
