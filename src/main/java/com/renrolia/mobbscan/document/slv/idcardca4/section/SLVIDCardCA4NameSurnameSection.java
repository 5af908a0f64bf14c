/*
 * Treats the name-and-surname text section as done once both fields are set, and configures a
 * single exposure-and-sharpness preprocessing step for it.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardCA4NameSurnameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        // Only null is checked, so an empty name or surname counts as found, and the iteration
        // argument is ignored.
        return document.getName() != null && document.getSurname() != null;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // One entry means exactly one preprocessing configuration is applied.
        List<PreprocessorParameters> ocrPreprocessorParameters = new ArrayList<>();
        ocrPreprocessorParameters.add(new ExposureAndSharpnessPreprocessorParameters());

        return ocrPreprocessorParameters;
    }
}
