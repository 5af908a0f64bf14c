/*
 * Crops a fixed rectangle from the detected document image, flips it and reads text lines from the
 * flipped image through the parser. cropSection asks for the advanced crop, flips the cropped
 * image into the section image, stores that on the raw data and then releases the intermediate
 * crop. correct parses corrected lines and calls the one-argument isSectionComplete, which by
 * default never reports completion. The six binarization settings are the same as in
 * IDDocumentTextSection.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class IDDocumentTextVerticalSection extends IDDocumentSection
{
	/**
	 * Default logger.
	 */
	static final Logger LOG = LoggerFactory.getLogger(IDDocumentTextVerticalSection.class);

	/**
	 * Crop rectangle in pixels of the detected document image. It is applied before the flip, so
	 * it describes the section as it sits unflipped on the document.
	 */
	int left;

	int top;

	int width;

	int height;

	/*
	 * This field indicates the type of section.
	 */
	String fieldName;

	public IDDocumentTextVerticalSection()
	{
		super();
	}

	public IDDocumentTextVerticalSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser)
	{
		super(ocrEngine, preprocessor, parser);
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

		// This overload of cropImage returns the cropped image, which becomes the source of the
		// flip, while the flip writes its output into sectionImage.
		boolean fApplyAdvancedCrop = true;

		// Crop section from detected document image
		OpenCVImage cropResponse = openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, cropRect, fApplyAdvancedCrop);

		// Flip the cropped image into the section image
		openCVUtils.getFlip().flipImage(cropResponse, sectionImage);

		// Set after the flip, so the raw data holds the flipped image rather than the plain crop.
		idDocumentRawData.setSectionImage(sectionImage);

		// Released only after the flip has read it; releasing it earlier would leave the flip with
		// no source data.
		cropResponse.release();
	}

	@Override
	public List<String> parse(final DocumentRawData documentRawData)
	{
		// Same delegation as in IDDocumentTextSection: the parser reads the lines from the raw
		// data.
		return this.getParser().getLines(documentRawData);
	}

	@Override
	public boolean correct(IDDocument document, List<String> correctedStrings, int iteration)
	{
		boolean isComplete = false;

		// The cast runs outside the try, so a document that is not an IDDocumentHelper throws
		// instead of being logged.
		IDDocumentHelper helper = (IDDocumentHelper) document;

		// As in IDDocumentTextSection, the parser is reset on iteration 0, so the first pass does
		// not parse with state left from an earlier document.
		if (iteration == 0)
		{
			initParser(helper);
		}

		// A null or empty list skips parsing and returns false.
		if ((correctedStrings != null) && (correctedStrings.size() > 0))
		{
			try
			{
				getParser().parse(correctedStrings, document);
				// Unlike IDDocumentTextSection, completeness is asked without the iteration
				// number.
				isComplete = isSectionComplete(helper);
			}
			catch (Exception e)
			{
				// Errors from parse or from the completeness check are logged as warnings, and the
				// method returns false.
				LOG.warn("Error parsing " + this.getFieldName() + " section of " + document.getDocumentType().toString() + " document. Cause = " + e.getMessage());
			}
		}

		return isComplete;
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor()
	{
		// Same six settings as IDDocumentTextSection: method 's' and then 'w', each with k 0.1,
		// 0.2 and 0.3 and windowsSize 0.
		List<PreprocessorParameters> preprocessorsParametersList = new ArrayList<>();

    PreprocessorParameters param = null;
    
	    //Preprocess the image
		//binarization 1
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 's';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.1;
		preprocessorsParametersList.add(param);

		//binarization 2
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 's';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.2;
		preprocessorsParametersList.add(param);

		//binarization 3
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 's';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.3;
		preprocessorsParametersList.add(param);

		//binarization 4
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 'w';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.1;
		preprocessorsParametersList.add(param);

		//binarization 5
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 'w';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.2;
		preprocessorsParametersList.add(param);

		//binarization 6
		param = new BinarizationPreprocessorParameters();
		((BinarizationPreprocessorParameters) param).method = 'w';
		((BinarizationPreprocessorParameters) param).windowsSize = 0;
		((BinarizationPreprocessorParameters) param).k = 0.3;
		preprocessorsParametersList.add(param);
    
		return preprocessorsParametersList;
	}

	public int getLeft()
	{
		return left;
	}

	public void setLeft(int left)
	{
		this.left = left;
	}

	public int getTop()
	{
		return top;
	}

	public void setTop(int top)
	{
		this.top = top;
	}

	public int getWidth()
	{
		return width;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	/**
	 * Empty hook that correct runs on iteration 0.
	 */
	public void initParser(IDDocumentHelper helper) {}

	/**
	 * Never complete by default, so correct returns false unless a subclass overrides this.
	 */
	public boolean isSectionComplete(IDDocumentHelper helper) {	return false;}
}
