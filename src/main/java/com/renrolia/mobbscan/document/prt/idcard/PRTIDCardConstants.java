/*
 * Integer constants for the PRT ID card, extending IDDocumentConstants with fixed front-side
 * positions and sizes.
 */
package com.renrolia.mobbscan.document.prt.idcard;

import com.renrolia.mobbscan.document.IDDocumentConstants;

/**
 * @exclude
 */
public class PRTIDCardConstants extends IDDocumentConstants {

    // Constant variables needed for photo/signature crop
    public static final int PHOTO = 100;
    public static final int SIGNATURE = 110;
    /**
     * FRONT_SIGNATURE_LEFT equals FRONT_LEFT_FIELDS (262), so the signature area starts at the
     * same left edge as the text fields.
     */
    public static final int FRONT_LEFT_FIELDS = 262;
    public static final int FRONT_TOP_FIELDS = 127;
    public static final int FRONT_PHOTO_LEFT = 697;
    public static final int FRONT_PHOTO_TOP = 318;
    public static final int FRONT_SIGNATURE_WIDTH = 404;
    public static final int FRONT_SIGNATURE_TOP = 509;
    public static final int FRONT_SIGNATURE_LEFT = 262;
    public static final int FRONT_HEIGHT_FIELDS = 382;

}
