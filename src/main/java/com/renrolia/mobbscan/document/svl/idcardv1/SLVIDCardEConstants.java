/*
 * Extends IDDocumentConstants with fixed integer left, top, width and height values for the name
 * and surname, personal number and MRZ areas. It also gives standalone widths for nationality and
 * gender.
 */
package com.renrolia.mobbscan.document.svl.idcardv1;

import com.renrolia.mobbscan.document.IDDocumentConstants;

public class SLVIDCardEConstants extends IDDocumentConstants {

    public static final int NAME_SURNAME_LEFT = 310;
    public static final int NAME_SURNAME_TOP = 80;
    public static final int NAME_SURNAME_WIDTH = 500;
    public static final int NAME_SURNAME_HEIGHT = 170;

    public static final int PERSONAL_NUMBER_TOP = 540;
    public static final int PERSONAL_NUMBER_LEFT = 10;
    public static final int PERSONAL_NUMBER_WIDTH = 310;
    public static final int PERSONAL_NUMBER_HEIGHT = 70;

    /**
     * Only widths are given for nationality and gender, with no left, top or height values in this
     * class.
     */
    public static final int NATIONALITY_WIDTH = 250;
    public static final int GENDER_WIDTH = 100;

    public static final int MRZ_TOP = 414;
    public static final int MRZ_LEFT = 30;
    public static final int MRZ_WIDTH = 1011;
    public static final int MRZ_HEIGHT = 197;
}
