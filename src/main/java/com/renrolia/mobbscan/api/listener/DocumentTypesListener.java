package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.result.MobbScanDocumentTypesResultData;

/**
 * Interface to handle results and errors from obtaining document types
 */
public interface DocumentTypesListener {
    /**
     * Called when the execution finishes in order to return the result to developer
     *
     * @param mobbScanDocumentTypesResultData Object model with document types returned by the
     *                               service
     * @param mobbScanAPIError {@link MobbScanAPIError} Possible errors
     */
    void onDocumentTypeFinished(MobbScanDocumentTypesResultData mobbScanDocumentTypesResultData, MobbScanAPIError mobbScanAPIError);
}
