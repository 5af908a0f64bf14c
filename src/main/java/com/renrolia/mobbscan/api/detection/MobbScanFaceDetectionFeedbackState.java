/*
 * Enumerates the eleven face-capture states passed with MobbScanFaceDetectionFeedbackData to
 * FaceDetectionFeedback.onNewDetectionState. As in the document-state enum, each constant stores a
 * string matching its name for toString and defines its own getValue returning the same literal,
 * so the two stay equal only if both are edited together.
 */
package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.detection.pojo.DetectionCallback;

public enum MobbScanFaceDetectionFeedbackState implements DetectionCallback {
    NOT_DETECTED("NOT_DETECTED"){
        public String getValue(){ return "NOT_DETECTED"; }
    },
    DETECTING_FACE("DETECTING_FACE"){
        public String getValue(){ return "DETECTING_FACE"; }
    },
    DETECTED("DETECTED"){
        public String getValue(){ return "DETECTED"; }
    },
    NOT_CENTERED("NOT_CENTERED"){
        public String getValue(){ return "NOT_CENTERED"; }
    },
    TOO_DARK("TOO_DARK"){
        public String getValue(){ return "TOO_DARK"; }
    },
    OVEREXPOSED("OVEREXPOSED"){
        public String getValue(){ return "OVEREXPOSED"; }
    },
    VIDEO_STARTED("VIDEO_STARTED"){
        public String getValue(){ return "VIDEO_STARTED"; }
    },
    VIDEO_FINISHED("VIDEO_FINISHED"){
        public String getValue(){ return "VIDEO_FINISHED"; }
    },
    TOO_FAR("TOO_FAR"){
        public String getValue(){ return "TOO_FAR"; }
    },
    OUT_OF_OVERLAY_BOUNDS("OUT_OF_OVERLAY_BOUNDS"){
        public String getValue(){ return "OUT_OF_OVERLAY_BOUNDS"; }
    },
    MOUTH_OCCLUSION("MOUTH_OCCLUSION"){
        public String getValue(){ return "MOUTH_OCCLUSION"; }
    };

    private final String value;

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Has no access modifier, but enum constructors are implicitly private, so only the constants
     * above can call it.
     */
    MobbScanFaceDetectionFeedbackState(String value) {
        this.value = value;
    }

}
