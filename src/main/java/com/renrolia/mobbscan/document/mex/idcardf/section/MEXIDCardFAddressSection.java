/*
 * Decides when the address section of a card has been read and supplies the binarization settings
 * used for it. Completion depends only on the address stored on the helper's underlying document,
 * so the iteration argument plays no part.
 */
package com.renrolia.mobbscan.document.mex.idcardf.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardFAddressSection extends IDDocumentTextSection {

    /**
     * Returns true only when the helper wraps a MEXIDCard whose address is non-null and non-empty;
     * any other document type never completes this section, however many iterations run.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        if (idDocumentHelper.getDocument() instanceof MEXIDCard) {
            MEXIDCard mexDocument = (MEXIDCard) idDocumentHelper.getDocument();
            if (mexDocument.getAddress() != null && !mexDocument.getAddress().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        // Builds three binarization settings that share method 's' and window size 0 and differ
        // only in k, listed as 0.3, 0.2 then 0.1.
        List<PreprocessorParameters> params = new ArrayList<>();
        BinarizationPreprocessorParameters preprocessorParameters = new BinarizationPreprocessorParameters();
        preprocessorParameters.method = 's';
        preprocessorParameters.windowsSize = 0;
        preprocessorParameters.k = 0.3;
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

        return params;
    }
}
