/*
 * Builds the request body for submitting an activation: four image strings plus an Activation
 * object, serialized by Gson under the annotated keys. RegisterDataService is the Retrofit
 * interface that posts a Register and returns a Call whose body is read as RegisterResponse. A
 * caller fills a Register with setters, passes it to registerActivationData, then executes or
 * enqueues the Call.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class Register {


    @SerializedName("imageFrontBase64")
    @Expose
    private String imageFrontBase64;
    @SerializedName("imageBackBase64")
    @Expose
    private String imageBackBase64;
    @SerializedName("imagePhotoBase64")
    @Expose
    private String imagePhotoBase64;
    @SerializedName("imagePhotoNowBase64")
    @Expose
    private String imagePhotoNowBase64;
    @SerializedName("activation")
    @Expose
    private Activation activation;

    /**
     * Reply to the submit call; every value, timeToWait included, is kept as the text received,
     * and keys missing from the JSON leave their fields null.
     */
    public class RegisterResponse{

        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("timeToWait")
        @Expose
        private String timeToWait;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("msisdn")
        @Expose
        private String msisdn;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTimeToWait() {
            return timeToWait;
        }

        public void setTimeToWait(String timeToWait) {
            this.timeToWait = timeToWait;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }
    }

    public Object getImageFrontBase64() {
        return imageFrontBase64;
    }

    /**
     * Stores the argument as given, whatever its parameter name suggests; no encoding or check
     * happens here.
     */
    public void setImageFrontBase64(String idDocumentFrontImageNamePersisted) {
        this.imageFrontBase64 = idDocumentFrontImageNamePersisted;
    }

    public String getImageBackBase64() {
        return imageBackBase64;
    }

    public void setImageBackBase64(String idDocumentBackImageNamePersisted) {
        this.imageBackBase64 = idDocumentBackImageNamePersisted;
    }

    public String getImagePhotoBase64() {
        return imagePhotoBase64;
    }

    public void setImagePhotoBase64(String selfieImageNamePersisted) {
        this.imagePhotoBase64 = selfieImageNamePersisted;
    }

    public String getImagePhotoNowBase64() {
        return imagePhotoNowBase64;
    }

    public void setImagePhotoNowBase64(String imagePhotoNowBase64) {
        this.imagePhotoNowBase64 = imagePhotoNowBase64;
    }

    public Activation getActivation() {
        return activation;
    }

    /**
     * Stores the Activation reference itself, so later changes to that object show up in the
     * request sent.
     */
    public void setActivation(Activation activation) {
        this.activation = activation;
    }

    public interface RegisterDataService {

        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL,
         * dropping any path the base URL carries.
         */
        @POST("/regde/submitActivation")
        Call<RegisterResponse> registerActivationData(@Body Register registerRequest);
    }
}
