/*
 * Gender section, complete once the helper's gender is the single letter H or M. It supplies three
 * binarization settings with method 's', window 0 and k 0.3, 0.2, 0.1.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCGenderSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // The iteration argument is not used; completeness depends only on the current gender
        // value.
        return isGenderSectionComplete(helper.getGender());
    }

    private boolean isGenderSectionComplete(String gender) {

        // Case-insensitive exact match: "h" and "M" pass, while "HM", "" and null fail.
        return gender != null && (gender.equalsIgnoreCase("H") || gender.equalsIgnoreCase("M"));
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parametersList = new ArrayList<>();

        // First of three fresh parameter objects; sharing one would leave every entry with the
        // last k.
        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;

        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parametersList.add(binarizationPreprocessorParameters);

        // List order is k = 0.3, 0.2, 0.1.
        return parametersList;
    }
}
