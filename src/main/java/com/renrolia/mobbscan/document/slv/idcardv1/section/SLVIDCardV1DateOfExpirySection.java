/*
 * Marks the date-of-expiry section complete unconditionally and configures it with one
 * exposure-and-sharpness preprocessor entry.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1DateOfExpirySection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        // The result does not depend on the document or the attempt number, so this check always
        // returns true.
        return true;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Each call returns a freshly built single-entry list, so changes by one caller do not
        // reach another.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }
}
