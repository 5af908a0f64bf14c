/*
 * Extends the common document with the back-side fields of the Costa Rican card and a separate
 * object for the PDF417 barcode payload; every field is set and read through plain accessors, and
 * each stays null until its setter runs.
 */
package com.renrolia.mobbscan.document.cri;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;

/**
 * Costa Rican ID card: the parents, place of birth and address from the back, and its PDF417
 * payload.
 */
public class CRIIDCard extends IDDocument {

    private String address;
    private String fatherName;
    private String motherName;
    private String placeOfBirth;
    /**
     * Typed as the general PDF417 document rather than a country subclass, so any IDDocumentPDF417
     * subclass can be stored here.
     */
    private IDDocumentPDF417 criPdf417;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public IDDocumentPDF417 getCriPdf417() {
        return criPdf417;
    }

    public void setCriPdf417(IDDocumentPDF417 criPdf417) {
        this.criPdf417 = criPdf417;
    }
}
