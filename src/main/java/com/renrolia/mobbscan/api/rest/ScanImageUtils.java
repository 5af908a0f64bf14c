package com.renrolia.mobbscan.api.rest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.utils.ImageConversionUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for managing the images received from a getImage call to
 * the backend.
 */

public class ScanImageUtils {

    /**
     * Saves the images from the json {@link JSONObject} as files into storage,
     * each one named after its image type.
     * @param scanId the scan identifier.
     * @param response the backend response.
     */
    public static void saveImagesToFiles(String scanId, JSONObject response) {
        if (response != null && response.has("images")) {

            JSONArray jsonArray = null;
            try {
                jsonArray = response.getJSONArray("images");
                // Files go under the app's private files dir in "scannedData"; the path needs
                // MobbScanAPI to already hold a context.
                String imageLocation = MobbScanAPI.getInstance().getContext().
                        getFilesDir().getAbsolutePath() + File.separator + "scannedData";
                ImageConversionUtils imageConversionUtils = new ImageConversionUtils();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    if (obj.has("imageType") && obj.has("imageBase64")) {
                        String imageType = obj.getString("imageType");
                        String imageBase64 = obj.getString("imageBase64");
                        // imageType comes from the response and becomes part of the file name, so
                        // it is checked to stay inside the folder.
                        String imagePath = imageLocation + File.separator + imageType + ".jpg";
                        if (isInsideFolder(imageLocation, imagePath)) {
                            imageConversionUtils.imageBae64ToFile(imageBase64, imagePath);
                        } else {
                            Log.w("MobbScan", "Ignoring image with invalid type: " + imageType);
                        }

                    }
                }
            } catch (JSONException e) {
                Log.w("MobbScan", "Error parsing getImages response. Error = " + e.getMessage(), e);
            }
        }
    }

    /**
     * Returns a Base64 from an image, given a {@link JSONObject} returned by the backend from
     * a getImage call.
     * @param response the backend response.
     * @return a string containing a Base64.
     */
    public static String getImageBase64(JSONObject response) {
        String imageBase64 = null;
        if (response != null && response.has("images")) {
            JSONArray jsonArray = null;
            try {
                jsonArray = response.getJSONArray("images");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    if (obj.has("imageBase64")) {
                        imageBase64 = obj.getString("imageBase64");
                    }

                }
            } catch (JSONException e) {
                Log.w("MobbScan", "Error parsing getImages response. Error = " + e.getMessage(), e);
            }
        }
        return imageBase64;
    }

    /**
     * Compares canonical paths so ".." segments and symlinks resolve before the prefix test; the
     * trailing separator keeps "scannedDataX" from matching "scannedData".
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns null when the bytes are not a decodable image; Base64.decode throws
     * IllegalArgumentException on malformed input.
     */
    public static Bitmap decodeBase64Image(String imageBase64) {
        Bitmap bitmap = null;
        byte[] byteArray = Base64.decode(imageBase64, Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        return bitmap;
    }

}
