/*
 * Holds thirteen section objects for the second-version card, with one getter and setter pair per
 * field and no other logic. Every field starts null and stays that way until its setter runs, so
 * callers must set a section before reading it or else handle null. Setters store the passed
 * reference without checks, and getters return that same object, so a change made through either
 * side is shared. Two fields hold the same MRZ section type but are separate slots.
 */
package com.renrolia.mobbscan.service.esp.esidcardv2;

import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2BackSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontIDNumberSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontIDNumberTesseractSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontNameSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2FrontSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2LaserMarkSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2MRZImageSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2MRZSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2PhotoImageSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2RegionGoogleSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2RegionSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.section.ESIDCardV2SignatureImageSection;

public class ESIDCardV2DocumentService {
    /**
     * This is the only field spelled with a lower-case "id", and its accessors follow that
     * spelling, so its bean property name is esidCardV2LaserMarkSection, unlike the other fields.
     */
    private ESIDCardV2LaserMarkSection esidCardV2LaserMarkSection;
    /**
     * Shares its type with esIDCardV2MRZCalamariSection, but the two are set and read through
     * different accessors, and this class never keeps them in step.
     */
    private ESIDCardV2MRZSection esIDCardV2MRZSection;
    private ESIDCardV2RegionSection esIDCardV2RegionSection;
    private ESIDCardV2BackSection esIDCardV2BackSection;
    private ESIDCardV2FrontSection esIDCardV2FrontSection;
    private ESIDCardV2FrontIDNumberSection esIDCardV2FrontIDNumberSection;
    private ESIDCardV2FrontIDNumberTesseractSection esIDCardV2FrontIDNumberTesseractSection;
    private ESIDCardV2PhotoImageSection esIDCardV2PhotoImageSection;
    private ESIDCardV2SignatureImageSection esIDCardV2SignatureImageSection;
    private ESIDCardV2RegionGoogleSection esIDCardV2RegionGoogleSection;
    private ESIDCardV2FrontNameSection esIDCardV2FrontNameSection;
    private ESIDCardV2MRZSection esIDCardV2MRZCalamariSection;
    private ESIDCardV2MRZImageSection esIDCardV2MRZImageSection;


    /**
     * Returns null if setEsidCardV2LaserMarkSection has not been called.
     */
    public ESIDCardV2LaserMarkSection getEsidCardV2LaserMarkSection() {
        return esidCardV2LaserMarkSection;
    }

    /**
     * Accepts null, which clears the section, and a later call replaces the earlier value.
     */
    public void setEsidCardV2LaserMarkSection(ESIDCardV2LaserMarkSection esidCardV2LaserMarkSection) {
        this.esidCardV2LaserMarkSection = esidCardV2LaserMarkSection;
    }

    /**
     * Reads the first MRZ slot only; the other slot of this type is reached through
     * getEsIDCardV2MRZCalamariSection.
     */
    public ESIDCardV2MRZSection getEsIDCardV2MRZSection() {
        return esIDCardV2MRZSection;
    }

    public void setEsIDCardV2MRZSection(ESIDCardV2MRZSection esIDCardV2MRZSection) {
        this.esIDCardV2MRZSection = esIDCardV2MRZSection;
    }

    public ESIDCardV2RegionSection getEsIDCardV2RegionSection() {
        return esIDCardV2RegionSection;
    }

    public void setEsIDCardV2RegionSection(ESIDCardV2RegionSection esIDCardV2RegionSection) {
        this.esIDCardV2RegionSection = esIDCardV2RegionSection;
    }

    public ESIDCardV2BackSection getEsIDCardV2BackSection() {
        return esIDCardV2BackSection;
    }

    public void setEsIDCardV2BackSection(ESIDCardV2BackSection esIDCardV2BackSection) {
        this.esIDCardV2BackSection = esIDCardV2BackSection;
    }


    public ESIDCardV2FrontSection getEsIDCardV2FrontSection() {
        return esIDCardV2FrontSection;
    }

