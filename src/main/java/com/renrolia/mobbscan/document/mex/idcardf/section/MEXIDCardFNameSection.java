/*
 * Checks that the names read from the front of the card agree with those read from the back, and
 * supplies the binarization settings for the name area. Only the front values are normalised
 * before comparing, and a match also resets the helper's iteration number.
 */
package com.renrolia.mobbscan.document.mex.idcardf.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Name section; complete when the front names, with Ñ mapped to N, match the back names.
 */
public class MEXIDCardFNameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // All three getters are dereferenced, so each must be non-null. Only upper-case Ñ is
        // replaced, and the back values are not normalised: a front "PEÑA" becomes "PENA" and
        // matches a back "PENA" but not a back "PEÑA".
        String firsName = idDocumentHelper.getName().replace("Ñ", "N");
        String firstSurname = idDocumentHelper.getFirstSurname().replace("Ñ", "N");
        String secondSurname = idDocumentHelper.getSecondSurname().replace("Ñ", "N");
        // The name and surnames are compared with the back values.
        if (firsName.equals(idDocumentHelper.getBackName()) &&
                (firstSurname.equals(idDocumentHelper.getBackFirstSurname())) &&
                secondSurname.equals(idDocumentHelper.getBackSecondSurname())){
            // The iteration number is reset to 0 only on a full match of all three names; a
            // mismatch leaves the counter as it was.
            idDocumentHelper.setIterationNumber(0);
            return true;
        }
        return false;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        // Four settings: method 's' with window 0 and k 0.3 then 0.2, then a method 'w' entry with
        // window 10 and k 0.5, and finally method 's' with k 0.1.
        List<PreprocessorParameters> params = new ArrayList<>();
        BinarizationPreprocessorParameters preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.3;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.2;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 'w';
        preprocessorParameters.windowsSize = 10;
        preprocessorParameters.k = 0.5;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.1;
        params.add(preprocessorParameters);
        return params;
    }
}
