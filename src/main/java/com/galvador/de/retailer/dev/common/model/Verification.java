/*
 * Stores a SIM's iccid, msisdn and PUK as a Realm object that Gson can also map from JSON.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class Verification extends RealmObject implements Serializable {


    @SerializedName("iccid")
    @Expose
    private String iccid;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    /**
     * The blank line does not detach these annotations; they still apply to puk.
     */
    @SerializedName("puk")
    @Expose

    private String puk;
    /**
     * Not exposed to Gson and has no accessors; Realm stores it like the other fields, and each
     * new instance starts at 100.
     */
    private int ID = 100;

    /**
     * Leaves puk null until setPuk is called.
     */
    public Verification(String iccid, String msisdn ) {
        this.iccid = iccid;
        this.msisdn = msisdn;
    }
    public  Verification() {}

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getPuk() {
        return puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

}
