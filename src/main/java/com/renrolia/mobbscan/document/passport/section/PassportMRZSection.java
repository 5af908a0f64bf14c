/*
 * Reads the passport MRZ. cropSection cuts the lower band of the detected document into the MRZ
 * image, parse passes the parser's lines to correct, and correct fills the document through the
 * parser and decides whether the read counts as good. configurePreprocessor supplies ten
 * binarization settings for the preprocessor. The section image is set on the raw data whether or
 * not a crop happened, and an MRZ image already in the builder is reused untouched.
 */
package com.renrolia.mobbscan.document.passport.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.document.passport.PassportConstants;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * IDDocument MRZ section
 * <p>
 * When no MRZ image exists yet, it is cropped from the lower part of the
 * detected document, starting at 70% of its height.
 *
 */
public class PassportMRZSection extends IDDocumentSection {
	public PassportMRZSection() {
		super();
	}

	public PassportMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	@Override
	public List<String> parse(DocumentRawData idDocumentRawData) {
		return getParser().getLines(idDocumentRawData);
	}

	@Override
	public boolean correct(IDDocument document, List<String> ocrDataList, int iteration) {
		// Success needs a valid MRZ plus a non-empty name and surname. Null or empty input, and
		// any exception thrown while parsing, give false. The elapsed time is recorded under a
		// fresh random key on every call, including failures.
		long t0 = System.currentTimeMillis();
		boolean isSuccess = false;

		if (ocrDataList != null && ocrDataList.size() > 0) {
			try {

				getParser().parse(ocrDataList, document);

				// The cast assumes the document passed in is an IDDocumentHelper; a
				// ClassCastException here is caught below and ends as false.
				IDDocumentHelper idDocumentHelper = (IDDocumentHelper) document;

				if (idDocumentHelper.isMRZValid() && !StringUtils.isEmpty(idDocumentHelper.getName())
									  && !StringUtils.isEmpty(idDocumentHelper.getSurname())) {
					isSuccess = true;
				}
			} catch (Exception e) {
				System.out.println("Unexpected error on Passport MRZ section = " + e.getMessage());
			}
		}
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), System.currentTimeMillis() - t0);
		return isSuccess;
	}

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// Ten parameter sets are returned in a fixed order. First come 'm' and 'p' with window 30
		// and k 0.1. Then 's' with window 0 and k 0.2, 0.3, 0.4 and 0.1. Last, 'w' with window 0
		// and k 0.2, 0.3, 0.5 and 0.1. Reordering these changes the order the caller receives them
		// in.
		List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();
		BinarizationPreprocessorParameters preprocessorParameters;
		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'm';
		preprocessorParameters.windowsSize = 30;
		preprocessorParameters.k = 0.1;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'p';
		preprocessorParameters.windowsSize = 30;
		preprocessorParameters.k = 0.1;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.2;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.3;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.4;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.1;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'w';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.2;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'w';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.3;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'w';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.5;
		preprocessorParametersList.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 'w';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.1;
		preprocessorParametersList.add(preprocessorParameters);

		return preprocessorParametersList;

	}

	@Override
	protected void cropSection(DocumentRawData idDocumentRawData, MobbScanImageBuilder outputImageBuilder) {
		IDDocumentRawData documentRawData = (IDDocumentRawData) idDocumentRawData;
		MobbScanImage detectedDocumentImage = documentRawData.getDetectedDocumentImage();

		MobbScanImage fieldImage = outputImageBuilder.getImage(MobbScanImageType.MRZ.toString());

		if (!fieldImage.exists()) {

			OpenCVImage openCVImage = openCVUtils.readImage(detectedDocumentImage, 0);

			// Width and height are taken as the longer and shorter side, so the box is computed as
			// for a landscape image even when the image is portrait. They are read before the
			// empty check, but an empty image skips their use.
			int width = Math.max(openCVImage.width(), openCVImage.height()); //Landscape
			int height = Math.min(openCVImage.width(), openCVImage.height()); //Landscape

			if (!openCVImage.empty()) {

				// The box starts at x MRZ_LEFT and y at 70% of the shorter side. Its width is the
				// longer side minus MRZ_LEFT minus 10, and its height is 25% of the shorter side.
				// For a 1000 by 700 image, y = 490 and height = 175, so the band ends at row 665
				// and the bottom 5% stays outside.
				Rect boundingBox = new Rect(PassportConstants.MRZ_LEFT, (int) (height * 0.7), width - PassportConstants.MRZ_LEFT - 10, (int) (height * 0.25));
				// Clamping uses the image's actual columns and rows, which differ from the
				// landscape sizes above when the image is portrait.
				boundingBox = checkBBIsNotOutOfBounds(boundingBox, detectedDocumentImage);
				openCVUtils.getCrop().cropImage(detectedDocumentImage, fieldImage, boundingBox);
			}
			openCVImage.release();
		}

		documentRawData.setSectionImage(fieldImage);
	}

	/**
	 * Adjusts the given Rect in place and returns it. x and y are pulled into 0..cols and 0..rows,
	 * negative sizes become 0, and width and height are trimmed so the box ends at the image edge.
	 * Example with 1000 columns: x 20 and width 990 becomes width 980, while x 1200 becomes x 1000
	 * and width 0.
	 */
	private Rect checkBBIsNotOutOfBounds(Rect boundingBox, MobbScanImage detectedImage) {
		OpenCVImage openCVImage = openCVUtils.readImage(detectedImage);

		if (boundingBox.x < 0) {
			boundingBox.x = 0;
		} else if (boundingBox.x > openCVImage.cols()) {
			boundingBox.x = openCVImage.cols();
		}
		if (boundingBox.y < 0) {
			boundingBox.y = 0;
		} else if (boundingBox.y > openCVImage.rows()) {
			boundingBox.y = openCVImage.rows();
		}
		if (boundingBox.width < 0) {
			boundingBox.width = 0;
		}
		if (boundingBox.height < 0) {
			boundingBox.height = 0;
		}
		if (boundingBox.x + boundingBox.width > openCVImage.cols()) {
			boundingBox.width = openCVImage.cols() - boundingBox.x;
		}
		if (boundingBox.y + boundingBox.height > openCVImage.rows()) {
			boundingBox.height = openCVImage.rows() - boundingBox.y;
		}
		openCVImage.release();
		return boundingBox;
	}
}
