/*
 * Adds an AdministrativeDivisionCorrector slot to the correction-parser chain, so subclasses
 * inherit the parse flow and can fetch the corrector set on them. The field stays null until the
 * setter is called.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;

public abstract class IDDocumentAdministrativeDivisionParser extends
		IDDocumentCorrectionsParser {

	private AdministrativeDivisionCorrector administrativeDivisionCorrector;

	public void setAdministrativeDivisionCorrector(
			AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}
}
