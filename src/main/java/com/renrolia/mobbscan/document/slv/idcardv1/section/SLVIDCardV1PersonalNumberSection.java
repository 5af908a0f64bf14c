/*
 * Marks the personal-number section complete on every attempt and configures it with one
 * exposure-and-sharpness preprocessor entry.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1PersonalNumberSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // No document field is read and the attempt number is ignored, so this section is never
        // reported as incomplete.
        return true;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // A fresh single-entry list is returned each time, so callers do not share it.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }
}
