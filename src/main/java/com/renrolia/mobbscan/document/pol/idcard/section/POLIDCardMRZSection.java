/*
 * Configures image binarization for the POL ID card MRZ and inherits everything else from
 * TD1IDCardMRZSectionTesseract, changing only the preprocessing list.
 */
package com.renrolia.mobbscan.document.pol.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
public class POLIDCardMRZSection extends TD1IDCardMRZSectionTesseract {

    /**
     * Builds a fresh list of three settings, all method 's' with window 0, ordered by falling k:
     * 0.3, 0.2, 0.1. Unlike the POL front text sections, no 'm' setting is included.
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationParameters1 = new BinarizationPreprocessorParameters();
        binarizationParameters1.method = 's';
        binarizationParameters1.windowsSize = 0;
        binarizationParameters1.k = 0.3;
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

        return parameters;
    }
}
