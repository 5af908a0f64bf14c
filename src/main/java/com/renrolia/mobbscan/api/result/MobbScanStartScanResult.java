package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of results of a request to start scanning.
 *
 */
public enum MobbScanStartScanResult {

    /**
     * Document request for scanning successful
     */
    OK("OK"),

    /**
     * An error has occurred whilst attempting to scan the given document
     */
    ERROR("ERROR");

    /**
     * Stored text equals the constant name.
     */
    private final String value;

    private MobbScanStartScanResult(String v) {
        value = v;
    }

    /**
     * Returns "OK" or "ERROR".
     */
    @Override
    public String toString() {
        return value;
    }

}
