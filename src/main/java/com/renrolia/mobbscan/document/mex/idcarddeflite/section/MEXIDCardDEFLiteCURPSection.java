/*
 * Defines the CURP text section of the card. The section counts as complete once the helper's CURP
 * validation state is VALID, whatever the iteration number. Until then, three binarization
 * settings are offered to the preprocessor, all using method 's' with window size 0.
 */
package com.renrolia.mobbscan.document.mex.idcarddeflite.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDEFLiteCURPSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        return helper.getValidationCurp().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The entries differ only in k, which falls from 0.3 to 0.2 to 0.1 in list order.
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();
        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.3;
        preprocessorParameters.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.2;
        preprocessorParameters.add(params2);

        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        params3.method = 's';
        params3.windowsSize = 0;
        params3.k = 0.1;
        preprocessorParameters.add(params3);
        return preprocessorParameters;
    }
}
