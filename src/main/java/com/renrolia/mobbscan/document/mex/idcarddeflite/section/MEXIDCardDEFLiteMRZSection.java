/*
 * Configures the MRZ section of the card with three binarization settings, all using method 's'
 * with window size 0. Deciding when the section is complete is left to IDDocumentMRZSection.
 */
package com.renrolia.mobbscan.document.mex.idcarddeflite.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDEFLiteMRZSection extends IDDocumentMRZSection {

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // The settings match those of the CURP section, with k falling from 0.3 to 0.1 in list
        // order.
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
