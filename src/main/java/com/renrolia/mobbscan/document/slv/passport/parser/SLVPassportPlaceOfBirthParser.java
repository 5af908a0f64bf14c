/*
 * Fills a passport's place of birth by running each OCR line through an
 * AdministrativeDivisionCorrector and taking the first-level administrative division it leaves on
 * the IDDocumentHelper. Lines are tried in order, and the first one after which that value is
 * non-null wins. The corrector must be set through its setter before parse; if it is null the
 * resulting NullPointerException is caught and logged, and nothing is stored.
 */
package com.renrolia.mobbscan.document.slv.passport.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;

public class SLVPassportPlaceOfBirthParser extends IDDocumentParser {
    static final Logger LOG = LoggerFactory.getLogger(SLVPassportPlaceOfBirthParser.class);
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        try {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            SLVPassport passport = (SLVPassport) helper.getDocument();


            for (String line : lines) {
                String placeOfBirth = getPlaceOfBirth(line, helper);
                if (placeOfBirth != null) {
                    passport.setPlaceOfBirth(placeOfBirth);
                    break;
                }
            }

        } catch (Exception e) {
            LOG.error("Error parsing SLVPassportPlaceOfBirthSection: " + e.getMessage());
        }
    }

    /**
     * Try to fill the place of birth with al help of the AdministrativeDivision
     *
     * @param possibleAD possible administrative division line (probably the line contains the place of birth)
     * @param helper     the current document helper
     * @return the filtered place of birth
     */
    private String getPlaceOfBirth(String possibleAD, IDDocumentHelper helper) {
        // Called for its effect on helper; the third argument is floor(0.3 × line length), for
        // example 3 for a 10-character line, and "SLV" is passed as a fixed value.
        administrativeDivisionCorrector.firstLevelCorrection(helper, possibleAD, (int) Math.floor(possibleAD.length() * 0.3), "SLV");
        // The result is read from helper, not returned by the call, so whatever first-level value
        // helper holds after the call decides what this line yields.
        if (helper.getAdFirstLevel() != null) {
            return helper.getAdFirstLevel();
        }
        return null;
    }
}
