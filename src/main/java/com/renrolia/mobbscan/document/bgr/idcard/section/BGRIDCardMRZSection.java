/*
 * Supplies three binarization preprocessor settings for the Bulgarian ID card MRZ section and
 * otherwise inherits the TD1 Tesseract section.
 */
package com.renrolia.mobbscan.document.bgr.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class BGRIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// A new list is built on every call and keeps the settings in the order they are added.
		List<PreprocessorParameters> preprocessors = new ArrayList<>();

		// All three entries share method 's' and window size 0 and differ only in k, which
		// decreases from 0.3 to 0.2 to 0.1.
		BinarizationPreprocessorParameters preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.3d;
		preprocessors.add(preprocessorParameters);

		// Each entry needs its own object, since the list holds references and reusing one object
		// would leave three entries with k 0.1.
		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.2d;
		preprocessors.add(preprocessorParameters);

		preprocessorParameters = new BinarizationPreprocessorParameters();
		preprocessorParameters.method = 's';
		preprocessorParameters.windowsSize = 0;
		preprocessorParameters.k = 0.1d;
		preprocessors.add(preprocessorParameters);

		return preprocessors;
	}

}
