/*
 * Describes where the date of birth is read on the card and when that read can stop. The four
 * getters give a fixed rectangle, configurePreprocessor supplies six binarization settings, and
 * isSectionComplete reports done once the shared helper holds a date of birth. The helper is state
 * shared with the other sections, and this class only reads it.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Section region:
 * Origin X	645
 * Origin Y	40
 * Width	240
 * Height	90
 *
 */
public class COLIDCardV3DateOfBirthSection extends IDDocumentTextSection {
    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3DateOfBirthSection.class);

    public COLIDCardV3DateOfBirthSection() {
    }

    /**
     * Completion depends only on the helper, not on the iteration number. Any non-null date
     * counts, so a date set on an earlier pass keeps this returning true; while the helper's date
     * is null it returns false.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        return helper.getDateOfBirth() != null;
    }

    /**
     * Builds six settings that differ only in k, which rises by 0.1 from 0.3 to 0.8, all with
     * method 's' and windowsSize 0. The list keeps insertion order, so k = 0.3 comes first. Each
     * entry is a new object, so reassigning the variable leaves entries already added unchanged. A
     * new list is built on every call.
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.4;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.5;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.6;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.7;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.8;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        return preprocessorParametersList;
    }

    @Override
    public String getFieldName() {
        return "DateOfBirth";
    }

    /**
     * Width and height, together with getLeft and getTop, match the region in the class comment: x
     * runs from 645 to 885 (645 + 240) and y from 40 to 130 (40 + 90). Change the class comment
     * whenever these four values change.
     */
    @Override
    public int getWidth() {
        return 240;
    }

    @Override
    public int getHeight() {
        return 90;
    }

    @Override
    public int getLeft() {
        return 645;
    }

    @Override
    public int getTop() {
        return 40;
    }
}
