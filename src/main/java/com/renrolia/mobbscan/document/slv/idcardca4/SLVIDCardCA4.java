/*
 * Holds the results of comparing this card reading with another reading of the same card, weights
 * them into a score out of 100, and turns that score into one both-sides verdict. Callers first
 * fill the per-field states: dates and document number come from comparing with otherDocument
 * through MobbScanValidationUtils, and name and surname come from a match-score string checked
 * against a threshold. The verdict and total-score methods then read those states and the stored
 * name and surname score strings. Any state that has not been set yet counts as zero, so the
 * fields must be filled before the verdict is computed.
 */
package com.renrolia.mobbscan.document.slv.idcardca4;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;

public class SLVIDCardCA4 extends IDDocument {

	/**
	 * All five states start as NOT_CHECKED, which adds nothing to the total score.
	 */
	private MobbScanValidationState validationDocumentNumberBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationDateOfBirthBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationDateOfExpiryBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationNameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
	private MobbScanValidationState validationSurnameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
	/**
	 * The name and surname scores are parsed with Integer.valueOf only when the matching state is
	 * not VALID, so in that case they must hold decimal integers or the scoring throws
	 * NumberFormatException.
	 */
	private String validationNameBothSidesMatchScore = "0";
	private String validationSurnameBothSidesMatchScore = "0";
	/**
	 * Only setValidationBothSidesMatchFromDocumentScore writes this field, and the verdict method
	 * does not read it; the verdict recomputes the score itself.
	 */
	private String validationBothSidesMatchScore  = "0";

