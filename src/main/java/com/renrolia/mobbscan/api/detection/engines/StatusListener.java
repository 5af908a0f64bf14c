/*
 * Receives engine status changes with a detection result, and feedback events together with face
 * detection feedback data.
 */
package com.renrolia.mobbscan.api.detection.engines;

import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;

public interface StatusListener {
        void onStatus(Status status, AbstractDetectionResult result);
        void onFeedbackEvent(Event event, MobbScanFaceDetectionFeedbackData data);
}
