/*
 * Decides when the document-number OCR region has a usable result and lists its preprocessing
 * variants. The region and field name come from the base class. isSectionComplete needs a VALID
 * document number and a first best OCR candidate scoring at least 2, which it also writes into the
 * document.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESPIDCardV3DocumentNumberSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // Unlike the date sections, no dates-distance check applies here.
        boolean documentNumberValidated = idDocumentHelper.getValidationDocumentNumber().equals(MobbScanValidationState.VALID);

        int countValuesFound = 0;
        // The candidate is stored whenever its score reaches 2, even if the number is not VALID. A
        // score of 2 with a NOT_VALID state still overwrites the document number but returns
        // false.
        Map.Entry<String, Integer> maxDocumentNumber = idDocumentHelper.getDistances().getOcrBestValue1();
        if (maxDocumentNumber != null && maxDocumentNumber.getValue() >= 2) {
            countValuesFound++;
            idDocumentHelper.setDocumentNumber(maxDocumentNumber.getKey());
        }

        return documentNumberValidated && countValuesFound > 0;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        ExposureAndSharpnessPreprocessorParameters param1 = new ExposureAndSharpnessPreprocessorParameters();
        preprocessorParameters.add(param1);

        BinarizationPreprocessorParameters param2 = new BinarizationPreprocessorParameters();
        param2.method = 's';
        param2.windowsSize = 0;
        param2.k = 0.7;
        preprocessorParameters.add(param2);

        BinarizationPreprocessorParameters param3 = new BinarizationPreprocessorParameters();
        param3.method = 's';
        param3.windowsSize = 0;
        param3.k = 0.5;
        preprocessorParameters.add(param3);

        BinarizationPreprocessorParameters param4 = new BinarizationPreprocessorParameters();
        param4.method = 's';
        param4.windowsSize = 0;
        param4.k = 0.4;
        preprocessorParameters.add(param4);

        BinarizationPreprocessorParameters param5 = new BinarizationPreprocessorParameters();
        param5.method = 's';
        param5.windowsSize = 0;
        param5.k = 0.3;
        preprocessorParameters.add(param5);

        BinarizationPreprocessorParameters param6 = new BinarizationPreprocessorParameters();
        param6.method = 's';
        param6.windowsSize = 0;
        param6.k = 0.1;
        preprocessorParameters.add(param6);

        BinarizationPreprocessorParameters param7 = new BinarizationPreprocessorParameters();
        param7.method = 'm';
        param7.windowsSize = 0;
        param7.k = 0.1;
        preprocessorParameters.add(param7);

        return preprocessorParameters;
    }

}
