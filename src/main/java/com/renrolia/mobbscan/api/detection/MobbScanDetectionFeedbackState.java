/*
 * Lists eight detection states whose toString returns a stored string equal to each constant's
 * name; the same eight names open MobbScanDocumentDetectionFeedbackState, which adds getValue and
 * further states.
 */
package com.renrolia.mobbscan.api.detection;

public enum MobbScanDetectionFeedbackState {
    NOT_DETECTED("NOT_DETECTED"),
    SEARCHING_DOCUMENT("SEARCHING_DOCUMENT"),
    DETECTED("DETECTED"),
    PDF417_STILL_LOOKING("PDF417_STILL_LOOKING"),
    PDF417_DETECTED("PDF417_DETECTED"),
    PDF417_TIMEOUT("PDF417_TIMEOUT"),
    PDF417_CANCELLED("PDF417_CANCELLED"),
    VIDEO_STARTED("VIDEO_STARTED");

    private final String value;

    @Override
    public String toString() {
        return this.value;
    }

    private MobbScanDetectionFeedbackState(String value) {
        this.value = value;
    }
}
