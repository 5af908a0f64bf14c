package com.renrolia.mobbscan.api.event;

import com.renrolia.mobbscan.api.result.MobbScanPDF417FeedbackResult;

/**
 * An event containing the feedback information about a concrete detection
 */

public class PDF417DetectionFeedbackEvent {

    private MobbScanPDF417FeedbackResult result;

    private String resultData;

    /**
     * Leaves both the result and its data null for later setters.
     */
    public PDF417DetectionFeedbackEvent(){}

    /**
     * Assigns through the setters, so a subclass that overrides them also applies its behaviour at
     * construction.
     */
    public PDF417DetectionFeedbackEvent(MobbScanPDF417FeedbackResult result, String resultData){
        setResult(result);
        setResultData(resultData);
    }

    public MobbScanPDF417FeedbackResult getResult() {
        return result;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResult(MobbScanPDF417FeedbackResult result) {
        this.result = result;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
