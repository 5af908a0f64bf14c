package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;

/**
 * Callback for document scanning. The scan result, the data and the error all arrive in the single
 * call, so one handler covers both success and failure.
 */
public interface IDDocumentScanListener {
    /**
     * Called when the execution finishes in order to return the result to developer
     *
     * @param mobbScanScanResult {@link MobbScanScanResult} Result of the scan
     * @param mobbScanScanResultData Object model with the info about the scanned document
     * @param mobbScanAPIError {@link MobbScanAPIError} Possible errors
     */
    void onIDDocumentScanned(MobbScanScanResult mobbScanScanResult, MobbScanScanResultData mobbScanScanResultData, MobbScanAPIError mobbScanAPIError);
}
