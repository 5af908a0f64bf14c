/*
 * Read-only after Gson parses it. The list adapter shows code alone when reason is null or empty,
 * otherwise "code: reason", so code C with reason R gives "C: R".
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One activation request of the retailer, as listed by checkRetailerRequestsStatus.
 */
public class RequestVerification {

    /**
     * iccid and msisdn together identify the request when its mail status is checked and its mail
     * is sent.
     */
    @SerializedName("iccid")
    @Expose
    private String iccid;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getIccid() {
        return iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
