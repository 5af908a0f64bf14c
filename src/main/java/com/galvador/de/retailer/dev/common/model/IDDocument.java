/*
 * Holds the personal data read from an identity document, stored through Realm and exchanged as
 * JSON through Gson. documentFrontPath, documentBackPath and idIssueState have no @Expose, so
 * Realm and Java serialization keep them, but Gson drops them when it skips unannotated fields.
 * Several values appear twice, once plain and once with a MobbScan suffix, each under its own key.
 * toViewDocument hands the record to DocumentHelper to build an IDDocumentViewModel.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.DocumentHelper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Id document response
 */

public class IDDocument extends RealmObject implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Local path of the front image. It is kept with the record but is not part of the JSON under
     * an expose-only Gson, and the same holds for the back path and idIssueState below.
     */
    private String documentFrontPath;

    private String documentBackPath;

    private String idIssueState;

    @Expose
    @SerializedName("personalNumber")
    private String personalNumber;

    @Expose
    @SerializedName("salutation")
    private String salutation;

    @Expose
    @SerializedName("surname")
    private String surname;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @Expose
    @SerializedName("mrz")
    private String mrz;

    @Expose
    @SerializedName("scanId")
    private String scanId;

    @Expose
    @SerializedName("countryDocumentType")
    private String countryDocumentType;

    @Expose
    @SerializedName("documentType")
    private String documentType;

    @Expose
    @SerializedName("documentTypeMobbScan")
    private String documentTypeMobbScan;

    /**
     * The JSON key is exactly validationSucess, as written. The annotation must keep this spelling
     * for the value to be read and written.
     */
    @Expose
    @SerializedName("validationSucess")
    private String validationSucess;

    @Expose
    @SerializedName("validationFailed")
    private String validationFailed;

    @Expose
    @SerializedName("issuingAuthority")
    private String issuingAuthority;

    /**
     * Sits alongside name under its own key. The two are set independently, and nothing in this
     * class keeps them in agreement; the same holds for the other MobbScan pairs.
     */
    @Expose
    @SerializedName("nameMobbScan")
    private String nameMobbScan;

    @Expose
    @SerializedName("surnameMobbScan")
    private String surnameMobbScan;

    @Expose
    @SerializedName("addressMobbScan")
    private String addressMobbScan;

    @Expose
    @SerializedName("issuingAuthorityMobbScan")
    private String issuingAuthorityMobbScan;

    @Expose
    @SerializedName("validationNotChecked")
    private String validationNotChecked;

    /**
     * A primitive boolean, so it is false when missing from the JSON or never set. Gson always
     * writes it.
     */
    @Expose
    @SerializedName("validAddress")
    private boolean validAddress;

    @PrimaryKey
    private int ID;


    /**
     * Each instance gets primary key 1, so Realm keeps at most one IDDocument row.
     * copyToRealmOrUpdate overwrites that row, and copyToRealm of a second instance fails on the
     * duplicate key. Any Activation that links a document therefore points to that single row.
     */
    public IDDocument() {
        this.ID = 1;
    }

    public String getDocumentFrontPath() {
        return documentFrontPath;
    }

    public void setDocumentFrontPath(String documentFrontPath) {
        this.documentFrontPath = documentFrontPath;
    }

    public String getDocumentBackPath() {
        return documentBackPath;
    }

    public void setDocumentBackPath(String documentBackPath) {
        this.documentBackPath = documentBackPath;
    }

    public String getIdIssueState() {
        return idIssueState;
    }

    public void setIdIssueState(String idIssueState) {
        this.idIssueState = idIssueState;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getCountryDocumentType() {
        return countryDocumentType;
    }

    public void setCountryDocumentType(String countryDocumentType) {
        this.countryDocumentType = countryDocumentType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentTypeMobbScan() {
        return documentTypeMobbScan;
    }

    public void setDocumentTypeMobbScan(String documentTypeMobbScan) {
        this.documentTypeMobbScan = documentTypeMobbScan;
    }

    public String getValidationSucess() {
        return validationSucess;
    }

    public void setValidationSucess(String validationSucess) {
        this.validationSucess = validationSucess;
    }

    public String getValidationFailed() {
        return validationFailed;
    }

    public void setValidationFailed(String validationFailed) {
        this.validationFailed = validationFailed;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getNameMobbScan() {
        return nameMobbScan;
    }

    public void setNameMobbScan(String nameMobbScan) {
        this.nameMobbScan = nameMobbScan;
    }

    public String getSurnameMobbScan() {
        return surnameMobbScan;
    }

    public void setSurnameMobbScan(String surnameMobbScan) {
        this.surnameMobbScan = surnameMobbScan;
    }

    public String getAddressMobbScan() {
        return addressMobbScan;
    }

    public void setAddressMobbScan(String addressMobbScan) {
        this.addressMobbScan = addressMobbScan;
    }

    public String getIssuingAuthorityMobbScan() {
        return issuingAuthorityMobbScan;
    }

    public void setIssuingAuthorityMobbScan(String issuingAuthorityMobbScan) {
        this.issuingAuthorityMobbScan = issuingAuthorityMobbScan;
    }

    public String getValidationNotChecked() {
        return validationNotChecked;
    }

    public void setValidationNotChecked(String validationNotChecked) {
        this.validationNotChecked = validationNotChecked;
    }

    /**
     * Named getValidAddress rather than isValidAddress. Gson reads the field directly, so the
     * accessor name does not affect the JSON.
     */
    public boolean getValidAddress() {
        return validAddress;
    }

    public void setValidAddress(boolean validAddress) {
        this.validAddress = validAddress;
    }

    /**
     * Passes this record and countryIDTypes unchanged to DocumentHelper.documentToViewDocument and
     * returns its result. The conversion itself happens in that helper.
     */
    public IDDocumentViewModel toViewDocument(String[] countryIDTypes) {
        return DocumentHelper.documentToViewDocument(this, countryIDTypes);
    }
}
