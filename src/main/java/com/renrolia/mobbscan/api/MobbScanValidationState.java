package com.renrolia.mobbscan.api;

/**
 * Information regarding the state of a MobbScan validation result.
 */
public enum MobbScanValidationState {
    NOT_CHECKED("NOT_CHECKED"),
    NOT_VALID("NOT_VALID"),
    VALID("VALID");

    private final String value;

    private MobbScanValidationState(String value) {
        this.value = value;
    }

    /**
     * Translate from string to MobbScanValidationState.
     *
     * @param mobbScanResultValidation is a String with the reference of the validation status.
     * @return a {@code MobbScanValidationState} equivalent to the input value.
     */
    public static MobbScanValidationState getMobbScanValidationState(String mobbScanResultValidation) {

        // Null or unrecognized input defaults to NOT_CHECKED, never null, so callers cannot tell a
        // missing state from an explicit NOT_CHECKED.
        MobbScanValidationState mobbScanValidationState = NOT_CHECKED;

        if (mobbScanResultValidation != null) {
            // Matching ignores case, so "valid" gives VALID.
            if (mobbScanResultValidation.equalsIgnoreCase(NOT_CHECKED.toString())) {
                mobbScanValidationState = NOT_CHECKED;
            } else if (mobbScanResultValidation.equalsIgnoreCase(NOT_VALID.toString())) {
                mobbScanValidationState = NOT_VALID;
            } else if (mobbScanResultValidation.equalsIgnoreCase(VALID.toString())) {
                mobbScanValidationState = VALID;
            }
        }

        return mobbScanValidationState;
    }

    /**
     * Gets the string value for this {@code MobbScanValidationState}.
     *
     * @return string value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Translate from MobbScanValidationState to string
     *
     * @return a String equivalent for the {@code MobbScanValidationState}.
     */
    public String toString() {
        return this.value;
    }
}
