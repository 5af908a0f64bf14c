/*
 * Gson models for the issuing-authority lookup: CountryCode is the body that is sent, and
 * IssuingAuthority is the parsed answer.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Issuing authorities of a country's identity documents.
 */
public class IssuingAuthority {

    @SerializedName("issuingAuthorities")
    @Expose
    private List<String> issuingAuthorities;

    /**
     * Returns the parsed list itself, not a copy, or null when the response lacked the key.
     */
    public List<String> getIssuingAuthorities() {
        return issuingAuthorities;
    }

    /**
     * Request body: the country's ISO code.
     */
    public static class CountryCode {

        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        public CountryCode(String iso) {
            this.countryCode = iso;
        }
    }
}
