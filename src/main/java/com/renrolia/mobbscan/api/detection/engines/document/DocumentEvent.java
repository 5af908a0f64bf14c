package com.renrolia.mobbscan.api.detection.engines.document;

import com.renrolia.mobbscan.api.detection.engines.Event;

/**
 * Represents the actual state of a detection using the document detection engine.
 */
public enum DocumentEvent implements Event {
    /**Thrown when frames are detected as blurry consecutively.*/
    BLURRY_FRAMES {
        // Each constant overrides getValue to return its own name, so listeners can match events
        // by string.
        @Override
        public String getValue() {
            // Keep this string equal to the constant name; renaming the constant alone leaves
            // getValue returning the old name.
            return "BLURRY_FRAMES";
        }
    },
    /**Thrown when the image is too dark.*/
    DARK_FRAME {
        @Override
        public String getValue() {
            return "DARK_FRAME";
        }
    },/**Thrown when the image is too bright.*/
    SPARKLY_FRAME {
        @Override
        public String getValue() {
            return "SPARKLY_FRAME";
        }
    },
    /**Thrown when the image is overexposed.*/
    OVEREXPOSED_FRAME {
        @Override
        public String getValue() {
            return "OVEREXPOSED_FRAME";
        }
    },
    /**Thrown when the PDF417 detector has not retrieved any result yet.*/
    PDF417_STILL_LOOKING {
        // PDF417_STILL_LOOKING and PDF417_DETECTED are separate events, so a listener can tell an
        // ongoing search from a finished one.
        @Override
        public String getValue() {
            return "PDF417_STILL_LOOKING";
        }
    },
    /**Thrown when the document has not yet been detected.*/
    SEARCHING_DOCUMENT {
        @Override
        public String getValue() {
            return "SEARCHING_DOCUMENT";
        }
    },
    /**Thrown when a document is detected inside the image, but not validated yet.*/
    DOCUMENT_DETECTED {
        @Override
        public String getValue() {
            return "DOCUMENT_DETECTED";
        }
    },
    /**Thrown when no document is detected inside the image.*/
    DOCUMENT_NOT_DETECTED {
        @Override
        public String getValue() {
            return "DOCUMENT_NOT_DETECTED";
        }
    },
    /**Thrown when the document is too far away.*/
    DOCUMENT_TOO_FAR {
        @Override
        public String getValue() {
            return "DOCUMENT_TOO_FAR";
        }
    },
    /**Thrown when the document is inside the image but not inside the overlay bounds.*/
    DOCUMENT_OUT_OF_OVERLAY_BOUNDS {
        @Override
        public String getValue() {
            return "DOCUMENT_OUT_OF_OVERLAY_BOUNDS";
        }
    },
    /**Thrown when a PDF417 code is found and the detection is completed.*/
    PDF417_DETECTED {
        @Override
        public String getValue() {
            return "PDF417_DETECTED";
        }
    },
    /**Thrown when the PDF417 timer elapses.*/
    PDF417_TIMEOUT {
        @Override
        public String getValue() {
            return "PDF417_TIMEOUT";
        }
    },
    /**Thrown when a TD2 document is not valid and the detection must be restarted.*/
    BAD_DOCUMENT_TD2 {
        // The BAD_DOCUMENT events below ask for a restart, unlike the quality events above, which
        // only describe the current frame.
        @Override
        public String getValue() {
            return "BAD_DOCUMENT_TD2";
        }
    },
    /**Thrown when a TD1 document's front side has not been detected properly and the detection must be restarted.*/
    BAD_DOCUMENT_TD1_FRONT {
        // TD1 front and back get separate events because each side can fail on its own.
        @Override
        public String getValue() {
            return "BAD_DOCUMENT_TD1_FRONT";
        }
    },
    /**Thrown when a TD1 document's back side has not been detected properly and the detection must be restarted.*/
    BAD_DOCUMENT_TD1_BACK {
        @Override
        public String getValue() {
            return "BAD_DOCUMENT_TD1_BACK";
        }
    },
    /**Thrown when a TD3 document is not valid and the detection must be restarted.*/
    BAD_DOCUMENT_TD3 {
        @Override
        public String getValue() {
            return "BAD_DOCUMENT_TD3";
        }
    }
}
