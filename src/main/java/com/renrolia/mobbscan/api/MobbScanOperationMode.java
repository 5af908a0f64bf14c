package com.renrolia.mobbscan.api;

/**
 * Represents the Operation Mode that a MobbScan transaction will use.
 */
public enum MobbScanOperationMode {
    /**
     * Each value string is the same as the constant name; this enum has no method that parses a
     * string back into a constant.
     */
    SCAN_ONLY_FRONT("SCAN_ONLY_FRONT"),
    SCAN_ONLY_BACK("SCAN_ONLY_BACK"),
    SCAN_BOTH_SIDES("SCAN_BOTH_SIDES");
    private final String value;

    MobbScanOperationMode(String value) {
        this.value = value;
    }

    /**
     * Translate from MobbScanOperationMode to string.
     *
     * @return a String equivalent to the given {@code MobbScanOperationMode}.
     */
    public String toString() {
        return this.value;
    }
}
