/*
 * Copies city, zip code and address from the response's nested "document" object into a DEUIDCard.
 * If that object is missing or null, nothing is set, since the top level is never read.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.deu.DEUIDCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class implementing the {@link DocumentParser} to be used for
 * deu ID cards.
 */
public class DEUIDCardParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        DEUIDCard deuID = ((DEUIDCard) doc);

        try {
            if (json.has("document") && !json.isNull("document")) {
                JSONObject extrasJson = json.getJSONObject("document");
                // isNull also covers missing keys, so each absent field is skipped.
                if (!extrasJson.isNull("city")) {
                    deuID.setCity(extrasJson.getString("city"));
                }
                if (!extrasJson.isNull("zipCode")) {
                    deuID.setZipCode(extrasJson.getString("zipCode"));
                }
                if (!extrasJson.isNull("address")) {
                    deuID.setAddress(extrasJson.getString("address"));
                }
            }
        } catch (JSONException e) {
            // A failure leaves the fields set before it on the card and is only logged.
            Log.e("MobbScan", "Error parsing DEUIDCard JSON object", e);
        }

    }

}
