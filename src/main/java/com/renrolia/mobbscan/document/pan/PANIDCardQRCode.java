/*
 * Holds the values decoded from the card's QR code as plain strings, one field per value, each
 * null until its setter is called. It extends no document class and carries no validation states
 * or scores. Comparing these values with those read from the printed card is therefore left to the
 * code that uses this class.
 */
package com.renrolia.mobbscan.document.pan;

/**
 * The fields of the QR code on the Panamanian ID card.
 */
public class PANIDCardQRCode {

    private String documentNumber;
    private String personalNumber;
    private String name;
    private String surname;
    /**
     * Gender is a free string rather than an enum, so any value given is stored unchanged.
     */
    private String gender;
    private String nationality;
    private String placeOfBirth;
    /**
     * All three dates are kept as the strings given, with no format checked or converted here, so
     * comparing them with other dates works only if both sides use the same format.
     */
    private String dateOfBirth;
    private String dateOfExpiry;
    private String dateOfIssuing;

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }
}
