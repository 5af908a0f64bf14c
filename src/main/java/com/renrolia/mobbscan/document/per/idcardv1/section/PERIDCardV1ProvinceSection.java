/*
 * Defines the image region and the binarization variants used to read the province field of the
 * Peruvian ID card v1, and decides when reading of that field is finished. The base class takes
 * the rectangle from the four geometry getters and an ordered list of binarization settings from
 * configurePreprocessor. After each attempt it asks isSectionComplete, which reports done once
 * getAdSecondLevelDistance on the helper's distances is at most 1.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Configures the field extractor for the province found in the Peruvian ID card v1
 *
 */
public class PERIDCardV1ProvinceSection extends IDDocumentTextSection {
    @Override
    public int getLeft() {
        return 280;
    }

    @Override
    public int getTop() {
        return 250;
    }

    @Override
    public int getWidth() {
        return 280;
    }

    @Override
    public int getHeight() {
        return 60;
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // A distance of 0 or 1 returns true; 2 or more returns false and keeps the section
        // incomplete.
        return helper.getDistances().getAdSecondLevelDistance() <= 1;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Builds five settings in a fixed order: one with method 'm', a window of 30 and k 0.1,
        // then four with method 's', no window and k rising through 0.1, 0.2, 0.3 and 0.4. Adding,
        // removing or reordering entries changes which variants the caller receives and in what
        // order.
        List<PreprocessorParameters> list = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'm';
        parameters.windowsSize = 30;
        parameters.k = 0.1;
        list.add(parameters);

        BinarizationPreprocessorParameters parameters1 = new BinarizationPreprocessorParameters();
        parameters1.method = 's';
        parameters1.windowsSize = 0;
        parameters1.k = 0.1;
        list.add(parameters1);

        BinarizationPreprocessorParameters parameters2 = new BinarizationPreprocessorParameters();
        parameters2.method = 's';
        parameters2.windowsSize = 0;
        parameters2.k = 0.2;
        list.add(parameters2);

        BinarizationPreprocessorParameters parameters3 = new BinarizationPreprocessorParameters();
        parameters3.method = 's';
        parameters3.windowsSize = 0;
        parameters3.k = 0.3;
        list.add(parameters3);

        BinarizationPreprocessorParameters parameters4 = new BinarizationPreprocessorParameters();
        parameters4.method = 's';
        parameters4.windowsSize = 0;
        parameters4.k = 0.4;
        list.add(parameters4);

        return list;
    }

    @Override
    public String getFieldName() {
        return "Province";
    }
}
