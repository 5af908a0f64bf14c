/*
 * Declares a one-method callback, onFinished, that receives an unattended video result, video
 * detection result data and an API error together.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanVideoDetectionResultData;
import com.renrolia.mobbscan.api.result.VideoUnattendedResult;

public interface VideoUnattendedFinishedListener {
    void onFinished(VideoUnattendedResult videoUnattendedResult, MobbScanVideoDetectionResultData mobbScanVideoDetectionResultData,
                    MobbScanAPIError mobbScanAPIError);
}
