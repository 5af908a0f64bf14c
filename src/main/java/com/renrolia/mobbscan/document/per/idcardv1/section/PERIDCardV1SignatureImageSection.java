package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

/**
 * Configures the extractor for the signature image of the Peruvian ID v1 card field.
 *
 */
public class PERIDCardV1SignatureImageSection extends IDDocumentImageSection {

	/**
	 * Pixel region of the signature on the normalized card image: 350 by 135 starting at 495, 275.
	 */
	public int getLeft() {
		return 495;
	}

	public int getTop() {
		return 275;
	}

	public int getWidth() {
		return 350;
	}

	public int getHeight() {
		return 135;
	}

	@Override
	public String getFieldName() {
		return MobbScanImageType.SIGNATURE.toString();
	}
}
