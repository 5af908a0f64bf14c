/*
 * Supplies the binarization settings for this ID card type's MRZ section, on top of the TD1
 * Tesseract MRZ section it extends. configurePreprocessor builds a fresh list and fresh parameter
 * objects on every call, so a caller may change the result without affecting later calls. The list
 * holds six BinarizationPreprocessorParameters entries, kept in the order they are added.
 */
package com.renrolia.mobbscan.document.che.idcard.section;

import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines specific Preprocessor configuration for CHE ID Card MRZ section 
 *
 */
public class CHEIDCardMRZSection extends TD1IDCardMRZSectionTesseract {
	
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // Each entry needs its own object. The variable is reassigned after every add; reusing one
        // instance would leave six references to the last settings.
        List<PreprocessorParameters> parameters = new ArrayList<PreprocessorParameters>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'p';
        binarizationPreprocessorParameters.windowsSize = 30;
        binarizationPreprocessorParameters.k = 0.1;
        parameters.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        // The next four entries all use method 's' and a windowsSize of 0. They differ only in k:
        // 0.3, 0.2, 0.1, then 0.4.
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        parameters.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        parameters.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parameters.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.4;
        parameters.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        // The last entry switches to method 'w', again with a windowsSize of 0 and k of 0.1.
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parameters.add(binarizationPreprocessorParameters);

        return parameters;
    }

}
