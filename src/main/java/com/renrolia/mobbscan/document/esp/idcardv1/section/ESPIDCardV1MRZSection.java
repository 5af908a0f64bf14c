/*
 * Crops the machine-readable zone band from the detected document image and supplies the
 * binarization settings used on that band. cropSection reads the image only to learn its size. Its
 * longer side is treated as the width, so the crop runs from the fixed left and top offsets to 10
 * pixels short of the right edge and 20 pixels short of the bottom, whatever the orientation. The
 * crop is stored as the section image on the raw data. The section counts as complete once the
 * helper reports the MRZ as valid.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV1MRZSection extends IDDocumentMRZSection {

	public ESPIDCardV1MRZSection() {
		super();
	}

	public ESPIDCardV1MRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	@Override
	protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilder) {
		IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
		
		MobbScanImage detectedImage = idDocumentRawData.getDetectedDocumentImage();
		// The OpenCV copy is used only for its dimensions and is released just after. The crop
		// itself is taken from the MobbScanImage.
		OpenCVImage originalImage = openCVUtils.readImage(detectedImage);
		// Taking max and min instead of width and height keeps the crop the same whether the image
		// arrives landscape or portrait.
		int max = Math.max(originalImage.width(), originalImage.height());
		int min = Math.min(originalImage.width(), originalImage.height());
		originalImage.release();
		// Example: a 1011x637 image gives max 1011 and min 637. The rect is then x 10, y 380,
		// width 991, height 637-380-20 = 237, so it ends at x 1001 and y 617. The height is
		// positive only when the shorter side exceeds 400 pixels.
		Rect sectionRect = new Rect(getLeft(), getTop(), max - 20, min - getTop() - 20);
		// The new image is named after getFieldName, which is inherited here.
		MobbScanImage sectionImage = imageBuilder.createMobbScanImage(getFieldName());
		openCVUtils.getCrop().cropImage(detectedImage, sectionImage, sectionRect);
		// The crop is stored on the raw data so later steps of the section read this band rather
		// than the whole card.
		idDocumentRawData.setSectionImage(sectionImage);
	}

	@Override
	public int getTop() {
		return 380;
	}

	@Override
	public int getLeft() {
		return 10;
	}

	/**
	 * cropSection in this class derives the crop size from the image itself and never reads
	 * getHeight or getWidth.
	 */
	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	/**
	 * The index argument is ignored. Completion depends only on the helper's MRZ validity flag.
	 */
	@Override
	public boolean isSectionComplete(IDDocumentHelper documentHelper, int i) {
		return documentHelper.isMRZValid();
	}

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters sauvolaPreprocessorK5Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK5Parameters.method = 's';
        sauvolaPreprocessorK5Parameters.windowsSize = 0;
        sauvolaPreprocessorK5Parameters.k = 0.5;
        preprocessorParameters.add(sauvolaPreprocessorK5Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK3Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK3Parameters.method = 's';
        sauvolaPreprocessorK3Parameters.windowsSize = 0;
        sauvolaPreprocessorK3Parameters.k = 0.3;
        preprocessorParameters.add(sauvolaPreprocessorK3Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK2Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK2Parameters.method = 's';
        sauvolaPreprocessorK2Parameters.windowsSize = 0;
        sauvolaPreprocessorK2Parameters.k = 0.2;
        preprocessorParameters.add(sauvolaPreprocessorK2Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK1Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK1Parameters.method = 's';
        sauvolaPreprocessorK1Parameters.windowsSize = 0;
        sauvolaPreprocessorK1Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorK1Parameters);

        BinarizationPreprocessorParameters wolfPreprocessorK1Parameters = new BinarizationPreprocessorParameters();
        wolfPreprocessorK1Parameters.method = 'w';
        wolfPreprocessorK1Parameters.windowsSize = 0;
        wolfPreprocessorK1Parameters.k = 0.1;
        preprocessorParameters.add(wolfPreprocessorK1Parameters);

        BinarizationPreprocessorParameters wolfPreprocessorK2Parameters = new BinarizationPreprocessorParameters();
        wolfPreprocessorK2Parameters.method = 'w';
        wolfPreprocessorK2Parameters.windowsSize = 0;
        wolfPreprocessorK2Parameters.k = 0.2;
        preprocessorParameters.add(wolfPreprocessorK2Parameters);

        BinarizationPreprocessorParameters wolfPreprocessorK3Parameters = new BinarizationPreprocessorParameters();
        wolfPreprocessorK3Parameters.method = 'w';
        wolfPreprocessorK3Parameters.windowsSize = 0;
        wolfPreprocessorK3Parameters.k = 0.3;
        preprocessorParameters.add(wolfPreprocessorK3Parameters);

        BinarizationPreprocessorParameters wolfPreprocessorK5Parameters = new BinarizationPreprocessorParameters();
        wolfPreprocessorK5Parameters.method = 'w';
        wolfPreprocessorK5Parameters.windowsSize = 0;
        wolfPreprocessorK5Parameters.k = 0.5;
        preprocessorParameters.add(wolfPreprocessorK5Parameters);
        return preprocessorParameters;

    }
}
