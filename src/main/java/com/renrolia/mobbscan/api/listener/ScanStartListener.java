/*
 * Declares a one-method callback for scan start that receives a start result, an error description
 * String and an API error.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanStartScanResult;

public interface ScanStartListener {
    void onScanStarted(MobbScanStartScanResult startScanResult, String errorDescription, MobbScanAPIError mobbScanAPIError);
}
