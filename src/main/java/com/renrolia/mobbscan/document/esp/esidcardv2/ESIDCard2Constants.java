/*
 * Static layout and index constants for this card type, grouped by prefix into front fields, back
 * blocks, region, MRZ, photo and signature. Because the class extends IDDocumentConstants,
 * inherited static constants can also be reached through this class name. All values are
 * compile-time constants, so code that uses them inlines them at compile time.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2;

import com.renrolia.mobbscan.document.IDDocumentConstants;

public class ESIDCard2Constants extends IDDocumentConstants {

    /**
     * The only float here. An int divided by it yields a float, so results keep their fraction
     * instead of truncating.
     */
    public final static float FRONT_BLOCK_NUM_LINES = 7f;

    public final static int FULL_BACK_BLOCK_HEIGHT = 414;
    public final static int BACK_BLOCK_TOP = 12;
    public final static int BACK_BLOCK_WIDTH = 606;
    public final static int BACK_BLOCK_WITH_REGION_HEIGHT = 350;
    public final static int BACK_BLOCK_HEIGHT = 280;
    public final static int BACK_BLOCK = 15;
    public final static int BACK_BLOCK_NUM_LINES = 10;

    public final static int REGION_TOP = 293;
    public final static int REGION = 16;

    public final static int FRONT_DNI_NUM_TOP = 522;
    public final static int FRONT_DNI_NUM_LEFT = 1;
    public final static int FRONT_DNI_NUM = 3;
    
    public final static int FRONT_SIGNATURE_TOP = 426;
    public final static int FRONT_PHOTO_TOP = 251;
    public final static int FRONT_PHOTO_LEFT = 674;

    public final static int FRONT_FIELDS_HEIGHT = 248;
    public final static int FRONT_FIELDS_TOP = 203;
    public final static int FRONT_FIELDS_LEFT = 353;

    public final static int FRONT_BLOCK = 2;
    public final static int FRONT_BLOCK_FIELDS_LEFT = 272;
    public final static int FIELDS_BACK_WIDTH = 624;
    public final static int FRONT_NAME_FIELDS_TOP = 62;
    public final static int FRONT_NAME_FIELDS_LEFT = 262;
    public final static int FRONT_NAME_BLOCK_NUM_LINES = 6;
    public final static int FRONT_NAME_FIELDS_HEIGHT = 178;

    public final static int MRZ_TOP = 369;
    public final static int MRZ_HEIGHT = 242;
    public final static int MRZ_LENGTH = 90;
    public final static int MRZ = 8;

    /**
     * A one-character String, not a char, so it fits string operations such as concatenation or
     * replace.
     */
    public final static String MRZ_PADDING = "<";

    /**
     * PHOTO and SIGNATURE are distinct indices, 0 and 1, so they can select between the two.
     */
    public final static int PHOTO = 0;
    public final static int SIGNATURE = 1;

}
