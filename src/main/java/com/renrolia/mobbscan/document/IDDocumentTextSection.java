/*
 * Cuts a fixed rectangle out of the detected document image, stores it as the section image and
 * reads text lines from it through the parser. cropSection puts the crop on the raw data, parse
 * returns the parser's lines, and correct feeds corrected lines back to the parser and then asks
 * whether the section is complete. configurePreprocessor supplies six binarization settings for
 * the section image. initParser and isSectionComplete are empty hooks here, so correct reports
 * true only when a subclass overrides the completeness check.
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
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a section {@link IDDocumentSection} which only contains text lines and
 * parsed information. Its images are pre-processed with several binarization parameters.
 */

public class IDDocumentTextSection extends IDDocumentSection
{
	/**
	 * Default logger.
	 */
	protected static final Logger LOG = LoggerFactory.getLogger(IDDocumentTextSection.class);

	/**
	 * Crop rectangle in pixels of the detected document image: left and top give the corner and
	 * width and height the size, and all four go straight into the Rect built in cropSection.
	 */
	int left;

	int top;

	int width;

	int height;

	/**
	 * Names the image created for the crop in cropSection and appears in the warning that correct
	 * logs.
	 */
	String fieldName;

	String dataTypeCalamariOCR;

	public IDDocumentTextSection()
	{
		super();
	}

	public IDDocumentTextSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser)
	{
		super(ocrEngine, preprocessor, parser);
	}

	/**
	 * Throws ClassCastException unless the raw data is an IDDocumentRawData. For example, left 10,
	 * top 20, width 300 and height 40 build Rect(10, 20, 300, 40), and that region is cropped into
	 * a new image named after the field.
	 */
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

		// Crop section from detected document image
		openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, cropRect);

		// Later steps read the crop from the raw data, because nothing is returned.
		idDocumentRawData.setSectionImage(sectionImage);
	}

	@Override
	public List<String> parse(final DocumentRawData documentRawData)
	{
		// The parser extracts the lines, and the section adds nothing to the list it returns.
		return this.getParser().getLines(documentRawData);
	}

	@Override
	public boolean correct(IDDocument document, List<String> correctedStrings, int iteration)
	{
		// Stays false when there is nothing to parse or when parsing throws.
		boolean isComplete = false;

		// The cast runs outside the try, so a document that is not an IDDocumentHelper throws
		// instead of being logged.
		IDDocumentHelper helper = (IDDocumentHelper) document;

		// The parser hook runs only on the first iteration, and later iterations parse with
		// whatever state it left.
		if (iteration == 0)
		{
			initParser(helper);
		}

		// A null or empty list skips parsing and returns false without touching the document.
		if ((correctedStrings != null) && (correctedStrings.size() > 0))
		{
			try
			{
				// The parser writes its results into the document, and completeness is checked
				// only after a parse that did not throw.
				getParser().parse(correctedStrings, document);
				isComplete = isSectionComplete(helper, iteration);
			}
			catch (Exception e)
			{
				// Any exception from parsing or from the completeness check is logged as a warning
				// and not propagated, so that iteration just returns false.
				LOG.warn("Error parsing " + this.getFieldName() + " section of " + document.getDocumentType().toString() + " document. Cause = " + e.getMessage());
			}
		}

		return isComplete;
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor()
	{
		// Builds six parameter sets in this order: method 's' with k 0.1, 0.2 and 0.3, then method
		// 'w' with the same three k values, all with windowsSize 0.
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

	public String getDataTypeCalamariOCR()
	{
		return dataTypeCalamariOCR;
	}

	public void setDataTypeCalamariOCR(String dataTypeCalamariOCR)
	{
		this.dataTypeCalamariOCR = dataTypeCalamariOCR;
	}

	/**
	 * Empty hook that correct calls on iteration 0. Subclasses override it to prepare the parser.
	 */
	public void initParser(IDDocumentHelper helper) {}


	/**
	 * By default a section is never complete, so correct returns false unless a subclass overrides
	 * this two-argument form.
	 */
	public boolean isSectionComplete(IDDocumentHelper helper, int currentIterationCount) {	return false;}
}
