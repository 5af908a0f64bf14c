/*
 * Fixed layout values for the Chilean ID card. Each rectangle is given as left, top, width and
 * height, and gender and nationality have standalone widths.
 */
package com.renrolia.mobbscan.document.chl.idcarde;

import com.renrolia.mobbscan.document.IDDocumentConstants;

public class CHLIDCardEConstants extends IDDocumentConstants {
	// default values
    public static final int MRZ_LEFT = 30;
    public static final int MRZ_TOP = 414;
    public static final int MRZ_WIDTH = 1011;
    public static final int MRZ_HEIGHT = 197;

    /**
     * The personal number box starts at top 540, which falls inside the MRZ band running from 414
     * to 611 (414 + 197).
     */
    public static final int PERSONAL_NUMBER_WIDTH = 310;
    public static final int PERSONAL_NUMBER_HEIGHT = 70;
    public static final int PERSONAL_NUMBER_TOP = 540;
    public static final int PERSONAL_NUMBER_LEFT = 10;
    
	public static final int GENDER_WIDTH = 100;
		
	//name variables
	public static final int NAME_SURNAME_LEFT = 310; 
	public static final int NAME_SURNAME_TOP = 80;
	public static final int NAME_SURNAME_WIDTH = 500;
	public static final int NAME_SURNAME_HEIGHT = 170;
	
	public static final int NATIONALITY_WIDTH = 250;

}
