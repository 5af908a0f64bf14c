/*
 * Supplies the TD1 MRZ section with three binarization settings. Each uses method 's' and window
 * size 0, with k set to 0.3, 0.2 and 0.1 in that order in the returned list.
 */
package com.renrolia.mobbscan.document.ita.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ITAIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // A fresh object is created for each entry, so the three settings do not share state.
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();

        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 0.3;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();

        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 0.2;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();

        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 0.1;
        preprocessorParameters.add(parameters);

        return preprocessorParameters;
    }
}
