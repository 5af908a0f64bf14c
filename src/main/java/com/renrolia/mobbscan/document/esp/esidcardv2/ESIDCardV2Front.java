/*
 * Plain holder of the front-side values as strings, with one getter and one setter per field and
 * no logic; ESIDCard2Front and NIECardFront extend it with card-specific fields and reuse these.
 * Every value is stored as given, with no format check, and is null until set.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2;

/**
 * The person's data read from the front of a card, before it is merged into the document.
 */
public class ESIDCardV2Front {

    private String name;
    /**
     * Kept alongside firstSurname and secondSurname; nothing here derives one from the others, so
     * whichever a parser sets, that parser must keep consistent.
     */
    private String surname;
    private String firstSurname;
    private String secondSurname;
    private String gender;
    private String nationality;
    /**
     * Dates are held as text in whatever format the parser produced, so comparing or sorting them
     * needs that format known first.
     */
    private String dateOfBirth;
    private String dateOfExpiry;
    /**
     * Stored independently of personalNumber; neither is filled from the other.
     */
    private String documentNumber;
    private String personalNumber;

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

    public String getFirstSurname() {
        return firstSurname;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public String getSecondSurname() {
        return secondSurname;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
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
}
