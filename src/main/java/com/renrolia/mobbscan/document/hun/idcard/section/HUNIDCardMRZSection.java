/*
 * Gives the Hungarian ID card MRZ section an ordered list of three binarization parameter sets.
 * All three use method 's' and window size 0 and differ only in k, which falls from 0.3 to 0.1.
 */
package com.renrolia.mobbscan.document.hun.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class HUNIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

    @Override
    public List<PreprocessorParameters> configurePreprocessor(){
        List<PreprocessorParameters> res = new ArrayList<>();

        // Each configuration gets its own parameters object. Reusing one instance would leave all
        // three list entries as the same object, holding the last k of 0.1.
        BinarizationPreprocessorParameters params = new BinarizationPreprocessorParameters();

        // First configuration
        params.method = 's';
        params.windowsSize = 0;
        params.k = 0.3;
        res.add(params);

        // Second configuration
        params = new BinarizationPreprocessorParameters();
        params.method = 's';
        params.windowsSize = 0;
        params.k = 0.2;
        res.add(params);

        // Third configuration
        params = new BinarizationPreprocessorParameters();
        params.method = 's';
        params.windowsSize = 0;
        params.k = 0.1;
        res.add(params);

        return res;
    }

}
