/*
 * Maps a SIM validation reply from JSON through Gson: whether the SIM is allowed, a journey type,
 * a lifecycle status, and a code with a reason; the class only holds these values.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateSIM {

    /**
     * As primitives, allowed and lifecycleStatus fall back to false and 0 when the reply lacks
     * them, so a missing key reads as not allowed.
     */
    @SerializedName("allowed")
    @Expose
    private boolean allowed;
    /**
     * The key must match the JSON spelling exactly; changing it here would leave this field null
     * after parsing.
     */
    @SerializedName("jorneyType")
    @Expose
    private String jorneyType;
    @SerializedName("lifecycleStatus")
    @Expose
    private int lifecycleStatus;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getLifecycleStatus() {
        return lifecycleStatus;
    }

    public void setLifecycleStatus(int lifecycleStatus) {
        this.lifecycleStatus = lifecycleStatus;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public String getJorneyType() {
        return jorneyType;
    }

    public void setJorneyType(String jorneyType) {
        this.jorneyType = jorneyType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
