package com.galvador.de.retailer.dev.common.viewmodel;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.helpers.DocumentHelper;

/**
 * The identity document as the document, personal data and summary screens show it. documentType
 * is the index chosen in the form (see DocumentHelper).
 */
public class IDDocumentViewModel {

    /**
     * countryDocumentType and documentTypeMobbScan are two further names for the document type,
     * kept beside the int index; nothing in this class keeps the three in step.
     */
    private String countryDocumentType;
    private String documentTypeMobbScan;
    /**
     * Defaults to 0 until setDocumentType is called, so an unset form reads as index 0.
     */
    private int documentType;
    private String personalNumber;
    private String salutation;
    private String name;
    private String surname;
    /**
     * A plain String, so its format is whatever the caller sets.
     */
    private String dateOfBirth;
    private String address;
    /**
     * Kept as given; the MRZ text is not parsed here.
     */
    private String mrz;
    private String issuingAuthority;
    private String alternativeMobile;
    private String email;
    /**
     * The bitmaps are held by reference; the pictures are neither copied nor recycled here.
     */
    private Bitmap documentFront;
    private Bitmap documentBack;

    public String getCountryDocumentType() {
        return countryDocumentType;
    }

    public void setCountryDocumentType(String countryDocumentType) {
        this.countryDocumentType = countryDocumentType;
    }

    public String getDocumentTypeMobbScan() {
        return documentTypeMobbScan;
    }

    public void setDocumentTypeMobbScan(String documentTypeMobbScan) {
        this.documentTypeMobbScan = documentTypeMobbScan;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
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

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setAlternativeMobile(String alternativeMobile) {
        this.alternativeMobile = alternativeMobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Bitmap getDocumentFront() {
        return documentFront;
    }

    public void setDocumentFront(Bitmap documentFront) {
        this.documentFront = documentFront;
    }

    public Bitmap getDocumentBack() {
        return documentBack;
    }

    public void setDocumentBack(Bitmap documentBack) {
        this.documentBack = documentBack;
    }

    /**
     * All conversion happens in DocumentHelper.viewDocumentToDocument, which gets this object and
     * countryIDTypes unchanged. Each call reflects the fields as they are at that moment.
     */
    public IDDocument toDocument(String[] countryIDTypes) {
        return DocumentHelper.viewDocumentToDocument(this, countryIDTypes);
    }
}
