/*
 * Holds the values taken from the card's PDF417 barcode as plain strings, together with a scores
 * object covering the same fields. Callers fill both through the setters and read them back
 * through the getters. Nothing here parses, checks or converts the values.
 */
package com.renrolia.mobbscan.document.col.idcardv3;

import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;

/**
 * The fields of the PDF417 barcode on the back of the Colombian ID card.
 */
public class COLIDCardV3PDF417 extends IDDocumentPDF417 {

    private String personalNumber;
    private String firstSurname;
    private String secondSurname;
    private String gender;
    private String dateOfBirth;
    /**
     * Typed as the card's own scores class, so getScores can override the parent's method with
     * this narrower return type and callers need no cast; it stays null until setScores is called.
     */
    private COLIDCardV3PDF417Scores scores;

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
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

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public COLIDCardV3PDF417Scores getScores() {
        return scores;
    }

    public void setScores(COLIDCardV3PDF417Scores scores) {
        this.scores = scores;
    }
}
