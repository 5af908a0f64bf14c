package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Token returned by the web view's token services.
 */
public class Token {

    @SerializedName("token")
    @Expose
    private String token;

    /**
     * Null when the response lacks "token".
     */
    public String getToken() {
        return token;
    }
}
