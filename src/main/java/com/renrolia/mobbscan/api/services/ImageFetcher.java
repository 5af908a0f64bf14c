/*
 * Requests a scan's stored images from getImages.json and reports them to an
 * ImagesResponseListener. The typed getters and requestImages share one handler factory and one
 * listener field. Each request overwrites that field, and the handler reads it when the reply
 * arrives, so if requests overlap, every reply goes to the most recent listener.
 */
package com.renrolia.mobbscan.api.services;

import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.api.rest.ApiErrorParser;
import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.IOException;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

class ImageFetcher {

    private Logger logger = LoggerFactory.getLogger(ImageFetcher.class);
    /**
     * Last listener set by a request; every callback checks it for null before use.
     */
    private ImagesResponseListener listener;
    private String baseUrl;

    ImageFetcher(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    void getFrontImages(String licenseId, String scanId, ImagesResponseListener listener) {
        requestImagesOfType(licenseId, scanId, MobbScanImageType.FRONT, listener);
    }

    /**
     * Unlike the typed getters, this sends the image type as a string, leaves it out when null and
     * does not check the ids.
     */
    void requestImages(String licenseId, String scanId, String imageType, ImagesResponseListener listener) {
        this.listener = listener;

        HttpParams params = buildParams(licenseId, scanId, imageType);

        MobbRestClient.getInstance(30, 30, 30).post(baseUrl + "getImages.json",
                params, createImagesHandler());
    }

    void getFaceDocumentImages(String licenseId, String scanId, ImagesResponseListener listener) {
        requestImagesOfType(licenseId, scanId, MobbScanImageType.FACE_DOCUMENT, listener);
    }

    void getBackImages(String licenseId, String scanId, ImagesResponseListener listener) {
        requestImagesOfType(licenseId, scanId, MobbScanImageType.BACK, listener);
    }

    /**
     * The listener is stored before the id check, so it is replaced even when
     * IllegalStateException is thrown and nothing is sent.
     */
    private void requestImagesOfType(String licenseId, String scanId, MobbScanImageType imageType, ImagesResponseListener listener) {
        this.listener = listener;

        if(scanId == null || licenseId == null) {
            throw new IllegalStateException("ScanId is null, perform a document scan before performing the face validation process.");
        }

        HttpParams params = buildImageTypeParams(licenseId, scanId, imageType);

        MobbRestClient.getInstance(30, 30, 30).post(baseUrl + "getImages.json",
                params, createImagesHandler());
    }

    /**
     * An error field in the JSON, a transport failure or unparseable JSON all become
     * onGetImageError. Only a reply with no parsed error reaches onGetImagesFinished, with the
     * whole JSON object.
     */
    private HttpHandler createImagesHandler() {
        return new HttpHandler() {
            @Override
            public void onError(IOException e) {
                logger.error("Error:" + e.getMessage());
                if (listener != null) {
                    listener.onGetImageError();
                }
            }

            @Override
            public void onSuccess(String response, int code) {
                ApiErrorParser parser = new ApiErrorParser();
                try {
                    JSONObject objResponse = new JSONObject(response);
                    MobbScanAPIError error = parser.parseErrorResponse(objResponse);
                    if (error != null) {
                        logger.warn("Error getting images = " + error.toString());
                        if (listener != null) {
                            listener.onGetImageError();
                        }
                    }
                    else
                    {
                        if (listener != null) {
                            listener.onGetImagesFinished(objResponse);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onGetImageError();
                    }
                }
            }
        };
    }

    /**
     * Always includes imageType, unlike buildParams, which leaves it out when null.
     */
    private HttpParams buildImageTypeParams(String licenseId, String scanId, MobbScanImageType imageType) {
        HttpParams params = new HttpParams();

        params.put("licenseId", licenseId);
        params.put("scanId", scanId);
        params.put("imageType", imageType);

        return params;
    }

    private HttpParams buildParams(String licenseId, String scanId, String imageType) {
        HttpParams params = new HttpParams();

        params.put("licenseId", licenseId);
        params.put("scanId", scanId);

        if (imageType != null) {
            params.put("imageType", imageType);
        }

        return params;
    }
}
