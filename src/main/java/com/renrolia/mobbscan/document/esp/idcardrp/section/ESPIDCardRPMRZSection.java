/*
 * Supplies the binarization settings used by the TD1 MRZ section of this card. A new list of eight
 * entries is built on each call, all with windowsSize 0. Five entries use method 's', with k in
 * the order 0.5, 0.4, 0.1, 0.2, 0.3. Three entries use method 'w', with k 0.1, 0.2, 0.3.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardRPMRZSection extends TD1IDCardMRZSectionTesseract {

	@Override
	public List<PreprocessorParameters> configurePreprocessor() {
		// A fresh list is built on every call, so a caller that changes it does not affect later
		// calls.
		List<PreprocessorParameters> parameters = new ArrayList<>();
		BinarizationPreprocessorParameters siavash05 = new BinarizationPreprocessorParameters();
		siavash05.method = 's';
		// Every entry keeps windowsSize at 0; only the method character and k differ between the
		// settings.
		siavash05.windowsSize = 0;
		siavash05.k = 0.5;
		parameters.add(siavash05);

		BinarizationPreprocessorParameters siavash04 = new BinarizationPreprocessorParameters();
		siavash04.method = 's';
		siavash04.windowsSize = 0;
		siavash04.k = 0.4;
		parameters.add(siavash04);

		BinarizationPreprocessorParameters siavash01 = new BinarizationPreprocessorParameters();
		siavash01.method = 's';
		siavash01.windowsSize = 0;
		siavash01.k = 0.1;
		parameters.add(siavash01);

		BinarizationPreprocessorParameters siavash02 = new BinarizationPreprocessorParameters();
		siavash02.method = 's';
		siavash02.windowsSize = 0;
		siavash02.k = 0.2;
		parameters.add(siavash02);

		BinarizationPreprocessorParameters siavash03 = new BinarizationPreprocessorParameters();
		siavash03.method = 's';
		siavash03.windowsSize = 0;
		siavash03.k = 0.3;
		parameters.add(siavash03);

		// The 'w' entries repeat k values 0.1 to 0.3 with the other method character and follow
		// all the 's' entries in the list.
		BinarizationPreprocessorParameters wulff01 = new BinarizationPreprocessorParameters();
		wulff01.method = 'w';
		wulff01.windowsSize = 0;
		wulff01.k = 0.1;
		parameters.add(wulff01);

		BinarizationPreprocessorParameters wulff02 = new BinarizationPreprocessorParameters();
		wulff02.method = 'w';
		wulff02.windowsSize = 0;
		wulff02.k = 0.2;
		parameters.add(wulff02);

		BinarizationPreprocessorParameters wulff03 = new BinarizationPreprocessorParameters();
		wulff03.method = 'w';
		wulff03.windowsSize = 0;
		wulff03.k = 0.3;
		parameters.add(wulff03);

		return parameters;
	}
}
