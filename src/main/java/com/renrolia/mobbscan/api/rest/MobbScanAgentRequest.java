/*
 * Sends extra key-value data for a scan to the backend's agent endpoint. addExtraParameters
 * derives the endpoint URL, serializes the scan id and map to JSON with Gson, and starts a new
 * thread to run sendRequest, because the OkHttp call blocks. sendRequest posts a single JSON body
 * and reports success or failure to the listener on the Android main thread through a Handler. No
 * state is shared between calls, and each request builds its own client.
 */
package com.renrolia.mobbscan.api.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrolia.mobbscan.api.listener.AddExtraParametersListener;
import com.renrolia.mobbscan.api.request.ExtraVerificationProcessData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Internal class used to perform requests to the backend.
 */
public class MobbScanAgentRequest {

    private static final String LOG_TAG = "MobbScan - ScanAgentReq";

    private static final String MOBBSCAN_CONTEXT_PATH = "mobbscan";
    private static final String AGENT_CONTEXT_PATH = "mobbscan-agent";
    private static final String ADD_EXTRA_PARAMETERS =
            "addExtraVerificationProcessData.json";


    public static void addExtraParameters(String baseUrl, final String scanId, final Map<String,String> extraData,final AddExtraParametersListener listener) {

        Log.d(LOG_TAG, "BaseUrl: " +baseUrl);

        final String requestUrl = buildAddExtraParametersUrl(baseUrl);

        Log.d(LOG_TAG, "UrlExtra: " + baseUrl);

        Log.d(LOG_TAG, "ScanId: " + scanId);

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        // Gson writes the two fields as {"verificationId":...,"extraData":{...}} and, by default,
        // leaves out a field that is null.
        String extraJson = gson.toJson(new ExtraVerificationProcessData(scanId,extraData));
        Log.d(LOG_TAG, "ExtraData: " + extraJson);

        final HashMap<String,String> headers = new HashMap<String,String>();
        headers.put("Content-Type","application/json");

        // The listener is captured here and later called on the main thread, so it must not be
        // null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendRequest(requestUrl, extraJson, headers, listener);
            }
        }).start();
    }

    /**
     * Adds the JSON file name to the base URL and swaps the context path when the base ends in
     * mobbscan. For example, "base/mobbscan" becomes
     * "base/mobbscan-agent/addExtraVerificationProcessData.json", while "base/api/" becomes
     * "base/api/addExtraVerificationProcessData.json".
     */
    private static String buildAddExtraParametersUrl(String url) {
        StringBuilder strBuilder = new StringBuilder(url);
        if(!url.endsWith("/")) strBuilder.append("/");

        // replace() swaps every occurrence of "mobbscan" in the URL, not just the trailing one,
        // and the trailing slash is kept, so the second append only runs if it is missing.
        if(strBuilder.toString().endsWith("mobbscan/")) {
            url = strBuilder.toString().replace(MOBBSCAN_CONTEXT_PATH, AGENT_CONTEXT_PATH);
            strBuilder = new StringBuilder(url);
            if(!url.endsWith("/")) strBuilder.append("/");
        }

        strBuilder.append(ADD_EXTRA_PARAMETERS);
        return strBuilder.toString();
    }

    private static void sendRequest(String reqUrl, String rawJson, HashMap<String,String> headers,
                                    final AddExtraParametersListener listener){
        Log.d(LOG_TAG, "ReqUrl: " + reqUrl);

        Log.d(LOG_TAG, "RawJSON: " + rawJson);

        MediaType mediaType =
                MediaType.parse("application/json;charset=utf-8");
        // execute() blocks until the response arrives, which is why this runs off the main thread.
        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = RequestBody.create(mediaType, rawJson);

        Request request = new Request.Builder().url(reqUrl).post(requestBody).build();
        Log.d(LOG_TAG, "Req " + request.toString());
        Response response;
        try {
            response = client.newCall(request).execute();
            Log.d(LOG_TAG, "Res: " + response.code());
            // isSuccessful means a status from 200 to 299; any other status, such as 404, reports
            // error().
            if (response.isSuccessful()){
                new Handler(Looper.getMainLooper()).post(new Runnable(){
                    public void run() {
                        listener.dataAddeddSuccessfull();
                    }
                });

            }
            else {
                new Handler(Looper.getMainLooper()).post(new Runnable(){
                    public void run() {
                        listener.error();
                    }
                });
            }
        } catch (IOException e) {
            // Network failures, such as an unreachable host, also report error() on the main
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable(){
                public void run() {
                    listener.error();
                }
            });
        }

    }
}
