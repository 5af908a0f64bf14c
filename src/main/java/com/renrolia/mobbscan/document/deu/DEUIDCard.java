/*
 * Adds the address, city and zip code to the common document as three independent strings; each is
 * stored as given and stays null until its setter runs, so callers must allow for null.
 */
package com.renrolia.mobbscan.document.deu;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * German ID card: the address on its back.
 */
public class DEUIDCard extends IDDocument {

    private String address;
    private String city;
    private String zipCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
