package com.renrolia.mobbscan.document.deu.idcardv2.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Name area on the card face; it is complete once the read name and surname match the back values.
 */
public class DEUIDCardV2NameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocument, int iterationNumber) {
        boolean isSectionComplete = false;
        String firstName = idDocument.getName();
        if(firstName!=null) {
            firstName = firstName.replace("Ñ", "N");
        }
        String lastName = idDocument.getFirstSurname();
        if(lastName!=null) {
            lastName = lastName.replace("Ñ", "N");
        }
        String surname = idDocument.getSecondSurname();
        if(surname!=null) {
            surname = surname.replace("Ñ", "N");
        }
        // With Ñ read as N, the name and the surname are checked against the back (MRZ) values. The
        // birth name on the second line is not in the MRZ, so it has no back value.
        if ( (firstName != null && lastName != null && surname != null) && (firstName.equals(idDocument.getBackName()) && lastName.equals(idDocument.getBackFirstSurname()) && surname.equals(idDocument.getSecondSurname())) ) {
            // Resets the counter shared with DEUIDCardV2NameParser so a later pass starts again at
            // iteration 1.
            idDocument.setIterationNumber(0);
            isSectionComplete = true;
        }
        return isSectionComplete;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Presets are kept in this order: 's' with k 0.3 and 0.2, then 'w' with window 10 and k
        // 0.5, then 's' with k 0.1.
        List<PreprocessorParameters> presets = new ArrayList<>();
        BinarizationPreprocessorParameters sauvola1 = new BinarizationPreprocessorParameters();
        sauvola1.method = 's';
        sauvola1.windowsSize = 0;
        sauvola1.k = 0.3;
        presets.add(sauvola1);

        BinarizationPreprocessorParameters sauvola2 = new BinarizationPreprocessorParameters();
        sauvola2.method = 's';
        sauvola2.windowsSize = 0;
        sauvola2.k = 0.2;
        presets.add(sauvola2);

        BinarizationPreprocessorParameters wolf = new BinarizationPreprocessorParameters();
        wolf.method = 'w';
        wolf.windowsSize = 10;
        wolf.k = 0.5;
        presets.add(wolf);

        BinarizationPreprocessorParameters sauvola3 = new BinarizationPreprocessorParameters();
        sauvola3.method = 's';
        sauvola3.windowsSize = 0;
        sauvola3.k = 0.1;
        presets.add(sauvola3);

        return presets;
    }
}
