/*
 * Reads NIT, issue date and NIT validation state into an SLVIDCardNIT, taking fields from the
 * nested "document" object when present and skipping keys that are absent or null.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;

import org.json.JSONException;
import org.json.JSONObject;

public class SLVIDCardNITJsonParser extends DocumentParser {

	@Override
	protected void parseExtras(JSONObject jsonObject, IDDocument document) {
		try {
			SLVIDCardNIT slv = (SLVIDCardNIT) document;
			
			if (jsonObject.has("document") && !jsonObject.isNull("document"))
				jsonObject = jsonObject.getJSONObject("document");
			
			if (!jsonObject.isNull("nit"))
				slv.setNIT(jsonObject.getString("nit"));
			
			if (!jsonObject.isNull("dateOfIssuing"))
				slv.setDateOfIssuing(jsonObject.getString("dateOfIssuing"));
			
			// The validation text is turned into a MobbScanValidationState; a JSONException here
			// still keeps the NIT and issue date already set.
			if (!jsonObject.isNull("validationNIT"))
				slv.setValidationNIT(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationNIT")));

		} catch (JSONException e) {
			Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
		}
	}
}
