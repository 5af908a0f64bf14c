/*
 * Describes one MRZ scan request that is assembled through the nested Builder and then read back
 * through getters. The Builder gathers a scan id, a timeout, a mode, a UI listener and a list of
 * validation names, and build() passes itself to the private constructor, which copies each field
 * reference. Because the constructor is private, the Builder is the only way to create an
 * instance. The public VALIDATION_ constants are plain String values, each equal to its own
 * camel-case name.
 */
package com.renrolia.mobbscan.api;

import com.renrolia.mobbscan.api.listener.UIMRZDetectorListener;

import java.util.List;

public class ScanOperationMRZ extends ScanOperation {

    public static final String VALIDATION_DATE_OF_BIRTH = "validationDateOfBirth";
    public static final String VALIDATION_DATE_OF_EXPIRY = "validationDateOfExpiry";
    public static final String VALIDATION_DOCUMENT_NUMBER_FORMAT = "validationDocumentNumberFormat";
    public static final String VALIDATION_GENDER = "validationGender";
    public static final String VALIDATION_ISSUING_STATE = "validationIssuingState";
    public static final String VALIDATION_MRZ_CHECK_DATE_OF_BIRTH = "validationMRZCheckDateOfBirth";
    public static final String VALIDATION_MRZ_CHECK_DATE_OF_EXPIRY = "validationMRZCheckDateOfExpiry";
    public static final String VALIDATION_MRZ_CHECK_DOCUMENT_NUMBER = "validationMRZCheckDocumentNumber";
    public static final String VALIDATION_MRZ_CHECK_PERSONAL_NUMBER = "validationMRZCheckPersonalNumber";
    public static final String VALIDATION_NAME_NOT_EMPTY = "validationNameNotEmpty";
    public static final String VALIDATION_NATIONALITY = "validationNationality";
    public static final String VALIDATION_PERSONAL_NUMBER_FORMAT = "validationPersonalNumberFormat";
    public static final String VALIDATION_SURNAME_NOT_EMPTY = "validationSurnameNotEmpty";

    /**
     * The mode a new Builder starts with.
     */
    private static final SCAN_MRZ_MODE defaultScanMrzMode = SCAN_MRZ_MODE.DEFAULT;

    private final String scanId;
    private final Long timeout;

    private final SCAN_MRZ_MODE scanMrzMode;
    private UIMRZDetectorListener uiMRZDetectorListener;

    private List<String> listValidation;

    public List<String> getListValidation() {
        return listValidation;
    }

    public String getScanId() {
        return scanId;
    }

    public SCAN_MRZ_MODE getScanMrzMode() {
        return scanMrzMode;
    }

    /**
     * The stored timeout is a Long and is unboxed on return, so this throws NullPointerException
     * when the Builder never set a timeout.
     */
    public long getTimeout() {
        return timeout;
    }

    public UIMRZDetectorListener getUiMRZDetectorListener() {
        return uiMRZDetectorListener;
    }

    /**
     * References are copied, not the objects, so a list passed to listValidation and later changed
     * shows those changes through getListValidation.
     */
    private ScanOperationMRZ(Builder builder) {
        this.scanId = builder.scanId;
        this.timeout = builder.timeout;
        this.scanMrzMode = builder.scanMrzMode;
        this.uiMRZDetectorListener = builder.uiMRZDetectorListener;
        this.listValidation = builder.listValidation;
    }

    public static class Builder {
        private String scanId;
        private Long timeout;

        /**
         * Only the mode has a non-null default, DEFAULT; scanId, timeout and listValidation start
         * as null.
         */
        private SCAN_MRZ_MODE scanMrzMode = defaultScanMrzMode;
        private UIMRZDetectorListener uiMRZDetectorListener = null;

        private List<String> listValidation;

        public Builder scanId(String scanId) {
            this.scanId = scanId;
            return this;
        }

        public Builder timeout(Long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Sets the listener of the MRZ detector UI.
         *
         * @param uiMRZDetectorListener the listener to use.
         * @return this Builder, for chaining.
         */
        public Builder uiMRZDetectorListener(UIMRZDetectorListener uiMRZDetectorListener) {
            this.uiMRZDetectorListener = uiMRZDetectorListener;
            return this;
        }

        /**
         * Passing null replaces the DEFAULT mode with null rather than keeping it.
         */
        public Builder scanMrzMode(SCAN_MRZ_MODE scanMrzMode) {
            this.scanMrzMode = scanMrzMode;
            return this;
        }

        public Builder listValidation(List<String> listValidation) {
            this.listValidation = listValidation;
            return this;
        }

        /**
         * The declared return type is ScanOperation, so callers must cast to ScanOperationMRZ to
         * reach its getters; each call creates a new instance, and all of them share the Builder's
         * current references.
         */
        public ScanOperation build() {
            return new ScanOperationMRZ(this);
        }

    }

    public enum SCAN_MRZ_MODE {
        DEFAULT,

        WITH_CROPPED_DOCUMENT,

        FORCE_CROPPED_DOCUMENT
    }
}
