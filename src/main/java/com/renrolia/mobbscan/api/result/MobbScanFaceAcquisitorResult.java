package com.renrolia.mobbscan.api.result;

/**
 * This enumerator defines the different types of result for the face acquisitor.
 *
 */
public enum MobbScanFaceAcquisitorResult {

    /**
     * The face has been successfully acquired
     */
    FACE_ACQUIRED("FACE_ACQUIRED"),

    /**
     * There is an error and the face acquisition cannot be finished
     */
    ERROR("ERROR");

    /**
     * Same text as the constant name.
     */
    private final String value;

    /**
     * Constructor without modifier is still private, as for any enum.
     */
    MobbScanFaceAcquisitorResult(String v) {
        value = v;
    }

    @Override
    public String toString() {
        return value;
    }

}
