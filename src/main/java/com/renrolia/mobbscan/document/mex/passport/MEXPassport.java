/*
 * Adds the CURP and RFC strings to the passport fields, with a validation state for the CURP only,
 * which starts as NOT_CHECKED and changes only through its setter.
 */
package com.renrolia.mobbscan.document.mex.passport;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.passport.Passport;

/**
 * Mexican passport: the CURP and RFC read beside the MRZ.
 */
public class MEXPassport extends Passport {

    private String curp;
    private String rfc;
    private MobbScanValidationState validationCurp = MobbScanValidationState.NOT_CHECKED;

    public String getCurp() {
        return curp;
    }

    /**
     * Setting a new CURP leaves validationCurp as it was, so a caller that rechecks the value must
     * also set the new state.
     */
    public void setCurp(String curp) {
        this.curp = curp;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public MobbScanValidationState getValidationCurp() {
        return validationCurp;
    }

    public void setValidationCurp(MobbScanValidationState validationCurp) {
        this.validationCurp = validationCurp;
    }
}
