/*
 * Defines the POL ID card personal number text section. It is complete when the helper's personal
 * number validation is VALID, and it supplies four binarization settings for the preprocessor.
 */
package com.renrolia.mobbscan.document.pol.idcard.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
public class POLIDCardPersonalNumberSection extends IDDocumentTextSection {

    /**
     * Unlike the name section, this check leaves the helper's iteration counter as it is, whatever
     * the result.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iterationNumber) {
        return idDocumentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID);
    }

    /**
     * Uses the same four settings, in the same order, as the POL front name section: 'm' with
     * window 30 and k 0.1, then 's' with window 0 and k 0.2, 0.1, 0.3. The two lists are built
     * separately, so a change here does not affect that section.
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationParameters1 = new BinarizationPreprocessorParameters();
        binarizationParameters1.method = 'm';
        binarizationParameters1.windowsSize = 30;
        binarizationParameters1.k = 0.1;
        parameters.add(binarizationParameters1);

        BinarizationPreprocessorParameters binarizationParameters2 = new BinarizationPreprocessorParameters();
        binarizationParameters2.method = 's';
        binarizationParameters2.windowsSize = 0;
        binarizationParameters2.k = 0.2;
        parameters.add(binarizationParameters2);

        BinarizationPreprocessorParameters binarizationParameters3 = new BinarizationPreprocessorParameters();
        binarizationParameters3.method = 's';
        binarizationParameters3.windowsSize = 0;
        binarizationParameters3.k = 0.1;
        parameters.add(binarizationParameters3);

        BinarizationPreprocessorParameters binarizationParameters4 = new BinarizationPreprocessorParameters();
        binarizationParameters4.method = 's';
        binarizationParameters4.windowsSize = 0;
        binarizationParameters4.k = 0.3;
        parameters.add(binarizationParameters4);

        return parameters;
    }
}
