/*
 * Adds the personal number and the two surnames to the document number and name held by
 * IDDocumentPDF417, and ties this payload to its own PERIDCardV1PDF417Scores.
 */
package com.renrolia.mobbscan.document.per.idcardv1;

import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;

/**
 * The fields of the PDF417 barcode on the back of the Peruvian ID card.
 */
public class PERIDCardV1PDF417 extends IDDocumentPDF417 {

    private String personalNumber;
    private String firstSurname;
    private String secondSurname;
    private PERIDCardV1PDF417Scores scores;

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

    /**
     * Narrows the return type to PERIDCardV1PDF417Scores, so callers reach the per-field setters
     * without a cast; it returns null until setScores is called.
     */
    @Override
    public PERIDCardV1PDF417Scores getScores() {
        return scores;
    }

    public void setScores(PERIDCardV1PDF417Scores scores) {
        this.scores = scores;
    }
}
