/*
 * Reads the parents string into a PRTIDCard, looking only inside the nested "document" object; a
 * response without that object leaves the card unchanged.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCard;

import org.json.JSONException;
import org.json.JSONObject;

public class PRTIDCardJsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        // The cast sits outside the try, so a document of another type fails with
        // ClassCastException before any JSON is read.
        PRTIDCard prt = (PRTIDCard) document;

        try {
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                JSONObject documentObject = jsonObject.getJSONObject("document");
                if (!documentObject.isNull("parents"))
                    prt.setParents(documentObject.getString("parents"));
            }
        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing PRTIDCard JSON object", e);
        }
    }
}
