package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of result for the video acquisitor.
 *
 */
public enum MobbScanVideoAcquisitorResult {

    /**
     * The video has been successfully acquired
     */
    VIDEO_ACQUIRED("VIDEO_ACQUIRED"),

    /**
     * There is an error and the video acquisition cannot be finished
     */
    ERROR("ERROR");

    /**
     * Stored text equals the constant name.
     */
    private final String value;

    MobbScanVideoAcquisitorResult(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value;
    }
}
