package com.renrolia.mobbscan.api.detection.pojo;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentData;
import com.renrolia.mobbscan.api.event.DetectedEvent;

/**
 * Shared holder for an error, face feedback and an event. Subclasses decide which of these they
 * fill.
 */
public abstract class  AbstractDetectionResult {

    private MobbScanAPIError error;

    /**
     * Subclasses may override the accessors and keep their own copy, leaving this field unset.
     */
    protected MobbScanFaceDetectionFeedbackData feedbackData;

    protected DetectedEvent event;

    public void setFeedbackData(MobbScanFaceDetectionFeedbackData feedbackData) {
        this.feedbackData = feedbackData;
    }

    /**
     * Get an error from the detection result
     * @return MobbScanAPIerror which contains error details
     */
    public MobbScanAPIError getError(){
        return error;
    }

    /**
     * Allows to retrieve an instance of the internal class that contains the Face detection metadata.
     * @return An instance of {@link MobbScanFaceDetectionFeedbackData}
     */
    public MobbScanFaceDetectionFeedbackData getFeedbackData(){
        return this.feedbackData;
    }

    /**
     * Allows to retrieve an instance of the internal class that contains the Event detection metadata.
     * @return An instance of {@link DetectedEvent}
     */
    public DetectedEvent getEvent() {
        return event;
    }

    public void setEvent(DetectedEvent event){
        this.event = event;
    }
    /**
     * No-op by default. Only subclasses that hold document data override it.
     */
    public void setDocumentData(DocumentData documentData){}
}
