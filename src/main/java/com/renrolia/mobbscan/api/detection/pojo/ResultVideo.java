/*
 * Gson-mapped body of a video-session response holding a code, credential, description, room name
 * and remaining time. Each field is bound to the JSON key of the same name and marked @Expose.
 * That keeps it in (de)serialization even when Gson is set to honour only exposed fields.
 */
package com.renrolia.mobbscan.api.detection.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultVideo {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("credential")
    @Expose
    private String credential;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("roomName")
    @Expose
    private String roomName;
    /**
     * Typed as Object, so Gson stores whatever the JSON value parses to: by default a Double for a
     * number, a String for text, or null.
     */
    @SerializedName("timeLeftInMinutes")
    @Expose
    private Object timeLeftInMinutes;

    public String getCode() {
        return code;
    }

    public String getCredential() {
        return credential;
    }

    public String getDescription() {
        return description;
    }

    public String getRoomName() {
        return roomName;
    }

    public Object getTimeLeftInMinutes() {
        return timeLeftInMinutes;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTimeLeftInMinutes(Object timeLeftInMinutes) {
        this.timeLeftInMinutes = timeLeftInMinutes;
    }

}
