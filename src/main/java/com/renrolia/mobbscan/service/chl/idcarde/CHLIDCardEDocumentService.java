/*
 * Keeps one slot per extracted section of a card: MRZ, name and surname, gender, nationality,
 * personal number, photo, QR code and signature. Each slot is a plain field with a getter and
 * setter and no checks, so it stays null until set, and a setter may overwrite or clear it. The QR
 * code slot uses the shared IDDocumentQRCodeImageSection type, while the other seven use
 * card-specific section classes.
 */
package com.renrolia.mobbscan.service.chl.idcarde;

import com.renrolia.mobbscan.document.IDDocumentQRCodeImageSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEGenderSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEMRZSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardENameSurnameSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardENationalitySection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEPersonalNumberSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardEPhotoImageSection;
import com.renrolia.mobbscan.document.chl.idcarde.section.CHLIDCardESignatureImageSection;

public class CHLIDCardEDocumentService {

    /**
     * All eight fields default to null, and nothing here creates sections, so a caller must set
     * each one before its getter returns a value.
     */
    private CHLIDCardEMRZSection chlIDCardEMRZSection;
    private CHLIDCardENameSurnameSection chlIDCardENameSurnameSection;
    private CHLIDCardEGenderSection chlIDCardEGenderSection;
    private CHLIDCardENationalitySection chlIDCardENationalitySection;
    private CHLIDCardEPersonalNumberSection chlIDCardEPersonalNumberSection;
    private CHLIDCardEPhotoImageSection chlIDCardEPhotoImageSection;
    /**
     * Typed as the shared QR code section rather than a card-specific class, so any
     * IDDocumentQRCodeImageSection instance, a subclass included, can be stored here.
     */
    private IDDocumentQRCodeImageSection chlIDCardEQRCodeImageSection;
    private CHLIDCardESignatureImageSection chlIDCardESignatureImageSection;

    /**
     * Returns the stored reference, not a copy, so changes made through it affect the section held
     * here.
     */
    public CHLIDCardEMRZSection getChlIDCardEMRZSection() {
        return chlIDCardEMRZSection;
    }

    public void setChlIDCardEMRZSection(CHLIDCardEMRZSection chlIDCardEMRZSection) {
        this.chlIDCardEMRZSection = chlIDCardEMRZSection;
    }

    public CHLIDCardENameSurnameSection getChlIDCardENameSurnameSection() {
        return chlIDCardENameSurnameSection;
    }

    public void setChlIDCardENameSurnameSection(CHLIDCardENameSurnameSection chlIDCardENameSurnameSection) {
        this.chlIDCardENameSurnameSection = chlIDCardENameSurnameSection;
    }

    public CHLIDCardEGenderSection getChlIDCardEGenderSection() {
        return chlIDCardEGenderSection;
    }

    public void setChlIDCardEGenderSection(CHLIDCardEGenderSection chlIDCardEGenderSection) {
        this.chlIDCardEGenderSection = chlIDCardEGenderSection;
    }

    public CHLIDCardENationalitySection getChlIDCardENationalitySection() {
        return chlIDCardENationalitySection;
    }

    public void setChlIDCardENationalitySection(CHLIDCardENationalitySection chlIDCardENationalitySection) {
        this.chlIDCardENationalitySection = chlIDCardENationalitySection;
    }

    public CHLIDCardEPersonalNumberSection getChlIDCardEPersonalNumberSection() {
        return chlIDCardEPersonalNumberSection;
    }

    public void setChlIDCardEPersonalNumberSection(CHLIDCardEPersonalNumberSection chlIDCardEPersonalNumberSection) {
        this.chlIDCardEPersonalNumberSection = chlIDCardEPersonalNumberSection;
    }

    public CHLIDCardEPhotoImageSection getChlIDCardEPhotoImageSection() {
        return chlIDCardEPhotoImageSection;
    }

    public void setChlIDCardEPhotoImageSection(CHLIDCardEPhotoImageSection chlIDCardEPhotoImageSection) {
        this.chlIDCardEPhotoImageSection = chlIDCardEPhotoImageSection;
    }

    /**
     * The signature setter comes after the QR code getter and setter, but each of these methods
     * touches only its own field.
     */
    public CHLIDCardESignatureImageSection getChlIDCardESignatureImageSection() {
        return chlIDCardESignatureImageSection;
    }

    /**
     * Replaces the QR code section reference; passing null clears it.
     */
    public void setChlIDCardEQRCodeImageSection(IDDocumentQRCodeImageSection chlIDCardEQRCodeImageSection) {
        this.chlIDCardEQRCodeImageSection = chlIDCardEQRCodeImageSection;
    }

    public IDDocumentQRCodeImageSection getChlIDCardEQRCodeImageSection() {
        return chlIDCardEQRCodeImageSection;
    }

    public void setChlIDCardESignatureImageSection(CHLIDCardESignatureImageSection chlIDCardESignatureImageSection) {
        this.chlIDCardESignatureImageSection = chlIDCardESignatureImageSection;
    }

}
