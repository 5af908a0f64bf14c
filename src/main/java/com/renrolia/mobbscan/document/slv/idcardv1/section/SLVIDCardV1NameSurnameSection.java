/*
 * Reports the combined name-and-surname section complete only when the card object holds non-empty
 * text for both the name and the surname. It also configures the section with one
 * exposure-and-sharpness preprocessor entry. Errors during the completeness check are logged and
 * treated as incomplete.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1NameSurnameSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {

        // Starts false, so only a successful check of both fields can set it to true.
        boolean sectionComplete = false;
        // A ClassCastException or any getter failure skips to the catch, and the method still
        // returns false.
        try {
            SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) documentHelper.getDocument();
            // These getters belong to SLVIDCardV1, unlike the helper's getName and getSurname used
            // by the separate name and surname sections; a name of "" with any surname still
            // fails.
            if (slvIDCardV1.getName() != null && !slvIDCardV1.getName().isEmpty() &&
                    slvIDCardV1.getSurname() != null && !slvIDCardV1.getSurname().isEmpty()) {
                sectionComplete = true;
            }

        } catch (Exception e) {
            LOG.error("Error checking if SLVIDCardV1NameSurnameSection was complete: " + e.getMessage());
        }

        return sectionComplete;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Each call builds a new list holding exactly one preprocessor entry.
        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<>();

        preprocessorParametersList.add(new ExposureAndSharpnessPreprocessorParameters());
        return preprocessorParametersList;
    }

}
