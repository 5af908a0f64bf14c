/*
 * Holds the values read from a Mexican voting card on top of the common IDDocument fields, as
 * plain strings with no parsing or checking of their own. Each string field starts null and keeps
 * whatever its setter last received. Each validation field starts as NOT_CHECKED and changes only
 * through its own setter, so a reader can tell a field that was never checked from one that was
 * checked and failed. Code elsewhere fills these fields while reading and checking the card, and
 * the result is read back through the getters.
 */
package com.renrolia.mobbscan.document.mex;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

/**
 * Mexican voting ID card (INE/IFE): the printed address and region fields, the CURP, RFC,
 * elector key and card numbers, each with its validation state where one is checked.
 */
public class MEXIDCard extends IDDocument {

    /**
     * The address parts are stored as given, without joining or splitting, and setting one does
     * not touch the others.
     */
    private String address;
    private String borough;
    private String city;
    /**
     * City and state each have a separate code field, and nothing here keeps a name and its code
     * in step, so code that changes one must change the other itself.
     */
    private String cityCode;
    private String state;
    private String stateCode;
    private String stateOfBirth;
    /**
     * zipCode and section are strings rather than numbers, so any leading zero in them is kept
     * exactly as given.
     */
    private String zipCode;
    private String section;
    /**
     * Of the identity numbers, only curp and claveElector have a validation state of their own
     * here; rfc, fuar, issueNumber and ocr have none.
     */
    private String curp;
    private String rfc;
    private String claveElector;
    private String fuar;
    private String issueNumber;
    private String ocr;
    /**
     * Every validation state starts as NOT_CHECKED rather than null, so its getter returns a
     * non-null state unless a setter has passed null.
     */
    private MobbScanValidationState validationCurp = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationClaveElector = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationCity = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationState = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationStateOfBirth = MobbScanValidationState.NOT_CHECKED;
    /**
     * This class keeps no name or surname field of its own, so this state describes values it does
     * not hold.
     */
    private MobbScanValidationState validationNameSurname = MobbScanValidationState.NOT_CHECKED;
    /**
     * A separate state for the card as a whole; nothing here derives it from the field states
     * above, so it has to be set on its own.
     */
    private MobbScanValidationState mexDocumentValidation = MobbScanValidationState.NOT_CHECKED;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBorough() {
        return borough;
    }

    public void setBorough(String borough) {
        this.borough = borough;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateOfBirth() {
        return stateOfBirth;
    }

    public void setStateOfBirth(String stateOfBirth) {
        this.stateOfBirth = stateOfBirth;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getCurp() {
        return curp;
    }

    /**
     * Replaces the value only: validationCurp keeps its state, so a caller that changes the CURP
     * after checking it must set that state again.
     */
    public void setCurp(String curp) {
        this.curp = curp;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public String getClaveElector() {
        return claveElector;
    }

    /**
     * As with the CURP, changing the elector key leaves validationClaveElector as it was.
     */
    public void setClaveElector(String claveElector) {
        this.claveElector = claveElector;
    }

    public String getFuar() {
        return fuar;
    }

    public void setFuar(String fuar) {
        this.fuar = fuar;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public String getOcr() {
        return ocr;
    }

    public void setOcr(String ocr) {
        this.ocr = ocr;
    }

    public MobbScanValidationState getValidationCurp() {
        return validationCurp;
    }

    /**
     * Accepts any state, null included, and is not tied to the current curp value.
     */
    public void setValidationCurp(MobbScanValidationState validationCurp) {
        this.validationCurp = validationCurp;
    }

    public MobbScanValidationState getValidationClaveElector() {
        return validationClaveElector;
    }

    public void setValidationClaveElector(MobbScanValidationState validationClaveElector) {
        this.validationClaveElector = validationClaveElector;
    }

    public MobbScanValidationState getValidationCity() {
        return validationCity;
    }

    public void setValidationCity(MobbScanValidationState validationCity) {
        this.validationCity = validationCity;
    }

    public MobbScanValidationState getValidationState() {
        return validationState;
    }

    public void setValidationState(MobbScanValidationState validationState) {
        this.validationState = validationState;
    }

    public MobbScanValidationState getValidationStateOfBirth() {
        return validationStateOfBirth;
    }

    public void setValidationStateOfBirth(MobbScanValidationState validationStateOfBirth) {
        this.validationStateOfBirth = validationStateOfBirth;
    }

    public MobbScanValidationState getValidationNameSurname() {
        return validationNameSurname;
    }

    public void setValidationNameSurname(MobbScanValidationState validationNameSurname) {
        this.validationNameSurname = validationNameSurname;
    }

    public MobbScanValidationState getMexDocumentValidation() {
        return mexDocumentValidation;
    }

    public void setMexDocumentValidation(MobbScanValidationState mexDocumentValidation) {
        this.mexDocumentValidation = mexDocumentValidation;
    }
}
