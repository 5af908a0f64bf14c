/*
 * Declares a one-method callback that hands over a face acquisition result, its data and an API
 * error together in a single call.
 */
package com.renrolia.mobbscan.api.face.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;

public interface FaceAcquisitorListener {
    void onFaceAcquired(MobbScanFaceAcquisitorResult mobbScanFaceAcquisitorResult, MobbScanFaceAcquisitorData mobbScanFaceAcquisitorData, MobbScanAPIError mobbScanAPIError);
}
