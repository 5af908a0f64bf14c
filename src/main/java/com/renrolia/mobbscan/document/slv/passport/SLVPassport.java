/*
 * Extends Passport with three text fields read from the printed page (issuing authority, place of
 * birth and date of issuing) and a validation state for the issuing date. The values are plain
 * strings with no checks here; SLVPassportDateOfIssuingParser stores the date as dd/mm/yyyy and
 * sets its state.
 */
package com.renrolia.mobbscan.document.slv.passport;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.passport.Passport;

public class SLVPassport extends Passport {
    private String issuingAuthority;
    private String placeOfBirth;
    private String dateOfIssuing;
    private MobbScanValidationState validationDateOfIssuing;

    /**
     * Starts the issuing-date state at NOT_CHECKED, so a passport where no date was found reports
     * that instead of null.
     */
    public SLVPassport() {
        validationDateOfIssuing = MobbScanValidationState.NOT_CHECKED;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    public MobbScanValidationState getValidationDateOfIssuing() {
        return validationDateOfIssuing;
    }

    public void setValidationDateOfIssuing(MobbScanValidationState validationDateOfIssuing) {
        this.validationDateOfIssuing = validationDateOfIssuing;
    }
}
