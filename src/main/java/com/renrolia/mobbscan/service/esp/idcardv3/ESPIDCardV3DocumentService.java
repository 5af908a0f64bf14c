/*
 * Acts as a plain holder for fourteen section objects of one ID card layout, each kept in its own
 * field behind a getter and setter pair. No method does more than store or return a reference, so
 * the fields share no state and the calls need no particular order. The constructor sets nothing,
 * so every section reads as null until it is filled. Two of the fields share the same MRZ section
 * type but are stored and accessed separately.
 */
package com.renrolia.mobbscan.service.esp.idcardv3;

import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DateOfBirthSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DateOfExpirySection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DocumentNumberDOESection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3DocumentNumberSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3FaceImageSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3FullAddressSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3GenderNationalitySection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3MRZImageSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3MRZSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3NameSurnameSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3ParentsSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3PersonalNumberSection;
import com.renrolia.mobbscan.document.esp.idcardv3.section.ESPIDCardV3SignatureImageSection;

public class ESPIDCardV3DocumentService {

    /**
     * All fields default to null, and since nothing here validates input, the caller decides which
     * sections are present for a given card.
     */
    private ESPIDCardV3MRZSection espIDCardV3MRZSection;
    private ESPIDCardV3PersonalNumberSection espIDCardV3PersonalNumberSection;
    private ESPIDCardV3FaceImageSection espIDCardV3FaceImageSection;
    private ESPIDCardV3SignatureImageSection espIDCardV3SignatureImageSection;
    private ESPIDCardV3MRZImageSection espIDCardV3MRZImageSection;
    private ESPIDCardV3ParentsSection espIDCardV3ParentsSection;
    private ESPIDCardV3NameSurnameSection espIDCardV3NameSurnameSection;
    private ESPIDCardV3GenderNationalitySection espIDCardV3GenderNationalitySection;
    private ESPIDCardV3DateOfBirthSection espIDCardV3DateOfBirthSection;
    private ESPIDCardV3DocumentNumberDOESection espIDCardV3DocumentNumberDOESection;
    private ESPIDCardV3FullAddressSection espIDCardV3FullAddressSection;
    private ESPIDCardV3DocumentNumberSection espIDCardV3DocumentNumberSection;
    private ESPIDCardV3DateOfExpirySection espIDCardV3DateOfExpirySection;
    /**
     * Has the same type as espIDCardV3MRZSection but is a separate slot, so two sections of that
     * type can be held at once with different contents, and setting one does not touch the other.
     */
    private ESPIDCardV3MRZSection espIDCardV3MRZCalamariSection;

    /**
     * Leaves every field unset, so filling the sections through the setters is up to the caller.
     */
    public ESPIDCardV3DocumentService() {

    }

    /**
     * Returns the held reference directly, so edits made through the returned section are shared
     * with anyone else holding it.
     */
    public ESPIDCardV3MRZSection getEspIDCardV3MRZSection() {
        return espIDCardV3MRZSection;
    }

    /**
     * Overwrites any previous section with no null check, so passing null clears the slot.
     */
    public void setEspIDCardV3MRZSection(ESPIDCardV3MRZSection espIDCardV3MRZSection) {
        this.espIDCardV3MRZSection = espIDCardV3MRZSection;
    }

    public ESPIDCardV3PersonalNumberSection getEspIDCardV3PersonalNumberSection() {
        return espIDCardV3PersonalNumberSection;
    }

    public void setEspIDCardV3PersonalNumberSection(ESPIDCardV3PersonalNumberSection espIDCardV3PersonalNumberSection) {
        this.espIDCardV3PersonalNumberSection = espIDCardV3PersonalNumberSection;
    }

    public ESPIDCardV3FaceImageSection getEspIDCardV3FaceImageSection() {
        return espIDCardV3FaceImageSection;
    }

    public void setEspIDCardV3FaceImageSection(ESPIDCardV3FaceImageSection espIDCardV3FaceImageSection) {
        this.espIDCardV3FaceImageSection = espIDCardV3FaceImageSection;
    }

    public ESPIDCardV3SignatureImageSection getEspIDCardV3SignatureImageSection() {
        return espIDCardV3SignatureImageSection;
    }

    public void setEspIDCardV3SignatureImageSection(ESPIDCardV3SignatureImageSection espIDCardV3SignatureImageSection) {
        this.espIDCardV3SignatureImageSection = espIDCardV3SignatureImageSection;
    }

