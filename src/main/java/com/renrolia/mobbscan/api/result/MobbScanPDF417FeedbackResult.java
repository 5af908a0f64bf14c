package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of feedback that could be returned while scanning
 * a PDF417 barcode.
 *
 */
public enum MobbScanPDF417FeedbackResult {

    /**
     * Scanning barcode, still looking
     */
    PDF417_STILL_LOOKING("PDF417_STILL_LOOKING"),

    /**
     * Barcode correctly detected
     */
    PDF417_DETECTED("PDF417_DETECTED"),

    /**
     * Scanning barcode has timed out
     */
    PDF417_TIMEOUT("PDF417_TIMEOUT"),

    /**
     * Scanning barcode has been cancelled
     */
    PDF417_CANCELLED("PDF417_CANCELLED");

    /**
     * These four constants carry the same strings as the PDF417 entries of the detection feedback
     * enum, so text comparison between them matches.
     */
    private final String value;

    private MobbScanPDF417FeedbackResult(String v) {
        value = v;
    }

    /**
     * Returns the stored text, same as the constant name.
     */
    @Override
    public String toString() {
        return value;
    }

}
