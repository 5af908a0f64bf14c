/*
 * Adds driving-licence fields, the issuing date and the list of licence categories, to a document
 * already filled with the shared fields, reading them from "document" or, when that key is absent
 * or null, from the response root.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.isr.ISRDrivingLicense;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingLicenseParser extends DocumentParser {

    @Override
    protected void parseExtras(
            final JSONObject jsonObject,
            final IDDocument document)
    {
        try {
            // Only JSONException is caught, so the factory must have produced an ISRDrivingLicense
            // for this parser's type or this cast throws out of parseDocument.
            ISRDrivingLicense drivingLicense = (ISRDrivingLicense) document;
            JSONObject subRoot = jsonObject;
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                subRoot = jsonObject.getJSONObject("document");

            }
            //Parse Driving License
            if (subRoot.has("dateOfIssuing") && !subRoot.isNull("dateOfIssuing")) {
                drivingLicense.setDateOfIssuing(subRoot.getString("dateOfIssuing"));
            }
            if (subRoot.has("drivingLicenseTypes") && !subRoot.isNull("drivingLicenseTypes")) {
                JSONArray drivingLicenseTypes = subRoot.getJSONArray("drivingLicenseTypes");
                if (drivingLicenseTypes != null) {
                    for (int i = 0; i < drivingLicenseTypes.length(); i++) {
                        // Entries are appended to the document's existing list rather than
                        // replacing it; an error on one entry keeps those added before it.
                        drivingLicense.getDrivingLicenseTypes().add(drivingLicenseTypes.getString(i));
                    }
                }
            }
        } catch (final JSONException e) {
            Log.e("MobbScan", "Error parsing ISRDrivingLicenseex JSON object", e);
        }
    }
}
