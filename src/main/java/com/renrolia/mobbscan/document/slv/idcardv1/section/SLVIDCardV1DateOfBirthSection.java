/*
 * Marks the date-of-birth section complete on every attempt and configures it with a single
 * exposure-and-sharpness preprocessor entry.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1DateOfBirthSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // No field is inspected and the attempt count is ignored, so this section never reports
        // itself incomplete.
        return true;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // A new list is built on each call, so every caller gets its own list with exactly one
        // entry.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }
}
