package com.renrolia.mobbscan.document.passport;

import com.renrolia.mobbscan.document.IDDocumentConstants;

/**
 * Constants used by the passport document type, such as the MRZ position, size and line length.
 */
public class PassportConstants extends IDDocumentConstants {
    /**
     * MRZ_LINE_LENGTH of 44 is the width of each passport MRZ line; the line parsers and getLines
     * both rely on it.
     */
    public static final int MRZ_DATES_LENGTH = 7;
    public static final int MRZ_LEFT = 10;
    public static final int MRZ_TOP = 439;
    public static final int MRZ_WIDTH = 1011;
    public static final int MRZ_HEIGHT = 197;
    public static final int MRZ_LINE_LENGTH = 44;

}
