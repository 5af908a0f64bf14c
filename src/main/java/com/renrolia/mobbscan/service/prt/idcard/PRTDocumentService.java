/*
 * Holds five section objects for a card: three image sections (MRZ, photo, signature) and two MRZ
 * sections of different types, each behind a plain getter and setter with no checks. Unlike the
 * list-based services in this document, it has no front and back grouping, and each section is its
 * own field. Every field starts null and stays so until its setter runs, so a getter called first
 * returns null.
 */
package com.renrolia.mobbscan.service.prt.idcard;

import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardMRZImageSection;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardMRZSectionCalamari;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardMRZSectionTesseract;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardPhotoImageSection;
import com.renrolia.mobbscan.document.prt.idcard.section.PRTIDCardSignatureImageSection;

public class PRTDocumentService {

    private PRTIDCardMRZImageSection prtIDCardMRZImageSection;

    /**
     * The two MRZ section types are held side by side and independently; this class never chooses
     * between them, so a caller decides which one to read, and either may be null while the other
     * is set.
     */
    private PRTIDCardMRZSectionCalamari prtIDCardMRZSectionCalamari;

    private PRTIDCardMRZSectionTesseract prtIDCardMRZSectionTesseract;

    private PRTIDCardPhotoImageSection prtIDCardPhotoImageSection;

    private PRTIDCardSignatureImageSection prtIDCardSignatureImageSection;

    /**
     * Getters return the stored reference itself, and setters accept null, which simply clears the
     * field.
     */
    public PRTIDCardMRZSectionTesseract getPrtIDCardMRZSectionTesseract() {
        return prtIDCardMRZSectionTesseract;
    }

    public void setPrtIDCardMRZSectionTesseract(PRTIDCardMRZSectionTesseract prtIDCardMRZSectionTesseract) {
        this.prtIDCardMRZSectionTesseract = prtIDCardMRZSectionTesseract;
    }

    public PRTIDCardMRZSectionCalamari getPrtIDCardMRZSectionCalamari() {
        return prtIDCardMRZSectionCalamari;
    }

    public void setPrtIDCardMRZSectionCalamari(PRTIDCardMRZSectionCalamari prtIDCardMRZSectionCalamari) {
        this.prtIDCardMRZSectionCalamari = prtIDCardMRZSectionCalamari;
    }

    public PRTIDCardPhotoImageSection getPrtIDCardPhotoImageSection() {
        return prtIDCardPhotoImageSection;
    }

    public void setPrtIDCardPhotoImageSection(PRTIDCardPhotoImageSection prtIDCardPhotoImageSection) {
        this.prtIDCardPhotoImageSection = prtIDCardPhotoImageSection;
    }

    public PRTIDCardSignatureImageSection getPrtIDCardSignatureImageSection() {
        return prtIDCardSignatureImageSection;
    }

    public void setPrtIDCardSignatureImageSection(PRTIDCardSignatureImageSection prtIDCardSignatureImageSection) {
        this.prtIDCardSignatureImageSection = prtIDCardSignatureImageSection;
    }

    public PRTIDCardMRZImageSection getPrtIDCardMRZImageSection() {
        return prtIDCardMRZImageSection;
    }

    public void setPrtIDCardMRZImageSection(PRTIDCardMRZImageSection prtIDCardMRZImageSection) {
        this.prtIDCardMRZImageSection = prtIDCardMRZImageSection;
    }
}
