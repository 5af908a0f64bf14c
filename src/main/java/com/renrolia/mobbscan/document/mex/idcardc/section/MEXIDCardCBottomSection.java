/*
 * Bottom section of the card, counted complete only when the helper's expiry date parses as
 * dd/MM/yyyy and lies in the future, and both its state and city validations are VALID. It
 * supplies seven binarization settings mixing methods 's' and 'w' with varying window sizes and k
 * values.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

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

public class MEXIDCardCBottomSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {
        // All three conditions must hold; && short-circuits, so the validation states are read
        // only after the date check passes.
        return isDateOfExpiryComplete(helper.getDateOfExpiry()) && helper.getValidationState() == MobbScanValidationState.VALID && helper.getValidationCity() == MobbScanValidationState.VALID;
    }

    /**
     * Returns false for null, unparseable or non-future dates. SimpleDateFormat is lenient by
     * default and parses only a leading match, so "31/02/2030" rolls over into March and trailing
     * text is ignored.
     */
    private boolean isDateOfExpiryComplete(String dateOfExpiry) {
        boolean ret = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if (dateOfExpiry != null) {
            try {
                Date parse = sdf.parse(dateOfExpiry);
                // The parsed date is midnight of that day, so a card expiring today is already not
                // after now and counts as incomplete. "01/01/2000" likewise gives false.
                if (parse.after(new Date())) {
                    ret = true;
                }
            } catch (ParseException e) {
            }
        }
        return ret;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> parametersList = new ArrayList<>();

        // The first three entries match the other sections: method 's', window 0, k 0.3, 0.2, 0.1.
        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parametersList.add(binarizationPreprocessorParameters);

        // Two entries with method 'w' and window 20 follow, with k 0.1 then 0.3.
        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 20;
        binarizationPreprocessorParameters.k = 0.1;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 'w';
        binarizationPreprocessorParameters.windowsSize = 20;
        binarizationPreprocessorParameters.k = 0.3;
        parametersList.add(binarizationPreprocessorParameters);

        // The last two use method 's' with non-zero windows: 15 with k 0.35, then 35 with k 0.2.
        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 15;
        binarizationPreprocessorParameters.k = 0.35;
        parametersList.add(binarizationPreprocessorParameters);


        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 35;
        binarizationPreprocessorParameters.k = 0.2;
        parametersList.add(binarizationPreprocessorParameters);

        // Seven entries in total, in insertion order.
        return parametersList;
    }
}
