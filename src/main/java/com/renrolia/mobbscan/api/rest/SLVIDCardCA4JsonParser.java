/*
 * Copies the both-sides comparison results of an SLVIDCardCA4 from scan JSON: four match states
 * converted by MobbScanValidationState and two match scores kept as raw strings. Fields are read
 * from the nested "document" object when the response has one, and keys that are absent or null
 * are skipped.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.slv.idcardca4.SLVIDCardCA4;

import org.json.JSONException;
import org.json.JSONObject;

public class SLVIDCardCA4JsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        try {
            // Expects an SLVIDCardCA4; a mismatched type throws ClassCastException, which escapes
            // this method.
            SLVIDCardCA4 slv = (SLVIDCardCA4) document;

            if (jsonObject.has("document") && !jsonObject.isNull("document"))
                jsonObject = jsonObject.getJSONObject("document");

			/*
				VALIDATION FIELDS COMPARING BOTH SIDES
			 */

            if (!jsonObject.isNull("validationDateOfExpiryBothSidesMatch"))
                slv.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationDateOfExpiryBothSidesMatch")));
            if (!jsonObject.isNull("validationDateOfBirthBothSidesMatch"))
                slv.setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationDateOfBirthBothSidesMatch")));
            // A JSONException on any key stops the remaining reads but keeps the states already
            // stored; for example, a bad validationNameBothSidesMatch leaves the expiry and birth
            // states set and both scores unset.
            if (!jsonObject.isNull("validationNameBothSidesMatch"))
                slv.setValidationNameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationNameBothSidesMatch")));
            if (!jsonObject.isNull("validationSurnameBothSidesMatch"))
                slv.setValidationSurnameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationSurnameBothSidesMatch")));

            // Scores are passed on unparsed, so their format is whatever text the JSON holds.
            if (!jsonObject.isNull("validationNameBothSidesMatchScore"))
                slv.setValidationNameBothSidesMatchScore(jsonObject.getString("validationNameBothSidesMatchScore"));
            if (!jsonObject.isNull("validationSurnameBothSidesMatchScore"))
                slv.setValidationSurnameBothSidesMatchScore(jsonObject.getString("validationSurnameBothSidesMatchScore"));

        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
        }
    }
}
