/*
 * Marks the name section complete once the helper reports a non-empty name, and configures the
 * section with one exposure-and-sharpness preprocessor entry.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1NameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // The name is read from IDDocumentHelper rather than from the card object, so no cast is
        // needed; there is no null guard, so a null name would throw NullPointerException.
        return !documentHelper.getName().isEmpty();
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // A new single-entry list is returned on each call.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }

}
