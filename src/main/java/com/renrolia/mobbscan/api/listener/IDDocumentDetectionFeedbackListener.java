package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.result.MobbScanDetectionFeedbackResult;

/**
 * Interface to handle callbacks from the visual feedback provided to the user when he/she is
 * being recorded at the detection process
 */
public interface IDDocumentDetectionFeedbackListener {
    /**
     * Called when an id document is detected in order to know how it was detected
     *
     * @param mobbScanFeedbackResult Status of document detection
     */
    void onIDDocumentDetection(MobbScanDetectionFeedbackResult mobbScanFeedbackResult);

    /**
     * Called when a document orientation has changed in order to inform the user about the camera
     * orientation change
     *
     * @param orientation Orientation degrees (0, 90, ...)
     */
    void onNewOrientationDetected(int orientation);
}
