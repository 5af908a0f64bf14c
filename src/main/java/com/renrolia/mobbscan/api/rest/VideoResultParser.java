/*
 * Turns a video validation response into a MobbScanValidationVideoResultData tagged as a FACE
 * validation. Scores, validation states and the two base64 face images are read in that order,
 * from "scores", "validations" and the root. One JSONException ends the sequence, and the result
 * is returned with whatever was read before it.
 */
package com.renrolia.mobbscan.api.rest;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.MobbScanValidationType;
import com.renrolia.mobbscan.api.result.MobbScanValidationVideoResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoResultParser {

    public static MobbScanValidationVideoResultData parseVideoResult(final JSONObject jsonObject) {
        final MobbScanValidationVideoResultData videoValidation = new MobbScanValidationVideoResultData();
        videoValidation.setMobbScanValidationType(MobbScanValidationType.FACE);

        // Order matters because a single try covers all three steps: an error in the scores, for
        // example, leaves validations and images unset.
        try {

            parseScores(videoValidation, jsonObject);
            parseValidations(videoValidation, jsonObject);
            parseImages(videoValidation, jsonObject);

        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return videoValidation;
    }

    private static void parseScores(
            final MobbScanValidationVideoResultData videoResultData,
            final JSONObject jsonObject) throws JSONException {

        // A missing or null "scores" object leaves every score at its default; inside it, isNull
        // also skips absent keys.
        if (jsonObject.has("scores") && !jsonObject.isNull("scores")) {
            final JSONObject scores = jsonObject.getJSONObject("scores");

            if (!scores.isNull("liveness")) {
                videoResultData.setLivenessScore(readDouble("liveness", scores));
            }
            if (!scores.isNull("faceMatching")) {
                videoResultData.setFaceMatchingScore(readDouble("faceMatching", scores));
                // The general score is the face-matching value scaled by 100, so 0.87 becomes
                // 87.0, while the face-matching score itself keeps the raw value.
                videoResultData.setScore(readDouble("faceMatching", scores) * 100);
            }

            if (!scores.isNull("identityVerification")) {
                videoResultData.setIdentityVerificationScore(readDouble("identityVerification", scores));
            }
        }
    }

    private static void parseValidations(
            final MobbScanValidationVideoResultData videoResultData,
            final JSONObject jsonObject) throws JSONException {

        // Each validation string is mapped to a MobbScanValidationState; how unknown strings map
        // is left to getMobbScanValidationState.
        if (jsonObject.has("validations") && !jsonObject.isNull("validations")) {
            final JSONObject validations = jsonObject.getJSONObject("validations");

            if (!validations.isNull("liveness")) {
                videoResultData.setLivenessValidation(toValidationState(readString("liveness", validations)));
            }
            if (!validations.isNull("faceMatching")) {
                videoResultData.setFaceMatchingValidation(toValidationState(readString("faceMatching", validations)));
            }
            if (!validations.isNull("identityVerification")) {
                videoResultData.setIdentityVerificationValidation(toValidationState(readString("identityVerification", validations)));
            }
        }
    }

    private static void parseImages(
            final MobbScanValidationVideoResultData videoResultData,
            final JSONObject jsonObject) throws JSONException {

        // Image fields hold base64 text decoded to bitmaps by ScanImageUtils; "faceSelfie" fills
        // the live-face image and "faceDocument" the document face.
        if (jsonObject.has("faceDocument") && !jsonObject.isNull("faceDocument")) {
            final String faceDocumentImage64 = readString("faceDocument", jsonObject);
            final Bitmap faceDocumentBitmap = ScanImageUtils.decodeBase64Image(faceDocumentImage64);
            videoResultData.setImageFaceDocument(faceDocumentBitmap);
        }

        if (jsonObject.has("faceSelfie") && !jsonObject.isNull("faceSelfie")) {
            final String faceNowImage64 = readString("faceSelfie", jsonObject);
            final Bitmap faceNowImage = ScanImageUtils.decodeBase64Image(faceNowImage64);
            videoResultData.setImageFaceNow(faceNowImage);
        }
    }

    /**
     * These thin wrappers throw JSONException when the key is missing or cannot be read as the
     * requested type, and the single catch in parseVideoResult handles it.
     */
    private static String readString(final String key, final JSONObject jsonObject) throws JSONException {
        return jsonObject.getString(key);
    }

    private static MobbScanValidationState toValidationState(final String value) {
        return MobbScanValidationState.getMobbScanValidationState(value);
    }

    private static double readDouble(final String key, final JSONObject jsonObject) throws JSONException {
        return jsonObject.getDouble(key);
    }
}
