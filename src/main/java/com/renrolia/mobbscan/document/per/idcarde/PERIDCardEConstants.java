/*
 * Pixel positions of PER ID card sections, given as left, top, width and height.
 */
package com.renrolia.mobbscan.document.per.idcarde;

import com.renrolia.mobbscan.document.IDDocumentConstants;

/**
 * ID Card constants
 * <p>
 * Location values for document sections
 *
 */
public class PERIDCardEConstants extends IDDocumentConstants {

	public static final int PERSONAL_NUMBER_LEFT = 930;
	public static final int PERSONAL_NUMBER_TOP = 25;
	public static final int PERSONAL_NUMBER_HEIGHT = 70;

	/**
	 * The MRZ box spans x 30 to 1041 and y 439 to 636; the personal number has no width constant.
	 */
	public static final int MRZ_LEFT = 30;
	public static final int MRZ_TOP = 439;
	public static final int MRZ_WIDTH = 1011;
	public static final int MRZ_HEIGHT = 197;

	public static final int ADDRESS_LEFT = 225;
	public static final int ADDRESS_TOP = 180;
	public static final int ADDRESS_WIDTH = 480;
	public static final int ADDRESS_HEIGHT = 150;

}
