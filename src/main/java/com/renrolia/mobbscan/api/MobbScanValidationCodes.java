package com.renrolia.mobbscan.api;

/**
 * This class contains all the possible error codes that can be reported within a validation
 * report.
 */
public class MobbScanValidationCodes {
    /**
     * Indicates that back side document image validation has detected a possible forgery of the document.
     * It makes use of different features in order to understand whether or not the provided document could be valid.
     */
    public static final String VALIDATION_BACK_APPEARANCE = "validationBackAppearance";
    /**
     * Indicates a forgery has been detected in both sides of the given document.
     */
    public static final String VALIDATION_BOTH_SIDES_MATCH = "validationBothSidesMatch";
    /**
     * Indicates that the provided document has expired.
     */
    public static final String VALIDATION_DOCUMENT_NOT_EXPIRED = "validationDocumentNotExpired";
    /**
     * Indicates that the provided document is actually a specimen card, which is not real.
     */
    public static final String VALIDATION_DOCUMENT_NOT_SPECIMEN = "validationNotSpecimen";
    /**
     * Indicates that the document has been detected as forged.
     */
    public static final String VALIDATION_FORGED = "forged";
    /**
     * Indicates that front side document image validation has detected a possible forgery of the document.
     * It makes use of different features in order to understand whether or not the provided document could be valid.
     */
    public static final String VALIDATION_FRONT_APPEARANCE = "validationFrontAppearance";
    /**
     * Indicates that MRZ checks validation has not been successfull.
     */
    public static final String VALIDATION_MRZ = "validationMRZ";
}
