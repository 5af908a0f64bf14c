/*
 * Reports the birth-place section complete only when both the city and the state of birth hold
 * non-empty text, read from the helper's document cast to SLVIDCardV1. Any failure while checking
 * is logged and reported as incomplete.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

public class SLVIDCardV1CityStateOfBirthSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int attempt) {
        boolean sectionComplete = false;
        // A ClassCastException or any other exception here is caught and logged, leaving the
        // result false, so a failed check reads as incomplete instead of propagating.
        try {
            SLVIDCardV1 slvIDCardV1 = (SLVIDCardV1) documentHelper.getDocument();
            // Both fields must pass, so a city with an empty state such as "" still returns false.
            if (slvIDCardV1.getCityOfBirth() != null && !slvIDCardV1.getCityOfBirth().isEmpty() &&
                    slvIDCardV1.getStateOfBirth() != null && !slvIDCardV1.getStateOfBirth().isEmpty()) {
                sectionComplete = true;
            }

        } catch (Exception e) {
            LOG.error("Error checking if SLVIDCardV1CityStateOfBirthSection was complete: " + e.getMessage());
        }

        return sectionComplete;
    }

}
