/*
 * Adapts the EUR front parser to one country. It supplies the fixed issuing-state code "ESP" and
 * the pattern for the country legend. It also overrides nationality detection so that a single OCR
 * line containing a country or document keyword marks both nationality and issuing state.
 */
package com.renrolia.mobbscan.document.esp.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.drivinglicense.parser.EURDrivingLicenseFrontParser;

public class ESPDrivingLicenseFrontParser extends EURDrivingLicenseFrontParser {

    public ESPDrivingLicenseFrontParser() {
        super();
    }

    public ESPDrivingLicenseFrontParser(NameSurnameCorrector nameSurnameCorrector) {
        this();
        // Runs after this() has finished, so the corrector given here replaces whatever the super
        // constructor left in the inherited field.
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void setNationality(String line, IDDocumentHelper helper) {
        // One matching keyword is enough. Both codes are then set to "ESP" and both validations to
        // VALID. A line with none of the six keywords leaves the helper untouched, so nothing is
        // ever marked invalid here.
        if (contains(line, "ESPANA") || contains(line, "ESPAÑA") ||  contains(line, "ESPARA") ||
                contains(line, "PERMISO") || contains(line, "CONDUCCION") || contains(line, "REINO")) {
            helper.setNationality("ESP");
            helper.setIssuingState("ESP");
            helper.setValidationNationality(MobbScanValidationState.VALID);
            helper.setValidationIssuingState(MobbScanValidationState.VALID);
        }
    }

    @Override
    protected String getIssuingStateConstant(){
        return "ESP";
    }

    @Override
    protected String getIssuingStateLegend() {
        // The class [NÑR] matches the same three spellings the nationality check accepts: ESPANA,
        // ESPAÑA and ESPARA.
        return "ESPA[NÑR]A";
    }
}
