package com.renrolia.mobbscan.api.detection.engines.face;

import com.renrolia.mobbscan.api.detection.engines.Event;

/**
 * Represents the actual state of a detection using the face detection engine.
 */
public enum FaceEvent implements Event {
    /**Thrown when frames are detected as blurry consecutively.*/
    BLURRY_FRAMES {
        @Override
        public String getValue() {
            return "BLURRY_FRAMES";
        }
    },
    /**Thrown when the engine is detecting the face.*/
    DETECTING_FACE {
        @Override
        public String getValue() {
            return "DETECTING_FACE";
        }
    },
    /**Thrown when a face is detected inside the image.*/
    FACE_DETECTED {
        @Override
        public String getValue() {
            return "FACE_DETECTED";
        }
    },
    /**Thrown when a face is not detected yet inside the image.*/
    FACE_NOT_DETECTED {
        @Override
        public String getValue() {
            return "FACE_NOT_DETECTED";
        }
    },
    /**Thrown when the face is being validated for liveness.*/
    GETTING_LIVENESS_PROVES {
        @Override
        public String getValue() {
            // The value string differs from the constant name.
            return "GET_LIVENESS_PROVES";
        }
    },
    /**Thrown when the face is detected but it is out of the overlay bounds.*/
    FACE_NOT_CENTERED {
        @Override
        public String getValue() {
            // The value is the same string as FACE_NOT_DETECTED, so matching by string cannot tell
            // these two events apart.
            return "FACE_NOT_DETECTED";
        }
    },
    /**Thrown when the image is too dark.*/
    TOO_DARK {
        @Override
        public String getValue() {
            return "TOO_DARK";
        }
    },
    /**Thrown when the image is too blurred.*/
    TOO_BLURRED {
        @Override
        public String getValue() {
            return "TOO_BLURRED";
        }
    },
    /**Thrown when the image is overexposed.*/
    OVEREXPOSED_IMAGE {
        @Override
        public String getValue() {
            return "OVEREXPOSED_IMAGE";
        }
    },
    /**Thrown when the face does not fill enough of the image.*/
    TOO_FAR {
        @Override
        public String getValue() {
            return "TOO_FAR";
        }
    },
    /**Thrown when the face is detected but it is partially out of the overlay bounds.*/
    OUT_OF_OVERLAY_BOUNDS {
        @Override
        public String getValue() {
            return "OUT_OF_OVERLAY_BOUNDS";
        }
    },
    /**Thrown when the face is occluded in the mouth zone.<br>
     * This event is only returned if the detector determines that the occlusion is real.*/
    MOUTH_OCCLUSION {
        @Override
        public String getValue() {
            return "MOUTH_OCCLUSION";
        }
    }
}
