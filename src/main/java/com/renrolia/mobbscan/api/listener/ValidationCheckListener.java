package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;

/**
 * Interface to handle results and errors from validation
 */
public interface ValidationCheckListener {
    /**
     * Called when the execution finishes in order to return the result to developer
     *
     * @param mobbScanValidationState {@link MobbScanValidationState} State of the validation
     * @param mobbScanValidationResultData Object model with all the info about validation checks
     * @param mobbScanAPIError {@link MobbScanAPIError} Possible errors
     */
    void onValidationChecked(MobbScanValidationState mobbScanValidationState, MobbScanValidationResultData mobbScanValidationResultData, MobbScanAPIError mobbScanAPIError);
}
