/*
 * Fills an EURDrivingLicense with its issue date, license types and per-key validity lists. It
 * reads from the nested "document" object when present and from the top level otherwise.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.eur.EURDrivingLicense;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class implementing the {@link DocumentParser} to be used for
 * EUR driving licenses.
 */
public class EURDrivingLicenseParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        try {
            EURDrivingLicense drivingLicense = ((EURDrivingLicense) doc);
            if (json.has("document") && !json.isNull("document")) {
                json = json.getJSONObject("document");
            }
            if (json.has("dateOfIssuing") && !json.isNull("dateOfIssuing")) {
                drivingLicense.setDateOfIssuing(json.getString("dateOfIssuing"));
            }
            // Each type is added to the list returned by getDrivingLicenseTypes, which must be
            // non-null; that list is not cleared first.
            if (json.has("drivingLicenseTypes") && !json.isNull("drivingLicenseTypes")) {
                JSONArray array = json.getJSONArray("drivingLicenseTypes");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        drivingLicense.getDrivingLicenseTypes().add(array.getString(i));
                    }
                }
            }
            if (json.has("drivingLicenseValidity") && !json.isNull("drivingLicenseValidity")) {
                // Builds a fresh map and sets it only after every key is read, so {"k":["a","b"]}
                // gives k -> [a, b]. A key whose value is not an array throws before the setter
                // runs, so no partial map is stored.
                HashMap<String, List<String>> drivingLicenseValidity = new HashMap<>();
                JSONObject jsonDrivingLicenseValidity = json.getJSONObject("drivingLicenseValidity");
                if (jsonDrivingLicenseValidity != null) {
                    Iterator<String> iter = jsonDrivingLicenseValidity.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // The empty list is put first so the loop below can add to it through
                        // get(key).
                        drivingLicenseValidity.put(key, new ArrayList<String>());
                        JSONArray jsonArray = jsonDrivingLicenseValidity.getJSONArray(key);
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                drivingLicenseValidity.get(key).add(jsonArray.getString(i));
                            }
                        }
                    }
                }
                drivingLicense.setDrivingLicenseValidity(drivingLicenseValidity);
            }
        } catch (JSONException e) {
            // The date and types set before a failure stay on the license.
            Log.e("MobbScan", "Error parsing EURDrivingLicense JSON object", e);
        }
    }


}
