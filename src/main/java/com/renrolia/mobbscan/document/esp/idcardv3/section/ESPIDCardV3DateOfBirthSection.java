/*
 * Describes the OCR region for the date of birth and decides when that region has a usable result.
 * The three-argument constructor applies a fixed rectangle and field name, while the no-argument
 * constructor only calls the base constructor. isSectionComplete reads the helper's validation
 * state and distance data. As a side effect, it also copies the best OCR candidate into the date
 * of birth. configurePreprocessor supplies the binarization settings the base section works
 * through.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ESPIDCardV3DateOfBirthSection extends IDDocumentTextSection {
    /**
     * These region values reach the base class only through the three-argument constructor's
     * setters.
     */
    int left = 360;
    int top = 360;
    int width = 240;
    int height = 70;
    String fieldName = "DateOfBirthFields";

    public ESPIDCardV3DateOfBirthSection(){
        super();
    }

    public ESPIDCardV3DateOfBirthSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
        setFieldName(fieldName);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // The date counts as validated only when its state is VALID and the dates distance is
        // exactly zero.
        boolean dateOfBirthValidated = idDocumentHelper.getValidationDateOfBirth().equals(MobbScanValidationState.VALID) &&
                idDocumentHelper.getDistances().getDatesDistance() == 0;

        int countValuesFound = 0;
        // The first best value holds the date-of-birth candidate with an integer score. It is
        // copied into the document when the score is at least 2, even if validation failed. A
        // score of 1 leaves the date unchanged and the section incomplete.
        Map.Entry<String, Integer> maxDateOfBirth = idDocumentHelper.getDistances().getOcrBestValue1();
        if (maxDateOfBirth != null && maxDateOfBirth.getValue() >= 2) {
            countValuesFound++;
            idDocumentHelper.setDateOfBirth(maxDateOfBirth.getKey());
        }

        return dateOfBirthValidated && countValuesFound > 0;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters param4 = new BinarizationPreprocessorParameters();
        param4.method = 's';
        param4.windowsSize = 0;
        param4.k = 0.7;
        preprocessorParameters.add(param4);

        BinarizationPreprocessorParameters param5 = new BinarizationPreprocessorParameters();
        param5.method = 's';
        param5.windowsSize = 0;
        param5.k = 0.5;
        preprocessorParameters.add(param5);

        BinarizationPreprocessorParameters param6 = new BinarizationPreprocessorParameters();
        param6.method = 's';
        param6.windowsSize = 0;
        param6.k = 0.3;
        preprocessorParameters.add(param6);

        BinarizationPreprocessorParameters param6p5 = new BinarizationPreprocessorParameters();
        param6p5.method = 's';
        param6p5.windowsSize = 0;
        param6p5.k = 0.1;
        preprocessorParameters.add(param6p5);

        BinarizationPreprocessorParameters param7 = new BinarizationPreprocessorParameters();
        param7.method = 'm';
        param7.windowsSize = 0;
        param7.k = 0.1;
        preprocessorParameters.add(param7);

        return preprocessorParameters;
    }

}
