package com.renrolia.mobbscan.service.esp;

/**
 * Outcome of {@link PersonalNumberCorrections#validateESPNIF}: whether the personal number is
 * valid and whether its control letter had to be corrected.
 */
public class PersonalNumberCorrectionsResult {

    /**
     * Both flags start false, so a result left unfilled reads as not valid and not corrected.
     */
    private boolean valid;

    private boolean manualCorrection;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isManualCorrection() {
        return manualCorrection;
    }

    public void setManualCorrection(boolean manualCorrection) {
        this.manualCorrection = manualCorrection;
    }
}
