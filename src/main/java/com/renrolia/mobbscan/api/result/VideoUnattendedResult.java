package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of results of a video unattended request.
 *
 */
public enum VideoUnattendedResult {

    /**
     * Video Unattended request successful
     */
    OK("OK"),

    /**
     * An error has occurred whilst attempting the video unattended request
     */
    ERROR("ERROR");

    /**
     * Stored text equals the constant name.
     */
    private final String value;

    private VideoUnattendedResult(String v) {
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
