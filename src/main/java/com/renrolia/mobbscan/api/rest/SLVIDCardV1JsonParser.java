/*
 * Fills an SLVIDCardV1 from scan JSON in three stages: personal, address and issuance strings,
 * then an optional PDF417 block mapped by Gson, then both-sides match states and scores. Each
 * stage reads from the nested "document" object when one is present, and any key that is absent or
 * null leaves its setter uncalled. Because all stages share one try, a JSONException in one stage
 * stops every later stage.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardPDF417;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;

import org.json.JSONException;
import org.json.JSONObject;

public class SLVIDCardV1JsonParser extends DocumentParser {

	@Override
	protected void parseExtras(JSONObject jsonObject, IDDocument document) {
		try {
			// The document must be an SLVIDCardV1; any other type throws ClassCastException, which
			// the catch does not handle.
			SLVIDCardV1 slv = (SLVIDCardV1) document;

			// Unwrapping happens once, before any field read, so the personal fields, the pdf417
			// block and the validation fields all come from the same object.
			if (jsonObject.has("document") && !jsonObject.isNull("document"))
				jsonObject = jsonObject.getJSONObject("document");

			if (!jsonObject.isNull("address"))
				slv.setAddress(jsonObject.getString("address"));
			if (!jsonObject.isNull("city"))
				slv.setCity(jsonObject.getString("city"));
			if (!jsonObject.isNull("state"))
				slv.setState(jsonObject.getString("state"));
			if (!jsonObject.isNull("nit"))
				slv.setNIT(jsonObject.getString("nit"));
			if (!jsonObject.isNull("zipCode"))
				slv.setZipCode(jsonObject.getString("zipCode"));
			if (!jsonObject.isNull("knownBy"))
				slv.setKnownBy(jsonObject.getString("knownBy"));
			if (!jsonObject.isNull("maritalStatus"))
				slv.setMaritalStatus(jsonObject.getString("maritalStatus"));
			if (!jsonObject.isNull("dateOfIssuing"))
				slv.setDateOfIssuing(jsonObject.getString("dateOfIssuing"));
			if (!jsonObject.isNull("cityOfBirth"))
				slv.setCityOfBirth(jsonObject.getString("cityOfBirth"));
			if (!jsonObject.isNull("stateOfBirth"))
				slv.setStateOfBirth(jsonObject.getString("stateOfBirth"));
			if (!jsonObject.isNull("profession"))
				slv.setProfession(jsonObject.getString("profession"));

			// Issuance city and state are read last among the strings, so a JSONException on
			// either leaves the pdf417 and validation fields unset.
			if (!jsonObject.isNull("cityOfIssuance"))
				slv.setCityOfIssuance(jsonObject.getString("cityOfIssuance"));

			if (!jsonObject.isNull("stateOfIssuance"))
				slv.setStateOfIssuance(jsonObject.getString("stateOfIssuance"));

			if (jsonObject.has("pdf417") && !jsonObject.isNull("pdf417")) {
				JSONObject jsonPDF417 = jsonObject.getJSONObject("pdf417");

				// Gson is fed the object's JSON text and fills SLVIDCardPDF417 by field name; keys
				// without a matching field are ignored.
				Gson gson = new Gson();
				slv.setPdf417(gson.fromJson(jsonPDF417.toString(), SLVIDCardPDF417.class));
			}

			/*
				VALIDATION FIELDS COMPARING BOTH SIDES
			 */
			if (!jsonObject.isNull("validationDateOfExpiryBothSidesMatch"))
				slv.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationDateOfExpiryBothSidesMatch")));
			if (!jsonObject.isNull("validationDateOfBirthBothSidesMatch"))
				slv.setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationDateOfBirthBothSidesMatch")));
			// The personal-number check is read only by this parser; the CA4 parser reads the
			// other four states but not this one.
			if (!jsonObject.isNull("validationPersonalNumberBothSidesMatch"))
				slv.setValidationPersonalNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationPersonalNumberBothSidesMatch")));
			if (!jsonObject.isNull("validationNameBothSidesMatch"))
				slv.setValidationNameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationNameBothSidesMatch")));
			if (!jsonObject.isNull("validationSurnameBothSidesMatch"))
				slv.setValidationSurnameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationSurnameBothSidesMatch")));

			// Scores are kept as the raw strings from the JSON, with no numeric parsing.
			if (!jsonObject.isNull("validationNameBothSidesMatchScore"))
				slv.setValidationNameBothSidesMatchScore(jsonObject.getString("validationNameBothSidesMatchScore"));
			if (!jsonObject.isNull("validationSurnameBothSidesMatchScore"))
				slv.setValidationSurnameBothSidesMatchScore(jsonObject.getString("validationSurnameBothSidesMatchScore"));

		} catch (JSONException e) {
			Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
		}
	}
}
