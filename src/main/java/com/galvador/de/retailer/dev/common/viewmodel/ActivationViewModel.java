/*
 * Holds the data of one activation in plain mutable fields with getters and setters and no logic:
 * SIM identifiers, contact details, a facial score, marketing consent flags, and nested document
 * and address view models. Nothing is validated or derived, so every value is exactly what a
 * caller last set.
 */
package com.galvador.de.retailer.dev.common.viewmodel;

public class ActivationViewModel{

    /**
     * All text fields start null and stay null until set; no setter trims or checks its input.
     */
    private String activationId;
    private String iccid;
    private String puk;
    private String msisdn;
    private String alternativeMobileNumber;
    private String email;
    private String language;
    /**
     * Boxed Float, so an unset score reads as null rather than 0; unboxing it into a float in that
     * state throws NullPointerException.
     */
    private Float facialScore;
    private String  clientInfo;
    /**
     * Held by reference; setDocument does not copy, so later changes to the passed
     * IDDocumentViewModel appear here too.
     */
    private IDDocumentViewModel document;
    /**
     * Kept as text with no parsing, so its format depends entirely on whoever sets it.
     */
    private String activationTime;
    /**
     * The three flags are primitives and default to false when never set.
     */
    private boolean fraudSuspicion;
    private boolean mktCheckbox;
    private boolean mktAfflicateCheckbox;
    /**
     * Also shared by reference, like document.
     */
    private IDDocumentAddressViewModel address;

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

    public IDDocumentViewModel getDocument() {
        return document;
    }

    public void setDocument(IDDocumentViewModel document) {
        this.document = document;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public boolean isFraudSuspicion() {
        return fraudSuspicion;
    }

    public void setFraudSuspicion(boolean fraudSuspicion) {
        this.fraudSuspicion = fraudSuspicion;
    }

    public boolean isMktCheckbox() {
        return mktCheckbox;
    }

    public void setMktCheckbox(boolean mktCheckbox) {
        this.mktCheckbox = mktCheckbox;
    }

    public boolean isMktAfflicateCheckbox() {
        return mktAfflicateCheckbox;
    }

    public void setMktAfflicateCheckbox(boolean mktAfflicateCheckbox) {
        this.mktAfflicateCheckbox = mktAfflicateCheckbox;
    }

    public IDDocumentAddressViewModel getAddress() {
        return address;
    }

    public void setAddress(IDDocumentAddressViewModel address) {
        this.address = address;
    }
}
