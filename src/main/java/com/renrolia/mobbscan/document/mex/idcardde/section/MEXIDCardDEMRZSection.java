/*
 * Decides when the card's machine-readable zone has been read well enough and configures three
 * binarization passes with method 's', window size 0 and k of 0.3, 0.2 and 0.1. A normal card is
 * complete once the overall MRZ validation is VALID. A card flagged as specimen is judged by a
 * separate set of field checks. MEXIDCardDEMRZParser sets that flag when the document number fails
 * its check digit and equals one fixed value.
 */
package com.renrolia.mobbscan.document.mex.idcardde.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDEMRZSection extends IDDocumentMRZSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper,
                                     int iterationNumber) {

        // A specimen needs a name and surname, and VALID issuing state, nationality and gender.
        // Its date-of-birth, date-of-expiry and document-number checks must be exactly NOT_VALID,
        // so any other state for those three keeps it incomplete.
        return (helper.isSpecimen()) ?
                (helper.getName() != null &&
                        helper.getSurname() != null &&
                        helper.getValidationIssuingState().equals(MobbScanValidationState.VALID) &&
                        helper.getValidationNationality().equals(MobbScanValidationState.VALID) &&
                        helper.getValidationGender().equals(MobbScanValidationState.VALID) &&
                        helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.NOT_VALID) &&
                        helper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.NOT_VALID) &&
                        helper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.NOT_VALID)) :
                (helper.getValidationMRZ().equals(MobbScanValidationState.VALID));
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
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
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.1;
        parametersList.add(params2);

        return parametersList;

    }

}
