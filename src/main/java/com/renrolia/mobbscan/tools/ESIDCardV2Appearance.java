/*
 * Decides whether a document image passes an appearance test by comparing a subclass score from
 * checkAppearanceValue with a threshold for the side. The raw-data overload only unwraps the
 * detected document image and delegates.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocumentRawData;

public abstract class ESIDCardV2Appearance {
	/**
	 * Both thresholds are strict lower bounds. A score of 40 passes on the back (above 25) but
	 * fails on the front (not above 55).
	 */
	protected static final int MAX_NORMALIZED_VALUE_BACK_SIDE = 25;
	protected static final int MAX_NORMALIZED_VALUE_FRONT_SIDE = 55;

	public boolean checkAppearanceForDocumentImage(IDDocumentRawData iDDocumentRawData, MobbScanDocumentSide mobbScanDocumentSide) {
		return checkAppearanceForDocumentImage(iDDocumentRawData.getDetectedDocumentImage(), mobbScanDocumentSide);
	}
	
	public abstract double checkAppearanceValue(MobbScanImage detectedDocumentImage);	
	
	public boolean checkAppearanceForDocumentImage(MobbScanImage detectedDocumentImage, MobbScanDocumentSide mobbScanDocumentSide) {
		boolean returnValue = false;
		double value = checkAppearanceValue(detectedDocumentImage);

		// Any side other than BACK or FRONT, including null, yields false, although the score is
		// still computed.
		if (mobbScanDocumentSide == MobbScanDocumentSide.BACK) {
			returnValue = (value > MAX_NORMALIZED_VALUE_BACK_SIDE);
		} else if (mobbScanDocumentSide == MobbScanDocumentSide.FRONT) {
			returnValue = (value > MAX_NORMALIZED_VALUE_FRONT_SIDE);
		}

		return returnValue;
	}
	
}
