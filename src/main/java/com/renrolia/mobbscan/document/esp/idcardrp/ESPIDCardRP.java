/*
 * Extends the Spanish ID card model with an issuing date, kept as text, and its validation state,
 * and reports that this card type always has a personal number.
 */
package com.renrolia.mobbscan.document.esp.idcardrp;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.esp.ESPIDCard;

public class ESPIDCardRP extends ESPIDCard {

	private MobbScanValidationState validationDateOfIssuing;
	private String dateOfIssuing;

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

	@Override
	public boolean hasPersonalNumber(){
		// Returns true unconditionally, so callers always treat this card as carrying a personal
		// number.
		return true;
	}
}
