/*
 * Defines the validation types as enum constants, each carrying the string used when the type is
 * read or written as text. toString returns that string. getMobbScanValidationType compares an
 * incoming string with it case-insensitively in an if-else chain, returning the first constant
 * that matches or null when none does. Conversions in either direction therefore go through the
 * stored value, not the constant's name.
 */
package com.renrolia.mobbscan.api;

/**
 * Information regarding the type of a MobbScan validation.
 */
public enum MobbScanValidationType {
    ESPIDCardV2_KINEGRAM("ESPIDCardV2_KINEGRAM"),
    ESPIDCardV2_LASER_MARK("ESPIDCardV2_LASER_MARK"),
    @Deprecated
    ESPIDCardV1_FACE("ESPIDCardV1_FACE"),
    @Deprecated
    ESPIDCardV2_FACE("ESPIDCardV2_FACE"),
    @Deprecated
    PRTIDCard_FACE("PRTIDCard_FACE"),
    @Deprecated
    PERIDCardV1_FACE("PERIDCardV1_FACE"),
    @Deprecated
    CHLIDCardE_FACE("CHLIDCardE_FACE"),
    @Deprecated
    ESPIDCardV3_FACE("ESPIDCardV3_FACE"),
    @Deprecated
    COLIDCardV3_FACE("COLIDCardV3_FACE"),
    /**
     * Because parsing ignores case, both "Passport_TD3_FACE" and "PASSPORT_TD3_FACE" resolve to
     * this constant.
     */
    @Deprecated
    PASSPORT_TD3_FACE("Passport_TD3_FACE"),
    @Deprecated
    NIE_FACE("NIE_FACE"),
    @Deprecated
    SLVIDCardV1_FACE("SLVIDCardV1_FACE"),
    FACE("FACE"),
    VIDEO_RECORDING("VIDEO_RECORDING"),
    /**
     * The stored text differs from the constant name here: parsing "identityVerification" in any
     * letter case yields this constant, while parsing "VIDEO_LIVENESS" yields null.
     */
    VIDEO_LIVENESS("identityVerification");

    /**
     * Text form returned by toString and compared against during parsing; it is final, so it is
     * set once per constant.
     */
    private final String value;

    private MobbScanValidationType(String value) {
        this.value = value;
    }

    /**
     * Translate from string to MobbScanValidationType.
     *
     * @param validationTypeResult is a String with the reference of the validation type.
     * @return a {@code MobbScanValidationType} equivalent to the input value.
     */
    public static MobbScanValidationType getMobbScanValidationType(String validationTypeResult) {
        // Stays null for null input and for any string that matches none of the compared values,
        // so callers must check the result before using it.
        MobbScanValidationType mobbScanValidationType = null;
        if (validationTypeResult != null) {
            // Each branch compares against toString, which is the stored value, using
            // equalsIgnoreCase; for example "face" matches FACE.
            if (validationTypeResult.equalsIgnoreCase(ESPIDCardV2_KINEGRAM.toString())) {
                mobbScanValidationType = ESPIDCardV2_KINEGRAM;
            } else if (validationTypeResult.equalsIgnoreCase(ESPIDCardV2_LASER_MARK.toString())) {
                mobbScanValidationType = ESPIDCardV2_LASER_MARK;
            } else if (validationTypeResult.equalsIgnoreCase(ESPIDCardV2_FACE.toString())) {
                mobbScanValidationType = ESPIDCardV2_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(PRTIDCard_FACE.toString())) {
                mobbScanValidationType = PRTIDCard_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(PERIDCardV1_FACE.toString())) {
                mobbScanValidationType = PERIDCardV1_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(CHLIDCardE_FACE.toString())) {
                mobbScanValidationType = CHLIDCardE_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(ESPIDCardV3_FACE.toString())) {
                mobbScanValidationType = ESPIDCardV3_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(COLIDCardV3_FACE.toString())) {
                mobbScanValidationType = COLIDCardV3_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(PASSPORT_TD3_FACE.toString())) {
                mobbScanValidationType = PASSPORT_TD3_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(NIE_FACE.toString())) {
                mobbScanValidationType = NIE_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(SLVIDCardV1_FACE.toString())) {
                mobbScanValidationType = SLVIDCardV1_FACE;
            } else if (validationTypeResult.equalsIgnoreCase(FACE.toString())) {
                mobbScanValidationType = FACE;
            } else if (validationTypeResult.equalsIgnoreCase(VIDEO_RECORDING.toString())) {
                mobbScanValidationType = VIDEO_RECORDING;
            } else if (validationTypeResult.equalsIgnoreCase(VIDEO_LIVENESS.toString())) {
                mobbScanValidationType = VIDEO_LIVENESS;
            }
        }

        return mobbScanValidationType;
    }

    /**
     * Translate from MobbScanValidationType to string
     *
     * @return a String equivalent for the {@code MobbScanValidationType}.
     */
    public String toString() {
        // Returns the stored text rather than the constant name, so VIDEO_LIVENESS yields
        // "identityVerification".
        return this.value;
    }
}
