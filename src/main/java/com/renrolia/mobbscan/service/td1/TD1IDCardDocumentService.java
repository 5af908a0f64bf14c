/*
 * Groups four sections for one TD1 identity card: an MRZ image section, two MRZ sections of the
 * types TD1IDCardMRZSectionCalamari and TD1IDCardMRZSectionTesseract, and a face image section.
 * Each field starts null and is set and read only through its paired setter and getter, which
 * store and return the reference unchanged. Callers must therefore set a section before reading
 * it, or handle the null they get back.
 */
package com.renrolia.mobbscan.service.td1;

import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZImageSection;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionCalamari;
import com.renrolia.mobbscan.document.td1.section.TD1IDCardMRZSectionTesseract;

public class TD1IDCardDocumentService {
    private TD1IDCardMRZImageSection td1IDCardMRZImageSection;
    /**
     * Two MRZ section fields of different types let both kinds be held side by side; neither
     * setter checks or clears the other, so either one, both or neither may be set.
     */
    private TD1IDCardMRZSectionCalamari td1IDCardMRZSectionCalamari;
    private TD1IDCardMRZSectionTesseract td1IDCardMRZSectionTesseract;
    private IDDocumentImageFaceSection td1IDCardFaceImageSection;

    public TD1IDCardMRZImageSection getTd1IDCardMRZImageSection() {
        return td1IDCardMRZImageSection;
    }

    public void setTd1IDCardMRZImageSection(TD1IDCardMRZImageSection td1IDCardMRZImageSection) {
        this.td1IDCardMRZImageSection = td1IDCardMRZImageSection;
    }

    public TD1IDCardMRZSectionCalamari getTd1IDCardMRZSectionCalamari() {
        return td1IDCardMRZSectionCalamari;
    }

    public void setTd1IDCardMRZSectionCalamari(TD1IDCardMRZSectionCalamari td1IDCardMRZSectionCalamari) {
        this.td1IDCardMRZSectionCalamari = td1IDCardMRZSectionCalamari;
    }

    public TD1IDCardMRZSectionTesseract getTd1IDCardMRZSectionTesseract() {
        return td1IDCardMRZSectionTesseract;
    }

    public void setTd1IDCardMRZSectionTesseract(TD1IDCardMRZSectionTesseract td1IDCardMRZSectionTesseract) {
        this.td1IDCardMRZSectionTesseract = td1IDCardMRZSectionTesseract;
    }

    public IDDocumentImageFaceSection getTd1IDCardFaceImageSection() {
        return td1IDCardFaceImageSection;
    }

    public void setTd1IDCardFaceImageSection(IDDocumentImageFaceSection td1IDCardFaceImageSection) {
        this.td1IDCardFaceImageSection = td1IDCardFaceImageSection;
    }
}