    public ESPIDCardV3MRZImageSection getEspIDCardV3MRZImageSection() {
        return espIDCardV3MRZImageSection;
    }

    public void setEspIDCardV3MRZImageSection(ESPIDCardV3MRZImageSection espIDCardV3MRZImageSection) {
        this.espIDCardV3MRZImageSection = espIDCardV3MRZImageSection;
    }

    public ESPIDCardV3ParentsSection getEspIDCardV3ParentsSection() {
        return espIDCardV3ParentsSection;
    }

    public void setEspIDCardV3ParentsSection(ESPIDCardV3ParentsSection espIDCardV3ParentsSection) {
        this.espIDCardV3ParentsSection = espIDCardV3ParentsSection;
    }

    public ESPIDCardV3NameSurnameSection getEspIDCardV3NameSurnameSection() {
        return espIDCardV3NameSurnameSection;
    }

    public void setEspIDCardV3NameSurnameSection(ESPIDCardV3NameSurnameSection espIDCardV3NameSurnameSection) {
        this.espIDCardV3NameSurnameSection = espIDCardV3NameSurnameSection;
    }

    public ESPIDCardV3GenderNationalitySection getEspIDCardV3GenderNationalitySection() {
        return espIDCardV3GenderNationalitySection;
    }

    public void setEspIDCardV3GenderNationalitySection(ESPIDCardV3GenderNationalitySection espIDCardV3GenderNationalitySection) {
        this.espIDCardV3GenderNationalitySection = espIDCardV3GenderNationalitySection;
    }

    public ESPIDCardV3DateOfBirthSection getEspIDCardV3DateOfBirthSection() {
        return espIDCardV3DateOfBirthSection;
    }

    public void setEspIDCardV3DateOfBirthSection(ESPIDCardV3DateOfBirthSection espIDCardV3DateOfBirthSection) {
        this.espIDCardV3DateOfBirthSection = espIDCardV3DateOfBirthSection;
    }

    /**
     * The setters are independent of one another, so they may be called in any order and any
     * subset may be left unset.
     */
    public ESPIDCardV3DocumentNumberDOESection getEspIDCardV3DocumentNumberDOESection() {
        return espIDCardV3DocumentNumberDOESection;
    }

    public void setEspIDCardV3DocumentNumberDOESection(ESPIDCardV3DocumentNumberDOESection espIDCardV3DocumentNumberDOESection) {
        this.espIDCardV3DocumentNumberDOESection = espIDCardV3DocumentNumberDOESection;
    }

    public ESPIDCardV3FullAddressSection getEspIDCardV3FullAddressSection() {
        return espIDCardV3FullAddressSection;
    }

    public void setEspIDCardV3FullAddressSection(ESPIDCardV3FullAddressSection espIDCardV3FullAddressSection) {
        this.espIDCardV3FullAddressSection = espIDCardV3FullAddressSection;
    }

    public ESPIDCardV3DocumentNumberSection getEspIDCardV3DocumentNumberSection() {
        return espIDCardV3DocumentNumberSection;
    }

    public void setEspIDCardV3DocumentNumberSection(ESPIDCardV3DocumentNumberSection espIDCardV3DocumentNumberSection) {
        this.espIDCardV3DocumentNumberSection = espIDCardV3DocumentNumberSection;
    }

    public ESPIDCardV3DateOfExpirySection getEspIDCardV3DateOfExpirySection() {
        return espIDCardV3DateOfExpirySection;
    }

    public void setEspIDCardV3DateOfExpirySection(ESPIDCardV3DateOfExpirySection espIDCardV3DateOfExpirySection) {
        this.espIDCardV3DateOfExpirySection = espIDCardV3DateOfExpirySection;
    }

    /**
     * Reads the second MRZ-typed slot, not the one behind getEspIDCardV3MRZSection, and because
     * both return the same type, calling the wrong getter silently yields the other section.
     */
    public ESPIDCardV3MRZSection getEspIDCardV3MRZCalamariSection() {
        return espIDCardV3MRZCalamariSection;
    }

    /**
     * Stores into the second MRZ-typed slot only, and since its parameter type matches
     * setEspIDCardV3MRZSection, the type system cannot catch a call to the wrong setter.
     */
    public void setEspIDCardV3MRZCalamariSection(ESPIDCardV3MRZSection espIDCardV3MRZCalamariSection) {
        this.espIDCardV3MRZCalamariSection = espIDCardV3MRZCalamariSection;
    }
}
