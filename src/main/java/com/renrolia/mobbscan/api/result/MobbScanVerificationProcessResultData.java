/*
 * Holds a JSONObject of verification process data; the no-argument constructor leaves it null
 * until setJsonData is called.
 */
package com.renrolia.mobbscan.api.result;

import org.json.JSONObject;

public class MobbScanVerificationProcessResultData {

	private JSONObject jsonData;

	public MobbScanVerificationProcessResultData(JSONObject jsonData) {
		this.jsonData = jsonData;
	}

	public MobbScanVerificationProcessResultData() {}


	public JSONObject getJsonData() {
		return jsonData;
	}

	public void setJsonData(JSONObject jsonData) {
		this.jsonData = jsonData;
	}
}
