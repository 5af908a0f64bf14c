/*
 * Defines the occupational-code text section, which counts as complete only once the helper marks
 * that code VALID, and supplies three binarization settings for its image that differ only in k:
 * 0.3, 0.2 and 0.1.
 */
package com.renrolia.mobbscan.document.mex.idcardclite.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCLiteCodOcupacionalSection extends IDDocumentTextSection {

	@Override
	public boolean isSectionComplete(IDDocumentHelper identityCardHelper, int iteration) {
		// The null check comes first, so an unset validation state counts as incomplete instead of
		// failing on equals; the iteration number is not used.
		return identityCardHelper.getValidationCodOcupacional() != null
				&& identityCardHelper.getValidationCodOcupacional().equals(MobbScanValidationState.VALID);
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor() {
		List<PreprocessorParameters> preProcessors = new ArrayList<PreprocessorParameters>();

		// A new object is created for each entry because the list holds references; reusing one
		// instance would leave three entries all carrying the last k.
		BinarizationPreprocessorParameters preproc = new BinarizationPreprocessorParameters();
		preproc.method = 's';
		preproc.windowsSize = 0;
		preproc.k = 0.3;
		preProcessors.add(preproc);

		preproc = new BinarizationPreprocessorParameters();
		preproc.method = 's';
		preproc.windowsSize = 0;
		preproc.k = 0.2;
		preProcessors.add(preproc);

		preproc = new BinarizationPreprocessorParameters();
		preproc.method = 's';
		preproc.windowsSize = 0;
		preproc.k = 0.1;
		preProcessors.add(preproc);

		return preProcessors;
	}
}
