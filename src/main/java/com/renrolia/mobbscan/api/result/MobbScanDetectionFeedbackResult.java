package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of feedback that could be returned during a detection.
 *
 */
public enum MobbScanDetectionFeedbackResult {

    /**
     * Document not detected
     */
    DOCUMENT_NOT_DETECTED("DOCUMENT_NOT_DETECTED"),

    /**
     * Document correctly detected. Wait a few seconds whilst the document is being captured
     */
    DOCUMENT_DETECTED_HOLD_ON("DOCUMENT_DETECTED_HOLD_ON"),

    /**
     * In the process of searching and locating the document
     */
    SEARCHING_DOCUMENT("SEARCHING_DOCUMENT"),

    /**
     * Document is too far
     */
    DOCUMENT_TOO_FAR("DOCUMENT_TOO_FAR"),

    /**
     * Document is out of overlay bounds
     */
    DOCUMENT_OUT_OF_OVERLAY_BOUNDS("DOCUMENT_OUT_OF_OVERLAY_BOUNDS"),

    /**
     * Current camera frame is too dark
     */
    DARK_FRAME("DARK_FRAME"),

    /**
     * Current camera frame is blurry
     */
    BLURRY_FRAME("BLURRY_FRAME"),

    /**
     * Current camera frame has received too much contrast
     */
    SPARKLY_FRAME("SPARKLY_FRAME"),

    /**
     * Current camera frame is overexposed
     */
    OVEREXPOSED_FRAME("OVEREXPOSED_FRAME"),

    /**
     * Bad TD2 document image
     */
    BAD_DOCUMENT_TD2("BAD_DOCUMENT_TD2"),

    /**
     * Bad TD1 front document image
     */
    BAD_DOCUMENT_TD1_FRONT("BAD_DOCUMENT_TD1_FRONT"),

    /**
     * Bad TD1 back document image
     */
    BAD_DOCUMENT_TD1_BACK("BAD_DOCUMENT_TD1_BACK"),

    /**
     * Bad TD3 document image
     */
    BAD_DOCUMENT_TD3("BAD_DOCUMENT_TD3"),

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
    PDF417_CANCELLED("PDF417_CANCELLED"),

    /**
     * Face not detected
     */
    FACE_NOT_DETECTED("FACE_NOT_DETECTED"),

    /**
     * Face not centered
     */
    FACE_NOT_CENTERED("FACE_NOT_CENTERED"),

    /**
     * Face correctly detected. Wait a few seconds whilst the face is being captured
     */
    FACE_DETECTED_HOLD_ON("FACE_DETECTED_HOLD_ON"),

    /**
     * In the process of detecting/locating the face
     */
    DETECTING_FACE("DETECTING_FACE"),

    /**
     * Face is too far
     */
    FACE_TOO_FAR("FACE_TOO_FAR"),

    /**
     * Face out of overlay bounds
     */
    FACE_OUT_OF_OVERLAY_BOUNDS("FACE_OUT_OF_OVERLAY_BOUNDS"),

    /**
     * Mouth is occluded
     */
    MOUTH_OCCLUSION("MOUTH_OCCLUSION");

    /**
     * The string each constant carries is its own name, so toString() matches name() and
     * valueOf(toString()) gives back the same constant.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private; the explicit modifier changes nothing.
     */
    private MobbScanDetectionFeedbackResult(String v) {
        value = v;
    }

    /**
     * Callers reading the feedback as text get this value; renaming a constant without changing
     * its string would make the two disagree.
     */
    @Override
    public String toString() {
        return value;
    }
}
