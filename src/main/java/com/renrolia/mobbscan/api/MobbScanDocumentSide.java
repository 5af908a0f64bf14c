package com.renrolia.mobbscan.api;

import java.io.Serializable;

/**
 * Represents a document side.
 */
public enum MobbScanDocumentSide implements Serializable {
    /**
     * The lowercase value is what toString returns and what parseDocumentSide(String) matches, and
     * the match is case-sensitive.
     */
    FRONT("front"),
    BACK("back");

    private final String value;

    MobbScanDocumentSide(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Converts the document side parameter to an integer.
     * Front Side = 0, Back Side = 1
     * If the result is -1, an error has occurred
     *
     * @return integer equivalent for this {@code MobbScanDocumentSide}.
     */
    public int toInteger() {
        int documentSideInteger;
        // Stays -1 only if value is null, which cannot happen for the two constants declared here.
        documentSideInteger = -1;

        if (this.value != null) {
            if (FRONT.toString().equals(this.value)) documentSideInteger = 0;
            if (BACK.toString().equals(this.value)) documentSideInteger = 1;
        }
        return documentSideInteger;
    }

    /**
     * Parses the document side from string value.
     *
     * @param documentSide is the reference of the string document side.
     * @return the {@code MobbScanDocumentSide} equivalent to the input value.
     */
    public static MobbScanDocumentSide parseDocumentSide(String documentSide) {

        MobbScanDocumentSide mobbscanDocumentSide = null;
        if (documentSide != null) {
            // Only the exact lowercase strings match, so "FRONT" or " front" yields null, not an
            // exception.
            switch (documentSide) {
                case "front":
                    mobbscanDocumentSide = FRONT;
                    break;
                case "back":
                    mobbscanDocumentSide = BACK;
                    break;
                default:
                    break;
            }
        }
        return mobbscanDocumentSide;
    }

    /**
     * Converts a document side integer value to its document side equivalent.
     *
     * @param documentSide is the integer value to be converted.
     * @return the equivalent for the integer value {@code MobbScanDocumentSide}.
     */
    public static MobbScanDocumentSide parseDocumentSide(int documentSide) {
        MobbScanDocumentSide mobbscanDocumentSide = null;

        // Mirrors toInteger: 0 maps to FRONT and 1 to BACK; any other number, including -1, yields
        // null.
        switch (documentSide) {
            case 0:
                mobbscanDocumentSide = FRONT;
                break;
            case 1:
                mobbscanDocumentSide = BACK;
                break;
            default:

                break;
        }

        return mobbscanDocumentSide;
    }

}
