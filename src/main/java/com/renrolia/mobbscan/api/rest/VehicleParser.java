/*
 * Builds a Vehicle from a JSON object for the driving-licence parser, copying up to thirteen
 * string fields and skipping any key that is absent or null.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.document.slv.drivinglicense.Vehicle;

import org.json.JSONException;
import org.json.JSONObject;

class VehicleParser {

    /**
     * Always returns a Vehicle, never null; on a JSONException the fields read before the failure
     * stay set and the rest stay unset.
     */
    static Vehicle parseVehicle(JSONObject jsonObject) {
        Vehicle vehicle = new Vehicle();
        try {
            if (!jsonObject.isNull("year"))
                vehicle.setYear(jsonObject.getString("year"));
            // The JSON keys type and class go to setvType and setvClass; the other keys map to
            // setters with matching names.
            if (!jsonObject.isNull("type"))
                vehicle.setvType(jsonObject.getString("type"));
            if (!jsonObject.isNull("capacity"))
                vehicle.setCapacity(jsonObject.getString("capacity"));
            if (!jsonObject.isNull("quality"))
                vehicle.setQuality(jsonObject.getString("quality"));
            if (!jsonObject.isNull("chassisNumber"))
                vehicle.setChassisNumber(jsonObject.getString("chassisNumber"));
            if (!jsonObject.isNull("license"))
                vehicle.setLicense(jsonObject.getString("license"));
            if (!jsonObject.isNull("colour"))
                vehicle.setColour(jsonObject.getString("colour"));
            if (!jsonObject.isNull("engineNumber"))
                vehicle.setEngineNumber(jsonObject.getString("engineNumber"));
            if (!jsonObject.isNull("domain"))
                vehicle.setDomain(jsonObject.getString("domain"));
            if (!jsonObject.isNull("model"))
                vehicle.setModel(jsonObject.getString("model"));
            if (!jsonObject.isNull("vin"))
                vehicle.setVin(jsonObject.getString("vin"));
            if (!jsonObject.isNull("class"))
                vehicle.setvClass(jsonObject.getString("class"));
            if (!jsonObject.isNull("brand"))
                vehicle.setBrand(jsonObject.getString("brand"));
        } catch (JSONException e) {
            Log.e("MobbScan", "Error parsing Vehicle JSON object", e);
        }

        // The vehicle is returned even after an error, so the caller cannot tell a partial vehicle
        // from a complete one.
        return vehicle;
    }
}
