/*
 * Marks the surname section complete once the helper reports a non-empty surname, and configures
 * the section with one exposure-and-sharpness preprocessor entry.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1SurnameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // The surname comes from IDDocumentHelper, not from the card object; there is no null
        // guard, so a null surname would throw NullPointerException.
        return !documentHelper.getSurname().isEmpty();
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Each call builds a new list containing exactly one entry.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }

}
