/*
 * Supplies the list of binarization parameter sets used to preprocess the HRV MRZ section image.
 */
package com.renrolia.mobbscan.document.hrv.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * HRV ID card MRZ section configuration
 */
public class HRVIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// This builds four sets in a fixed order. The first uses method 'm' with window size 30
		// and k 0.1. The other three use method 's' with window size 0 and k values 0.2, 0.1 and
		// 0.3. A fresh list is built on every call.
		List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

		BinarizationPreprocessorParameters preprocessorParameter = new BinarizationPreprocessorParameters();
		preprocessorParameter.method = 'm';
		preprocessorParameter.windowsSize = 30;
		preprocessorParameter.k = 0.1;
		preprocessorParametersList.add(preprocessorParameter);

		preprocessorParameter = new BinarizationPreprocessorParameters();
		preprocessorParameter.method = 's';
		preprocessorParameter.windowsSize = 0;
		preprocessorParameter.k = 0.2;
		preprocessorParametersList.add(preprocessorParameter);

		preprocessorParameter = new BinarizationPreprocessorParameters();
		preprocessorParameter.method = 's';
		preprocessorParameter.windowsSize = 0;
		preprocessorParameter.k = 0.1;
		preprocessorParametersList.add(preprocessorParameter);

		preprocessorParameter = new BinarizationPreprocessorParameters();
		preprocessorParameter.method = 's';
		preprocessorParameter.windowsSize = 0;
		preprocessorParameter.k = 0.3;
		preprocessorParametersList.add(preprocessorParameter);

		return preprocessorParametersList;
	}

}
