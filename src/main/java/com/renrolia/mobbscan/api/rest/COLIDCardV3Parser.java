/*
 * Fills a COLIDCardV3 with the department, city and PDF417 data from a scan response. It reads
 * them from the nested "document" object when present and from the top level otherwise.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;

import org.json.JSONException;
import org.json.JSONObject;

public class COLIDCardV3Parser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        COLIDCardV3 colIdV3 = ((COLIDCardV3) doc);

        try {
            if (json.has("document") && !json.isNull("document")) {
                json = json.getJSONObject("document");
            }

            // isNull is also true for a missing key, so absent fields leave the card unchanged.
            if (!json.isNull("department")) {
                colIdV3.setDepartment(json.getString("department"));
            }
            if (!json.isNull("city")) {
                colIdV3.setCity(json.getString("city"));
            }

            if (json.has("pdf417") && !json.isNull("pdf417")) {
                JSONObject colPDFJSON = json.getJSONObject("pdf417");
                Gson gson = new Gson();
                // Gson maps the pdf417 object onto COLIDCardV3PDF417 by field name.
                COLIDCardV3PDF417 pdf = gson.fromJson(colPDFJSON.toString(), COLIDCardV3PDF417.class);
                colIdV3.setPdf417(pdf);
            }

        } catch (JSONException e) {
            // Fields set before a failure stay set; the error is only logged.
            Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
        }
    }

}
