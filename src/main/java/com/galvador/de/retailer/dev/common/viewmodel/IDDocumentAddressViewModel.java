/*
 * Mutable holder of the address parts. Screens set and read it field by field with no checks, and
 * any part never set stays null.
 */
package com.galvador.de.retailer.dev.common.viewmodel;

/**
 * The holder's address as the personal data screen shows it.
 */
public class IDDocumentAddressViewModel {

    /**
     * Holds whatever country string the screen sets; no code format is enforced.
     */
    private String country;
    private String streetName;
    /**
     * The post code is text, so leading zeros are kept.
     */
    private String postCode;
    private String houseNumber;
    private String city;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
