/*
 * Copies ESPIDCard extras from the response's nested "document" object: birth and address text
 * fields, both-sides match states, match scores and laser mark data. Any field that is missing or
 * null is skipped. State strings go through MobbScanValidationState.getMobbScanValidationState,
 * while scores are kept as strings. parseFaceValidation is a static helper that reads a face
 * validation object into a state and stores its score on the given result data. Both methods catch
 * JSONException, log it and keep whatever was set before the failure.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.ESPIDCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class implementing the {@link DocumentParser} to be used for
 * esp ID cards.
 */
public class ESPIDCardParser extends DocumentParser {

    /**
     * Nothing is read unless "document" exists and is not null; the top-level object itself is
     * ignored.
     */
    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        ESPIDCard idCard = ((ESPIDCard) doc);

        try {
            if (json.has("document") && !json.isNull("document")) {
                JSONObject extrasJson = json.getJSONObject("document");
                // isNull is true for a missing key as well as for JSON null, so this guard alone
                // skips absent fields.
                if (!extrasJson.isNull("cityOfBirth")) {
                    idCard.setCityOfBirth(extrasJson.getString("cityOfBirth"));
                }
                if (!extrasJson.isNull("regionOfBirth")) {
                    idCard.setRegionOfBirth(extrasJson.getString("regionOfBirth"));
                }
                if (!extrasJson.isNull("parents")) {
                    idCard.setParents(extrasJson.getString("parents"));
                }
                if (!extrasJson.isNull("address")) {
                    idCard.setAddress(extrasJson.getString("address"));
                }
                if (!extrasJson.isNull("city")) {
                    idCard.setCity(extrasJson.getString("city"));
                }
                if (!extrasJson.isNull("region")) {
                    idCard.setRegion(extrasJson.getString("region"));
                }
                // Each both-sides match value is a state name converted to
                // MobbScanValidationState. The eight checks run in a fixed order, so a
                // JSONException stops the remaining ones.
                if (!extrasJson.isNull("validationDocumentNumberBothSidesMatch")) {
                    idCard.setValidationDocumentNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationDocumentNumberBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationPersonalNumberBothSidesMatch")) {
                    idCard.setValidationPersonalNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationPersonalNumberBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationNameBothSidesMatch")) {
                    idCard.setValidationNameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationNameBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationSurnameBothSidesMatch")) {
                    idCard.setValidationSurnameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationSurnameBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationGenderBothSidesMatch")) {
                    idCard.setValidationGenderBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationGenderBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationNationalityBothSidesMatch")) {
                    idCard.setValidationNationalityBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationNationalityBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationDateOfBirthBothSidesMatch")) {
                    idCard.setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationDateOfBirthBothSidesMatch")));
                }
                if (!extrasJson.isNull("validationDateOfExpiryBothSidesMatch")) {
                    idCard.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationDateOfExpiryBothSidesMatch")));
                }
                // Scores are stored as the string getString returns rather than parsed into
                // numbers.
                if (!extrasJson.isNull("validationNameBothSidesMatchScore")) {
                    idCard.setValidationNameBothSidesMatchScore(extrasJson.getString("validationNameBothSidesMatchScore"));
                }
                if (!extrasJson.isNull("validationSurnameBothSidesMatchScore")) {
                    idCard.setValidationSurnameBothSidesMatchScore(extrasJson.getString("validationSurnameBothSidesMatchScore"));
                }
                if (extrasJson.has("validationBothSidesMatchScore") && !extrasJson.isNull("validationBothSidesMatchScore")) {
                    idCard.setValidationBothSidesMatchScore(extrasJson.getString("validationBothSidesMatchScore"));
                }
                // The laser mark text and its validation state are separate fields, and either may
                // be present without the other.
                if(extrasJson.has("laserMark") && !extrasJson.isNull("laserMark")) {
                    idCard.setLaserMark(extrasJson.getString("laserMark"));
                }
                if(extrasJson.has("validationLaserMark") && !extrasJson.isNull("validationLaserMark")) {
                    idCard.setValidationLaserMark(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationLaserMark")));
                }
            }
        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing ESP ID JSON object", e);
        }
    }


    /**
     * Returns NOT_CHECKED when "state" is missing or null; otherwise it converts the state string.
     * The score, when present, is written into validationData as a double, so the caller's object
     * changes as a side effect. A JSONException, for example from a non-numeric score, is logged,
     * and the state already read is still returned.
     */
    public static MobbScanValidationState parseFaceValidation(MobbScanValidationResultData validationData, JSONObject json) {
        MobbScanValidationState faceValidationState = MobbScanValidationState.NOT_CHECKED;

        try {
            if (!json.isNull("state")) {
                faceValidationState =  MobbScanValidationState.getMobbScanValidationState(json.getString("state"));
            }
            if (!json.isNull("score")) {
                // getDouble accepts a number or a numeric string, such as 0.87 or "0.87"; other
                // text throws.
                validationData.setScore(json.getDouble("score"));
            }
        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing ESPIDCardV2 face validation JSON object", e);
        }

        return faceValidationState;
    }


}
