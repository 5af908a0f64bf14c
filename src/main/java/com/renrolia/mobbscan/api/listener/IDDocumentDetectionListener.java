/*
 * Declares a one-method callback for ID document detection that receives the detection result, its
 * result data and an API error together.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResultData;

public interface IDDocumentDetectionListener {
    void onIDDocumentDetected(MobbScanDetectionResult idDetectanResponse, MobbScanDetectionResultData mobbScanDetectionResultData, MobbScanAPIError mobbScanAPIError);
}
