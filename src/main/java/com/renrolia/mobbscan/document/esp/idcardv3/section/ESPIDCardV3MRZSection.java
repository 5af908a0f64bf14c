/*
 * Decides when the MRZ section's OCR result is accepted and lists eleven binarization parameter
 * sets for it. Neither constructor sets an area or field name, so both come from
 * IDDocumentMRZSection. Acceptance depends on the iteration: iterations up to 1 add distance
 * checks on top of the helper's MRZ validation state, and they can downgrade that state.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV3MRZSection extends IDDocumentMRZSection {
    /**
     * Only the implicit base no-arg constructor runs here; no engine, preprocessor or parser is
     * supplied.
     */
    public ESPIDCardV3MRZSection(){

    }

    /**
     * Constructor of ESPIDCardV3MRZSection
     */
    public ESPIDCardV3MRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }


    // In early iterations a valid MRZ also needs close name/surname and an exact document number
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        boolean isValidationComplete = helper.getValidationMRZ().equals(MobbScanValidationState.VALID);

        // From iteration 2 on, the helper's MRZ validation state alone decides the result.
        if (isValidationComplete && iteration <=1 ) {

            // Example: a name distance of 2 plus a surname distance of 1 gives 3, so with a
            // document number distance of 0 the section is complete. A name distance of 2 plus a
            // surname distance of 2 gives 4 and fails, but the MRZ state stays VALID.
            if ((helper.getDistances().getNameDistance() + helper.getDistances().getSurnameDistance() <= 3) && (helper.getDistances().getDocumentNumberDistance() == 0)) {
                isValidationComplete = true;
            }
            else {
                isValidationComplete =false;
            }

            // Any document number mismatch marks the helper's MRZ state as NOT_VALID. A later
            // call, even at iteration 2 or higher, then sees that state unless something updates
            // the helper again.
            if (helper.getDistances().getDocumentNumberDistance() > 0) {
                helper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            }
        }

        return isValidationComplete;
    }
    /**
     * This method is public here but protected in the other sections. It returns one 'p' entry
     * with window size 30, six 's' entries with k from 0.1 to 0.6, and four 'w' entries with k
     * 0.1, 0.2, 0.3 and 0.5.
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> arrPreprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters ppParams0 = new BinarizationPreprocessorParameters();
        // This is the only entry in the list with a non-zero window size.
        ppParams0.method = 'p';
        ppParams0.windowsSize = 30;
        ppParams0.k = 0.1;
        arrPreprocessorParameters.add(ppParams0);

        BinarizationPreprocessorParameters ppParams1 = new BinarizationPreprocessorParameters();
        ppParams1.method = 's';
        ppParams1.windowsSize = 0;
        ppParams1.k = 0.1;
        arrPreprocessorParameters.add(ppParams1);

        BinarizationPreprocessorParameters ppParams2 = new BinarizationPreprocessorParameters();
        ppParams2.method = 's';
        ppParams2.windowsSize = 0;
        ppParams2.k = 0.2;
        arrPreprocessorParameters.add(ppParams2);

        BinarizationPreprocessorParameters ppParams3 = new BinarizationPreprocessorParameters();
        ppParams3.method = 's';
        ppParams3.windowsSize = 0;
        ppParams3.k = 0.3;
        arrPreprocessorParameters.add(ppParams3);

        BinarizationPreprocessorParameters ppParams4 = new BinarizationPreprocessorParameters();
        ppParams4.method = 's';
        ppParams4.windowsSize = 0;
        ppParams4.k = 0.4;
        arrPreprocessorParameters.add(ppParams4);

        BinarizationPreprocessorParameters ppParams5 = new BinarizationPreprocessorParameters();
        ppParams5.method = 's';
        ppParams5.windowsSize = 0;
        ppParams5.k = 0.5;
        arrPreprocessorParameters.add(ppParams5);

        BinarizationPreprocessorParameters ppParams6 = new BinarizationPreprocessorParameters();
        ppParams6.method = 's';
        ppParams6.windowsSize = 0;
        ppParams6.k = 0.6;
        arrPreprocessorParameters.add(ppParams6);

        BinarizationPreprocessorParameters ppParams7 = new BinarizationPreprocessorParameters();
        ppParams7.method = 'w';
        ppParams7.windowsSize = 0;
        ppParams7.k = 0.1;
        arrPreprocessorParameters.add(ppParams7);

        BinarizationPreprocessorParameters ppParams8 = new BinarizationPreprocessorParameters();
        ppParams8.method = 'w';
        ppParams8.windowsSize = 0;
        ppParams8.k = 0.2;
        arrPreprocessorParameters.add(ppParams8);

        BinarizationPreprocessorParameters ppParams9 = new BinarizationPreprocessorParameters();
        ppParams9.method = 'w';
        ppParams9.windowsSize = 0;
        ppParams9.k = 0.3;
        arrPreprocessorParameters.add(ppParams9);

        BinarizationPreprocessorParameters ppParams10 = new BinarizationPreprocessorParameters();
        ppParams10.method = 'w';
        ppParams10.windowsSize = 0;
        ppParams10.k = 0.5;
        arrPreprocessorParameters.add(ppParams10);

        return arrPreprocessorParameters;
    }
}
