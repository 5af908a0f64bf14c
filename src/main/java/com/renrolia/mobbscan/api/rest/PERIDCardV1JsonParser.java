/*
 * Copies the department, province and district strings and an optional PDF417 block from scan JSON
 * into a PERIDCardV1, reading from the nested "document" object when one is present.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1PDF417;

import org.json.JSONException;
import org.json.JSONObject;

public class PERIDCardV1JsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        try {
            Log.d("test", "Parsing PERIDCardV1 extras");
            // The cast needs a PERIDCardV1; any other document type throws ClassCastException,
            // which the JSONException catch does not handle.
            PERIDCardV1 per = (PERIDCardV1) document;

            if (jsonObject.has("document") && !jsonObject.isNull("document"))
                jsonObject = jsonObject.getJSONObject("document");

            // isNull is true both for a missing key and for a JSON null, so absent fields leave
            // their setters uncalled.
            if (!jsonObject.isNull("department"))
                per.setDepartment(jsonObject.getString("department"));
            if (!jsonObject.isNull("province"))
                per.setProvince(jsonObject.getString("province"));
            if (!jsonObject.isNull("district"))
                per.setDistrict(jsonObject.getString("district"));

            if (jsonObject.has("pdf417") && !jsonObject.isNull("pdf417")) {
                JSONObject jsonPDF417 = jsonObject.getJSONObject("pdf417");

                // The pdf417 object is passed to Gson as JSON text so that Gson can map its keys
                // onto PERIDCardV1PDF417 fields by name.
                Gson gson = new Gson();
                per.setPdf417(gson.fromJson(jsonPDF417.toString(), PERIDCardV1PDF417.class));
            }


        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
        }
    }
}
