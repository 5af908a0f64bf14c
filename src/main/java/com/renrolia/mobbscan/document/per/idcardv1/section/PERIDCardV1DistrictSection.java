/*
 * Describes the district field: a 300 by 60 rectangle at (520, 250), four binarization settings,
 * and a completeness test on the third-level distance kept by the document helper. The settings
 * are three 's' entries with k 0.2, 0.3 and 0.4, then one 'w' entry with k 0.2.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardV1DistrictSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int numberExecution) {
        // Counts as complete when the third-level distance is at most 1; the execution number is
        // ignored.
        return helper.getDistances().getAdThirdLevelDistance() <= 1;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationMethod1 =
                new BinarizationPreprocessorParameters();
        binarizationMethod1.method = 's';
        binarizationMethod1.windowsSize = 0;
        binarizationMethod1.k = 0.2;
        parameters.add(binarizationMethod1);

        BinarizationPreprocessorParameters binarizationMethod2 =
                new BinarizationPreprocessorParameters();
        binarizationMethod2.method = 's';
        binarizationMethod2.windowsSize = 0;
        binarizationMethod2.k = 0.3;
        parameters.add(binarizationMethod2);


        BinarizationPreprocessorParameters binarizationMethod3 =
                new BinarizationPreprocessorParameters();
        binarizationMethod3.method = 's';
        binarizationMethod3.windowsSize = 0;
        binarizationMethod3.k = 0.4;
        parameters.add(binarizationMethod3);

        // Wolf intentions
        BinarizationPreprocessorParameters binarizationMethod11 =
                new BinarizationPreprocessorParameters();
        // This is the only 'w' entry in the list. It is placed last and reuses the k of 0.2 from
        // the first 's' entry.
        binarizationMethod11.method = 'w';
        binarizationMethod11.windowsSize = 0;
        binarizationMethod11.k = 0.2;
        parameters.add(binarizationMethod11);

        return parameters;
    }

    @Override
    public String getFieldName() {
        return "District";
    }

    @Override
    public int getLeft() {
        // The region spans x 520 to 820 and y 250 to 310.
        return 520;
    }

    @Override
    public int getTop() {
        return 250;
    }

    @Override
    public int getWidth() {
        return 300;
    }

    @Override
    public int getHeight() {
        return 60;
    }
}
