package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of results of a detection.
 *
 */
public enum MobbScanDetectionResult {

    /**
     * Result relating to successful capturing of a document side.
     */
    OK("OK"),

    /**
     * Result relating to unsuccessful capturing of a document side.
     */
    ERROR("ERROR");

    /**
     * Holds the same text as the constant name, so toString() and name() agree.
     */
    private final String value;

    private MobbScanDetectionResult(String v) {
        value = v;
    }

    /**
     * Returns the stored text, "OK" or "ERROR".
     */
    @Override
    public String toString() {
        return value;
    }
}
