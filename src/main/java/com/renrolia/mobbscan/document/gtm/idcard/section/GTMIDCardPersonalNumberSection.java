/*
 * Defines the personal-number text section. It counts as complete only when a personal number is
 * present and marked VALID. The parser above grants VALID only to a 13-character number whose
 * codes resolved and whose checksum passed, possibly after one digit swap. It also supplies a list
 * of 24 binarization settings for preprocessing.
 */
package com.renrolia.mobbscan.document.gtm.idcard.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class GTMIDCardPersonalNumberSection extends IDDocumentTextSection {

	@Override
	public boolean isSectionComplete(IDDocumentHelper document, int iterationNumber) {
        // The validation state is dereferenced once a number exists, so it must be non-null
        // whenever a personal number is set.
        return document.getPersonalNumber() != null && document.getValidationPersonalNumber().equals(MobbScanValidationState.VALID);
	}

	@Override
	protected List<PreprocessorParameters> configurePreprocessor() {
		List<PreprocessorParameters> preprocessorInputs = new ArrayList<PreprocessorParameters>();
		BinarizationPreprocessorParameters p = new BinarizationPreprocessorParameters();

		// 1
		p.method = 'm';
		p.windowsSize = 30;
		p.k = 0.1;
		preprocessorInputs.add(p);

		// 2
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 20;
		p.k = 0.1;
		preprocessorInputs.add(p);

		// 3
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 10;
		p.k = 0.1;
		preprocessorInputs.add(p);

		// 4
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 30;
		p.k = 0.3;
		preprocessorInputs.add(p);

		// 5
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 20;
		p.k = 0.3;
		preprocessorInputs.add(p);

		// 6
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 10;
		p.k = 0.3;
		preprocessorInputs.add(p);


		// 7
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 30;
		p.k = 0.5;
		preprocessorInputs.add(p);


		// 8
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 20;
		p.k = 0.5;
		preprocessorInputs.add(p);

		// 9
		p = new BinarizationPreprocessorParameters();
		p.method = 'm';
		p.windowsSize = 10;
		p.k = 0.5;
		preprocessorInputs.add(p);

		// 10
		p = new BinarizationPreprocessorParameters();
		// Entry 10 carries the largest k in the list, 0.7.
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.7;
		preprocessorInputs.add(p);

		// 11
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 0;
		p.k = 0.5;
		preprocessorInputs.add(p);
		
		// 12
		p = new BinarizationPreprocessorParameters();
		// Entries 12-14 use 's' with window 0 at k 0.2, 0.3 and 0.1.
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.2;
		preprocessorInputs.add(p);
		
		// 13
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.3;
		preprocessorInputs.add(p);
		
		// 14
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 0;
		p.k = 0.1;
		preprocessorInputs.add(p);
		
		// 15
		p = new BinarizationPreprocessorParameters();
		// Entries 15-24 come in pairs sharing method and window: 'w' 10, 's' 5, 's' 10 and 'w' 5,
		// each at k 0.3 then 0.1, and 'w' 20 at 0.5 then 0.3.
		p.method = 'w';
		p.windowsSize = 10;
		p.k = 0.3;
		preprocessorInputs.add(p);
		
		// 16
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 10;
		p.k = 0.1;
		preprocessorInputs.add(p);
		
		// 17
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 5;
		p.k = 0.3;
		preprocessorInputs.add(p);

		// 18
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 5;
		p.k = 0.1;
		preprocessorInputs.add(p);
		
		// 19
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 10;
		p.k = 0.3;
		preprocessorInputs.add(p);
		
		// 20
		p = new BinarizationPreprocessorParameters();
		p.method = 's';
		p.windowsSize = 10;
		p.k = 0.1;
		preprocessorInputs.add(p);
		
		// 21
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 5;
		p.k = 0.3;
		preprocessorInputs.add(p);
		
		// 22
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 5;
		p.k = 0.1;
		preprocessorInputs.add(p);
		
		// 23
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 20;
		p.k = 0.5;
		preprocessorInputs.add(p);
		
		// 24
		p = new BinarizationPreprocessorParameters();
		p.method = 'w';
		p.windowsSize = 20;
		p.k = 0.3;
		preprocessorInputs.add(p);

		// The list holds 24 entries, in the order they were added above.
		return preprocessorInputs;
	}
}
