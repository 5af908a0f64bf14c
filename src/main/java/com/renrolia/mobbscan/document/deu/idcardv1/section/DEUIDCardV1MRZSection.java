package com.renrolia.mobbscan.document.deu.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the DEUIDCardV1MRZ section on the DEUIDCardV1 document. It extends
 * from the IDDocumentMRZSection class. This section contains the MRZ field.
 *
 * @see IDDocumentMRZSection
 */
public class DEUIDCardV1MRZSection extends IDDocumentMRZSection {

    /**
     * Returns a list of the different parameters to configure the preprocessor.
     *
     * @return A list of preprocessor parameters objects.
     * @see PreprocessorParameters
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor () {

        // The nine settings are returned in list order. The 's' entries run k 0.6, 0.5, 0.4, 0.1,
        // 0.2, 0.3, then the 'w' entries run k 0.1, 0.2, 0.3, all with windowsSize 0.
        List<PreprocessorParameters> preprocessorParams = new ArrayList<>();

        BinarizationPreprocessorParameters preparam0 = new BinarizationPreprocessorParameters();
        preparam0.method = 's';
        preparam0.windowsSize = 0;
        preparam0.k = 0.6;
        preprocessorParams.add(preparam0);

        BinarizationPreprocessorParameters preparam1 = new BinarizationPreprocessorParameters();
        preparam1.method = 's';
        preparam1.windowsSize = 0;
        preparam1.k = 0.5;
        preprocessorParams.add(preparam1);

        BinarizationPreprocessorParameters preparam2 = new BinarizationPreprocessorParameters();
        preparam2.method = 's';
        preparam2.windowsSize = 0;
        preparam2.k = 0.4;
        preprocessorParams.add(preparam2);

        BinarizationPreprocessorParameters preparam3 = new BinarizationPreprocessorParameters();
        preparam3.method = 's';
        preparam3.windowsSize = 0;
        preparam3.k = 0.1;
        preprocessorParams.add(preparam3);

        BinarizationPreprocessorParameters preparam4 = new BinarizationPreprocessorParameters();
        preparam4.method = 's';
        preparam4.windowsSize = 0;
        preparam4.k = 0.2;
        preprocessorParams.add(preparam4);

        BinarizationPreprocessorParameters preparam5 = new BinarizationPreprocessorParameters();
        preparam5.method = 's';
        preparam5.windowsSize = 0;
        preparam5.k = 0.3;
        preprocessorParams.add(preparam5);

        BinarizationPreprocessorParameters preparam6 = new BinarizationPreprocessorParameters();
        preparam6.method = 'w';
        preparam6.windowsSize = 0;
        preparam6.k = 0.1;
        preprocessorParams.add(preparam6);

        BinarizationPreprocessorParameters preparam7 = new BinarizationPreprocessorParameters();
        preparam7.method = 'w';
        preparam7.windowsSize = 0;
        preparam7.k = 0.2;
        preprocessorParams.add(preparam7);

        BinarizationPreprocessorParameters preparam8 = new BinarizationPreprocessorParameters();
        preparam8.method = 'w';
        preparam8.windowsSize = 0;
        preparam8.k = 0.3;
        preprocessorParams.add(preparam8);

        return preprocessorParams;
    }

    /**
     * Returns the integer value of the height of the DEUIDCardV1MRZSection.
     *
     * @return Height of the DEUIDCardV1MRZSection.
     */
    @Override
    public int getHeight() {
        // The section spans 440 to 636 vertically (440 + 196) and 0 to 1010 horizontally, measured
        // in the frame around the document.
        return 196;
    }

    /**
     * Returns the integer value of the left position of the DEUIDCardV1MRZSection
     * referred to the square that surrounds the document.
     *
     * @return Left position of the DEUIDCardV1MRZSection.
     */
    @Override
    public int getLeft() {
        return 0;
    }

    /**
     * Returns the integer value of the top position of the DEUIDCardV1MRZSection
     * referred to the square that surrounds the document.
     *
     * @return Top position of the DEUIDCardV1MRZSection.
     */
    @Override
    public int getTop() {
        return 440;
    }

    /**
     * Returns the integer value of the width of DEUIDCardV1MRZSection.
     *
     * @return Width of the DEUIDCardV1MRZSection.
     */
    @Override
    public int getWidth() {
        return 1010;
    }

}
