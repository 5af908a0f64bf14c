/*
 * Names the face validation modes and maps a text back to its mode; each mode's toString gives
 * that same text, so a mode survives a round trip through a string.
 */
package com.renrolia.mobbscan.api.face;

public enum MobbScanFaceValidationMode {
    DEFAULT("DEFAULT"),
    LIVENESS_HEAD_MOVEMENT("LIVENESS_HEAD_MOVEMENT"),
    LIVENESS_SMILE("LIVENESS_SMILE"),
    LIVENESS_VIDEO_HEAD_MOVEMENT("LIVENESS_VIDEO_HEAD_MOVEMENT");

    private final String description;

    MobbScanFaceValidationMode(String description) {
        this.description = description;
    }

    public static MobbScanFaceValidationMode getMobbScanFaceValidationMode(String description) {
        MobbScanFaceValidationMode mobbScanFaceValidationMode = null;
        // Matching is exact and case-sensitive: "LIVENESS_SMILE" gives LIVENESS_SMILE, while
        // "smile" matches no case and leaves null; a null argument makes the string switch throw
        // NullPointerException.
        switch (description) {
            case "DEFAULT":
                mobbScanFaceValidationMode = DEFAULT;
                break;
            case "LIVENESS_HEAD_MOVEMENT":
                mobbScanFaceValidationMode = LIVENESS_HEAD_MOVEMENT;
                break;
            case "LIVENESS_SMILE":
                mobbScanFaceValidationMode = LIVENESS_SMILE;
                break;
            case "LIVENESS_VIDEO_HEAD_MOVEMENT":
                mobbScanFaceValidationMode = LIVENESS_VIDEO_HEAD_MOVEMENT;
                break;
        }
        return mobbScanFaceValidationMode;
    }

    @Override
    public String toString() {
        return description;
    }
}
