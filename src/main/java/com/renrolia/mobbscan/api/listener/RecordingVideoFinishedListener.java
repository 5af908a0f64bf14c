/*
 * Declares a one-method callback for a finished video recording that receives an unattended video
 * result and an API error.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.VideoUnattendedResult;

public interface RecordingVideoFinishedListener {
    void onVideoFinished(VideoUnattendedResult videoUnattendedResult, MobbScanAPIError mobbScanAPIError);
}
