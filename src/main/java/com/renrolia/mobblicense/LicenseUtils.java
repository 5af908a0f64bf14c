/*
 * Android side of the license workflow. It records each license use in the local SQLite table,
 * builds file paths under the app's files directory, and downloads license and public key files
 * over HTTP. When a license is downloaded, the stored usages for that license are sent with the
 * request and deleted once the server accepts it. mLicenseId and mDeviceId are inherited fields
 * read by the paths and downloads. saveLicenseResponse maps server status codes to
 * LicenseException reasons.
 */
package com.renrolia.mobblicense;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import okhttp3.Response;
import renrolia.http.renrolia.MobbRestClient;

import org.json.JSONArray;

public class LicenseUtils extends AbstractLicenseUtils {

    private static final String logTag = "LicenseUtils";

    /**
     * Used for the files directory and for opening the database; setContext swaps it for all later
     * calls.
     */
    private Context context;

    public LicenseUtils(Context context) {
        super();

        this.context = context;

    }

    @Override
    public long addUsage(String licenseId, String productVersion, boolean success) {
        LicenseDbHelper dbHelper = new LicenseDbHelper(context);
        ContentValues values = new ContentValues();
        values.put(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_LICENSE_ID, licenseId);
        values.put(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_USAGE_DATE, Long.toString((new Date()).getTime()));
        values.put(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_PRODUCT_VERSION, productVersion);
        values.put(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_DEVICE_INFO, getDeviceInfo());
        values.put(LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_SUCCESS, Boolean.toString(success));
        return dbHelper.writeValues(values,LicenseDatabaseContract.LicenseUsage.TABLE_NAME);
    }

    @Override
    public String getDeviceInfo() {
        String deviceInfo = "";
        String deviceModel = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        if (deviceModel != null) {
            deviceInfo += deviceModel.replace(" ", "");
        }
        if (osVersion != null) {
            deviceInfo += "_" + "Android" + osVersion.replace(" ", "").replace(".","_");
        }

        return deviceInfo;
    }


    @Override
    protected String getLicenseFilePath() {
        // License id "L1" with device id "D9" gives "<files dir>/L1_D9.lic", so each license and
        // device pair has its own file.
        return context.getFilesDir() + File.separator + mLicenseId + "_" + mDeviceId + ".lic";
    }



    @Override
    protected String getPublicKeyFilePath() {
        // There is one key file per license id, whatever the device: license id "L1" gives
        // "L1-key.pem".
        return context.getFilesDir() + File.separator + mLicenseId + "-key.pem";
    }


    @Override
    protected void removeUsageReport(String licenseId) {
        LicenseDbHelper dbHelper = new LicenseDbHelper(context);
        // Removes every stored usage of this license.
        dbHelper.deleteValue(LicenseDatabaseContract.LicenseUsage.TABLE_NAME,LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_LICENSE_ID + " = ?",
                new String[]{licenseId});

    }

    @Override
    public String getUsageReport(String licenseId) {
        JSONArray result = null;
        LicenseDbHelper dbHelper = new LicenseDbHelper(context);
        result = dbHelper.queryUsages(LicenseDatabaseContract.LicenseUsage.TABLE_NAME,
                new String[]{
                        LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_USAGE_DATE,
                        LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_PRODUCT_VERSION,
                        LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_DEVICE_INFO,
                        LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_SUCCESS
                },
                LicenseDatabaseContract.LicenseUsage.COLUMN_NAME_LICENSE_ID + "=?",
                new String[]{licenseId},
                null,
                null,
                null);

        String usage = null;
        if ((result != null) && (result.length() > 0)) {
            // result is declared as JSONArray, so any non-null array takes the instrumented
            // toString branch.
            usage = (!(result instanceof JSONArray)) ? result.toString() : JSONArrayInstrumentation.toString((JSONArray) result);
        }
        return usage;
    }

    @Override
    protected AbstractRSALicense getLicense() {
        return new AndroidRSALicense();
    }


    public void setContext(Context context) {
        this.context = context;
    }

    protected MobbRestClient restClient = MobbRestClient.getInstance(30, 30, 30, true);


    /**
     * Downloads the license file from the license server
     *
     * @param targetFilePath
     * @throws LicenseException
     */

