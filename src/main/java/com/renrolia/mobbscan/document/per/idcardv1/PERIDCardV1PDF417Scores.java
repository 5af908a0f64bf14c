/*
 * Adds scores for the personal number and both surnames to the name and document number scores of
 * Scores. Each one is written through its setter, and the class offers no getters for them.
 */
package com.renrolia.mobbscan.document.per.idcardv1;

import com.renrolia.mobbscan.document.pdf417.Scores;

/**
 * Match scores of the fields of a {@link PERIDCardV1PDF417}.
 */
public class PERIDCardV1PDF417Scores extends Scores {

    private String personalNumber;
    private String firstSurname;
    private String secondSurname;

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }
}
