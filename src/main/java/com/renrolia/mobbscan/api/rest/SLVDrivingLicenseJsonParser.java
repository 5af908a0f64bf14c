/*
 * Fills an SLVDrivingLicense with issue date, address, city, NIT, a vehicle built by VehicleParser
 * and two validation states mapped through MobbScanValidationState, reading from the nested
 * "document" object when it is present.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;

import org.json.JSONException;
import org.json.JSONObject;

public class SLVDrivingLicenseJsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        try {
            SLVDrivingLicense slv = (SLVDrivingLicense) document;

            // After this reassignment every later lookup uses the nested object; without a
            // "document" key the top-level object is read as it is.
            if (jsonObject.has("document") && !jsonObject.isNull("document"))
                jsonObject = jsonObject.getJSONObject("document");

            if (!jsonObject.isNull("dateOfIssuing"))
                slv.setDateOfIssuing(jsonObject.getString("dateOfIssuing"));
            if (!jsonObject.isNull("address"))
                slv.setAddress(jsonObject.getString("address"));
            if (!jsonObject.isNull("city"))
                slv.setCity(jsonObject.getString("city"));

            // If vehicle holds something other than an object, getJSONObject throws and the catch
            // skips nit and both validation fields, while the fields set above stay set.
            if (!jsonObject.isNull("vehicle"))
                slv.setVehicle(VehicleParser.parseVehicle(jsonObject.getJSONObject("vehicle")));

            if (!jsonObject.isNull("nit"))
                slv.setNit(jsonObject.getString("nit"));

            if (!jsonObject.isNull("validationNIT"))
                slv.setValidationNIT(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationNIT")));

            if (!jsonObject.isNull("validationDateOfIssuing"))
                slv.setValidationDateOfIssuing(MobbScanValidationState.getMobbScanValidationState(jsonObject.getString("validationDateOfIssuing")));
        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing SLVDrivingLicense JSON object", e);
        }
    }
}
