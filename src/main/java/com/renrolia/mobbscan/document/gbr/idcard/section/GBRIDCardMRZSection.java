/*
 * Reads this card's TD1 machine-readable zone with the inherited Tesseract section, replacing only
 * its preprocessing with three binarization settings.
 */
package com.renrolia.mobbscan.document.gbr.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class GBRIDCardMRZSection extends TD1IDCardMRZSectionTesseract {
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // All three settings use method 's' and window size 0 and differ only in k, which is
        // listed as 0.3, then 0.2, then 0.1.
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        // Each entry is a separate object, so changing one k leaves the others unaffected.
        BinarizationPreprocessorParameters otsuGlobalBinarizationParameters = new BinarizationPreprocessorParameters();
        otsuGlobalBinarizationParameters.method = 's';
        otsuGlobalBinarizationParameters.windowsSize = 0;
        otsuGlobalBinarizationParameters.k = 0.3;
        preprocessorParameters.add(otsuGlobalBinarizationParameters);

        BinarizationPreprocessorParameters otsuGlobalBinarizationParameters2 = new BinarizationPreprocessorParameters();
        otsuGlobalBinarizationParameters2.method = 's';
        otsuGlobalBinarizationParameters2.windowsSize = 0;
        otsuGlobalBinarizationParameters2.k = 0.2;
        preprocessorParameters.add(otsuGlobalBinarizationParameters2);

        BinarizationPreprocessorParameters otsuGlobalBinarizationParameters3 = new BinarizationPreprocessorParameters();
        otsuGlobalBinarizationParameters3.method = 's';
        otsuGlobalBinarizationParameters3.windowsSize = 0;
        otsuGlobalBinarizationParameters3.k = 0.1;
        preprocessorParameters.add(otsuGlobalBinarizationParameters3);

        return preprocessorParameters;
    }
}
