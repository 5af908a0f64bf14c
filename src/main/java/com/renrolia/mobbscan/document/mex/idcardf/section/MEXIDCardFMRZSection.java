/*
 * Supplies the binarization settings for the machine-readable zone of the card; all other
 * behaviour is inherited unchanged from IDDocumentMRZSection.
 */
package com.renrolia.mobbscan.document.mex.idcardf.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardFMRZSection extends IDDocumentMRZSection {

    /**
     * Declared public here, unlike the text sections, and returns three method 's', window 0
     * settings with k 0.3, 0.2 and 0.1 in that order.
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {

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
