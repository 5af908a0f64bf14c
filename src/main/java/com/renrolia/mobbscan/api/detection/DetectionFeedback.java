package com.renrolia.mobbscan.api.detection;

/**
 * Common base for document and face detection listeners.
 */
public interface DetectionFeedback {
    /**
     * Method that provides an orientation of a detected document
     * @param orientation Orientation of the document
     */
    void onNewOrientationDetected(int orientation);
    }
