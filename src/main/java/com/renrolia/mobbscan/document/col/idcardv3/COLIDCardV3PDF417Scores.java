/*
 * Holds one string per barcode field, with the same five names as the fields of COLIDCardV3PDF417,
 * so each value can be paired with its score; the setters store what they are given as text, with
 * no parsing or range check.
 */
package com.renrolia.mobbscan.document.col.idcardv3;

import com.renrolia.mobbscan.document.pdf417.Scores;

/**
 * Match scores of the fields of a {@link COLIDCardV3PDF417}.
 */
public class COLIDCardV3PDF417Scores extends Scores {

    private String personalNumber;
    private String firstSurname;
    private String secondSurname;
    private String gender;
    private String dateOfBirth;

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
}
