package com.renrolia.mobbscan.api.rest;

import org.json.JSONObject;

/**
 * Callback class which receives the getImages result from the backend.
 */

public interface ImagesResponseListener {
    /**
     * Called with the raw backend JSON; ScanImageUtils reads its "images" array.
     */
    void onGetImagesFinished(JSONObject response);
    void onGetImageError();
}
