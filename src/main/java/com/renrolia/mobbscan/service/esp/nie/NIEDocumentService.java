/*
 * Holds twelve independently settable references to NIE card section objects, one per field, each
 * exposed through a plain getter and setter pair. Nothing here reads, validates or links the
 * sections to one another, so callers decide which sections to fill and in what order. Every field
 * starts as null because no constructor or initializer assigns it, and it stays null until its
 * setter runs. Setters overwrite without checks, so passing null clears a section again and a
 * later call replaces an earlier one.
 */
package com.renrolia.mobbscan.service.esp.nie;

import com.renrolia.mobbscan.document.esp.nie.section.NIECardDocumentNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFingerprintImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontBottomSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontGenderSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontIDNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontMiddleSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardFrontNameSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardMRZImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardMRZSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardPersonalNumberSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardPhotoImageSection;
import com.renrolia.mobbscan.document.esp.nie.section.NIECardSignatureImageSection;

/**
 * Carries no behaviour beyond storage, and the default constructor leaves every section unset.
 */
public class NIEDocumentService {

    /**
     * The MRZ text section and nieCardMRZImageSection are separate fields, so setting one does not
     * fill the other.
     */
    private NIECardMRZSection nieCardMRZSection;
    private NIECardFrontNameSection nieCardFrontNameSection;
    private NIECardFrontBottomSection nieCardFrontBottomSection;
    private NIECardFrontGenderSection nieCardFrontGenderSection;
    private NIECardFrontIDNumberSection nieCardFrontIDNumberSection;
    private NIECardFrontMiddleSection nieCardFrontMiddleSection;
    /**
     * The photo, signature, MRZ image and fingerprint sections are held the same way as the text
     * sections, with nothing marking them as images.
     */
    private NIECardPhotoImageSection nieCardPhotoImageSection;
    private NIECardSignatureImageSection nieCardSignatureImageSection;
    private NIECardMRZImageSection nieCardMRZImageSection;
    private NIECardFingerprintImageSection nieCardFingerprintImageSection;
    /**
     * Personal number and document number live in fields apart from nieCardFrontIDNumberSection,
     * and each must be set through its own setter.
     */
    private NIECardPersonalNumberSection nieCardPersonalNumberSection;
    private NIECardDocumentNumberSection nieCardDocumentNumberSection;

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned section
     * object are visible to anyone else holding this service; it returns null if the section was
     * never set.
     */
    public NIECardMRZSection getNieCardMRZSection() {
        return nieCardMRZSection;
    }

    /**
     * Accepts any value, including null, without a check, and every setter in this class follows
     * the same unchecked pattern.
     */
    public void setNieCardMRZSection(NIECardMRZSection nieCardMRZSection) {
        this.nieCardMRZSection = nieCardMRZSection;
    }

    public NIECardFrontNameSection getNieCardFrontNameSection() {
        return nieCardFrontNameSection;
    }

    public void setNieCardFrontNameSection(NIECardFrontNameSection nieCardFrontNameSection) {
        this.nieCardFrontNameSection = nieCardFrontNameSection;
    }

    public NIECardFrontBottomSection getNieCardFrontBottomSection() {
        return nieCardFrontBottomSection;
    }

    public void setNieCardFrontBottomSection(NIECardFrontBottomSection nieCardFrontBottomSection) {
        this.nieCardFrontBottomSection = nieCardFrontBottomSection;
    }

    public NIECardFrontGenderSection getNieCardFrontGenderSection() {
        return nieCardFrontGenderSection;
    }

    public void setNieCardFrontGenderSection(NIECardFrontGenderSection nieCardFrontGenderSection) {
        this.nieCardFrontGenderSection = nieCardFrontGenderSection;
    }

    /**
     * Returns null until setNieCardFrontIDNumberSection has been called, so a caller that reads
     * before the section is filled must handle null.
     */
    public NIECardFrontIDNumberSection getNieCardFrontIDNumberSection() {
        return nieCardFrontIDNumberSection;
    }

    public void setNieCardFrontIDNumberSection(NIECardFrontIDNumberSection nieCardFrontIDNumberSection) {
        this.nieCardFrontIDNumberSection = nieCardFrontIDNumberSection;
    }

    public NIECardFrontMiddleSection getNieCardFrontMiddleSection() {
        return nieCardFrontMiddleSection;
    }

    public void setNieCardFrontMiddleSection(NIECardFrontMiddleSection nieCardFrontMiddleSection) {
        this.nieCardFrontMiddleSection = nieCardFrontMiddleSection;
    }

    public NIECardPhotoImageSection getNieCardPhotoImageSection() {
        return nieCardPhotoImageSection;
    }

    public void setNieCardPhotoImageSection(NIECardPhotoImageSection nieCardPhotoImageSection) {
        this.nieCardPhotoImageSection = nieCardPhotoImageSection;
    }

    public NIECardSignatureImageSection getNieCardSignatureImageSection() {
        return nieCardSignatureImageSection;
    }

    public void setNieCardSignatureImageSection(NIECardSignatureImageSection nieCardSignatureImageSection) {
        this.nieCardSignatureImageSection = nieCardSignatureImageSection;
    }

    public NIECardMRZImageSection getNieCardMRZImageSection() {
        return nieCardMRZImageSection;
    }

    public void setNieCardMRZImageSection(NIECardMRZImageSection nieCardMRZImageSection) {
        this.nieCardMRZImageSection = nieCardMRZImageSection;
    }

    /**
     * Like every getter here, this reads the field directly, with no lazy creation and no default
     * value.
     */
    public NIECardFingerprintImageSection getNieCardFingerprintImageSection() {
        return nieCardFingerprintImageSection;
    }

    public void setNieCardFingerprintImageSection(NIECardFingerprintImageSection nieCardFingerprintImageSection) {
        this.nieCardFingerprintImageSection = nieCardFingerprintImageSection;
    }

    public NIECardPersonalNumberSection getNieCardPersonalNumberSection() {
        return nieCardPersonalNumberSection;
    }

    public void setNieCardPersonalNumberSection(NIECardPersonalNumberSection nieCardPersonalNumberSection) {
        this.nieCardPersonalNumberSection = nieCardPersonalNumberSection;
    }

    public NIECardDocumentNumberSection getNieCardDocumentNumberSection() {
        return nieCardDocumentNumberSection;
    }

    /**
     * Replaces any earlier document number section, and the previous reference is simply dropped
     * from this holder.
     */
    public void setNieCardDocumentNumberSection(NIECardDocumentNumberSection nieCardDocumentNumberSection) {
        this.nieCardDocumentNumberSection = nieCardDocumentNumberSection;
    }
}
