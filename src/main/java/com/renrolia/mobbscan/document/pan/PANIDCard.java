/*
 * Data holder for a Panamanian ID card. It extends IDDocument with place of birth, date of issuing
 * and the decoded QR data, which the parsers in the pan.parser package fill through these setters.
 */
package com.renrolia.mobbscan.document.pan;

import com.renrolia.mobbscan.document.IDDocument;

public class PANIDCard extends IDDocument {

    /* Extra info */
    private String placeOfBirth;
    private String dateOfIssuing;
    /**
     * Stays null until PANIDCardQRCodeParser reads enough QR fields.
     */
    private PANIDCardQRCode panidCardQRCode;

    public PANIDCard() {
        super();
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    public PANIDCardQRCode getPanidCardQRCode() {
        return panidCardQRCode;
    }

    public void setPanidCardQRCode(PANIDCardQRCode panidCardQRCode) {
        this.panidCardQRCode = panidCardQRCode;
    }
}