    public void setEsIDCardV2FrontSection(ESIDCardV2FrontSection esIDCardV2FrontSection) {
        this.esIDCardV2FrontSection = esIDCardV2FrontSection;
    }

    /**
     * Separate from the Tesseract-named ID number slot below, so setting one does not fill the
     * other.
     */
    public ESIDCardV2FrontIDNumberSection getEsIDCardV2FrontIDNumberSection() {
        return esIDCardV2FrontIDNumberSection;
    }

    public void setEsIDCardV2FrontIDNumberSection(ESIDCardV2FrontIDNumberSection esIDCardV2FrontIDNumberSection) {
        this.esIDCardV2FrontIDNumberSection = esIDCardV2FrontIDNumberSection;
    }

    public ESIDCardV2FrontIDNumberTesseractSection getEsIDCardV2FrontIDNumberTesseractSection() {
        return esIDCardV2FrontIDNumberTesseractSection;
    }

    public void setEsIDCardV2FrontIDNumberTesseractSection(ESIDCardV2FrontIDNumberTesseractSection esIDCardV2FrontIDNumberTesseractSection) {
        this.esIDCardV2FrontIDNumberTesseractSection = esIDCardV2FrontIDNumberTesseractSection;
    }

    /**
     * The photo and signature image slots are independent, so either may be set while the other
     * stays null.
     */
    public ESIDCardV2PhotoImageSection getEsIDCardV2PhotoImageSection() {
        return esIDCardV2PhotoImageSection;
    }

    public void setEsIDCardV2PhotoImageSection(ESIDCardV2PhotoImageSection esIDCardV2PhotoImageSection) {
        this.esIDCardV2PhotoImageSection = esIDCardV2PhotoImageSection;
    }

    public ESIDCardV2SignatureImageSection getEsIDCardV2SignatureImageSection() {
        return esIDCardV2SignatureImageSection;
    }

    public void setEsIDCardV2SignatureImageSection(ESIDCardV2SignatureImageSection esIDCardV2SignatureImageSection) {
        this.esIDCardV2SignatureImageSection = esIDCardV2SignatureImageSection;
    }

    /**
     * Returns the MRZ image slot, which has a different type from the two MRZ section slots.
     */
    public ESIDCardV2MRZImageSection getEsIDCardV2MRZImageSection() {
        return esIDCardV2MRZImageSection;
    }

    public void setEsIDCardV2MRZImageSection(ESIDCardV2MRZImageSection esIDCardV2MRZImageSection) {
        this.esIDCardV2MRZImageSection = esIDCardV2MRZImageSection;
    }

    public ESIDCardV2FrontNameSection getEsIDCardV2FrontNameSection() {
        return esIDCardV2FrontNameSection;
    }

    public void setEsIDCardV2FrontNameSection(ESIDCardV2FrontNameSection esIDCardV2FrontNameSection) {
        this.esIDCardV2FrontNameSection = esIDCardV2FrontNameSection;
    }

    /**
     * Like every getter here, returns the stored reference directly rather than a copy.
     */
    public ESIDCardV2RegionGoogleSection getEsIDCardV2RegionGoogleSection() {
        return esIDCardV2RegionGoogleSection;
    }

    public void setEsIDCardV2RegionGoogleSection(ESIDCardV2RegionGoogleSection esIDCardV2RegionGoogleSection) {
        this.esIDCardV2RegionGoogleSection = esIDCardV2RegionGoogleSection;
    }

    /**
     * Returns the second slot of type ESIDCardV2MRZSection, which may hold a different instance
     * from getEsIDCardV2MRZSection, or the same one if both setters received it.
     */
    public ESIDCardV2MRZSection getEsIDCardV2MRZCalamariSection() {
        return esIDCardV2MRZCalamariSection;
    }

    /**
     * Overwrites only this slot and leaves esIDCardV2MRZSection untouched, even though both take
     * the same type.
     */
    public void setEsIDCardV2MRZCalamariSection(ESIDCardV2MRZSection esIDCardV2MRZCalamariSection) {
        this.esIDCardV2MRZCalamariSection = esIDCardV2MRZCalamariSection;
    }



}
