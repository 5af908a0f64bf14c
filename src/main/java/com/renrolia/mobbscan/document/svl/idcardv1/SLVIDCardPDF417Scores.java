/*
 * Adds one score string for each payload field beyond name and document number. These match the
 * fields of SLVIDCardPDF417 one for one, so each value there has a score here under the same name.
 * Scores are written through setters, and the class offers no getters.
 */
package com.renrolia.mobbscan.document.svl.idcardv1;

import com.renrolia.mobbscan.document.pdf417.Scores;

/**
 * Match scores of the fields of a {@link SLVIDCardPDF417}.
 */
public class SLVIDCardPDF417Scores extends Scores {

    private String surname;
    private String gender;
    private String dateOfBirth;
    private String dateOfExpiry;
    private String state;
    private String city;
    private String zipCode;
    private String nit;

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * A field added to SLVIDCardPDF417 needs a matching field and setter here before it can carry
     * a score.
     */
    public void setNit(String nit) {
        this.nit = nit;
    }
}
