/*
 * Treats the document-number text section as done once the document holds a number, and configures
 * a single exposure-and-sharpness preprocessing step for it.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardCA4DocumentNumberSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // The iteration argument is ignored, so completeness depends only on whether a document
        // number is set.
        return idDocumentHelper.getDocumentNumber() != null;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // One entry means exactly one preprocessing configuration is applied.
        List<PreprocessorParameters> ocrPreprocessorParameters = new ArrayList<>();
        ocrPreprocessorParameters.add(new ExposureAndSharpnessPreprocessorParameters());

        return ocrPreprocessorParameters;
    }
}
