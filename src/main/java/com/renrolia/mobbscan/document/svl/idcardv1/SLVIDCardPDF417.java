/*
 * Adds the surname, gender, dates, address parts and NIT read from the barcode to the document
 * number and name held by IDDocumentPDF417. All of them are strings that start null. The payload
 * links to an SLVIDCardPDF417Scores that holds one score for each of these fields.
 */
package com.renrolia.mobbscan.document.svl.idcardv1;

import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;

/**
 * The fields of the PDF417 barcode on the back of the Salvadoran ID card.
 */
public class SLVIDCardPDF417 extends IDDocumentPDF417 {

    private String surname;
    private String gender;
    private String dateOfBirth;
    private String dateOfExpiry;
    private String state;
    private String city;
    private String zipCode;
    private String nit;
    private SLVIDCardPDF417Scores scores;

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

    /**
     * Both dates are stored as the text read, with no format check, so comparing them with the
     * card's printed dates works only if both sides use the same format.
     */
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    /**
     * Narrows the return type to SLVIDCardPDF417Scores, so callers reach the per-field setters
     * without a cast; it returns null until setScores is called.
     */
    @Override
    public SLVIDCardPDF417Scores getScores() {
        return scores;
    }

    public void setScores(SLVIDCardPDF417Scores scores) {
        this.scores = scores;
    }
}
