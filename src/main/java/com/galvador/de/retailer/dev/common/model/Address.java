package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One match of the address lookup: the text shown to the user and the moniker that asks the
 * service for the full address.
 */
public class Address implements Serializable {

    /**
     * Filled by Gson from these keys only. A missing key leaves the field null.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("moniker")
    @Expose
    private String moniker;

    public String getAddress() {
        return address;
    }

    public String getMoniker() {
        return moniker;
    }
}
