/*
 * Fixed coordinates and sizes for the MRZ, address and personal-number regions of the Peruvian
 * card, added to the constants inherited from IDDocumentConstants; the MRZ and personal-number
 * entries define no width.
 */
package com.renrolia.mobbscan.document.per.idcardv1;

import com.renrolia.mobbscan.document.IDDocumentConstants;

/**
 * PeruIDCardV1 document constants class.
 */
public class PERIDCardV1Constants extends IDDocumentConstants {


    public static final int MRZ_LEFT = 30;
    public static final int MRZ_TOP = 426;

    public static final int ADDRESS_LEFT = 30;
    public static final int ADDRESS_TOP = 300;
    public static final int ADDRESS_HEIGHT = 70;
    public static final int ADDRESS_WIDTH = 600;

    public static final int PERSONAL_NUMBER_LEFT = 930;
    public static final int PERSONAL_NUMBER_TOP = 25;
    public static final int PERSONAL_NUMBER_HEIGHT = 70;

}
