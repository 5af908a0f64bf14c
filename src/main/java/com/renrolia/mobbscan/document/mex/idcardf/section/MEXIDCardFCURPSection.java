/*
 * Treats the CURP section as complete as soon as the helper's CURP validation state equals VALID,
 * and provides the binarization settings used to read it.
 */
package com.renrolia.mobbscan.document.mex.idcardf.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardFCURPSection extends IDDocumentTextSection {

    /**
     * The outcome rests entirely on validation stored on the helper before this call; the
     * iteration count is ignored, and the stored state must be non-null for equals to be called.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return idDocumentHelper.getValidationCurp().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        // Three settings with method 's' and window 0, with k descending 0.3, 0.2, 0.1.
        List<PreprocessorParameters> params = new ArrayList<>();
        BinarizationPreprocessorParameters preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.3;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.2;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.1;
        params.add(preprocessorParameters);
        return params;
    }
}
