/*
 * Describes a captured identity document: its country, type, front and back images and scan
 * settings. It is a plain Serializable object for Gson and, unlike the Realm models, is not
 * persisted by Realm. The nested DocumentType enum maps each document type to a numeric string
 * code in JSON.
 */
package com.galvador.de.retailer.dev.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Document class which represents a document
 */

public class Document implements Serializable {

    @Expose
    @SerializedName("documentCountry")
    private String country;

    /**
     * Serialized under the key documentType. Its value is written as a DocumentType code, for
     * example PASSPORT becomes "1".
     */
    @Expose
    @SerializedName("documentType")
    private DocumentType idType;

    @Expose
    @SerializedName("imageFront")
    private String imageFront;

    @Expose
    @SerializedName("imageBack")
    private String imageBack;

    @Expose
    @SerializedName("scanMode")
    private String scanMode;

    @Expose
    @SerializedName("mobbscanDocumentType")
    private String mobbscanDocumentType;

    @Expose
    @SerializedName("havePersonalNumber")
    private boolean havePersonalNumber;


    public Document() {

    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public DocumentType getIdType() {
        return idType;
    }

    public void setIdType(DocumentType idType) {
        this.idType = idType;
    }

    public String getImageFront() {
        return imageFront;
    }

    public void setImageFront(String imageFront) {
        this.imageFront = imageFront;
    }

    public String getImageBack() {
        return imageBack;
    }

    public void setImageBack(String imageBack) {
        this.imageBack = imageBack;
    }

    public String getScanMode() {
        return scanMode;
    }

    public void setScanMode(String scanMode) {
        this.scanMode = scanMode;
    }

    public String getMobbscanDocumentType() {
        return mobbscanDocumentType;
    }

    public void setMobbscanDocumentType(String mobbscanDocumentType) {
        this.mobbscanDocumentType = mobbscanDocumentType;
    }

    public boolean getHavePersonalNumber() {
        return havePersonalNumber;
    }

    public void setHavePersonalNumber(boolean havePersonalNumber) {
        this.havePersonalNumber = havePersonalNumber;
    }

    public enum DocumentType {
        @SerializedName("-1")
        OTHER,
        @SerializedName("0")
        ID_CARD,
        @SerializedName("1")
        PASSPORT,
        @SerializedName("2")
        NEW_ID_CARD,
        @SerializedName("3")
        OLD_ID_CARD,
        @SerializedName("4")
        AF_ID_CARD,
        @SerializedName("5")
        OTH_PASSPORT

    }

}
