/*
 * Defines the personal-number text section. It takes its area from the base class, because it
 * neither sets nor overrides one, and it returns the field name "PersonalNumber" from a getter.
 * The section counts as complete only when the helper's personal-number validation is VALID.
 * configurePreprocessor supplies fourteen binarization parameter sets, several of which vary the
 * window size.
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

public class ESPIDCardV3PersonalNumberSection extends IDDocumentTextSection {

    /**
     * Calls no setters, just like the three-argument constructor below.
     */
    public ESPIDCardV3PersonalNumberSection(){

    }

    /**
     * Unlike the other constructor-based text sections, this one calls no setArea-style setters.
     */
    public ESPIDCardV3PersonalNumberSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // Relies only on validation that is done elsewhere, and ignores the iteration argument.
        return helper.getValidationPersonalNumber() == MobbScanValidationState.VALID;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Fourteen entries: 'm' with window size 30 and then 0, 'w' with k 0.5, and 's' with
        // window size 0 and k 0.5, 0.2, 0.3, 0.1 and 0.4. Then come 's' entries with window sizes
        // 14, 8, 12 and 16 at k 0.1, one with window size 16 at k 0.2, and a final one with window
        // size 0 at k 0.0.
        List<PreprocessorParameters> arrPreprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters ppParams0 = new BinarizationPreprocessorParameters();
        ppParams0.method = 'm';
        // Together with the entries for window sizes 14, 8, 12 and 16 further down, this is one of
        // only five entries that set a non-zero window size.
        ppParams0.windowsSize = 30;
        ppParams0.k = 0.1;
        arrPreprocessorParameters.add(ppParams0);

        BinarizationPreprocessorParameters ppParams1 = new BinarizationPreprocessorParameters();
        ppParams1.method = 'm';
        ppParams1.windowsSize = 0;
        ppParams1.k = 0.1;
        arrPreprocessorParameters.add(ppParams1);

        BinarizationPreprocessorParameters ppParams2 = new BinarizationPreprocessorParameters();
        ppParams2.method = 'w';
        ppParams2.windowsSize = 0;
        ppParams2.k = 0.5;
        arrPreprocessorParameters.add(ppParams2);

        BinarizationPreprocessorParameters ppParams3 = new BinarizationPreprocessorParameters();
        ppParams3.method = 's';
        ppParams3.windowsSize = 0;
        ppParams3.k = 0.5;
        arrPreprocessorParameters.add(ppParams3);

        BinarizationPreprocessorParameters ppParams4 = new BinarizationPreprocessorParameters();
        ppParams4.method = 's';
        ppParams4.windowsSize = 0;
        ppParams4.k = 0.2;
        arrPreprocessorParameters.add(ppParams4);

        BinarizationPreprocessorParameters ppParams5 = new BinarizationPreprocessorParameters();
        ppParams5.method = 's';
        ppParams5.windowsSize = 0;
        ppParams5.k = 0.3;
        arrPreprocessorParameters.add(ppParams5);

        BinarizationPreprocessorParameters ppParams6 = new BinarizationPreprocessorParameters();
        ppParams6.method = 's';
        ppParams6.windowsSize = 0;
        ppParams6.k = 0.1;
        arrPreprocessorParameters.add(ppParams6);

        BinarizationPreprocessorParameters ppParams7 = new BinarizationPreprocessorParameters();
        ppParams7.method = 's';
        ppParams7.windowsSize = 0;
        ppParams7.k = 0.4;
        arrPreprocessorParameters.add(ppParams7);

        BinarizationPreprocessorParameters ppParams8 = new BinarizationPreprocessorParameters();
        ppParams8.method = 's';
        // The window sizes in this run go 14, 8, 12, 16 and are not in ascending order.
        ppParams8.windowsSize = 14;
        ppParams8.k = 0.1;
        arrPreprocessorParameters.add(ppParams8);

        BinarizationPreprocessorParameters ppParams9 = new BinarizationPreprocessorParameters();
        ppParams9.method = 's';
        ppParams9.windowsSize = 8;
        ppParams9.k = 0.1;
        arrPreprocessorParameters.add(ppParams9);

        BinarizationPreprocessorParameters ppParams10 = new BinarizationPreprocessorParameters();
        ppParams10.method = 's';
        ppParams10.windowsSize = 12;
        ppParams10.k = 0.1;
        arrPreprocessorParameters.add(ppParams10);

        BinarizationPreprocessorParameters ppParams11 = new BinarizationPreprocessorParameters();
        ppParams11.method = 's';
        ppParams11.windowsSize = 16;
        ppParams11.k = 0.1;
        arrPreprocessorParameters.add(ppParams11);

        BinarizationPreprocessorParameters ppParams12 = new BinarizationPreprocessorParameters();
        ppParams12.method = 's';
        ppParams12.windowsSize = 16;
        ppParams12.k = 0.2;
        arrPreprocessorParameters.add(ppParams12);

        BinarizationPreprocessorParameters ppParams13 = new BinarizationPreprocessorParameters();
        ppParams13.method = 's';
        ppParams13.windowsSize = 0;
        // This is the only entry in the document that sets k to 0.0, and it comes last.
        ppParams13.k = 0.0;
        arrPreprocessorParameters.add(ppParams13);

        return arrPreprocessorParameters;
    }

    @Override
    public String getFieldName() {
        // The field name is a constant from the getter; it is not stored in a field.
        return "PersonalNumber";
    }
}
