package com.renrolia.mobbscan.api;

import java.io.Serializable;

/**
 * Represents the supported image types that can be exported after a MobbScan operation.
 */
public enum MobbScanImageType implements Serializable {
    /**
     * toString gives the wire value, whose case varies from constant to constant, for example
     * "FACE-NOW" and "frontForensicsAnalysis"; there is no parser back from it here.
     */
    FRONT("front"),
    BACK("back"),
    MRZ("mrz"),
    @Deprecated
    FACE("face"),
    FACE_DOCUMENT("FACE-DOCUMENT"),
    SIGNATURE("signature"),
    FINGERPRINT("fingerprint"),
    PDF417("PDF417"),
    FACE_NOW("FACE-NOW"),
    QRCode("QRCode"),
    FORENSICS_FRONT("frontForensicsAnalysis"),
    FORENSICS_BACK("backForensicsAnalysis");

    private final String value;

    private MobbScanImageType(String value) {
        this.value = value;
    }

    /**
     * Translate from MobbScanImageType to string
     *
     * @return a String equivalent to the {@code MobbScanImageType}
     */
    public String toString() {
        return this.value;
    }
}
