/*
 * Reads Mexican ID card fields and their validation states into a MEXIDCard after the shared
 * fields have been filled. It looks in the "document" sub-object, or the response root when that
 * is absent or null. It copies each address and identifier string that is present and non-null,
 * and maps validation strings to states through MobbScanValidationState. A JSONException stops the
 * reading at that field, keeping earlier ones, and is only logged.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.mex.MEXIDCard;

import org.json.JSONException;
import org.json.JSONObject;

public class MexicanIdCardParser extends DocumentParser {

    @Override
    protected void parseExtras(final JSONObject jsonObject,
                               final IDDocument document)
    {
        try {
            // Only JSONException is caught, so a document of any class other than MEXIDCard makes
            // this cast throw out of parseDocument.
            MEXIDCard idCard = (MEXIDCard) document;
            JSONObject subRoot = jsonObject;
            // Falling back to the root lets the parser accept both a wrapped response and a flat
            // one holding the fields directly.
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                subRoot = jsonObject.getJSONObject("document");

            }
            //Parse MEX IDCard
            if (!subRoot.isNull("section")) {
                idCard.setSection(subRoot.getString("section"));
            }
            if (!subRoot.isNull("issueNumber")) {
                idCard.setIssueNumber(subRoot.getString("issueNumber"));
            }
            if (!subRoot.isNull("fuar")) {
                idCard.setFuar(subRoot.getString("fuar"));
            }
            if (!subRoot.isNull("city")) {
                idCard.setCity(subRoot.getString("city"));
            }
            if (!subRoot.isNull("state")) {
                idCard.setState(subRoot.getString("state"));
            }
            if (!subRoot.isNull("cityCode")) {
                idCard.setCityCode(subRoot.getString("cityCode"));
            }
            if (!subRoot.isNull("stateCode")) {
                idCard.setStateCode(subRoot.getString("stateCode"));
            }
            if (!subRoot.isNull("borough")) {
                idCard.setBorough(subRoot.getString("borough"));
            }
            if (!subRoot.isNull("zipCode")) {
                idCard.setZipCode(subRoot.getString("zipCode"));
            }
            if (!subRoot.isNull("address")) {
                idCard.setAddress(subRoot.getString("address"));
            }
            if (!subRoot.isNull("curp")) {
                idCard.setCurp(subRoot.getString("curp"));
            }
            if (!subRoot.isNull("ocr")) {
                idCard.setOcr(subRoot.getString("ocr"));
            }
            if (!subRoot.isNull("claveElector")) {
                idCard.setClaveElector(subRoot.getString("claveElector"));
            }
            if (!subRoot.isNull("stateOfBirth")) {
                idCard.setStateOfBirth(subRoot.getString("stateOfBirth"));
            }

            //validations
            if (!subRoot.isNull("validationCurp")) {
                // Validation fields arrive as strings and are converted to MobbScanValidationState
                // values; each is set independently, so a response may carry any subset.
                idCard.setValidationCurp(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationCurp")));
            }
            if (!subRoot.isNull("validationClaveElector")) {
                idCard.setValidationClaveElector(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationClaveElector")));
            }
            if (!subRoot.isNull("validationStateOfBirth")) {
                idCard.setValidationStateOfBirth(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationStateOfBirth")));
            }
            if (!subRoot.isNull("validationNameSurname")) {
                idCard.setValidationNameSurname(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationNameSurname")));
            }
            if (!subRoot.isNull("validationState")) {
                idCard.setValidationState(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationState")));
            }
            if (!subRoot.isNull("validationCity")) {
                idCard.setValidationCity(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationCity")));
            }
            // "rfc" is a plain string field read after the validations, so an error in any
            // validation read leaves it unset.
            if (!subRoot.isNull("rfc")) {
                idCard.setRfc(subRoot.getString("rfc"));
            }
        } catch (final JSONException e) {
            Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
        }
    }
}
