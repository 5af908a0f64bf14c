/*
 * Crops the MRZ from the detected document image at a fixed rectangle held in four settable
 * fields, instead of the proportional box the parent class computes. First, any MRZ image already
 * in the output builder is copied to an image named MRZ plus "_original", so the earlier result
 * survives being overwritten. The cropped image is then stored as the section image.
 */
package com.renrolia.mobbscan.document.passport.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

/**
 * IDDocument MRZ section with setup of bounding box (left/top/width/height)
 * <p>
 * The coordinate of left/top/width/height
 *
 */
public class PassportMRZConfiguredCoordinatesSection extends PassportMRZSection {
	/**
	 * Crop rectangle in pixels; each value defaults to 0 until its setter is called, and the
	 * values go to the crop without any bounds clamping.
	 */
	int left;
	int top;
	int width;
	int height;

	public PassportMRZConfiguredCoordinatesSection() {
		super();
	}

	public PassportMRZConfiguredCoordinatesSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	@Override
	protected void cropSection(DocumentRawData idDocumentRawData, MobbScanImageBuilder outputImageBuilder) {
		IDDocumentRawData documentRawData = (IDDocumentRawData) idDocumentRawData;
		MobbScanImage detectedDocumentImage = documentRawData.getDetectedDocumentImage();

		MobbScanImage fieldImage = outputImageBuilder.getImage(MobbScanImageType.MRZ.toString());

		// On first use no MRZ image exists yet, so nothing is copied and only the crop below
		// produces it.
		if (fieldImage.exists()) {
			MobbScanImage sectionImageOriginal = outputImageBuilder
					.getImage(MobbScanImageType.MRZ.toString() + "_original");

			OpenCVImage mrzOpenCVImage = openCVUtils.readImage(fieldImage);
			openCVUtils.writeImage(sectionImageOriginal, mrzOpenCVImage);
			mrzOpenCVImage.release();
		}

		OpenCVImage openCVImage = openCVUtils.readImage(detectedDocumentImage, 0);

		// The image is read here only to check that it is non-empty, because the crop itself works
		// from the MobbScanImage. The section image is set even when no crop took place.
		if (!openCVImage.empty()) {
			Rect boundingBox = new Rect(left, top, width, height);

			openCVUtils.getCrop().cropImage(detectedDocumentImage, fieldImage, boundingBox);
		}

		openCVImage.release();

		documentRawData.setSectionImage(fieldImage);
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
