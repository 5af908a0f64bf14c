/*
 * Acts as a plain holder for eight section objects of one ID card layout, each kept in its own
 * field behind a matching getter and setter pair. No method does more than store or return a
 * reference, with no checks, copying or dependency between fields, so the calls need no particular
 * order. Nothing is filled in at construction, so every getter returns null until its setter has
 * run.
 */
package com.renrolia.mobbscan.service.esp.idcardv1;

import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1ADSecondFourthLevelSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1DateOfExpirySection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1FaceImageSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1FrontNameSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1MRZImageSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1MRZSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1PersonalNumberSection;
import com.renrolia.mobbscan.document.esp.idcardv1.section.ESPIDCardV1SignatureImageSection;

public class ESPIDCardV1DocumentService {

    /**
     * Every field starts as null because the constructor assigns nothing, so code that reads a
     * section must handle null until that section has been set.
     */
    private ESPIDCardV1MRZSection espIDCardV1MRZSection;
    private ESPIDCardV1ADSecondFourthLevelSection espIDCardV1ADSecondFourthLevelSection;
    private ESPIDCardV1PersonalNumberSection espIDCardV1PersonalNumberSection;
    private ESPIDCardV1MRZImageSection espIDCardV1MRZImageSection;
    private ESPIDCardV1FaceImageSection espIDCardV1FaceImageSection;
    private ESPIDCardV1SignatureImageSection espIDCardV1SignatureImageSection;
    private ESPIDCardV1FrontNameSection espIDCardV1FrontNameSection;
    private ESPIDCardV1DateOfExpirySection espIDCardV1DateOfExpirySection;

    /**
     * Takes no arguments, so the holder can be created first and filled piece by piece later, and
     * no field gets a default object.
     */
    public ESPIDCardV1DocumentService() {

    }

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the returned
     * section are seen by anything else holding the same object.
     */
    public ESPIDCardV1MRZSection getEspIDCardV1MRZSection() {
        return espIDCardV1MRZSection;
    }

    /**
     * Replaces the stored section without a null check, so passing null clears it again.
     */
    public void setEspIDCardV1MRZSection(ESPIDCardV1MRZSection espIDCardV1MRZSection) {
        this.espIDCardV1MRZSection = espIDCardV1MRZSection;
    }

    public ESPIDCardV1ADSecondFourthLevelSection getEspIDCardV1ADSecondFourthLevelSection() {
        return espIDCardV1ADSecondFourthLevelSection;
    }

    /**
     * Like the other setters, this overwrites any earlier value, so setting the same field twice
     * keeps only the last one.
     */
    public void setEspIDCardV1ADSecondFourthLevelSection(ESPIDCardV1ADSecondFourthLevelSection espIDCardV1ADSecondFourthLevelSection) {
        this.espIDCardV1ADSecondFourthLevelSection = espIDCardV1ADSecondFourthLevelSection;
    }

    public ESPIDCardV1PersonalNumberSection getEspIDCardV1PersonalNumberSection() {
        return espIDCardV1PersonalNumberSection;
    }

    public void setEspIDCardV1PersonalNumberSection(ESPIDCardV1PersonalNumberSection espIDCardV1PersonalNumberSection) {
        this.espIDCardV1PersonalNumberSection = espIDCardV1PersonalNumberSection;
    }

    public ESPIDCardV1MRZImageSection getEspIDCardV1MRZImageSection() {
        return espIDCardV1MRZImageSection;
    }

    public void setEspIDCardV1MRZImageSection(ESPIDCardV1MRZImageSection espIDCardV1MRZImageSection) {
        this.espIDCardV1MRZImageSection = espIDCardV1MRZImageSection;
    }

    public ESPIDCardV1FaceImageSection getEspIDCardV1FaceImageSection() {
        return espIDCardV1FaceImageSection;
    }

    public void setEspIDCardV1FaceImageSection(ESPIDCardV1FaceImageSection espIDCardV1FaceImageSection) {
        this.espIDCardV1FaceImageSection = espIDCardV1FaceImageSection;
    }

    public ESPIDCardV1SignatureImageSection getEspIDCardV1SignatureImageSection() {
        return espIDCardV1SignatureImageSection;
    }

    public void setEspIDCardV1SignatureImageSection(ESPIDCardV1SignatureImageSection espIDCardV1SignatureImageSection) {
        this.espIDCardV1SignatureImageSection = espIDCardV1SignatureImageSection;
    }

    public ESPIDCardV1FrontNameSection getEspIDCardV1FrontNameSection() {
        return espIDCardV1FrontNameSection;
    }

    public void setEspIDCardV1FrontNameSection(ESPIDCardV1FrontNameSection espIDCardV1FrontNameSection) {
        this.espIDCardV1FrontNameSection = espIDCardV1FrontNameSection;
    }

    public ESPIDCardV1DateOfExpirySection getEspIDCardV1DateOfExpirySection() {
        return espIDCardV1DateOfExpirySection;
    }

    /**
     * No setter depends on another, so the sections can be set in any order and any of them may
     * stay unset.
     */
    public void setEspIDCardV1DateOfExpirySection(ESPIDCardV1DateOfExpirySection espIDCardV1DateOfExpirySection) {
        this.espIDCardV1DateOfExpirySection = espIDCardV1DateOfExpirySection;
    }

}
