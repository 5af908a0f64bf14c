/*
 * Supplies the preprocessing setup and completion test for a POL ID card front text section built
 * on IDDocumentTextSection. The section counts as done once the helper marks name and surname
 * VALID, and at that point the helper's iteration counter is reset to 0.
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
public class POLIDCardFrontNameSection extends IDDocumentTextSection {

    /**
     * Completion is read from the helper, not from this call's arguments. A VALID name/surname
     * state gives true; any other state gives false and leaves the iteration counter untouched.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iterationNumber) {
        boolean complete = idDocumentHelper.getValidationNameSurname().equals(MobbScanValidationState.VALID);
        if (complete) {
            idDocumentHelper.setIterationNumber(0);
        }
        return complete;
    }

    /**
     * Returns a new list of four binarization settings in insertion order: method 'm' with window
     * 30 and k 0.1, then method 's' with window 0 and k 0.2, 0.1 and 0.3.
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
