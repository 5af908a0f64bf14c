/*
 * Judges the bottom section of the card complete once the expiry date is readable and lies in the
 * future, and both the state and city validations on the helper are VALID. It also supplies four
 * binarization settings for reading that section.
 */
package com.renrolia.mobbscan.document.mex.idcardf.section;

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

public class MEXIDCardFBottomSection extends IDDocumentTextSection {
    /**
     * All three checks must pass. The iteration argument is not consulted, so the result depends
     * only on what earlier parsing stored on the helper.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        return isDateOfExpiryComplete(idDocumentHelper.getDateOfExpiry())
                && idDocumentHelper.getValidationState() == MobbScanValidationState.VALID
                && idDocumentHelper.getValidationCity() == MobbScanValidationState.VALID;
    }

    /**
     * Parses the text as dd/MM/yyyy and compares it with the current time; a null string, a parse
     * failure, or a date not strictly after now all give false.
     */
    private boolean isDateOfExpiryComplete(String dateOfExpiry) {
        boolean resutlt = false;
        // A new formatter is made on each call. SimpleDateFormat is lenient by default, so an
        // out-of-range day or month rolls over instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            if (dateOfExpiry != null && dateFormat.parse(dateOfExpiry).after(new Date())) {
                resutlt = true;
            }
        } catch (ParseException e) {
            //New value is not calculated
        }
        return resutlt;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        // The first setting uses method 'm' with window size 30 and k 0.1; the other three use
        // method 's' and window 0, with k 0.2, 0.1 and 0.3 in that order.
        List<PreprocessorParameters> params = new ArrayList<>();
        BinarizationPreprocessorParameters preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 'm';
        preprocessorParameters.windowsSize = 30;
        preprocessorParameters.k = 0.1;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.2;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.1;
        params.add(preprocessorParameters);
        preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.3;
        params.add(preprocessorParameters);
        return params;
    }

}
