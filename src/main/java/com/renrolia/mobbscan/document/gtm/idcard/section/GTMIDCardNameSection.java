/*
 * Defines the name text section. It reports completion once the front given name and surnames
 * match the back ones, and it supplies four binarization settings for preprocessing.
 */
package com.renrolia.mobbscan.document.gtm.idcard.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class GTMIDCardNameSection extends IDDocumentTextSection {

	@Override
	public boolean isSectionComplete(IDDocumentHelper document, int iterationNumber) {

        // Ñ is folded to N only on the front values, so a front "PEÑA" matches a back "PENA". Back
        // values are compared as stored, and any null front value leaves the section incomplete.
        String name = document.getName();
        if (name != null)
            name = name.replace("Ñ","N");

        String firstLastName = document.getFirstSurname();
        if (firstLastName != null)
            firstLastName = firstLastName.replace("Ñ","N");

        String secondLastName = document.getSecondSurname();
        if (secondLastName != null)
            secondLastName = secondLastName.replace("Ñ","N");

		// The given name and both surnames are compared with the back values.
		if (name != null && firstLastName != null && secondLastName != null
				&& name.equals(document.getBackName())
				&& firstLastName.equals(document.getBackFirstSurname())
				&& secondLastName.equals(document.getBackSecondSurname())) {
			// On a full match, the document's own iteration counter is reset to 0 before reporting
			// completion.
			document.setIterationNumber(0);
			return true;
		}
		return false;
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor() {
		List<PreprocessorParameters> preprocessorInputs = new ArrayList<PreprocessorParameters>();
		// Each entry is a new object because the list holds references. Reusing one instance would
		// leave every entry with the last values set.
		BinarizationPreprocessorParameters p = new BinarizationPreprocessorParameters();

		// 1
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.3;
		preprocessorInputs.add(p);

		// 2 same as 1 with changed K
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.2;
		preprocessorInputs.add(p);

		// 3
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 10;
		p.k = 0.5;
		preprocessorInputs.add(p);

		// 4
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.1;
		preprocessorInputs.add(p);

		return preprocessorInputs;
	}
}
