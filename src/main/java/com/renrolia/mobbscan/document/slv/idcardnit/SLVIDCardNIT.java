package com.renrolia.mobbscan.document.slv.idcardnit;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

/**
 * El Salvador ID Card with NIT model
 */
public class SLVIDCardNIT extends IDDocument {
    /**
     * Holds digits only: the number parser strips spaces and dashes before storing, e.g. "0614
     * 010190 101 5" becomes "06140101901015".
     */
    private String NIT;
    /**
     * Stored as dd/MM/yyyy, or left null when no date on the card passes the format check.
     */
    private String dateOfIssuing;
    private MobbScanValidationState validationNIT;

    /**
     * Get cardholder's NIT
     * <p>
     * If the validation is required and MobbScanValidationState.NOT_VALID is returned, we cannot guarantee
     * that all characters are correct
     *</p>
     * @return String NIT
     */
    public String getNIT() {
        // May be null when no NIT was found, and is set even when validation fails, so callers
        // should check getValidationNIT before trusting it.
        return NIT;
    }

    /**
     * Set cardholder's NIT
     * <p>
     * Set the parsed NIT into the model to use as the client result of Mobbscan
     *</p>
     * @param NIT The NIT to be set into the model
     */
    public void setNIT(String NIT) {
        this.NIT = NIT;
    }

    /**
     * Get the date of issuing
     * @return String date of issuing
     */
    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    /**
     * Set the date of issuing
     * <p>
     * Set the parsed date of issuing into the model to use as the client result of Mobbscan
     *</p>
     * @param dateOfIssuing The date of issuing to be set into the model
     */
    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    /**
     * Get the NIT validation status
     * <p>
     * If the validation is required and MobbScanValidationState.NOT_VALID is returned, we cannot guarantee
     * that all characters are correct
     * </p>
     * @return MobbScanValidationState
     */
    public MobbScanValidationState getValidationNIT() {
        return validationNIT;
    }

    /**
     * Change the NIT validation status
     * <p>Set the NIT validation status into the model to use as the client result of Mobbscan</p>
     * @param validationNIT The NIT validation status to be set into the model
     */
    public void setValidationNIT(MobbScanValidationState validationNIT) {
        this.validationNIT = validationNIT;
    }

    /**
     * Construct the model returned from the SDK
     * <p>This is the model returned from the SDK, where all the necessary information will be located</p>
     */
    public SLVIDCardNIT() {
        super();
        // Starts as NOT_CHECKED so a card whose NIT was never found is told apart from one whose
        // NIT failed validation; only the number parser moves it to VALID or NOT_VALID.
        this.validationNIT = MobbScanValidationState.NOT_CHECKED;
    }
}
