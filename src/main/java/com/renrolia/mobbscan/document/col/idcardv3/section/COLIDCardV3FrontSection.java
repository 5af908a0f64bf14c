/*
 * Reads the card's front text block, the same rectangle the name-and-surname section uses, and
 * decides when that read is good enough. isSectionComplete copies the helper's personal-number
 * candidate into the helper's personal number. It then checks the candidate's length together with
 * the name and surname distances kept in the helper. configurePreprocessor offers ten binarization
 * settings: five with method 's' and five with 'w', each set covering k from 0.1 to 0.5. The
 * helper is shared state, and this section both reads and writes it.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.document.COLIDCardHelper;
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
public class COLIDCardV3FrontSection extends IDDocumentTextSection {
    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3FrontSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        boolean retValue;
        // The cast throws ClassCastException if a helper of another type is passed, so this
        // section only works with a COLIDCardHelper.
        COLIDCardHelper colIDCardHelper = (COLIDCardHelper) helper;
        String pnCandidate = colIDCardHelper.getPersonalNumberCandidate();
        // The candidate is stored on every call, before the check. The helper's personal number
        // therefore follows the latest candidate even when the section is not yet complete,
        // including when the candidate is null.
        helper.setPersonalNumber(pnCandidate);

        // Null is tested first, so the length call never runs on null. All four conditions must
        // hold. For example, candidate 12345678 with distances 0, 1, 1 passes, while a
        // seven-character candidate, or any distance of 2, fails.
        retValue = ((pnCandidate != null) && (pnCandidate.length() >= 8) &&
                (helper.getDistances().getFirstSurnameDistance() <= 1) &&
                (helper.getDistances().getSecondSurnameDistance() <= 1) &&
                (helper.getDistances().getNameDistance() <= 1)
        );

        return retValue;
    }

    /**
     * Order matters to the list. The five 's' settings come first with k from 0.1 to 0.5, then the
     * five 'w' settings with the same k values. Every entry has windowsSize 0 and is a separate
     * object.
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
        return "COLIDCardV3Front";
    }

    /**
     * Together with getLeft and getTop these give x 40 to 490 (40 + 450) and y 170 to 410 (170 +
     * 240), the same as the name-and-surname region.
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
