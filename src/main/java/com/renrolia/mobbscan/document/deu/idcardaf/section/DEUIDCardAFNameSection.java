package com.renrolia.mobbscan.document.deu.idcardaf.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the DEUIDCardName section on the DEU_ID card document. It extends
 * from the IDDocumentTextSection class. This section contains the name and surname fields of the
 * user.
 *
 * @see IDDocumentTextSection
 */
public class DEUIDCardAFNameSection extends IDDocumentTextSection {

    public DEUIDCardAFNameSection() {
    }

    /**
     * Returns a boolean indicating if the current DEUIDCardName section has already been detected
     * and processed on the current iteration.
     *
     * @param idDocumentHelper The current DEUIDCard document.
     * @param numIteration The current number of iterations.
     *
     * @return True if the current iteration number has already been processed, and false if not.
     * @see DEUIDCard
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int numIteration) {
        // All three fields must be non-null. Otherwise the section is never complete, and
        // replace() is never called on a null value.
        if (idDocumentHelper.getName() != null &&
                idDocumentHelper.getFirstSurname() != null &&
                idDocumentHelper.getSecondSurname() != null) {

            // Only "Ñ" is folded to "N", as the back-side (MRZ) values have no "Ñ".
            String name = idDocumentHelper.getName().replace("Ñ", "N");
            String surname = idDocumentHelper.getFirstSurname().replace("Ñ", "N");
            String secondSurname = idDocumentHelper.getSecondSurname().replace("Ñ","N");
            // The name and surnames are compared with their back-side values. Both sides must agree
            // before the section counts as complete.
            if (name.equals(idDocumentHelper.getBackName()) && surname.equals(idDocumentHelper.getBackFirstSurname()) &&
                    secondSurname.equals(idDocumentHelper.getBackSecondSurname())){
                // The iteration counter is reset to 0 only on success. A false return leaves it
                // unchanged.
                idDocumentHelper.setIterationNumber(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a list of the different parameters to configure the preprocessor.
     *
     * @return A list of preprocessor parameters objects.
     * @see PreprocessorParameters
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParams = new ArrayList<PreprocessorParameters>();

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

        // This is the only adaptive entry, with method 'w', windowsSize 10 and k 0.5. It sits
        // third, between the 's' passes with k 0.2 and k 0.1.
        BinarizationPreprocessorParameters preparam2 = new BinarizationPreprocessorParameters();
        preparam2.method = 'w';
        preparam2.windowsSize = 10;
        preparam2.k = 0.5;
        preprocessorParams.add(preparam2);

        BinarizationPreprocessorParameters preparam3 = new BinarizationPreprocessorParameters();
        preparam3.method = 's';
        preparam3.windowsSize = 0;
        preparam3.k = 0.1;
        preprocessorParams.add(preparam3);

        return preprocessorParams;
    }
}
