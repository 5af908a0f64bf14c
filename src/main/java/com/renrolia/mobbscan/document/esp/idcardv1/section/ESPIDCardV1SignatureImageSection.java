/*
 * Crops the signature area, a fixed 600x190 rectangle whose top-left corner is at (380, 300). The
 * crop is taken from the original image when that image is non-empty and exactly 1011x637 pixels,
 * and from the detected document image otherwise. openCVUtils is assigned only through
 * setOpenCVUtils, so that call must come before cropSection. The result goes into a new image
 * named after the signature image type.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Rect;

public class ESPIDCardV1SignatureImageSection extends IDDocumentImageSection {

	/**
	 * This field is null until setOpenCVUtils is called, and cropSection dereferences it right
	 * away.
	 */
	private OpenCVUtils openCVUtils;
	
	@Override
	public String getFieldName() {
		return MobbScanImageType.SIGNATURE.toString();
	}

	@Override
	protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilder) {
		IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
		
		MobbScanImage originalImage = idDocumentRawData.getOriginalImage();
		OpenCVImage temp = openCVUtils.readImage(originalImage);
		

		MobbScanImage imageForSection;
		// Example: a 1011x637 original is cropped directly. A 1010x637 original, or an empty one,
		// falls back to the detected document image.
		if (temp.empty() || temp.width() != 1011 || temp.height() != 637) {
			imageForSection = idDocumentRawData.getDetectedDocumentImage();
		} else {
			imageForSection = originalImage;
		}
		// Only the dimensions were needed, so the OpenCV copy is released before cropping.
		temp.release();
		
		// With the getters below, the rectangle spans x 380 to 980 and y 300 to 490.
		Rect sectionRect = new Rect(getLeft(), getTop(), getWidth(), getHeight());
		MobbScanImage sectionImage = imageBuilder.createMobbScanImage(getFieldName());
		
		openCVUtils.getCrop().cropImage(imageForSection, sectionImage, sectionRect);		
	}

	@Override
	public void setOpenCVUtils(OpenCVUtils openCVUtils) {
		this.openCVUtils = openCVUtils;
	}

	@Override
	public int getTop() {
		return 300;
	}

	@Override
	public int getLeft() {
		return 380;
	}

	@Override
	public int getHeight() {
		return 190;
	}

	@Override
	public int getWidth() {
		return 600;
	}
}
