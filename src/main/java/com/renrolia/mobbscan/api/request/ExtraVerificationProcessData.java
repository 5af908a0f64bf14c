/*
 * Holds the body sent to add extra data to a verification: an identifier plus a string-to-string
 * map. The two-argument constructor builds it, and Gson serializes it.
 */
package com.renrolia.mobbscan.api.request;

import java.util.Map;

public class ExtraVerificationProcessData {

	private String verificationId;
	private Map<String,String> extraData;

	/**
	 * The no-argument constructor leaves both fields null.
	 */
	public ExtraVerificationProcessData(){};

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public String getVerificationId() {
        return verificationId;
    }

    public void setExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
    }

    public void setVerificationId(String verificationId) {
        this.verificationId = verificationId;
    }

	public ExtraVerificationProcessData(String verificationId, Map<String,String> extraData) {
		this.verificationId = verificationId;
		this.extraData = extraData;
	}
}
