/*
 * Defines the region and six binarization variants used to read the second surname on the Peruvian
 * ID card v1, and decides after each attempt whether that field is settled. isSectionComplete also
 * works as a fallback. On the last variant, if no second surname has been read, it adopts the
 * helper's best OCR candidate when that candidate's value is at least 2, and appends it to the
 * surname. The section counts as complete once the second-surname distance is 0 or 1.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Configures the field extractor for the document's second surname found in the Peruvian ID card v1
 *
 */
public class PERIDCardV1SecondSurnameSection extends IDDocumentTextSection {
    @Override
    public int getLeft() {
        return 250;
    }

    @Override
    public int getTop() {
        return 160;
    }

    @Override
    public int getWidth() {
        return 450;
    }

    @Override
    public int getHeight() {
        return 70;
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // Rebuilds the variant list only to learn its size, which is six, so the fallback below
        // runs only when iteration equals 5.
        int numIterations = configurePreprocessor().size();
        if (iteration == numIterations - 1 && StringUtils.isEmpty(helper.getSecondSurname())) {
            Map.Entry<String, Integer> ocrBestValue1 = helper.getDistances().getOcrBestValue1();
            // A missing candidate, or one whose value is below 2, leaves the second surname empty.
            if (ocrBestValue1 != null && ocrBestValue1.getValue() >= 2) {
                helper.setSecondSurname(ocrBestValue1.getKey());
                // Joins with a single space, so a surname "A" and a candidate "B" become "A B".
                helper.setSurname(helper.getSurname() + ' ' + helper.getSecondSurname());
            }
        }
        // Equivalent to a distance of at most 1.
        return !(helper.getDistances().getSecondSurnameDistance() > 1);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Order of settings: method 'm' with a window of 30 and k 0.1, then method 's' with no
        // window and k 0.7, 0.5, 0.3, 0.2 and 0.4. The size of this list sets which iteration
        // triggers the fallback in isSectionComplete.
        List<PreprocessorParameters> list = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'm';
        parameters.windowsSize = 30;
        parameters.k = 0.1;
        list.add(parameters);

        BinarizationPreprocessorParameters parameters1 = new BinarizationPreprocessorParameters();
        parameters1.method = 's';
        parameters1.windowsSize = 0;
        parameters1.k = 0.7;
        list.add(parameters1);

        BinarizationPreprocessorParameters parameters2 = new BinarizationPreprocessorParameters();
        parameters2.method = 's';
        parameters2.windowsSize = 0;
        parameters2.k = 0.5;
        list.add(parameters2);

        BinarizationPreprocessorParameters parameters3 = new BinarizationPreprocessorParameters();
        parameters3.method = 's';
        parameters3.windowsSize = 0;
        parameters3.k = 0.3;
        list.add(parameters3);

        BinarizationPreprocessorParameters parameters4 = new BinarizationPreprocessorParameters();
        parameters4.method = 's';
        parameters4.windowsSize = 0;
        parameters4.k = 0.2;
        list.add(parameters4);

        BinarizationPreprocessorParameters parameters5 = new BinarizationPreprocessorParameters();
        parameters5.method = 's';
        parameters5.windowsSize = 0;
        parameters5.k = 0.4;
        list.add(parameters5);

        return list;
    }

    @Override
    public String getFieldName() {
        return "SecondSurname";
    }
}
