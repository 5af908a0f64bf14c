/*
 * Holds a set of validation settings: five on/off checks (content, MRZ, not expired, not specimen,
 * forensics) and four float scores for both-sides match, front and back appearance and facial
 * matching, each read and written through plain accessors.
 */
package com.renrolia.mobbscan.pojos;

public class ValidationCriterion {

	/**
	 * Each switch is a primitive boolean, so it is only ever on or off, never unset.
	 */
	private boolean validationDocumentContent;
	private boolean validationMRZ;
	private boolean validationDocumentNotExpired;
	private boolean validationDocumentNotSpecimen;
	private boolean validationDocumentForensics;
	/**
	 * Scores are float, not double, so a double literal must be marked when set, e.g. 0.8 needs
	 * 0.8f.
	 */
	private float validationBothSidesMatchScore;
	private float validationFrontAppearanceScore;
	private float validationBackAppearanceScore;
	private float validationFacialMatchingScore;

	/**
	 * Defaults: only the document content check is on; the other four checks are off and every
	 * score holds -1 until a setter replaces it.
	 */
	public ValidationCriterion() {
		validationDocumentContent = true;
		validationMRZ = false;
		validationDocumentNotExpired = false;
		validationDocumentNotSpecimen = false;
		validationDocumentForensics = false;
		// A caller can spot a score left at its default by comparing with -1, unless -1 was later
		// set on purpose.
		validationBothSidesMatchScore = -1;
		validationFrontAppearanceScore = -1;
		validationBackAppearanceScore = -1;
		validationFacialMatchingScore = -1;
	}

	public boolean isValidationDocumentContent() {
		return validationDocumentContent;
	}

	public void setValidationDocumentContent(boolean validationDocumentContent) {
		this.validationDocumentContent = validationDocumentContent;
	}

	public boolean isValidationMRZ() {
		return validationMRZ;
	}

	public void setValidationMRZ(boolean validationMRZ) {
		this.validationMRZ = validationMRZ;
	}

	public boolean isValidationDocumentNotExpired() {
		return validationDocumentNotExpired;
	}

	public void setValidationDocumentNotExpired(boolean validationDocumentNotExpired) {
		this.validationDocumentNotExpired = validationDocumentNotExpired;
	}

	public boolean isValidationDocumentNotSpecimen() {
		return validationDocumentNotSpecimen;
	}

	public void setValidationDocumentNotSpecimen(boolean validationDocumentNotSpecimen) {
		this.validationDocumentNotSpecimen = validationDocumentNotSpecimen;
	}

	public boolean isValidationDocumentForensics() {
		return validationDocumentForensics;
	}

	public void setValidationDocumentForensics(boolean validationDocumentForensics) {
		this.validationDocumentForensics = validationDocumentForensics;
	}

	public float getValidationBothSidesMatchScore() {
		return validationBothSidesMatchScore;
	}

	/**
	 * Setters store the value as given with no range check, so any float, negative included, is
	 * kept.
	 */
	public void setValidationBothSidesMatchScore(float validationBothSidesMatchScore) {
		this.validationBothSidesMatchScore = validationBothSidesMatchScore;
	}

	public float getValidationFrontAppearanceScore() {
		return validationFrontAppearanceScore;
	}

	public void setValidationFrontAppearanceScore(float validationFrontAppearanceScore) {
		this.validationFrontAppearanceScore = validationFrontAppearanceScore;
	}

	public float getValidationBackAppearanceScore() {
		return validationBackAppearanceScore;
	}

	public void setValidationBackAppearanceScore(float validationBackAppearanceScore) {
		this.validationBackAppearanceScore = validationBackAppearanceScore;
	}

	public float getValidationFacialMatchingScore() {
		return validationFacialMatchingScore;
	}

	public void setValidationFacialMatchingScore(float validationFacialMatchingScore) {
		this.validationFacialMatchingScore = validationFacialMatchingScore;
	}

}
