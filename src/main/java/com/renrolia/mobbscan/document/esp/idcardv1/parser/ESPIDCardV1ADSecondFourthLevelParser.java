package com.renrolia.mobbscan.document.esp.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.esp.idcardv1.ESPIDCardV1;

import java.util.List;

/**
 * ESP Parser for ID card v1 front's address
 */
public class ESPIDCardV1ADSecondFourthLevelParser extends IDDocumentParser {

    /**
     * Administrative Division Corrector for ESP address format
     */
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    /**
     * ESP Parser for ID card v1 front's address Constructor
     */
    public ESPIDCardV1ADSecondFourthLevelParser() {
    }

    /**
     * ESP Parser for ID card v1 front's address Constructor
     *
     * @param administrativeDivisionCorrector Administrative Corrector
     */
    public ESPIDCardV1ADSecondFourthLevelParser(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    /**
     * get Administrative Division Corrector for Spanish address format
     *
     * @return Administrative Corrector
     */
    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    /**
     * set Administrative Division Corrector for Spanish address format
     *
     * @param administrativeDivisionCorrector Administrative Division Corrector
     */
    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        IDDocumentHelper helper = (IDDocumentHelper) document;
        IDDocumentHelperDistances minDistances = helper.getDistances();

        // Fewer than three lines leaves the document untouched; extra leading lines are dropped
        // from the caller's list, which is modified in place.
        if (lines.size() >= 3) {
            // Keep only the last three lines
            while (lines.size() > 3) {
                lines.remove(0); // Removes first item.
            }

            // Without a nationality in the helper, "ESP" is used for the correction only and is
            // not stored back.
            String nationality = helper.getNationality();
            if (nationality == null) {
                nationality = "ESP";
            }

            // The last line holds the second level; spaces are removed before matching.
            String secondLevel = lines.get(2);
            int distance = getMinDistance(secondLevel, minDistances.getAdSecondLevelDistance());
            administrativeDivisionCorrector.secondLevelCorrection(helper, secondLevel.replaceAll(" ", ""), distance, nationality);

            String fourthLevels = lines.get(1);
            distance = getMinDistance(fourthLevels, minDistances.getAdFourthLevelDistance());
            // The city is matched within the detected region only when the region match was within
            // distance 1; otherwise it is matched without that constraint.
            if (minDistances.getAdSecondLevelDistance() <= 1) {
                administrativeDivisionCorrector.fourthLevelCorrection(helper, fourthLevels, distance, nationality, helper.getAdSecondLevel());
            } else {
                administrativeDivisionCorrector.fourthLevelCorrection(helper, fourthLevels, distance, nationality);
            }

            // The address line is accepted only when the combined region and city distance beats
            // the best first-level distance so far, and that sum becomes the new best.
            if (minDistances.getAdFirstLevelDistance() > minDistances.getAdSecondLevelDistance() + minDistances.getAdFourthLevelDistance()) {
                minDistances.setAdFirstLevelDistance(minDistances.getAdSecondLevelDistance() + minDistances.getAdFourthLevelDistance());
                ((ESPIDCardV1) helper.getDocument()).setAddress(lines.get(0));
            }
            fillAdministrativeDivisionFields(helper);
        }
    }

    /**
     * Fills helper with address fields
     *
     * @param helper helper to obtain data
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper helper) {
        ESPIDCardV1 document = ((ESPIDCardV1) helper.getDocument());
        //Address
        document.setAddress(((ESPIDCardV1) helper.getDocument()).getAddress());
        //Region
        document.setRegion(helper.getAdSecondLevel());
        //City
        document.setCity(helper.getAdFourthLevel());
    }
}
