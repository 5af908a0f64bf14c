package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.result.MobbScanDetectionFeedbackResult;

/**
 * Interface to handle callbacks from the visual feedback provided to the user when he/she is
 * being recorded at the detection process
 */
public interface FaceDetectionFeedbackListener {
    /**
     * Called when a face is detected in order to know how it was detected
     *
     * @param mobbScanDetectionFeedbackResult {@link MobbScanDetectionFeedbackResult} Status of face detection
     * @param mobbScanFaceFeedbackData {@link MobbScanFaceDetectionFeedbackData} Info about face detection, could be errors, quality...
     */
    void onFaceDetection(MobbScanDetectionFeedbackResult mobbScanDetectionFeedbackResult, MobbScanFaceDetectionFeedbackData mobbScanFaceFeedbackData);

    /**
     * Called when a face orientation has changed in order to inform the user about the camera
     * orientation change
     *
     * @param orientation Orientation degrees (0, 90, ...)
     */
    void onNewOrientationDetected(int orientation);
}
