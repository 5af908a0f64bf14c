/*
 * Declares a one-method callback that receives a video acquisition result, its data and an API
 * error in one call, so a lambda can implement it.
 */
package com.renrolia.mobbscan.api.face.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorResult;

public interface VideoAcquisitorListener {
    public void onVideoAcquired(MobbScanVideoAcquisitorResult videoAcquiredFinished,
                                MobbScanVideoAcquisitorData mobbScanVideoAcquisitorData, MobbScanAPIError mobbScanAPIError);
}
