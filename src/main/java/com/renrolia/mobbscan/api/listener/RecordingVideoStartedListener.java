/*
 * Declares a one-method callback for a started video recording that receives an unattended video
 * result and an API error.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.VideoUnattendedResult;

public interface RecordingVideoStartedListener {
    void onVideoStarted(VideoUnattendedResult videoUnattendedResult, MobbScanAPIError mobbScanAPIError);
}
