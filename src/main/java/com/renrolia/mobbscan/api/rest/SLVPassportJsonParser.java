/*
 * Fills an SLVPassport with issue date, place of birth, issuing authority and the issue-date
 * validation state, using key names held as constants on ResultSLVPassport. Unlike the other
 * parsers here, it also stamps the document type and maps the validation text with its own switch.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.pojos.result.ResultSLVPassport;

import org.json.JSONException;
import org.json.JSONObject;

public class SLVPassportJsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        // The cast comes before the type stamp, so a document of another type throws before its
        // type is changed.
        SLVPassport slvPassport = (SLVPassport) document;
        // This is set before the try, so the type is recorded even when a JSONException cuts the
        // field reads short.
        document.setDocumentType(MobbScanDocumentType.SLVPassport);
        try {
            if (jsonObject.has("document") && !jsonObject.isNull("document"))
                jsonObject = jsonObject.getJSONObject("document");

            if (!jsonObject.isNull(ResultSLVPassport.FIELD_DATE_OF_ISSUING))
                slvPassport.setDateOfIssuing(jsonObject.getString(ResultSLVPassport.FIELD_DATE_OF_ISSUING));
            if (!jsonObject.isNull(ResultSLVPassport.FIELD_PLACE_OF_BIRTH))
                slvPassport.setPlaceOfBirth(jsonObject.getString(ResultSLVPassport.FIELD_PLACE_OF_BIRTH));
            if (!jsonObject.isNull(ResultSLVPassport.FIELD_ISSUING_AUTHORITY))
                slvPassport.setIssuingAuthority(jsonObject.getString(ResultSLVPassport.FIELD_ISSUING_AUTHORITY));

            if (!jsonObject.isNull(ResultSLVPassport.FIELD_VALIDATION_DATE_OF_ISSUING)) {
                MobbScanValidationState value;
                // Only the exact upper-case strings VALID and NOT_VALID match; anything else, such
                // as "valid" or "PENDING", becomes NOT_CHECKED.
                switch (jsonObject.getString(ResultSLVPassport.FIELD_VALIDATION_DATE_OF_ISSUING)) {
                    case "VALID":
                        value = MobbScanValidationState.VALID;
                        break;
                    case "NOT_VALID":
                        value = MobbScanValidationState.NOT_VALID;
                        break;
                    default:
                        value = MobbScanValidationState.NOT_CHECKED;
                }
                slvPassport.setValidationDateOfIssuing(value);
            }

        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing SLVPassport JSON object", e);
        }
    }
}