    @Override
    protected void downloadLicenseFile(String targetFilePath) throws LicenseException {
        Log.d(logTag, "Downloading the license file");

        String deviceInfo = getDeviceInfo();
        // Null values become empty strings because String.replace throws NullPointerException on a
        // null replacement.
        if (mLicenseId == null) {
            mLicenseId = "";
        }
        if (mDeviceId == null) {
            mDeviceId = "";
        }
        if (deviceInfo == null) {
            deviceInfo = "";
        }


        // Build license server URL for downloading the file
        String url = "https://licenses.example/license-server/rsa/license/new/{licenseId}/device/{deviceId}/info/{deviceInfo}"
                .replace("{licenseId}", mLicenseId)
                .replace("{deviceId}", mDeviceId)
                .replace("{deviceInfo}", deviceInfo)
                ;


        // When usages are stored, the request is a POST whose body is the JSON usage report;
        // otherwise it is a plain GET.
        String data = getUsageReport(mLicenseId);
        if (data != null) {
            try {
                Response response = restClient.post(url, data);
                saveLicenseResponse(response, targetFilePath);
            } catch (IOException e) {
                Log.e(logTag, "An error occurred talking with the server or writing the license file. Error = " + e.getCause());
                throw new LicenseException("Invalid license. Error getting license file", e);
            }
        } else {

            try {
                Response response = restClient.get(url);
                saveLicenseResponse(response, targetFilePath);
            } catch (IOException e) {
                Log.e(logTag, "An error occurred talking with the server or writing the license file. Error = " + e.getCause());
                throw new LicenseException("Invalid license. Error getting license file", e);
            }
        }


    }


    /**
     * Downloads the public key file of the license from the license server
     *
     * @param targetFilePath
     * @throws LicenseException
     */

    @Override
    protected void downloadPublicKeyFile(String targetFilePath) throws LicenseException {
        Log.d(logTag, "Downloading the public key file of the license");
        try {

            Response response = restClient.get("https://licenses.example/license-server/rsa/publickey");

            if (response.isSuccessful()) {
                // Only a 2xx reply writes the file; any other status raises a LicenseException
                // that includes the code. That exception is not an IOException, so it passes the
                // catch below unchanged.
                IOUtils.copy(response.body().byteStream(), new FileOutputStream(targetFilePath));
                Log.d(logTag, "The public key file has been downloaded successfully");
            } else {
                Log.e(logTag, "An error occurred getting the public key file. Server has rejected the request, HTTP status code = " + response.code());
                throw new LicenseException("An error occurred getting the public key file. The Server has rejected the request, HTTP status code = " + response.code());
            }

        } catch (IOException e) {
            Log.e(logTag, "An error occurred talking with the server or writing the public key file. Error = " + e.getCause());
            throw new LicenseException("Invalid license. Error getting public key file", e);
        }

    }

    /**
     * On a 2xx reply the usage rows for mLicenseId are deleted first, then the body is written to
     * targetFilePath. A 403 gives a GENERIC exception, 405 gives DEVICE_DEACTIVATED, 406 gives
     * DEVICES_LIMIT, and any other status gives a GENERIC exception with the code. IOExceptions
     * from reading the body or writing the file are wrapped into a LicenseException.
     */
    private void saveLicenseResponse(Response response, String targetFilePath) throws LicenseException {
        try {
            if (response.isSuccessful()) {
                this.removeUsageReport(mLicenseId);
                IOUtils.copy(response.body().byteStream(), new FileOutputStream(targetFilePath));
                Log.d(logTag, "The license file has been downloaded successfully");
            } else if (response.code() == 403) {
                throw new LicenseException("Invalid license. Your license id is not valid or has expired");
            } else if (response.code() == 405) {
                throw new LicenseException(LicenseException.LicenseExceptionReason.DEVICE_DEACTIVATED, "Invalid license. Device has been de-activated for this license");
            } else if (response.code() == 406) {
                throw new LicenseException(LicenseException.LicenseExceptionReason.DEVICES_LIMIT, "Invalid license. You have passed the devices limit");
            } else {
                Log.e(logTag, "An error occurred getting the license file. Server has rejected the request, HTTP status code = " + response.code());
                throw new LicenseException("An error occurred getting the license file. The Server has rejected the request, HTTP status code = " + response.code());
            }
        } catch (IOException e) {
            Log.e(logTag, "An error occurred talking with the server or writing the license file. Error = " + e.getCause());
            throw new LicenseException("Invalid license. Error getting license file", e);
        }


    }


}
