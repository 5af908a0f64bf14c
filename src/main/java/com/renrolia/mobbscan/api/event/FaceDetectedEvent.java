/*
 * Face capture event that adds one validation flag, false by default, to the images and result
 * shared through DetectedEvent.
 */
package com.renrolia.mobbscan.api.event;

public class FaceDetectedEvent extends DetectedEvent {
    private boolean performValidation;

    public boolean isPerformValidation() {
        return performValidation;
    }

    public void setPerformValidation(boolean performValidation) {
        this.performValidation = performValidation;
    }
}
