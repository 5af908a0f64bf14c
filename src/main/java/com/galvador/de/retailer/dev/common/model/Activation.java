/*
 * Holds the data gathered for one activation request. It is stored locally through Realm and
 * turned into JSON by Gson. Callers fill it through setters. The @SerializedName keys fix the JSON
 * names, and several of them differ from the field and accessor names, so a field can be renamed
 * without changing the JSON as long as its annotation stays. The scanned document and the address
 * hang off document and fullAddress as nested objects. ID has no @Expose and serves only as the
 * Realm key.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Activation request,
 * used for the activation process
 */

public class Activation extends RealmObject implements Serializable {

    @Expose
    @SerializedName("retailerId")
    private String retailerId;

    @Expose
    @SerializedName("retailerName")
    private String retailerName;

    @Expose
    @SerializedName("activationId")
    private String activationId;

    /**
     * The JSON key is lrToken, not token. getToken and setToken read and write this field, but
     * only the annotation decides what appears in the payload.
     */
    @Expose
    @SerializedName("lrToken")
    private String token;

    /**
     * Sent under the key ipAddress. The field and accessor spelling has no effect on the JSON.
     */
    @Expose
    @SerializedName("ipAddress")
    private String pubicIpAddress;

    @Expose
    @SerializedName("iccid")
    private String iccid;

    @Expose
    @SerializedName("puk")
    private String puk;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    @Expose
    @SerializedName("alternativeMobileNumber")
    private String alternativeMobileNumber;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("language")
    private String language;

    /**
     * A boxed Float, so it stays null when no score was set, and by default Gson leaves null
     * fields out of its output. The primitive booleans and the int below are always written, as
     * false or 0 if never set.
     */
    @Expose
    @SerializedName("facialScore")
    private Float facialScore;

    @Expose
    @SerializedName("clientInfo")
    private String clientInfo;

    @Expose
    @SerializedName("fraudSuspicion")
    private boolean fraudSuspicion;

    //for additional opt-in
    @Expose
    @SerializedName("marketingContact")
    private boolean marketingContact;

    /**
     * Accessed through isMktAfflicateCheckbox and setMktAfflicateCheckbox, just as
     * marketingContact is accessed through isMktCheckbox and setMktCheckbox. In both cases the
     * accessor names do not match the JSON key.
     */
    @Expose
    @SerializedName("marketingAffiliate")
    private boolean marketingAffiliate;

    @Expose
    @SerializedName("feedbackRating")
    private int feedbackRating;

    @PrimaryKey
    private int ID;

    /**
     * IDDocument is itself a RealmObject, so Realm stores this as a link to a separate IDDocument
     * row, not inline.
     */
    @Expose
    @SerializedName("document")
    private IDDocument document;

    @Expose
    @SerializedName("fullAddress")
    private IDDocumentAddress fullAddress;

    @Expose
    @SerializedName("activationTime")
    private String activationTime;

    @Expose
    @SerializedName("recaptchaToken")
    private String recaptchaToken;


    /**
     * Every new instance gets primary key 100, so Realm holds at most one Activation. copyToRealm
     * of a second instance fails on the duplicate key, while copyToRealmOrUpdate replaces the
     * stored one.
     */
    public Activation() {
        this.ID = 100;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPubicIpAddress() {
        return pubicIpAddress;
    }

    public void setPubicIpAddress(String pubicIpAddress) {
        this.pubicIpAddress = pubicIpAddress;
    }

    public String getActivationId() {
        return activationId;
    }

    public void setActivationId(String activationId) {
        this.activationId = activationId;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getPuk() {
        return puk;
    }

    public void setPuk(String puk) {
        this.puk = puk;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getAlternativeMobileNumber() {
        return alternativeMobileNumber;
    }

    public void setAlternativeMobileNumber(String alternativeMobileNumber) {
        this.alternativeMobileNumber = alternativeMobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Float getFacialScore() {
        return facialScore;
    }

    public void setFacialScore(Float facialScore) {
        this.facialScore = facialScore;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public boolean isFraudSuspicion() {
        return fraudSuspicion;
    }

    public void setFraudSuspicion(boolean fraudSuspicion) {
        this.fraudSuspicion = fraudSuspicion;
    }

    public boolean isMktCheckbox() {
        return marketingContact;
    }

    public void setMktCheckbox(boolean mktCheckbox) {
        this.marketingContact = mktCheckbox;
    }

    public boolean isMktAfflicateCheckbox() {
        return marketingAffiliate;
    }

    public void setMktAfflicateCheckbox(boolean mktAfflicateCheckbox) {
        this.marketingAffiliate = mktAfflicateCheckbox;
    }

    public int getFeedbackRating() {
        return feedbackRating;
    }

    public void setFeedbackRating(int feedbackRating) {
        this.feedbackRating = feedbackRating;
    }

    public IDDocument getDocument() {
        return document;
    }

    public void setDocument(IDDocument document) {
        this.document = document;
    }

    /**
     * Returns fullAddress, whose JSON key is fullAddress even though the accessor is named
     * getAddress.
     */
    public IDDocumentAddress getAddress() {
        return fullAddress;
    }

    public void setAddress(IDDocumentAddress fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public String getRecaptchaToken() {
        return recaptchaToken;
    }

    public void setRecaptchaToken(String recaptchaToken) {
        this.recaptchaToken = recaptchaToken;
    }
}
