/*
 * Face detection result that keeps its feedback data in its own field instead of the inherited
 * one.
 */
package com.renrolia.mobbscan.api.detection.pojo.face;

import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;

/**
 * Class that contains the results of a face detection operation
 */

public class FaceFeedbackResult extends AbstractDetectionResult {

    private MobbScanFaceDetectionFeedbackData feedback;

    /**
     * Writes feedback rather than the protected base field feedbackData, so that base field is not
     * touched by these calls. Code in this class should read the value through getFeedbackData.
     */
    @Override
    public void setFeedbackData(MobbScanFaceDetectionFeedbackData infoData){
        this.feedback = infoData;
    }

    @Override
    public MobbScanFaceDetectionFeedbackData getFeedbackData(){
        return this.feedback;
    }

}
