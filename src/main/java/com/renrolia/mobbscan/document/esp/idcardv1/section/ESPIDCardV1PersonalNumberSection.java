/*
 * Defines the fixed region and the binarization settings for the personal-number text field.
 * Cropping and reading are left to the inherited text-section logic, which uses the rectangle
 * given by the four getters. The field is complete once the helper's personal-number validation is
 * VALID, a state set elsewhere by a parser. configurePreprocessor returns twelve parameter sets:
 * one with method 'w' and eleven with method 's'. Some of these vary k with windowsSize 0, and
 * others fix k and vary the window size.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV1PersonalNumberSection extends IDDocumentTextSection {

	public ESPIDCardV1PersonalNumberSection() {
		super();
	}

	public ESPIDCardV1PersonalNumberSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
		super(ocrEngine, preprocessor, parser);
	}

	/**
	 * Together with getLeft, getHeight and getWidth, this gives a rectangle spanning x 10 to 390
	 * and y 530 to 620.
	 */
	@Override
	public int getTop() {
		return 530;
	}

	@Override
	public int getLeft() {
		return 10;
	}

	@Override
	public int getHeight() {
		return 90;
	}

	@Override
	public int getWidth() {
		return 380;
	}

	/**
	 * Unlike the MRZ section, this class supplies its own field name as a fixed string.
	 */
	@Override
	public String getFieldName() {
		return "PersonalNumber";
	}

	/**
	 * The index argument is ignored. Only an exact VALID state counts, so NOT_VALID and any other
	 * state both leave the section incomplete.
	 */
	@Override
	public boolean isSectionComplete(IDDocumentHelper documentHelper, int i) {
		return documentHelper.getValidationPersonalNumber() == MobbScanValidationState.VALID;
	}

	@Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        // The only set here with method 'w' comes first, with k 0.5 and windowsSize 0.
        BinarizationPreprocessorParameters wolfPreprocessorK5Parameters = new BinarizationPreprocessorParameters();
        wolfPreprocessorK5Parameters.method = 'w';
        wolfPreprocessorK5Parameters.windowsSize = 0;
        wolfPreprocessorK5Parameters.k = 0.5;
        preprocessorParameters.add(wolfPreprocessorK5Parameters);

        // Four sets with method 's' and windowsSize 0 follow, with k 0.2, 0.3, 0.1 and then 0.4.
        BinarizationPreprocessorParameters sauvolaPreprocessorK2Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK2Parameters.method = 's';
        sauvolaPreprocessorK2Parameters.windowsSize = 0;
        sauvolaPreprocessorK2Parameters.k = 0.2;
        preprocessorParameters.add(sauvolaPreprocessorK2Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK3Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK3Parameters.method = 's';
        sauvolaPreprocessorK3Parameters.windowsSize = 0;
        sauvolaPreprocessorK3Parameters.k = 0.3;
        preprocessorParameters.add(sauvolaPreprocessorK3Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK1Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK1Parameters.method = 's';
        sauvolaPreprocessorK1Parameters.windowsSize = 0;
        sauvolaPreprocessorK1Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorK1Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorK4Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK4Parameters.method = 's';
        sauvolaPreprocessorK4Parameters.windowsSize = 0;
        sauvolaPreprocessorK4Parameters.k = 0.4;
        preprocessorParameters.add(sauvolaPreprocessorK4Parameters);

        // From here on, four sets keep k at 0.1 and vary the window size: 14, 8, 12 and then 16.
        BinarizationPreprocessorParameters sauvolaPreprocessorW14K10Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorW14K10Parameters.method = 's';
        sauvolaPreprocessorW14K10Parameters.windowsSize = 14;
        sauvolaPreprocessorW14K10Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorW14K10Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorW8K10Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorW8K10Parameters.method = 's';
        sauvolaPreprocessorW8K10Parameters.windowsSize = 8;
        sauvolaPreprocessorW8K10Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorW8K10Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorW12K10Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorW12K10Parameters.method = 's';
        sauvolaPreprocessorW12K10Parameters.windowsSize = 12;
        sauvolaPreprocessorW12K10Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorW12K10Parameters);

        BinarizationPreprocessorParameters sauvolaPreprocessorW16K10Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorW16K10Parameters.method = 's';
        sauvolaPreprocessorW16K10Parameters.windowsSize = 16;
        sauvolaPreprocessorW16K10Parameters.k = 0.1;
        preprocessorParameters.add(sauvolaPreprocessorW16K10Parameters);

        // Same window size as the previous set, but with k raised to 0.2.
        BinarizationPreprocessorParameters sauvolaPreprocessorW16K20Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorW16K20Parameters.method = 's';
        sauvolaPreprocessorW16K20Parameters.windowsSize = 16;
        sauvolaPreprocessorW16K20Parameters.k = 0.2;
        preprocessorParameters.add(sauvolaPreprocessorW16K20Parameters);

        // k set to 0 with windowsSize 0.
        BinarizationPreprocessorParameters sauvolaPreprocessorK0Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK0Parameters.method = 's';
        sauvolaPreprocessorK0Parameters.windowsSize = 0;
        sauvolaPreprocessorK0Parameters.k = 0;
        preprocessorParameters.add(sauvolaPreprocessorK0Parameters);

        // Method 's' with k 0.5. This differs from the first set in the list only by its method
        // character.
        BinarizationPreprocessorParameters sauvolaPreprocessorK5Parameters = new BinarizationPreprocessorParameters();
        sauvolaPreprocessorK5Parameters.method = 's';
        sauvolaPreprocessorK5Parameters.windowsSize = 0;
        sauvolaPreprocessorK5Parameters.k = 0.5;
        preprocessorParameters.add(sauvolaPreprocessorK5Parameters);

        return preprocessorParameters;

    }
}
