/*
 * Defines the date-of-expiry text region, 250×60 at left 670, top 450. It counts as complete as
 * soon as the helper marks the date of expiry VALID. configurePreprocessor returns an ordered list
 * that starts with one exposure and sharpness pass, followed by four binarization settings. These
 * settings share method 's' and window size 0 and differ only in k, which steps down through 0.7,
 * 0.5, 0.2 and 0.1. The base section receives the list in exactly this order.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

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

public class ESPIDCardV1DateOfExpirySection extends IDDocumentTextSection {

    private static final int TOP = 450;
    private static final int LEFT = 670;
    private static final int HEIGHT = 60;
    private static final int WIDTH = 250;
    private static final String FIELD_NAME = "DateOfExpiryFields";

    public ESPIDCardV1DateOfExpirySection() {
        super();
    }

    public ESPIDCardV1DateOfExpirySection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int iterations) {
        // The iteration count is ignored, so the section stays incomplete until the date
        // validates.
        return documentHelper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The exposure and sharpness entry is added first, ahead of every binarization entry.
        List<PreprocessorParameters> preprocessorsParameters = new ArrayList<PreprocessorParameters>();
        preprocessorsParameters.add(new ExposureAndSharpnessPreprocessorParameters());
        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        // k is the only parameter that changes between the four binarization entries that follow.
        binarizationPreprocessorParameters.k = 0.7;
        preprocessorsParameters.add(binarizationPreprocessorParameters);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters1 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters1.method = 's';
        binarizationPreprocessorParameters1.windowsSize = 0;
        binarizationPreprocessorParameters1.k = 0.5;
        preprocessorsParameters.add(binarizationPreprocessorParameters1);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters2 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters2.method = 's';
        binarizationPreprocessorParameters2.windowsSize = 0;
        binarizationPreprocessorParameters2.k = 0.2;
        preprocessorsParameters.add(binarizationPreprocessorParameters2);
        BinarizationPreprocessorParameters binarizationPreprocessorParameters3 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters3.method = 's';
        binarizationPreprocessorParameters3.windowsSize = 0;
        binarizationPreprocessorParameters3.k = 0.1;
        preprocessorsParameters.add(binarizationPreprocessorParameters3);
        return preprocessorsParameters;
    }

    @Override
    public int getTop() {
        return TOP;
    }

    @Override
    public int getLeft() {
        return LEFT;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public String getFieldName() {
        return FIELD_NAME;
    }

}
