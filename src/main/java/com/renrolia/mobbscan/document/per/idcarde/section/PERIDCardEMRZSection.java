/*
 * Reads and checks the machine-readable zone. cropSection cuts a band from MRZ_LEFT and MRZ_TOP to
 * 20 pixels short of the right and bottom edges. parse takes the OCR lines from the parser.
 * correct feeds those lines into the document. It reports success only when the MRZ is valid and
 * the name and surname distances are zero, and on the last retry it may swap in the most frequent
 * OCR surname. configurePreprocessor decides how many retries there are.
 */
package com.renrolia.mobbscan.document.per.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.per.idcarde.PERIDCardEConstants;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PERIDCardEMRZSection extends IDDocumentMRZSection {

	public PERIDCardEMRZSection() {
		super();
	}

	public PERIDCardEMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	public List<String> parse(DocumentRawData rawData) {
		return getParser().getLines(rawData);
	}

	/**
	 * Returns true only when the parse succeeds, the MRZ is valid, and both the name and surname
	 * distances are 0.
	 */
	public boolean correct(IDDocument document, List<String> mrzLines, int currentReintent) {
		long startTime = System.currentTimeMillis();
		IDDocumentHelper documentHelper = (IDDocumentHelper) document;
		boolean isValid = false;
		// When the line list is null or empty, parsing is skipped and isValid stays false, but the
		// surname correction below still runs on the final retry.
		if (mrzLines != null && mrzLines.size() > 0) {
			try {
				getParser().parse(mrzLines, document);
				if (documentHelper.isMRZValid()
						&& documentHelper.getDistances().getNameDistance() == 0
						&& documentHelper.getDistances().getSurnameDistance() == 0){
					isValid = true;
				}
				// Sets the second surname distance to 100 on every parse that does not throw. This
				// is above the threshold of 1 used by the second surname section, so that section
				// reports incomplete unless the value is lowered later.
				documentHelper.getDistances().setSecondSurnameDistance(100);

			} catch (Exception e) {
				// A parse exception is only logged, so the method goes on with isValid false
				// instead of failing the scan.
				System.err.println("Error PERIDCardE MRZ. Error = " + e.getMessage());
			}
		}
		
		// With seven settings the valid retry indices are 0 to 6, so the block below runs on a
		// valid read or when currentReintent is 6.
		int reintents = configurePreprocessor().size();
		if(isValid || currentReintent == reintents - 1) {	

			// Holds the best OCR candidate as a value and its count, taken from the helper's
			// distances.
			Map.Entry<String, Integer> value1 = documentHelper.getDistances().getOcrBestValue1();

			if(value1 != null && documentHelper.getDistances().getFirstSurnameDistance() != 0 && !documentHelper.getFirstSurname().equalsIgnoreCase(value1.getValue().toString())) {
				// Integer division sets the vote threshold; for example, currentReintent 6 gives
				// 6/2+1 = 4, so the candidate needs a count of at least 5.
				if(value1.getValue() > (currentReintent/2 + 1)){
					// String.replace swaps every occurrence of the old first surname in the MRZ
					// text; the first surname and the surname are then both set to the candidate.
					documentHelper.setMrz(documentHelper.getMrz().replace(documentHelper.getFirstSurname(), value1.getKey()));
					documentHelper.setFirstSurname(value1.getKey());
					documentHelper.setSurname(value1.getKey());
				}
			}

		}
		long endTime = System.currentTimeMillis();
		// A fresh random UUID key per call means every timing becomes its own entry.
		Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), endTime - startTime);

		return isValid;
	}

	@Override
	protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder mobbScanImageBuilder) {
		MobbScanImage detectedDocumentImage = ((IDDocumentRawData) rawData).getDetectedDocumentImage();
		MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage(getFieldName());
		// The image is loaded only to read its size and is released right away; the crop itself
		// works on detectedDocumentImage.
		OpenCVImage image = openCVUtils.readImage(detectedDocumentImage);
		int width = image.width();
		int height = image.height();
		int shortSide = height;
		int longSide = width;
		image.release();
		// shortSide ends up as the shorter side, longSide as the longer one
		if(shortSide > longSide) {
			int tmp = shortSide;
			shortSide = longSide;
			longSide = tmp;
		}
		// The 20-pixel right and bottom margins are fixed and do not scale with the image size.
		int bottomMargin = 20;
		int leftMargin = PERIDCardEConstants.MRZ_LEFT;
		int rightMargin = 20;
		int mrzTop = PERIDCardEConstants.MRZ_TOP;
		int mrzLeft = leftMargin;
		// For example, a 1000 by 600 image (in either orientation) gives a width of 1000 -
		// MRZ_LEFT - 20 and a height of 600 - 20 - MRZ_TOP.
		int mrzWidth = longSide - leftMargin - rightMargin;
		int mrzHeight = shortSide - bottomMargin - mrzTop;
		Rect rectCrop = new Rect(mrzLeft, mrzTop, mrzWidth, mrzHeight);
		openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, rectCrop);
		((IDDocumentRawData) rawData).setSectionImage(sectionImage);
	}

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// Seven settings with window size 0: method 's' with k 0.1, 0.2, 0.3, then method 'w' with
		// k 0.1, 0.2, 0.3, 0.5; the list's size fixes which retry correct treats as the last.
		List<PreprocessorParameters> preprocessors = new ArrayList<PreprocessorParameters>();
		BinarizationPreprocessorParameters prepro1 = new BinarizationPreprocessorParameters();
		prepro1.method = 's';
		prepro1.windowsSize = 0;
		prepro1.k = 0.1;
		preprocessors.add(prepro1);
		BinarizationPreprocessorParameters prepro2 = new BinarizationPreprocessorParameters();
		prepro2.method = 's';
		prepro2.windowsSize = 0;
		prepro2.k = 0.2;
		preprocessors.add(prepro2);
		BinarizationPreprocessorParameters prepro3 = new BinarizationPreprocessorParameters();
		prepro3.method = 's';
		prepro3.windowsSize = 0;
		prepro3.k = 0.3;
		preprocessors.add(prepro3);
		BinarizationPreprocessorParameters prepro4 = new BinarizationPreprocessorParameters();
		prepro4.method = 'w';
		prepro4.windowsSize = 0;
		prepro4.k = 0.1;
		preprocessors.add(prepro4);
		BinarizationPreprocessorParameters prepro5 = new BinarizationPreprocessorParameters();
		prepro5.method = 'w';
		prepro5.windowsSize = 0;
		prepro5.k = 0.2;
		preprocessors.add(prepro5);
		BinarizationPreprocessorParameters prepro6 = new BinarizationPreprocessorParameters();
		prepro6.method = 'w';
		prepro6.windowsSize = 0;
		prepro6.k = 0.3;
		preprocessors.add(prepro6);
		BinarizationPreprocessorParameters prepro7 = new BinarizationPreprocessorParameters();
		prepro7.method = 'w';
		prepro7.windowsSize = 0;
		prepro7.k = 0.5;
		preprocessors.add(prepro7);
		return preprocessors;
	}


}
