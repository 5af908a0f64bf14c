/*
 * Decides when a region holding both the document number and the date of expiry has a usable
 * result, and lists its preprocessing variants. The constructors only forward to the base class,
 * so the region and field name come from there. isSectionComplete combines two validation states
 * with the dates distance. While checking, it writes the first and second best OCR candidates into
 * the document number and date of expiry.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESPIDCardV3DocumentNumberDOESection extends IDDocumentTextSection {

    public ESPIDCardV3DocumentNumberDOESection() {
        super();
    }

    public ESPIDCardV3DocumentNumberDOESection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // The document number needs only a VALID state. The expiry date also needs the dates
        // distance to be exactly zero.
        boolean documentNumberValidated = idDocumentHelper.getValidationDocumentNumber().equals(MobbScanValidationState.VALID);
        boolean dateOfExpiryValidated = idDocumentHelper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID) &&
                idDocumentHelper.getDistances().getDatesDistance() == 0;

        int countValuesFound = 0;
        // The first best value holds the document-number candidate. It is stored whenever its
        // score is at least 2, regardless of the validation states.
        Map.Entry<String, Integer> maxDocumentNumber = idDocumentHelper.getDistances().getOcrBestValue1();
        if (maxDocumentNumber != null && maxDocumentNumber.getValue() >= 2) {
            countValuesFound++;
            idDocumentHelper.setDocumentNumber(maxDocumentNumber.getKey());
        }

        // The second best value holds the expiry candidate, with the same score threshold of 2.
        Map.Entry<String, Integer> maxDateOfExpiry = idDocumentHelper.getDistances().getOcrBestValue2();
        if (maxDateOfExpiry != null && maxDateOfExpiry.getValue() >= 2) {
            countValuesFound++;
            idDocumentHelper.setDateOfExpiry(maxDateOfExpiry.getKey());
        }

        // Requiring a count above 1 means both candidates must score at least 2. For example,
        // scores of 2 and 1 give a count of 1, so the section stays incomplete even when both
        // states are VALID.
        return documentNumberValidated && dateOfExpiryValidated && countValuesFound > 1;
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
