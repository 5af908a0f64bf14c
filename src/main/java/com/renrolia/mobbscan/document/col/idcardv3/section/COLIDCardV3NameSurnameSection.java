/*
 * Reads the names and surnames from the same rectangle as the front section, x 40 to 490 and y 170
 * to 410. It decides completion from the distances the shared helper keeps. It uses the same ten
 * binarization settings as the front section, but its completion test is stricter on surnames and
 * does not look at the personal number. isSectionComplete only reads the helper.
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
 * Origin X	40
 * Origin Y	170
 * Width	450
 * Height	240
 *
 */
public class COLIDCardV3NameSurnameSection extends IDDocumentTextSection {
    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3NameSurnameSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        boolean retValue = false;

        // Both surname distances must be exactly 0, while the name distance may be 0 or 1. For
        // example, distances 0, 0, 1 give true, while 1, 0, 0 give false here even though the
        // front section's distance limits would accept them.
        if (helper.getDistances().getFirstSurnameDistance() == 0 &&
                helper.getDistances().getSecondSurnameDistance() == 0 &&
                helper.getDistances().getNameDistance() <= 1) {
            retValue = true;
        }
        return retValue;
    }

    /**
     * Builds the list in order: five 's' entries with k from 0.1 to 0.5, then five 'w' entries
     * with the same k values, all with windowsSize 0. Each is a new object, so reassigning the
     * variable leaves entries already added unchanged.
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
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
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.4;

        // This add belongs to the k = 0.4 'w' entry above it, and the next entry starts on the
        // following line. Moving these lines apart can drop or duplicate an entry.
        preprocessorParametersList.add(binarizationPreprocessorParameters);
        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.5;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        return preprocessorParametersList;
    }

    @Override
    public String getFieldName() {
        return "NameSurname";
    }

    /**
     * Width, height, left and top must match the class comment, and must match the front section
     * if both are to read the same area.
     */
    @Override
    public int getWidth() {
        return 450;
    }

    @Override
    public int getHeight() {
        return 240;
    }

    @Override
    public int getLeft() {
        return 40;
    }

    @Override
    public int getTop() {
        return 170;
    }
}
