package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of results related to the license validation.
 *
 */
public enum MobbScanLicenseResult {
    /**
     * The result of the validation hasn't been checked yet
     */
    UNCHECKED("UNCHECKED"),

    /**
     * The license provided is valid
     */
    VALID("VALID"),

    /**
     * The license provided has expired but it is still on the grace period
     */
    GRACE_PERIOD("GRACE_PERIOD"),

    /**
     * The provided license is not valid
     */
    NOT_VALID("NOT_VALID"),

    /**
     * The provided license has expired
     */
    EXPIRED("EXPIRED"),

    /**
     * The license was used more days than allowed without reporting usage
     */
    DAYS_WITHOUT_REPORTING_OVERCOMED("DAYS_WITHOUT_REPORTING_OVERCOMED"),

    /**
     * The license was used above the number of devices allowed
     */
    NUM_DEVICES_OVERCOMED("NUM_DEVICES_OVERCOMED");

    /**
     * Each value stores its own name as text, so toString() and name() agree.
     */
    private final String value;

    private MobbScanLicenseResult(String v) {
        value = v;
    }

    /**
     * Returns the stored text, e.g. "GRACE_PERIOD".
     */
    @Override
    public String toString() {
        return value;
    }
}
