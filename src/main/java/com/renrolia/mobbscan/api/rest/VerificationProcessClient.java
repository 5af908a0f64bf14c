/*
 * Fetches a verification process's data or result by id as a JSON file under a configurable base
 * path, and turns the reply into a single listener callback. Each request stores its id and
 * listener, builds the path and sends a GET through the shared MobbRestClient; the reply is
 * handled by a copy of the client that holds the listener. A reply whose code is OK yields the
 * parsed result state and the whole JSON as data, and every other outcome, including transport and
 * parse failures, yields ERROR with an error code. setBasePath must be called before any request.
 */
package com.renrolia.mobbscan.api.rest;

import android.content.Context;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.listener.MobbScanVerificationProcessResultListener;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResult;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResultData;

import java.io.File;
import java.io.IOException;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationProcessClient {

    private String verificationId;

    private static final String KEY_CODE = "code";
    private static final String KEY_VERIFICATION_RESULT = "verificationResult";
    private static final String KEY_DESCRIPTION = "description";

    private static final String VALUE_CODE_OK = "OK";
    private static final String VALUE_DESCRIPTION_ERROR_ID_NOT_EXIST = "ERROR_SCAN_ID_DOES_NOT_EXIST";

    private static final String URI_GET_VERIFICATION_PROCESS_DATA = "getVerificationProcessData";
    private static final String URI_CHECK_VERIFICATION_PROCESS_RESULT = "checkVerificationProcessResult";

    private String basePath;

    private MobbScanVerificationProcessResultListener listener;


    /**
     * Keeps nothing from the context; basePath stays null until setBasePath is called.
     */
    public VerificationProcessClient(Context context) {

    }

    public void requestVerificationProcessData(String verificationId, MobbScanVerificationProcessResultListener listener) {
        // Each request replaces the listener and the id, and each response is delivered to the
        // listener of the request that issued it.
        this.listener = listener;
        this.verificationId = verificationId;
        sendGetRequest(buildFilePath(URI_GET_VERIFICATION_PROCESS_DATA));
    }

    public void requestVerificationProcessResult(String verificationId, MobbScanVerificationProcessResultListener listener) {
        this.listener = listener;
        this.verificationId = verificationId;
        sendGetRequest(buildFilePath(URI_CHECK_VERIFICATION_PROCESS_RESULT));
    }

    private String buildFilePath(String uri) {
        // A separator is added only when basePath lacks one; for example, basePath api/v1 and id
        // 42 give api/v1/getVerificationProcessData/42.json, and api/v1/ gives the same path. A
        // null basePath throws NullPointerException here.
        String basePathWithSeparator = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return basePathWithSeparator + uri + File.separator + verificationId + ".json";
    }

    private void sendGetRequest(String filePath) {
        MobbRestClient.getInstance().get(filePath, createHttpHandler());
    }

    private HttpHandler createHttpHandler() {
        // Only the listener is copied, because the response path never reads basePath or
        // verificationId and the copy needs neither.
        final VerificationProcessClient request = new VerificationProcessClient(null);
        request.listener = listener;
        return new HttpHandler() {
            @Override
            public void onSuccess(String response, int statusCode) {
                // statusCode is not checked; the body decides success through its code field.
                request.processResponse(response);
            }

            @Override
            public void onError(IOException e) {
                // Any transport failure is reported as UNEXPECTED_ERROR, and the IOException
                // itself is not passed on.
                request.finishWithError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
            }
        };
    }

    private void processResponse(String response) {
        try {
            // Malformed JSON or a missing code, verificationResult or description key throws
            // JSONException and ends as UNEXPECTED_ERROR.
            handleResponse(response);
        } catch (JSONException e) {
            finishWithError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
        }
    }

    private void handleResponse(String response) throws JSONException {
        JSONObject jsonResponse = new JSONObject(response);
        // The comparison is exact and case-sensitive, so only the string OK selects the success
        // path.
        if (jsonResponse.getString(KEY_CODE).equals(VALUE_CODE_OK)) {
            handleOkResponse(jsonResponse);
        } else {
            handleErrorResponse(jsonResponse);
        }
    }

    private void handleOkResponse(JSONObject response) throws JSONException {
        MobbScanVerificationProcessResult resultState = MobbScanVerificationProcessResult.fromString(response.getString(KEY_VERIFICATION_RESULT));
        finishWithResult(resultState, response);
    }

    private void handleErrorResponse(JSONObject response) throws JSONException {
        // Only the id-not-found description maps to WRONG_PARAMETERS_ERROR; other descriptions
        // give UNEXPECTED_ERROR.
        if (response.getString(KEY_DESCRIPTION).equals(VALUE_DESCRIPTION_ERROR_ID_NOT_EXIST)) {
            finishWithError(MobbScanAPIErrorCode.WRONG_PARAMETERS_ERROR);
        } else {
            finishWithError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
        }
    }

    private void finishWithResult(MobbScanVerificationProcessResult resultState, JSONObject response) {
        // The whole response object, not just verificationResult, is handed to the result data;
        // the error is null on this path.
        MobbScanVerificationProcessResultData data = new MobbScanVerificationProcessResultData(response);
        notifyListener(resultState, data, null);
    }

    private void finishWithError(MobbScanAPIErrorCode code) {
        MobbScanAPIError error = new MobbScanAPIError(code);
        // Errors always report status ERROR with null data.
        notifyListener(MobbScanVerificationProcessResult.ERROR, null, error);
    }

    private void notifyListener(MobbScanVerificationProcessResult status, MobbScanVerificationProcessResultData resultData, MobbScanAPIError error) {
        // With no listener the outcome is dropped without trace.
        if (listener != null) {
            listener.onVerificationProcessFinished(status, resultData, error);
        }
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }
}
