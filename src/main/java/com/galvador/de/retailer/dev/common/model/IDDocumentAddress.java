/*
 * Holds one postal address as five text parts that Realm can store and Gson can map to and from
 * JSON under the same key names as the fields. The copy constructor builds a separate duplicate
 * from another instance; otherwise the class only stores and returns values, with no checks on
 * format or emptiness.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class IDDocumentAddress extends RealmObject implements Serializable {

    @SerializedName("streetName")
    @Expose
    private String streetName;
    @SerializedName("houseNumber")
    @Expose
    private String houseNumber;
    @SerializedName("postCode")
    @Expose
    private String postCode;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Realm needs this public no-argument constructor to create instances, so it must stay even
     * though it sets nothing.
     */
    public IDDocumentAddress() {
    }

   /**
    * Copies through the getters rather than the fields, so a Realm-managed source is read from the
    * database; a null argument throws NullPointerException.
    */
   public IDDocumentAddress(IDDocumentAddress address){
        streetName = address.getStreetName();
        houseNumber = address.getHouseNumber();
        postCode = address.getPostCode();
        city = address.getCity();
        country = address.getCountry();
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
