/*
 * Enumerates the seventeen states passed to DocumentDetectionFeedback.onNewDetectionState, from
 * search progress through PDF417 reading to frame-quality and document-format rejections. Each
 * constant stores a string equal to its own name, returned by toString, and also supplies its own
 * getValue body returning that same literal, so both calls yield identical text.
 */
package com.renrolia.mobbscan.api.detection;

import com.renrolia.mobbscan.api.detection.pojo.DetectionCallback;

public enum MobbScanDocumentDetectionFeedbackState implements DetectionCallback {
    /**
     * Each body makes the constant an anonymous subclass, so getClass() differs from the enum type
     * and getDeclaringClass() must be used when comparing types. The constructor argument and the
     * getValue literal are separate copies that must be edited together.
     */
    NOT_DETECTED("NOT_DETECTED"){
        public String getValue(){ return "NOT_DETECTED"; }
    },
    SEARCHING_DOCUMENT("SEARCHING_DOCUMENT"){
        public String getValue(){ return "SEARCHING_DOCUMENT"; }
    },
    DETECTED("DETECTED"){
        public String getValue(){ return "DETECTED"; }
    },
    PDF417_STILL_LOOKING("PDF417_STILL_LOOKING"){
        public String getValue(){ return "PDF417_STILL_LOOKING"; }
    },
    PDF417_DETECTED("PDF417_DETECTED"){
        public String getValue(){ return "PDF417_DETECTED"; }
    },
    PDF417_TIMEOUT("PDF417_TIMEOUT"){
        public String getValue(){ return "PDF417_TIMEOUT"; }
    },
    PDF417_CANCELLED("PDF417_CANCELLED"){
        public String getValue(){ return "PDF417_CANCELLED"; }
    },
    VIDEO_STARTED("VIDEO_STARTED"){
        public String getValue(){ return "VIDEO_STARTED"; }
    },
    DARK_FRAME("DARK_FRAME"){
        public String getValue(){ return "DARK_FRAME"; }
    },
    SPARKLY_FRAME("SPARKLY_FRAME"){
        public String getValue(){ return "SPARKLY_FRAME"; }
    },
    OVEREXPOSED_FRAME("OVEREXPOSED_FRAME"){
        public String getValue(){ return "OVEREXPOSED_FRAME"; }
    },
    DOCUMENT_TOO_FAR("DOCUMENT_TOO_FAR"){
        public String getValue(){ return "DOCUMENT_TOO_FAR"; }
    },
    DOCUMENT_OUT_OF_OVERLAY_BOUNDS("DOCUMENT_OUT_OF_OVERLAY_BOUNDS"){
        public String getValue(){ return "DOCUMENT_OUT_OF_OVERLAY_BOUNDS"; }
    },
    BAD_DOCUMENT_TD2("BAD_DOCUMENT_TD2"){
        public String getValue(){ return "BAD_DOCUMENT_TD2"; }
    },
    BAD_DOCUMENT_TD1_FRONT("BAD_DOCUMENT_TD1_FRONT"){
        public String getValue(){ return "BAD_DOCUMENT_TD1_FRONT"; }
    },
    BAD_DOCUMENT_TD1_BACK("BAD_DOCUMENT_TD1_BACK"){
        public String getValue(){ return "BAD_DOCUMENT_TD1_BACK"; }
    },
    BAD_DOCUMENT_TD3("BAD_DOCUMENT_TD3"){
        public String getValue(){ return "BAD_DOCUMENT_TD3"; }

    };

    private final String value;

    @Override
    public String toString() {
        return this.value;
    }
    private MobbScanDocumentDetectionFeedbackState(String value) {
        this.value = value;
    }

}
