/*
 * Gson-mapped wrapper pairing a version string with the nested ResultVideo read from the
 * "resultVideo" key. Gson builds the inner object while deserializing this one.
 */
package com.renrolia.mobbscan.api.detection.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwilioCredential {

    @SerializedName("resultVideo")
    @Expose
    private ResultVideo resultVideo;
    @SerializedName("version")
    @Expose
    private String version;

    public ResultVideo getResultVideo() {
        return resultVideo;
    }

    public String getVersion() {
        return version;
    }

    public void setResultVideo(ResultVideo resultVideo) {
        this.resultVideo = resultVideo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
