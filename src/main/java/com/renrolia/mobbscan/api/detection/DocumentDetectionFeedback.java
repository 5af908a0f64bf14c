package com.renrolia.mobbscan.api.detection;

/**
 * Document listener that adds state updates to the orientation callback it inherits.
 */
public interface DocumentDetectionFeedback extends DetectionFeedback  {
    /**
     * This is the way to receive continuous feedback about the detection of documents.
     * Used to retrieve different states like NOT_DETECTED, SEARCHING_DOCUMENT or DETECTED.
     * @param state this is the state of the detection a enum called {@link MobbScanDocumentDetectionFeedbackState}
     */
    void onNewDetectionState(MobbScanDocumentDetectionFeedbackState state);
}
