/*
 * Declares a one-method callback for the verification process that receives the process result,
 * its result data and an API error in a single call, so a lambda can implement it.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResult;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResultData;

public interface MobbScanVerificationProcessResultListener {
    void onVerificationProcessFinished(
            MobbScanVerificationProcessResult mobbScanVerificationProcessResult,
            MobbScanVerificationProcessResultData mobbScanVerificationProcessResultData,
            MobbScanAPIError mobbScanAPIError
    );
}
