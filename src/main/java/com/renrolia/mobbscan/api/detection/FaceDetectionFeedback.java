package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;

/**
 * Face listener. Each state arrives together with its data object, so implementations receive both
 * in one call.
 */
public interface FaceDetectionFeedback extends DetectionFeedback {

    /**
     * This is the way to receive continuous feedback about the detection of faces.
     * Used to retrieve different states like those detailed in {@link MobbScanFaceDetectionFeedbackState}
     * @param state the state of the detection as defined in {@link MobbScanFaceDetectionFeedbackState}
     * @param feedbackData the pojo that contains the current feedback data.
     */
    void onNewDetectionState(MobbScanFaceDetectionFeedbackState state,
                             MobbScanFaceDetectionFeedbackData feedbackData);
}
