/*
 * Marks the CURP section complete only when the helper's CURP validation state is VALID, and
 * configures three binarization passes with method 's', window size 0 and k of 0.3, 0.2 and 0.1.
 */
package com.renrolia.mobbscan.document.mex.idcardde.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDECURPSection extends IDDocumentTextSection {


    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iterationNumber) {
        // The iteration number is ignored and completion depends only on the CURP validation
        // state; calling equals on that state requires it to be non-null.
        return helper.getValidationCurp().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The passes run from highest k to lowest, 0.3 then 0.2 then 0.1, the same set used by the
        // address, bottom and MRZ sections.
        List<PreprocessorParameters> parametersList = new ArrayList<>();
        BinarizationPreprocessorParameters params = new BinarizationPreprocessorParameters();
        params.method = 's';
        params.windowsSize = 0;
        params.k = 0.3;
        parametersList.add(params);

        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.2;
        parametersList.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.1;
        parametersList.add(params2);


        return parametersList;
    }
}
