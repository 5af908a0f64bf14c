/*
 * Issue number section of this card, supplying three binarization settings with method 's', window
 * 0 and k 0.3, 0.2, 0.1. Completion checking is inherited from IDDocumentTextSection, since none
 * is overridden here.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCIssueNumberSection extends IDDocumentTextSection {

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> parametersList = new ArrayList<>();

        // Each setting is a new object, so changing one entry's fields does not alter the others.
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
