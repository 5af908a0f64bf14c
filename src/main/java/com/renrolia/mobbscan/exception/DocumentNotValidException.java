/*
 * Checked exception for a document found not valid, with an optional message.
 */
package com.renrolia.mobbscan.exception;

public class DocumentNotValidException extends Exception {

    public DocumentNotValidException(String resultDetection) {
        super(resultDetection);
    }

    public DocumentNotValidException() {
        super();
    }
}
