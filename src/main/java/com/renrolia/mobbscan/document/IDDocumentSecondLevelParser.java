/*
 * Binds the shared administrative-division parsing to the second level. It reads the helper's
 * second-level value and distance and routes corrections to the corrector's second-level method.
 */
package com.renrolia.mobbscan.document;

/**
 * Generic class for the second level of administrative division of the country. 
 */
public abstract class IDDocumentSecondLevelParser extends IDDocumentAdministrativeDivisionParser {

	@Override
	public void doSpecificFieldCorrection(IDDocument document, String valueToCorrect) {
		// The document must be an IDDocumentHelper, or this cast throws ClassCastException.
		IDDocumentHelper idDocumentHelper = (IDDocumentHelper) document;
		
		getAdministrativeDivisionCorrector().secondLevelCorrection(idDocumentHelper, valueToCorrect, getMinDistanceToAcceptCorrection(idDocumentHelper), document.getNationality());
	}

	
	@Override
	public String getSpecificFieldValue(IDDocumentHelper idDocumentHelper) {
		return idDocumentHelper.getAdSecondLevel();
	}

	
	@Override
	public int getSpecificFieldDistance(IDDocumentHelper idDocumentHelper) {
		return idDocumentHelper.getDistances().getAdSecondLevelDistance();
	}

}
