/*
 * Turns backend error payloads and HTTP failures into MobbScanAPIError values, each with an error
 * code and, depending on the path, an "errorDetails" attribute. parseErrorResponse handles scan
 * responses whose "code" is the string ERROR. resolveErrorCode picks the code from the validation
 * result or the description, a license-error description can override it, and the final code
 * chooses which builder collects the details. parseVideoLivenessError handles responses whose
 * "code" is an integer status, and createHttpError maps an HTTP status. Payloads that signal no
 * error yield null rather than an error object.
 */
package com.renrolia.mobbscan.api.rest;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.MobbScanValidationState;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorParser {

    public MobbScanAPIError parseErrorResponse(JSONObject jsonObject) throws JSONException {
        // Only a "code" equal to ERROR, in any letter case, counts as an error; a missing or
        // different code returns null.
        if (jsonObject.has("code") && "ERROR".equalsIgnoreCase(jsonObject.getString("code"))) {
            MobbScanAPIErrorCode errorCode = resolveErrorCode(jsonObject);
            String description = "";
            if (jsonObject.has("description")) {
                description = jsonObject.getString("description");
                // This is checked after resolveErrorCode, so the license code wins over whatever
                // was resolved, even DOCUMENT_NOT_VALID, and the description then becomes the
                // details through buildError.
                if ("ERROR_WRONG_LICENSE_ID".equalsIgnoreCase(description)) {
                    errorCode = MobbScanAPIErrorCode.LICENSE_ERROR;
                }
            }
            // Not-classified errors keep only the text after "Reason: ", and not-valid errors keep
            // the failed validation names. Every other code keeps the whole description, or an
            // empty string.
            if (errorCode == MobbScanAPIErrorCode.DOCUMENT_NOT_CLASSIFIED) {
                return buildErrorWithDetails(errorCode, jsonObject);
            } else if (errorCode == MobbScanAPIErrorCode.DOCUMENT_NOT_VALID) {
                return buildValidationError(errorCode, jsonObject);
            } else {
                return buildError(errorCode, description);
            }
        } else {
            return null;
        }
    }

    /**
     * Failed validations are joined with no separator, so ["A","B"] gives the details "AB".
     */
    private MobbScanAPIError buildValidationError(MobbScanAPIErrorCode errorCode, JSONObject body) throws JSONException {
        if (body.has("scanProcessValidationResult")) {
            JSONObject validationData = body.getJSONObject("scanProcessValidationResult");
            // A result object without the scanProcessFailedValidations array throws JSONException
            // to the caller.
            JSONArray failedValidations = validationData.getJSONArray("scanProcessFailedValidations");
            StringBuilder details = new StringBuilder();
            for (int i = 0; i < failedValidations.length(); i++) {
                String failedValidation = failedValidations.getString(i);
                details.append(failedValidation);
            }
            Map<String, String> attributes = new HashMap<>();
            attributes.put("errorDetails", details.toString());
            return new MobbScanAPIError(errorCode, attributes);
        } else {
            return new MobbScanAPIError(errorCode);
        }
    }

    /**
     * Returns DOCUMENT_NOT_VALID only when the nested result says NOT_VALID. Returns
     * DOCUMENT_NOT_CLASSIFIED only when there is no result object and the description contains the
     * marker. Every other case, including a VALID result, gives UNEXPECTED_ERROR.
     */
    private MobbScanAPIErrorCode resolveErrorCode(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("scanProcessValidationResult")) {
            JSONObject validationData = jsonObject.getJSONObject("scanProcessValidationResult");
            // valueOf needs the exact constant name; any other string throws
            // IllegalArgumentException, which is not a JSONException.
            MobbScanValidationState validationResult = MobbScanValidationState.valueOf(
                    validationData.getString("scanProcessValidationResult"));
            if (validationResult == MobbScanValidationState.NOT_VALID) {
                return MobbScanAPIErrorCode.DOCUMENT_NOT_VALID;
            }
        } else {
            if (jsonObject.has("description") && jsonObject.getString("description").contains("ERROR_DOCUMENT_NOT_CLASSIFIED")) {
                return MobbScanAPIErrorCode.DOCUMENT_NOT_CLASSIFIED;
            }
        }
        return MobbScanAPIErrorCode.UNEXPECTED_ERROR;
    }

    /**
     * Reads "code" as an integer, so a non-numeric value throws JSONException; a missing code or 0
     * means success and returns null.
     */
    public MobbScanAPIError parseVideoLivenessError(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("code")) {
            int code = jsonObject.getInt("code");
            MobbScanAPIErrorCode errorCode;
            if (code == 0) {
                return null;
            } else {
                // Known statuses run from -1 to -11; any other nonzero value, such as 3 or -12,
                // becomes UNEXPECTED_ERROR.
                switch (code) {
                    case -1:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_VIDEO_NO_FACE;
                        break;
                    case -2:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_NO_MOVEMENT;
                        break;
                    case -3:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_INVALID_FORMAT;
                        break;
                    case -4:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_MULTIPLE_FACES;
                        break;
                    case -5:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_PICTURE_NO_FACE;
                        break;
                    case -6:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_LIVENESS_ERROR;
                        break;
                    case -7:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_MATCHING_ERROR;
                        break;
                    case -8:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_WRONG_SCANID;
                        break;
                    case -9:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_SCANID_CREATION_ERROR;
                        break;
                    case -10:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_INVALID_METHOD;
                        break;
                    case -11:
                        errorCode = MobbScanAPIErrorCode.VIDEO_LIVENESS_OUTPUT_GENERATION_ERROR;
                        break;
                    default:
                        errorCode = MobbScanAPIErrorCode.UNEXPECTED_ERROR;
                        break;
                }
                // The description, or an empty string when it is absent, becomes the details.
                String description = "";
                if (jsonObject.has("description")) {
                    description = jsonObject.getString("description");
                }
                return buildError(errorCode, description);
            }
        } else {
            return null;
        }
    }

    /**
     * Takes the text after "Reason: " as details; a description without that marker, or with nothing
     * after it, gives an error without details.
     */
    private MobbScanAPIError buildErrorWithDetails(MobbScanAPIErrorCode errorCode, JSONObject body) throws JSONException {
        if (body.has("description")) {
            String splitter = "Reason: ";
            String description = body.getString("description");
            String[] descriptionArray = description.split(splitter);
            if (descriptionArray.length < 2) {
                return new MobbScanAPIError(errorCode);
            }
            Map<String, String> attributes = new HashMap<>();
            // Only the piece between the first and any second marker is kept: "x Reason: a Reason:
            // b" splits into ["x ", "a ", "b"] and gives "a ".
            attributes.put("errorDetails", descriptionArray[1]);
            return new MobbScanAPIError(errorCode, attributes);
        } else {
            return new MobbScanAPIError(errorCode);
        }
    }

    /**
     * 404 maps to CONNECTION_ERROR and 500 to INTERNAL_SERVER_ERROR. Every other status, including
     * success codes, maps to UNEXPECTED_ERROR, and the URL becomes the details.
     */
    public MobbScanAPIError createHttpError(String urlString, int status) {
        MobbScanAPIErrorCode errorCode;
        if (status == 404) {
            errorCode = MobbScanAPIErrorCode.CONNECTION_ERROR;
        } else if (status == 500) {
            errorCode = MobbScanAPIErrorCode.INTERNAL_SERVER_ERROR;
        } else {
            errorCode = MobbScanAPIErrorCode.UNEXPECTED_ERROR;
        }

        return buildError(errorCode, urlString);
    }

    /**
     * Always sets errorDetails, even when the text is empty.
     */
    private MobbScanAPIError buildError(MobbScanAPIErrorCode errorCode, String errorDetails) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("errorDetails", errorDetails);
        return new MobbScanAPIError(errorCode, attributes);
    }
}
