/*
 * Fixed values for reading a Spanish NIE: label strings, boxes on the front image given as left,
 * top, width and height, regular expressions for dates and for the personal number, and int codes
 * and sizes for the photo, signature and fingerprint.
 */
package com.renrolia.mobbscan.document.esp.nie;

import com.renrolia.mobbscan.document.IDDocumentConstants;

/**
 * Class for generic Spanish NIE information.
 */
public class NIECardConstants extends IDDocumentConstants {
    public static final String DOCUMENT_TYPE_LABEL = "IXESP";
    public static final String CITY_LABEL = "LOCAL";
    public static final String REGION_LABEL = "PROV";

    // front
    public static final int FRONT_PHOTO_LEFT = 70;
    /**
     * The photo box runs from 70 to 322 across (70 + 252) and from 152 to 476 down (152 + 324).
     */
    public static final int FRONT_PHOTO_TOP = 152;
    public static final int FRONT_PHOTO_WIDTH = 252;
    public static final int FRONT_PHOTO_HEIGHT = 324;

    // front
    public static final int FRONT_SIGNATURE_LEFT = 454;
    public static final int FRONT_SIGNATURE_TOP = 439;
    public static final int FRONT_SIGNATURE_WIDTH = 454;

    public static final int FRONT_ID_NUMBER_LEFT = 40;
    public static final int FRONT_ID_NUMBER_TOP = 509;
    public static final int FRONT_ID_NUMBER_WIDTH = 353;

    /**
     * Matches "12.05.1990" or "12-05-1990", and mixed separators such as "12.05-1990".
     */
    public static final String DATE_OF_BIRTH_PATTERN = "[0-9]{2}[.-][0-9]{2}[.-][0-9]{4}";
    /**
     * Takes a two-digit year with dash or space separators, as in "12-05-90" or "12 05 90".
     */
    public static final String DATE_RP_PATTERN = "[0-9]{2}[- ][0-9]{2}[- ][0-9]{2}";
    /**
     * Matches "X1234567-L" or "X1234567 L": a letter, seven digits, a dash or space, then a
     * letter.
     */
    public static final String PERSONAL_NUMBER_RP_PATTERN = "[A-Z][0-9]{7}[- ][A-Z]";

    /**
     * Three distinct int codes, so the signature, photo and fingerprint can be told apart.
     */
    public static final int SIGNATURE = 11;
    public static final int PHOTO = 10;
    public static final int FINGERPRINT = 12;

    public static final int FINGERPRINT_WIDTH = 252;
    public static final int FINGERPRINT_HEIGHT = 254;
}
