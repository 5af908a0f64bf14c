package com.renrolia.mobbscan.api;

/**
 * Represents the fraud analysis validation state within a MobbScan operation.
 */
public enum MobbScanFraudAnalysisValidation {
    /**
     * Each value string is the same as the constant name, so name() and toString() agree.
     */
    PASSED("PASSED"),
    NOT_PASSED("NOT_PASSED"),
    NOT_CHECKED("NOT_CHECKED");

    private final String value;

    private MobbScanFraudAnalysisValidation(String value) {
        this.value = value;
    }

    /**
     * Translate from string to MobbScanFraudAnalysisValidation.
     *
     * @param mobbScanFraudAnalysisValidation is a String with the reference of the analysis status.
     * @return a {@code MobbScanFraudAnalysisValidation} equivalent to the input value.
     */
    public static MobbScanFraudAnalysisValidation getMobbScanFraudAnalysis(String mobbScanFraudAnalysisValidation) {

        // Unknown or null input yields null here, whereas MobbScanValidationState falls back to
        // NOT_CHECKED.
        MobbScanFraudAnalysisValidation mobbScanFraudAnalysis = null;

        if (mobbScanFraudAnalysisValidation != null) {
            // Matching ignores case, so "passed" and "Passed" both give PASSED.
            if (mobbScanFraudAnalysisValidation.equalsIgnoreCase(NOT_CHECKED.toString())) {
                mobbScanFraudAnalysis = NOT_CHECKED;
            } else if (mobbScanFraudAnalysisValidation.equalsIgnoreCase(PASSED.toString())) {
                mobbScanFraudAnalysis = PASSED;
            } else if (mobbScanFraudAnalysisValidation.equalsIgnoreCase(NOT_PASSED.toString())) {
                mobbScanFraudAnalysis = NOT_PASSED;
            }
        }

        return mobbScanFraudAnalysis;
    }

    /**
     * Gets the string value for this {@code MobbScanFraudAnalysisValidation}.
     *
     * @return string value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Translate from MobbScanFraudAnalysisValidation to string
     *
     * @return a String equivalent for the {@code MobbScanFraudAnalysisValidation}.
     */
    public String toString() {
        return this.value;
    }
}
