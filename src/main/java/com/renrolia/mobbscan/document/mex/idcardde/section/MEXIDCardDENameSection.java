/*
 * Decides when the name, first surname and second surname read from the card are settled, and
 * configures four binarization passes. Completion compares the helper's current names with the
 * back values that MEXIDCardDENameParser saved, or accepts a small total distance. On success it
 * resets the helper's iteration number to 0, so the next name parse counts as a first iteration.
 */
package com.renrolia.mobbscan.document.mex.idcardde.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDENameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper,
                                     int iterationNumber) {
        // Ñ is mapped to N in the current values only, and the back values are compared as stored.
        // All three current values must be non-null at this point.
        String name = helper.getName().replace("Ñ", "N");
        String firstSurname = helper.getFirstSurname().replace("Ñ", "N");
        String secondSurname = helper.getSecondSurname().replace("Ñ", "N");
        IDDocumentHelperDistances distances = helper.getDistances();

        // The section counts as done if the names match the back values, or if the three distances
        // total at most 1, allowing one small misread.
        if( (name.equals(helper.getBackName())     &&
                firstSurname.equals(helper.getBackFirstSurname())    &&
                secondSurname.equals(helper.getBackSecondSurname()))
                ||
                (distances.getNameDistance() + distances.getFirstSurnameDistance() + distances.getSecondSurnameDistance() <=1)){
            // For example, distances of 0, 1 and 0 sum to 1 and pass, while 1, 1 and 0 sum to 2
            // and fail unless the names match. The reset lets MEXIDCardDENameParser.parse move
            // values into the back fields again on its next call.
            helper.setIterationNumber(0);
            return true;
        }

        return false;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parametersList = new ArrayList<>();
        BinarizationPreprocessorParameters params = new BinarizationPreprocessorParameters();
        params.method = 's';
        params.windowsSize = 0;
        params.k = 0.3;
        parametersList.add(params);

        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.2;
        parametersList.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        // The third pass differs from the others: method 'w' with window size 10 and k 0.5, placed
        // between the 's' passes with k 0.2 and k 0.1.
        params2.method = 'w';
        params2.windowsSize = 10;
        params2.k = 0.5;
        parametersList.add(params2);

        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        params3.method = 's';
        params3.windowsSize = 0;
        params3.k = 0.1;
        parametersList.add(params3);

        return parametersList;
    }

}
