package com.renrolia.mobbscan.document.passport.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

/**
 * IDDocument Photo section
 * <p>
 * The document Photo is placed in a predefined location of the document
 *
 */
public class PassportPhotoSection extends IDDocumentImageFaceSection {

	/**
	 * Fixed photo box (40, 133, 242, 318) in pixels of the detected document image.
	 */
	@Override
	public int getLeft() {
		return 40;
	}

	@Override
	public int getTop() {
		return 133;
	}

	@Override
	public int getWidth() {
		return 242;
	}

	@Override
	public int getHeight() {
		return 318;
	}

	@Override
	public String getFieldName() {
		return MobbScanImageType.FACE_DOCUMENT.toString();
	}
}
