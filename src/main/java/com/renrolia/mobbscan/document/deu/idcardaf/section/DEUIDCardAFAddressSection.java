package com.renrolia.mobbscan.document.deu.idcardaf.section;

import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the DEUIDCardAddress section on the DEU_ID card document. It extends
 * from the IDDocumentTextSection class. This section contains the address field of the user.
 *
 * @see IDDocumentTextSection
 */
public class DEUIDCardAFAddressSection extends IDDocumentTextSection {

    public DEUIDCardAFAddressSection() {
    }

    /**
     * Returns a list of the different parameters to configure the preprocessor.
     *
     * @return A list of preprocessor parameters objects.
     * @see PreprocessorParameters
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The three settings are returned in this order, from k 0.3 down to 0.1, and all use
        // method 's' with windowsSize 0.
        List<PreprocessorParameters> preprocessorParams = new ArrayList<PreprocessorParameters>();

        // Each entry is its own BinarizationPreprocessorParameters instance, so changing one does
        // not affect the others.
        BinarizationPreprocessorParameters preparam0 = new BinarizationPreprocessorParameters();
        preparam0.method = 's';
        preparam0.windowsSize = 0;
        preparam0.k = 0.3;
        preprocessorParams.add(preparam0);

        BinarizationPreprocessorParameters preparam1 = new BinarizationPreprocessorParameters();
        preparam1.method = 's';
        preparam1.windowsSize = 0;
        preparam1.k = 0.2;
        preprocessorParams.add(preparam1);

        BinarizationPreprocessorParameters preparam2 = new BinarizationPreprocessorParameters();
        preparam2.method = 's';
        preparam2.windowsSize = 0;
        preparam2.k = 0.1;
        preprocessorParams.add(preparam2);

       return preprocessorParams;
    }
}
