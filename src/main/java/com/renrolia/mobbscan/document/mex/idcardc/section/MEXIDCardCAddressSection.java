/*
 * Configures the address section of this card with three binarization parameter sets. All use
 * method 's' and window size 0, differing only in k. Completion checking is inherited from
 * IDDocumentTextSection, since none is overridden here.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCAddressSection extends IDDocumentTextSection {
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parametersList = new ArrayList<>();
        // Each entry needs its own new object; reassigning fields on one shared instance would
        // leave every list entry holding the last values.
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
        // The returned list holds k = 0.3, 0.2 and 0.1 in that order.
        return parametersList;
    }
}
