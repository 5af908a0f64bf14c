/*
 * Defines the name text section of the card. The section is complete when the front name and
 * surnames match the back values, or when the total distance is small enough. Completion also
 * resets the helper's iteration number. Four binarization settings are offered to the
 * preprocessor.
 */
package com.renrolia.mobbscan.document.mex.idcarddeflite.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDEFLiteNameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // Ñ is folded to N only on the front values, and the back values are compared as stored.
        // Name, first surname and second surname must all be non-null here. For distances 0, 1 and
        // 0 the sum is 1, so the section is complete; for 1, 1 and 0 it is not.
        String name = helper.getName().replace("Ñ", "N");
        String firstSurname = helper.getFirstSurname().replace("Ñ", "N");
        String secondSurname = helper.getSecondSurname().replace("Ñ", "N");
        IDDocumentHelperDistances distances = helper.getDistances();
        // The section is complete when the names match the back values or when the name and surname
        // distances add up to at most 1. The iteration counter is then reset.
        if ((name.equals(helper.getBackName()) && firstSurname.equals(helper.getBackFirstSurname()) && secondSurname.equals(helper.getBackSecondSurname()))
                || distances.getNameDistance() + distances.getFirstSurnameDistance() + distances.getSecondSurnameDistance() <= 1) {
            helper.setIterationNumber(0);
            return true;
        }
        return false;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();
        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.3;
        preprocessorParameters.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.2;
        preprocessorParameters.add(params2);

        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        // The third entry switches to method 'w' with window size 10 and k 0.5, placed between the
        // 's' entries with k 0.2 and k 0.1.
        params3.method = 'w';
        params3.windowsSize = 10;
        params3.k = 0.5;
        preprocessorParameters.add(params3);

        BinarizationPreprocessorParameters params4 = new BinarizationPreprocessorParameters();
        params4.method = 's';
        params4.windowsSize = 0;
        params4.k = 0.1;
        preprocessorParameters.add(params4);
        return preprocessorParameters;
    }
}
