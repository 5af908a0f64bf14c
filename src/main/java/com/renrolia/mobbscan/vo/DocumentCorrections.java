package com.renrolia.mobbscan.vo;

/**
 * A known correction of a document value: the value as read and the value that replaces it, for
 * one type of correction.
 */
public class DocumentCorrections {

	/**
	 * Every field stays null until its setter runs.
	 */
	private String originalValue;
	private String replacementValue;
	private String typeCorrection;

	public String getOriginalValue() {
		return originalValue;
	}

	public void setOriginalValue(String originalValue) {
		this.originalValue = originalValue;
	}

	public String getReplacementValue() {
		return replacementValue;
	}

	public void setReplacementValue(String replacementValue) {
		this.replacementValue = replacementValue;
	}

	public void setTypeCorrection(String typeCorrection) {
		this.typeCorrection = typeCorrection;
	}
}