	public MobbScanValidationState getValidationDocumentNumberBothSidesMatch() {
		return validationDocumentNumberBothSidesMatch;
	}
	public void setValidationDocumentNumberBothSidesMatch(MobbScanValidationState validationDocumentNumberBothSidesMatch) {
		this.validationDocumentNumberBothSidesMatch = validationDocumentNumberBothSidesMatch;
	}
	public MobbScanValidationState getValidationDateOfBirthBothSidesMatch() {
		return validationDateOfBirthBothSidesMatch;
	}
	public void setValidationDateOfBirthBothSidesMatch(MobbScanValidationState validationDateOfBirthBothSidesMatch) {
		this.validationDateOfBirthBothSidesMatch = validationDateOfBirthBothSidesMatch;
	}
	public MobbScanValidationState getValidationDateOfExpiryBothSidesMatch() {
		return validationDateOfExpiryBothSidesMatch;
	}
	public void setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState validationDateOfExpiryBothSidesMatch) {
		this.validationDateOfExpiryBothSidesMatch = validationDateOfExpiryBothSidesMatch;
	}
	public MobbScanValidationState getValidationNameBothSidesMatch() {
		return validationNameBothSidesMatch;
	}
	public void setValidationNameBothSidesMatch(MobbScanValidationState validationNameBothSidesMatch) {
		this.validationNameBothSidesMatch = validationNameBothSidesMatch;
	}
	public MobbScanValidationState getValidationSurnameBothSidesMatch() {
		return validationSurnameBothSidesMatch;
	}
	public void setValidationSurnameBothSidesMatch(MobbScanValidationState validationSurnameBothSidesMatch) {
		this.validationSurnameBothSidesMatch = validationSurnameBothSidesMatch;
	}
	public String getValidationNameBothSidesMatchScore() {
		return validationNameBothSidesMatchScore;
	}
	public void setValidationNameBothSidesMatchScore(String validationNameBothSidesMatchScore) {
		this.validationNameBothSidesMatchScore = validationNameBothSidesMatchScore;
	}
	public String getValidationSurnameBothSidesMatchScore() {
		return validationSurnameBothSidesMatchScore;
	}
	public void setValidationSurnameBothSidesMatchScore(String validationSurnameBothSidesMatchScore) {
		this.validationSurnameBothSidesMatchScore = validationSurnameBothSidesMatchScore;
	}
	public String getValidationBothSidesMatchScore() {
		return validationBothSidesMatchScore;
	}
	public void setValidationBothSidesMatchScore(String validationBothSidesMatchScore) {
		this.validationBothSidesMatchScore = validationBothSidesMatchScore;
	}

	public void setValidationDocumentNumberBothSides(IDDocument otherDocument) {
		this.setValidationDocumentNumberBothSidesMatch(MobbScanValidationUtils.getValidationDocumentNumberBothSides(this, otherDocument));
	}
	public void setValidationDateOfBirthBothSides(IDDocument otherDocument) {
		this.setValidationDateOfBirthBothSidesMatch(MobbScanValidationUtils.getValidationDateOfBirthBothSidesMatch(this, otherDocument));
	}
	public void setValidationDateOfExpiryBothSides(IDDocument otherDocument) {
		this.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationUtils.getValidationDateOfExpiryBothSidesMatch(this, otherDocument));
	}
	/**
	 * The score passed here only decides the state; it is not stored in
	 * validationNameBothSidesMatchScore, which has to be set separately for the partial-credit
	 * rule in the scoring.
	 */
	public void setValidationNameBothSides(String nameMatchScore, int threshold) {
		this.setValidationNameBothSidesMatch(MobbScanValidationUtils.getValidationNameBothSidesMatch(nameMatchScore, threshold));
	}
	public void setValidationSurnameBothSides(String surnameMatchScore, int threshold) {
		this.setValidationSurnameBothSidesMatch(MobbScanValidationUtils.getValidationSurnameBothSidesMatch(surnameMatchScore, threshold));
	}
	@Override
	public void setValidationBothSidesMatchFromDocument(IDDocument otherDocument) {
		this.setValidationBothSidesMatch(getValidationBothSidesMatchFromDocument(this, otherDocument));
	}
	/**
	 * otherDocument is not read; the score comes only from this object's own states.
	 */
	public void setValidationBothSidesMatchFromDocumentScore(IDDocument otherDocument) {
		this.setValidationBothSidesMatchScore(getValidationBothSidesScore(this));
	}

	/**
	 * The weights add up to exactly 100 (10+10+25+25+30). A name or surname that is not VALID
	 * earns at most 15, which caps the total at 90, so VALID needs all five states to be VALID.
	 * The method also copies otherDocument's document type onto mainDocument as a side effect.
	 */
	private static MobbScanValidationState getValidationBothSidesMatchFromDocument (IDDocument mainDocument, IDDocument otherDocument) {
		MobbScanValidationState validationBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
		// This runs before the null check, so a null mainDocument or otherDocument throws here rather
		// than giving NOT_CHECKED.
		mainDocument.setDocumentType(otherDocument.getDocumentType());
		if (mainDocument!=null){
			// The score string always comes from String.valueOf of an int, so parseInt cannot fail
			// here.
			if (Integer.parseInt(getValidationBothSidesScore(mainDocument)) >= 100)
				validationBothSidesMatch = MobbScanValidationState.VALID;
			else
				validationBothSidesMatch = MobbScanValidationState.NOT_VALID;
		}
		return validationBothSidesMatch;
	}

	private static String getValidationBothSidesScore (IDDocument document) { 
		// The cast requires an SLVIDCardCA4 and throws ClassCastException for any other
		// IDDocument.
		SLVIDCardCA4 iddocument = (SLVIDCardCA4) document;
		int bothSidesScore = 0;
		//DOB
		if (iddocument.getValidationDateOfBirthBothSidesMatch()!=null){
			if (iddocument.getValidationDateOfBirthBothSidesMatch().equals(MobbScanValidationState.VALID)){
				bothSidesScore+=10;
			}
		}
		//DOE
		if (iddocument.getValidationDateOfExpiryBothSidesMatch()!=null){
			if (iddocument.getValidationDateOfExpiryBothSidesMatch().equals(MobbScanValidationState.VALID)){
				bothSidesScore+=10;
			}
		}

		// Valida primero y si no calcula score
		if (iddocument.getValidationNameBothSidesMatch()!=null){
			// A name that is not VALID still earns partial credit from its fuzzy score. For
			// example, state NOT_VALID with score "92" adds 15, and score "85" adds nothing.
			if (iddocument.getValidationNameBothSidesMatch().equals(MobbScanValidationState.VALID)){
				bothSidesScore+=25;
			} else if (iddocument.getValidationNameBothSidesMatchScore()!=null){
				if (Integer.valueOf(iddocument.getValidationNameBothSidesMatchScore())>=90){
					bothSidesScore+=15;
				}
			}
		}

		// Valida primero y si no calcula score
		if (iddocument.getValidationSurnameBothSidesMatch()!=null){
			if (iddocument.getValidationSurnameBothSidesMatch().equals(MobbScanValidationState.VALID)){
				bothSidesScore+=25;
			} else 	if (iddocument.getValidationSurnameBothSidesMatchScore()!=null){
				if (Integer.valueOf(iddocument.getValidationSurnameBothSidesMatchScore())>=90){
					bothSidesScore+=15;
				}
			}
		}

		//DOCN
		if (iddocument.getValidationDocumentNumberBothSidesMatch()!=null){
			if (iddocument.getValidationDocumentNumberBothSidesMatch().equals(MobbScanValidationState.VALID)){
				// The document number carries the largest weight, 30 of the 100 points.
				bothSidesScore+=30;
			}
		}

		return String.valueOf(bothSidesScore);
	}

	@Override
	public boolean hasPersonalNumber() {
		
		// This card type reports no personal number.
		return false;
		
	}
}
