/*
 * Decides when the card's bottom text section is finished and supplies its preprocessing. The
 * section is complete only when the helper's expiry date parses as dd/MM/yyyy and lies after the
 * current time, and the state and city validations are both VALID. Preprocessing is three
 * binarization passes with method 's', window size 0 and k of 0.3, 0.2 and 0.1.
 */
package com.renrolia.mobbscan.document.mex.idcardde.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MEXIDCardDEBottomSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper,
                                     int iterationNumber) {
                // All three conditions must hold; a missing, unparsable or past expiry date keeps
                // the section incomplete even when state and city are valid.
                return  isDateOfExpiryComplete(helper.getDateOfExpiry()) &&
                        helper.getValidationState() == MobbScanValidationState.VALID &&
                        helper.getValidationCity() == MobbScanValidationState.VALID ;
    }

    private boolean isDateOfExpiryComplete(String expiryDate) {
        boolean isDateExpiryComplete = false;
        // A new SimpleDateFormat is made on each call; it is lenient by default, so an
        // out-of-range day such as 32 rolls into the next month instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if (expiryDate != null) {
            // A text that does not parse throws ParseException, which is caught, leaving the
            // result false.
            try {
                Date expDate = sdf.parse(expiryDate);
                if (expDate.after(new Date()))
                    isDateExpiryComplete = true;
            } catch (ParseException pe) {}
        }
        return isDateExpiryComplete;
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
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.1;
        parametersList.add(params2);


        return parametersList;
    }
}
