/*
 * Lists the outcomes of a verification process; each constant's string form is its own name, so
 * toString and fromString convert both ways.
 */
package com.renrolia.mobbscan.api.result;

public enum MobbScanVerificationProcessResult {

	VERIFIED("VERIFIED"),

	NOT_VERIFIED("NOT_VERIFIED"),

	PENDING("PENDING"),

	ERROR("ERROR");


	private final String value;

	private MobbScanVerificationProcessResult(String v) {
		value = v;
	}

	/**
	 * Maps a string to its result; any unknown value maps to ERROR.
	 */
	public static MobbScanVerificationProcessResult fromString(String value) {
		// Matching is exact and case-sensitive, so "verified" becomes ERROR; a null value throws
		// NullPointerException.
		if (value.equals(VERIFIED.toString())) {
			return VERIFIED;
		}
		if (value.equals(NOT_VERIFIED.toString())) {
			return NOT_VERIFIED;
		}
		if (value.equals(PENDING.toString())) {
			return PENDING;
		}
		return ERROR;
	}

	@Override
	public String toString() {
		return value;
	}
}
