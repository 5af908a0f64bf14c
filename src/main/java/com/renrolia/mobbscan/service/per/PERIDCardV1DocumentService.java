/*
 * Holds one reference for each of twelve sections of a document: eleven have types specific to
 * this card, and one has the general PDF417Section type. Every field starts null and changes only
 * through its setter, which stores the caller's object as is, and each getter returns that same
 * object. Callers therefore see null for any section that was never set. No method checks, copies
 * or links the fields, so the order in which sections are set does not matter to this class.
 */
package com.renrolia.mobbscan.service.per;

import com.renrolia.mobbscan.document.PDF417Section;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1AddressSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1DepartmentSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1DistrictSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1FingerprintImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1MRZImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1MRZSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1PersonalNumberSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1PhotoImageSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1ProvinceSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1SecondSurnameSection;
import com.renrolia.mobbscan.document.per.idcardv1.section.PERIDCardV1SignatureImageSection;

public class PERIDCardV1DocumentService {

    /**
     * The first seven fields hold the text sections, and each stays null until its own setter
     * runs. Nothing here requires any of them to be present together.
     */
    private PERIDCardV1MRZSection perIDCardV1MRZSection;
    private PERIDCardV1PersonalNumberSection perIDCardV1PersonalNumberSection;
    private PERIDCardV1AddressSection perIDCardV1AddressSection;
    private PERIDCardV1DepartmentSection perIDCardV1DepartmentSection;
    private PERIDCardV1ProvinceSection perIDCardV1ProvinceSection;
    private PERIDCardV1DistrictSection perIDCardV1DistrictSection;
    private PERIDCardV1SecondSurnameSection perIDCardV1SecondSurnameSection;
    /**
     * The four image sections follow. Their types differ from the text section types above, so a
     * value cannot be stored in the wrong field without a compile error.
     */
    private PERIDCardV1PhotoImageSection perIDCardV1PhotoImageSection;
    private PERIDCardV1SignatureImageSection perIDCardV1SignatureImageSection;
    private PERIDCardV1FingerprintImageSection perIDCardV1FingerprintImageSection;
    private PERIDCardV1MRZImageSection perIDCardV1MRZImageSection;
    /**
     * Unlike the other eleven fields, this one uses the shared PDF417Section type, so any
     * PDF417Section instance is accepted, not only one tied to this card.
     */
    private PDF417Section perIDCardV1PDF417Section;

    /**
     * Returns null until setPerIDCardV1MRZSection has been called with a non-null value.
     */
    public PERIDCardV1MRZSection getPerIDCardV1MRZSection() {
        return perIDCardV1MRZSection;
    }

    /**
     * Replaces any earlier MRZ section without a check. Passing null clears it, and later reads
     * then return null.
     */
    public void setPerIDCardV1MRZSection(PERIDCardV1MRZSection perIDCardV1MRZSection) {
        this.perIDCardV1MRZSection = perIDCardV1MRZSection;
    }

    public PERIDCardV1PersonalNumberSection getPerIDCardV1PersonalNumberSection() {
        return perIDCardV1PersonalNumberSection;
    }

    public void setPerIDCardV1PersonalNumberSection(PERIDCardV1PersonalNumberSection perIDCardV1PersonalNumberSection) {
        this.perIDCardV1PersonalNumberSection = perIDCardV1PersonalNumberSection;
    }

    public PERIDCardV1AddressSection getPerIDCardV1AddressSection() {
        return perIDCardV1AddressSection;
    }

    public void setPerIDCardV1AddressSection(PERIDCardV1AddressSection perIDCardV1AddressSection) {
        this.perIDCardV1AddressSection = perIDCardV1AddressSection;
    }

    public PERIDCardV1DepartmentSection getPerIDCardV1DepartmentSection() {
        return perIDCardV1DepartmentSection;
    }

    public void setPerIDCardV1DepartmentSection(PERIDCardV1DepartmentSection perIDCardV1DepartmentSection) {
        this.perIDCardV1DepartmentSection = perIDCardV1DepartmentSection;
    }

    public PERIDCardV1ProvinceSection getPerIDCardV1ProvinceSection() {
        return perIDCardV1ProvinceSection;
    }

    public void setPerIDCardV1ProvinceSection(PERIDCardV1ProvinceSection perIDCardV1ProvinceSection) {
        this.perIDCardV1ProvinceSection = perIDCardV1ProvinceSection;
    }

    public PERIDCardV1DistrictSection getPerIDCardV1DistrictSection() {
        return perIDCardV1DistrictSection;
    }

    public void setPerIDCardV1DistrictSection(PERIDCardV1DistrictSection perIDCardV1DistrictSection) {
        this.perIDCardV1DistrictSection = perIDCardV1DistrictSection;
    }

    public PERIDCardV1SecondSurnameSection getPerIDCardV1SecondSurnameSection() {
        return perIDCardV1SecondSurnameSection;
    }

    public void setPerIDCardV1SecondSurnameSection(PERIDCardV1SecondSurnameSection perIDCardV1SecondSurnameSection) {
        this.perIDCardV1SecondSurnameSection = perIDCardV1SecondSurnameSection;
    }

    /**
     * The image getters behave like the text ones: no copy is made, so changes to the returned
     * object show up in what this holder keeps.
     */
    public PERIDCardV1PhotoImageSection getPerIDCardV1PhotoImageSection() {
        return perIDCardV1PhotoImageSection;
    }

    public void setPerIDCardV1PhotoImageSection(PERIDCardV1PhotoImageSection perIDCardV1PhotoImageSection) {
        this.perIDCardV1PhotoImageSection = perIDCardV1PhotoImageSection;
    }

    public PERIDCardV1SignatureImageSection getPerIDCardV1SignatureImageSection() {
        return perIDCardV1SignatureImageSection;
    }

    public void setPerIDCardV1SignatureImageSection(PERIDCardV1SignatureImageSection perIDCardV1SignatureImageSection) {
        this.perIDCardV1SignatureImageSection = perIDCardV1SignatureImageSection;
    }

    public PERIDCardV1FingerprintImageSection getPerIDCardV1FingerprintImageSection() {
        return perIDCardV1FingerprintImageSection;
    }

    public void setPerIDCardV1FingerprintImageSection(PERIDCardV1FingerprintImageSection perIDCardV1FingerprintImageSection) {
        this.perIDCardV1FingerprintImageSection = perIDCardV1FingerprintImageSection;
    }

    public PERIDCardV1MRZImageSection getPerIDCardV1MRZImageSection() {
        return perIDCardV1MRZImageSection;
    }

    /**
     * Overwrites the stored MRZ image section. This field is separate from the MRZ text section,
     * so setting one leaves the other unchanged.
     */
    public void setPerIDCardV1MRZImageSection(PERIDCardV1MRZImageSection perIDCardV1MRZImageSection) {
        this.perIDCardV1MRZImageSection = perIDCardV1MRZImageSection;
    }

    /**
     * Returns the stored barcode section, or null if none was set. The result is the same object
     * that was passed to the setter.
     */
    public PDF417Section getPerIDCardV1PDF417Section() {
        return perIDCardV1PDF417Section;
    }

    /**
     * Accepts any PDF417Section. A later call overwrites the earlier one without notice.
     */
    public void setPerIDCardV1PDF417Section(PDF417Section perIDCardV1PDF417Section) {
        this.perIDCardV1PDF417Section = perIDCardV1PDF417Section;
    }
}
