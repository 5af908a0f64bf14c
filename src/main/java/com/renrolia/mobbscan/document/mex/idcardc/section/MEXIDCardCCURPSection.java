/*
 * CURP section, complete only when the helper's CURP validation equals VALID. It supplies three
 * binarization settings with method 's', window 0 and k 0.3, 0.2, 0.1.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCCURPSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {

        // The null check makes an unset validation count as incomplete instead of throwing; every
        // state other than VALID also gives false.
        return helper.getValidationCurp() != null && helper.getValidationCurp().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> parametersList = new ArrayList<>();

        // Each entry is a fresh parameter object, so the three k values stay distinct in the list.
        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parametersList.add(binarizationPreprocessorParameters);

        // List order is k = 0.3, 0.2, 0.1.
        return parametersList;
    }
}
