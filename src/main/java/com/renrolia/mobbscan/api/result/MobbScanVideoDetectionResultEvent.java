package com.renrolia.mobbscan.api.result;

import com.renrolia.mobbscan.api.MobbScanAPIError;

/**
 * Stores the information detected during a recording session or the error that caused
 * the recording session to stop
 */
public class MobbScanVideoDetectionResultEvent {

    /**
     * Either field may be null: data can be present with no error, or an error with partial or no
     * data.
     */
    private MobbScanVideoDetectionResultData mobbScanVideoDetectionResultData;
    private MobbScanAPIError error;

    /**
     * Sets the attributes detected during the recording session and the error that caused
     * the recording session to stop.
     * @param error Error that caused the recording session to be stopped
     * @param mobbScanVideoDetectionResultData Data of the recording session
     */
    public MobbScanVideoDetectionResultEvent(MobbScanAPIError error,
            MobbScanVideoDetectionResultData mobbScanVideoDetectionResultData) {
        // Both values are kept as passed; nothing requires that exactly one of them be set.
        this.error = error;
        this.mobbScanVideoDetectionResultData = mobbScanVideoDetectionResultData;
    }

    /**
     * Gets the error that caused the recording session to be stopped
     *
     * @return error
     */
    public MobbScanAPIError getError() {
        // A null here may mean the session did not stop on an error.
        return error;
    }

    /**
     * Gets the attributes detected during the video capture
     *
     * @return session attributes
     */
    public MobbScanVideoDetectionResultData getMobbScanVideoDetectionResultData() {
        return mobbScanVideoDetectionResultData;
    }

    /**
     * Sets the error that caused the recording session to be stopped
     *
     * @param error error that caused the recording session to be stopped
     */
    public void setError(MobbScanAPIError error) {
        this.error = error;
    }

    /**
     * Sets the attributes detected during the video capture
     *
     * @param mobbScanVideoDetectionResultData scan result to set.
     */
    public void setMobbScanVideoDetectionResultData(
            MobbScanVideoDetectionResultData mobbScanVideoDetectionResultData) {
        this.mobbScanVideoDetectionResultData = mobbScanVideoDetectionResultData;
    }
}
