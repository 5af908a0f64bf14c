/*
 * The login exchange as Gson models: UserLogin is serialized into the request body and User holds
 * the parsed session. User has no setters, so only parsing fills it.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Retailer session returned by the login service.
 */
public class User {

    @SerializedName("retailerId")
    @Expose
    private String retailerId;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    /**
     * The session token. Any field missing from the response stays null.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public String getRetailerId() {
        return retailerId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getToken() {
        return token;
    }

    /**
     * Login request body.
     */
    public static class UserLogin {

        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("password")
        @Expose
        private String password;
        @SerializedName("country")
        @Expose
        private String country;

        /**
         * The arguments map one to one onto the JSON keys username, password and country; none of
         * them is checked here.
         */
        public UserLogin(String username, String password, String country) {
            this.username = username;
            this.password = password;
            this.country = country;
        }
    }
}
