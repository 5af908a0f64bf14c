/*
 * Crops a fixed rectangle holding a PDF417 barcode, runs the detector's PDF417 preprocessing on it
 * and stores the result as the section image. The image name always comes from the PDF417 image
 * type rather than from a set field name. The preprocessor list holds a single
 * exposure-and-sharpness setting instead of six binarizations.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class PDF417Section extends IDDocumentTextSection
{
	/**
	 * True once the helper holds a PDF417 result.
	 */
	public boolean isSectionComplete(IDDocumentHelper helper)
	{
		return helper.getIdDocumentPDF417() != null;
	}

	@Override
	protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder)
	{
		// Get input data
		IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;

		MobbScanImage detectedDocumentImage = idDocumentRawData.getDetectedDocumentImage();

		// Create a Rect for cropping the original image
		Rect cropRect = new Rect(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());

		// Create a MobbScanImage for the sectionImage
		MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());

		// Crop section from detectedDocumentImage
		openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, cropRect);

		// The crop is read back as an OpenCVImage, processed into a fresh image and then written
		// over sectionImage, so the raw data ends up with the preprocessed image and not the plain
		// crop.
		OpenCVImage imageToProcess = openCVUtils.readImage(sectionImage);
		OpenCVImage processedImage = openCVUtils.createImage();

		mobbScanDetector.preprocessPDF417(imageToProcess, processedImage);

		openCVUtils.writeImage(sectionImage, processedImage);

		idDocumentRawData.setSectionImage(sectionImage);
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor()
	{
		PreprocessorParameters param = new ExposureAndSharpnessPreprocessorParameters();
		List<PreprocessorParameters> preprocessorsParametersList = new ArrayList<>();
		preprocessorsParametersList.add(param);

		return preprocessorsParametersList;
	}

	@Override
	public String getFieldName()
	{
		// Returns a fixed name, so setFieldName has no effect on this section's image name or its
		// log messages.
		return MobbScanImageType.PDF417.toString();
	}
}
