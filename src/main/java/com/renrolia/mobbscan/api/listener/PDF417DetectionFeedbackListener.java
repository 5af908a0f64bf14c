/*
 * Declares a one-method callback for PDF417 detection that receives a feedback result, a String
 * and an API error.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanPDF417FeedbackResult;

public interface PDF417DetectionFeedbackListener {
    void onPDF417Detection(MobbScanPDF417FeedbackResult mobbScanPDF417FeedbackResult,String string, MobbScanAPIError mobbScanAPIError);
}
