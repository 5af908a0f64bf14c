/*
 * Holds a switch for a DNN verification service and three score thresholds, for front, back and
 * both sides, set together in the constructor and readable or changeable through getters and
 * setters.
 */
package com.renrolia.mobbscan.tools;

public class ValidationDocumentContentHelper {
	
	/**
	 * These defaults are always overwritten, since the only constructor sets every field.
	 */
	boolean dnnVerificationServiceEnabled = false;
	float frontAppearanceScoreTh = 0.0f;
	float backAppearanceScoreTh = 0.0f;
	float bothSidesScoreTh = 0.0f;

	/**
	 * Arguments come in the order flag, both sides, front, back, which differs from the field
	 * order, so positional callers must pass the both-sides threshold second.
	 */
	public ValidationDocumentContentHelper(boolean dnnVerificationServiceEnabled, float bothSidesScoreTh, float frontAppearanceScoreTh, float backAppearanceScoreTh) {
		super();
		this.dnnVerificationServiceEnabled = dnnVerificationServiceEnabled;
		this.bothSidesScoreTh = bothSidesScoreTh;
		this.frontAppearanceScoreTh = frontAppearanceScoreTh;
		this.backAppearanceScoreTh = backAppearanceScoreTh;
	}
	public boolean isDnnVerificationServiceEnabled() {
		return dnnVerificationServiceEnabled;
	}
	public void setDnnVerificationServiceEnabled(boolean dnnVerificationServiceEnabled) {
		this.dnnVerificationServiceEnabled = dnnVerificationServiceEnabled;
	}
	public float getFrontAppearanceScoreTh() {
		return frontAppearanceScoreTh;
	}
	public void setFrontAppearanceScoreTh(float frontAppearanceScoreTh) {
		this.frontAppearanceScoreTh = frontAppearanceScoreTh;
	}
	public float getBackAppearanceScoreTh() {
		return backAppearanceScoreTh;
	}
	public void setBackAppearanceScoreTh(float backAppearanceScoreTh) {
		this.backAppearanceScoreTh = backAppearanceScoreTh;
	}
	public float getBothSidesScoreTh() {
		return bothSidesScoreTh;
	}
	public void setBothSidesScoreTh(float bothSidesScoreTh) {
		this.bothSidesScoreTh = bothSidesScoreTh;
	}

}
