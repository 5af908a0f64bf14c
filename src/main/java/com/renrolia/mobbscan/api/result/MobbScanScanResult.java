package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of results of a scanning process.
 *
 */
public enum MobbScanScanResult {

    /**
     * Both ID document sides have been successfully captured.
     */
    COMPLETED("COMPLETED"),

    /**
     * One ID document side has been successfully captured, and the other one could be captured
     * if it is expected.
     */
    PENDING_OTHER_SIDE("PENDING_OTHER_SIDE"),

    /**
     * It was not possible to capture the expected result for the scanning process.
     */
    ERROR("ERROR");

    /**
     * Stored text equals the constant name.
     */
    private final String value;

    private MobbScanScanResult(String v) {
        value = v;
    }

    /**
     * Returns "COMPLETED", "PENDING_OTHER_SIDE" or "ERROR".
     */
    @Override
    public String toString() {
        return value;
    }

}
