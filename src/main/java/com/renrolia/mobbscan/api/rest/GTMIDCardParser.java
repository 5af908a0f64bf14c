/*
 * Copies two extras into a GTMIDCard from the response's nested "document" object. The both-sides
 * match score is kept as a string, and the personal number match state is converted through
 * MobbScanValidationState. Without that object, nothing is set.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class implementing the {@link DocumentParser} to be used for
 * gtm ID cards.
 */
public class GTMIDCardParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        GTMIDCard idCard = ((GTMIDCard) doc);

        try {
            if (json.has("document") && !json.isNull("document")) {
                JSONObject extrasJson = json.getJSONObject("document");
                if (extrasJson.has("validationBothSidesMatchScore") && !extrasJson.isNull("validationBothSidesMatchScore")) {
                    idCard.setValidationBothSidesMatchScore(extrasJson.getString("validationBothSidesMatchScore"));
                }
                // isNull alone is enough here because it is also true for a missing key.
                if (!extrasJson.isNull("validationPersonalNumberBothSidesMatch")) {
                    idCard.setValidationPersonalNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(extrasJson.getString("validationPersonalNumberBothSidesMatch")));
                }
            }
        } catch (JSONException e) {
            // A failure is only logged; the score may already be set on the card.
            Log.e("MobbScan", "Error parsing GTM ID JSON object", e);
        }
    }

}
