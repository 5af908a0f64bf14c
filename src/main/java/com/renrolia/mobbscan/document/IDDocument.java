/*
 * Holds the person's data read from an identity document, with a validation state and a score for
 * each check, so later steps can fill it field by field and callers can read the outcome. Values
 * arrive in three ways: through setters, through the copy constructor, which reads another
 * document through its getters, or through the score setters that take a threshold and set the
 * matching state as well. setValidationBothSidesMatchFromDocument compares this document with one
 * read from the other side and records the result. hasPersonalNumber and
 * fillDocumentWithSpecialCodeData are the points a document type overrides. No value is checked
 * when it is set, and empty text counts as absent only where isEmpty is used.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;

/**
 * The base document that every scanned document type extends: the person's data read from the
 * document, its MRZ, and the state of each validation. Every validation state starts as
 * NOT_CHECKED and every score as -1 (not scored) until a check sets it.
 */
public class IDDocument {

    /**
     * These four name fields, dateOfBirth, documentNumber, validationMRZ and
     * validationDocumentNumber are protected, so a subclass can write them without the setters.
     * The other fields change only through setters, the threshold setters, the side comparison or
     * the copy constructor.
     */
    protected String name;
    protected String surname;
    /**
     * firstSurname and secondSurname are kept apart from surname. Nothing in this class joins them
     * or keeps surname in step with them, so each must be set on its own.
     */
    protected String firstSurname;
    protected String secondSurname;
    /**
     * Gender is free text here: no setter checks its value, and this class does not derive
     * validationGender from it.
     */
    private String gender;
    private String nationality;
    protected String dateOfBirth;
    private String dateOfExpiry;
    protected String documentNumber;
    private String personalNumber;
    private String issuingState;
    /**
     * The MRZ is stored as the text given. This class does not parse it and fills no field from
     * it.
     */
    private String mrz;

    /**
     * Null after the default constructor until setDocumentType is called.
     */
    private MobbScanDocumentType documentType;

    /**
     * Five states are set by this class's own logic: the two appearance states and the two
     * photocopy states by the threshold setters, and validationBothSidesMatch by
     * setValidationBothSidesMatchFromDocument. Every other state changes only through its own
     * setter or the copy constructor. None is derived from another here, so validationDocument
     * does not follow from the rest in this class.
     */
    protected MobbScanValidationState validationMRZ = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZCheckDocumentNumber = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZCheckDateOfBirth = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZCheckDateOfExpiry = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZCheckPersonalNumber = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZCheckComposite = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZNameSurnameSeparator = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationMRZSurnameSeparator = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNameNotEmpty = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationSurnameNotEmpty = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDateOfBirth = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDateOfExpiry = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentNotExpired = MobbScanValidationState.NOT_CHECKED;
    protected MobbScanValidationState validationDocumentNumber = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentNumberFormat = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationPersonalNumber = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationPersonalNumberFormat = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationGender = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNationality = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationIssuingState = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationFrontAppearance = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationBackAppearance = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationFrontNotPhotocopy = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationBackNotPhotocopy = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocument = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentContent = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentForensics = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNotSpecimen = MobbScanValidationState.NOT_CHECKED;

    /**
     * The one-argument score setters store any value, -1 included, without touching the matching
     * state, so that state keeps whatever it held before.
     */
    private float validationFrontAppearanceScore = -1;
    private float validationBackAppearanceScore = -1;
    private float validationFrontPhotocopyScore = -1;
    private float validationBackPhotocopyScore = -1;
    /**
     * A double, unlike the float scores. It has a setter but no getter in this class and no
     * validation state beside it.
     */
    private double validationFacialMatchingScore = -1;

    /**
     * Leaves every text field and documentType null, every state NOT_CHECKED and every score -1.
     */
    public IDDocument() {
    }

    /**
     * Copies every value of the other document, read through its getters, so a subclass that
     * keeps a value in its own field hands that value on.
     */
    public IDDocument(IDDocument other) {
        // other must not be null: the first getter call would throw NullPointerException. Each
        // field takes the reference the getter returns, and since the setters replace references,
        // a later setter call on either document does not reach the other.
        this.name = other.getName();
        this.surname = other.getSurname();
        this.firstSurname = other.getFirstSurname();
        this.secondSurname = other.getSecondSurname();
        this.gender = other.getGender();
        this.nationality = other.getNationality();
        this.dateOfBirth = other.getDateOfBirth();
        this.dateOfExpiry = other.getDateOfExpiry();
        this.documentNumber = other.getDocumentNumber();
        this.personalNumber = other.getPersonalNumber();
        this.issuingState = other.getIssuingState();
        this.mrz = other.getMrz();
        this.documentType = other.getDocumentType();
        // States are copied as they stand, NOT_CHECKED included, so the copy keeps the outcome of
        // every check the other document has already run.
        this.validationMRZ = other.getValidationMRZ();
        this.validationMRZCheckDocumentNumber = other.getValidationMRZCheckDocumentNumber();
        this.validationMRZCheckDateOfBirth = other.getValidationMRZCheckDateOfBirth();
        this.validationMRZCheckDateOfExpiry = other.getValidationMRZCheckDateOfExpiry();
        this.validationMRZCheckPersonalNumber = other.getValidationMRZCheckPersonalNumber();
        this.validationMRZCheckComposite = other.getValidationMRZCheckComposite();
        this.validationMRZNameSurnameSeparator = other.getValidationMRZNameSurnameSeparator();
        this.validationMRZSurnameSeparator = other.getValidationMRZSurnameSeparator();
        this.validationNameNotEmpty = other.getValidationNameNotEmpty();
        this.validationSurnameNotEmpty = other.getValidationSurnameNotEmpty();
        this.validationDateOfBirth = other.getValidationDateOfBirth();
        this.validationDateOfExpiry = other.getValidationDateOfExpiry();
        this.validationDocumentNotExpired = other.getValidationDocumentNotExpired();
        this.validationDocumentNumber = other.getValidationDocumentNumber();
        this.validationDocumentNumberFormat = other.getValidationDocumentNumberFormat();
        this.validationPersonalNumber = other.getValidationPersonalNumber();
        this.validationPersonalNumberFormat = other.getValidationPersonalNumberFormat();
        this.validationGender = other.getValidationGender();
        this.validationNationality = other.getValidationNationality();
        this.validationIssuingState = other.getValidationIssuingState();
        this.validationBothSidesMatch = other.getValidationBothSidesMatch();
        this.validationFrontAppearance = other.getValidationFrontAppearance();
        this.validationBackAppearance = other.getValidationBackAppearance();
        this.validationFrontNotPhotocopy = other.getValidationFrontNotPhotocopy();
        this.validationBackNotPhotocopy = other.getValidationBackNotPhotocopy();
        this.validationDocument = other.getValidationDocument();
        this.validationDocumentContent = other.getValidationDocumentContent();
        this.validationDocumentForensics = other.getValidationDocumentForensics();
        this.validationNotSpecimen = other.getValidationNotSpecimen();
        // Scores are copied without their thresholds. No state is recomputed from them; the copy
        // takes the states copied above.
        this.validationFrontAppearanceScore = other.getValidationFrontAppearanceScore();
        this.validationBackAppearanceScore = other.getValidationBackAppearanceScore();
        this.validationFrontPhotocopyScore = other.getValidationFrontPhotocopyScore();
        this.validationBackPhotocopyScore = other.getValidationBackPhotocopyScore();
        // There is no getter for this score, so the field is read directly, and an override in a
        // subclass of other has no effect on it, unlike the values above.
        this.validationFacialMatchingScore = other.validationFacialMatchingScore;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstSurname() {
        return firstSurname;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public String getSecondSurname() {
        return secondSurname;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * setValidationBothSidesMatchFromDocument reads this getter, getDocumentNumber and
     * getDateOfExpiry on both documents, so an override changes what the side comparison sees.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getDateOfExpiry() {
        return dateOfExpiry;
    }

    public void setDateOfExpiry(String dateOfExpiry) {
        this.dateOfExpiry = dateOfExpiry;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    /**
     * hasPersonalNumber reads the number through this getter, so an override that returns a
     * non-blank value makes hasPersonalNumber true.
     */
    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getIssuingState() {
        return issuingState;
    }

    public void setIssuingState(String issuingState) {
        this.issuingState = issuingState;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    public MobbScanDocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(MobbScanDocumentType documentType) {
        this.documentType = documentType;
    }

    public MobbScanValidationState getValidationMRZ() {
        return validationMRZ;
    }

    public void setValidationMRZ(MobbScanValidationState validationMRZ) {
        this.validationMRZ = validationMRZ;
    }

    public MobbScanValidationState getValidationMRZCheckDocumentNumber() {
        return validationMRZCheckDocumentNumber;
    }

    public void setValidationMRZCheckDocumentNumber(MobbScanValidationState validationMRZCheckDocumentNumber) {
        this.validationMRZCheckDocumentNumber = validationMRZCheckDocumentNumber;
    }

    public MobbScanValidationState getValidationMRZCheckDateOfBirth() {
        return validationMRZCheckDateOfBirth;
    }

    public void setValidationMRZCheckDateOfBirth(MobbScanValidationState validationMRZCheckDateOfBirth) {
        this.validationMRZCheckDateOfBirth = validationMRZCheckDateOfBirth;
    }

    public MobbScanValidationState getValidationMRZCheckDateOfExpiry() {
        return validationMRZCheckDateOfExpiry;
    }

    public void setValidationMRZCheckDateOfExpiry(MobbScanValidationState validationMRZCheckDateOfExpiry) {
        this.validationMRZCheckDateOfExpiry = validationMRZCheckDateOfExpiry;
    }

    public MobbScanValidationState getValidationMRZCheckPersonalNumber() {
        return validationMRZCheckPersonalNumber;
    }

    public void setValidationMRZCheckPersonalNumber(MobbScanValidationState validationMRZCheckPersonalNumber) {
        this.validationMRZCheckPersonalNumber = validationMRZCheckPersonalNumber;
    }

    public MobbScanValidationState getValidationMRZCheckComposite() {
        return validationMRZCheckComposite;
    }

    public void setValidationMRZCheckComposite(MobbScanValidationState validationMRZCheckComposite) {
        this.validationMRZCheckComposite = validationMRZCheckComposite;
    }

    public MobbScanValidationState getValidationMRZNameSurnameSeparator() {
        return validationMRZNameSurnameSeparator;
    }

    public void setValidationMRZNameSurnameSeparator(MobbScanValidationState validationMRZNameSurnameSeparator) {
        this.validationMRZNameSurnameSeparator = validationMRZNameSurnameSeparator;
    }

    public MobbScanValidationState getValidationMRZSurnameSeparator() {
        return validationMRZSurnameSeparator;
    }

    public void setValidationMRZSurnameSeparator(MobbScanValidationState validationMRZSurnameSeparator) {
        this.validationMRZSurnameSeparator = validationMRZSurnameSeparator;
    }

    public MobbScanValidationState getValidationNameNotEmpty() {
        return validationNameNotEmpty;
    }

    public void setValidationNameNotEmpty(MobbScanValidationState validationNameNotEmpty) {
        this.validationNameNotEmpty = validationNameNotEmpty;
    }

    public MobbScanValidationState getValidationSurnameNotEmpty() {
        return validationSurnameNotEmpty;
    }

    public void setValidationSurnameNotEmpty(MobbScanValidationState validationSurnameNotEmpty) {
        this.validationSurnameNotEmpty = validationSurnameNotEmpty;
    }

    public MobbScanValidationState getValidationDateOfBirth() {
        return validationDateOfBirth;
    }

    public void setValidationDateOfBirth(MobbScanValidationState validationDateOfBirth) {
        this.validationDateOfBirth = validationDateOfBirth;
    }

    public MobbScanValidationState getValidationDateOfExpiry() {
        return validationDateOfExpiry;
    }

    public void setValidationDateOfExpiry(MobbScanValidationState validationDateOfExpiry) {
        this.validationDateOfExpiry = validationDateOfExpiry;
    }

    public MobbScanValidationState getValidationDocumentNotExpired() {
        return validationDocumentNotExpired;
    }

    public void setValidationDocumentNotExpired(MobbScanValidationState validationDocumentNotExpired) {
        this.validationDocumentNotExpired = validationDocumentNotExpired;
    }

    public MobbScanValidationState getValidationDocumentNumber() {
        return validationDocumentNumber;
    }

    public void setValidationDocumentNumber(MobbScanValidationState validationDocumentNumber) {
        this.validationDocumentNumber = validationDocumentNumber;
    }

    public MobbScanValidationState getValidationDocumentNumberFormat() {
        return validationDocumentNumberFormat;
    }

    public void setValidationDocumentNumberFormat(MobbScanValidationState validationDocumentNumberFormat) {
        this.validationDocumentNumberFormat = validationDocumentNumberFormat;
    }

    public MobbScanValidationState getValidationPersonalNumber() {
        return validationPersonalNumber;
    }

    public void setValidationPersonalNumber(MobbScanValidationState validationPersonalNumber) {
        this.validationPersonalNumber = validationPersonalNumber;
    }

    public MobbScanValidationState getValidationPersonalNumberFormat() {
        return validationPersonalNumberFormat;
    }

    public void setValidationPersonalNumberFormat(MobbScanValidationState validationPersonalNumberFormat) {
        this.validationPersonalNumberFormat = validationPersonalNumberFormat;
    }

    public MobbScanValidationState getValidationGender() {
        return validationGender;
    }

    public void setValidationGender(MobbScanValidationState validationGender) {
        this.validationGender = validationGender;
    }

    public MobbScanValidationState getValidationNationality() {
        return validationNationality;
    }

    public void setValidationNationality(MobbScanValidationState validationNationality) {
        this.validationNationality = validationNationality;
    }

    public MobbScanValidationState getValidationIssuingState() {
        return validationIssuingState;
    }

    public void setValidationIssuingState(MobbScanValidationState validationIssuingState) {
        this.validationIssuingState = validationIssuingState;
    }

    public MobbScanValidationState getValidationBothSidesMatch() {
        return validationBothSidesMatch;
    }

    public void setValidationBothSidesMatch(MobbScanValidationState validationBothSidesMatch) {
        this.validationBothSidesMatch = validationBothSidesMatch;
    }

    public MobbScanValidationState getValidationFrontAppearance() {
        return validationFrontAppearance;
    }

    public void setValidationFrontAppearance(MobbScanValidationState validationFrontAppearance) {
        this.validationFrontAppearance = validationFrontAppearance;
    }

    public MobbScanValidationState getValidationBackAppearance() {
        return validationBackAppearance;
    }

    public void setValidationBackAppearance(MobbScanValidationState validationBackAppearance) {
        this.validationBackAppearance = validationBackAppearance;
    }

    public MobbScanValidationState getValidationFrontNotPhotocopy() {
        return validationFrontNotPhotocopy;
    }

    public void setValidationFrontNotPhotocopy(MobbScanValidationState validationFrontNotPhotocopy) {
        this.validationFrontNotPhotocopy = validationFrontNotPhotocopy;
    }

    public MobbScanValidationState getValidationBackNotPhotocopy() {
        return validationBackNotPhotocopy;
    }

    public void setValidationBackNotPhotocopy(MobbScanValidationState validationBackNotPhotocopy) {
        this.validationBackNotPhotocopy = validationBackNotPhotocopy;
    }

    public MobbScanValidationState getValidationDocument() {
        return validationDocument;
    }

    public void setValidationDocument(MobbScanValidationState validationDocument) {
        this.validationDocument = validationDocument;
    }

    public MobbScanValidationState getValidationDocumentContent() {
        return validationDocumentContent;
    }

    public void setValidationDocumentContent(MobbScanValidationState validationDocumentContent) {
        this.validationDocumentContent = validationDocumentContent;
    }

    public MobbScanValidationState getValidationDocumentForensics() {
        return validationDocumentForensics;
    }

    public void setValidationDocumentForensics(MobbScanValidationState validationDocumentForensics) {
        this.validationDocumentForensics = validationDocumentForensics;
    }

    public MobbScanValidationState getValidationNotSpecimen() {
        return validationNotSpecimen;
    }

    public void setValidationNotSpecimen(MobbScanValidationState validationNotSpecimen) {
        this.validationNotSpecimen = validationNotSpecimen;
    }

    public float getValidationFrontAppearanceScore() {
        return validationFrontAppearanceScore;
    }

    /**
     * Leaves validationFrontAppearance as it is; the two-argument form below sets both the score
     * and the state.
     */
    public void setValidationFrontAppearanceScore(float validationFrontAppearanceScore) {
        this.validationFrontAppearanceScore = validationFrontAppearanceScore;
    }

    /**
     * Stores the score and sets validationFrontAppearance: VALID when the score reaches the threshold, NOT_VALID
     * otherwise.
     */
    public void setValidationFrontAppearanceScore(float validationFrontAppearanceScore, float threshold) {
        // The score is stored first, and each call overwrites both the score and the state, so the
        // latest call through this setter decides the state.
        this.validationFrontAppearanceScore = validationFrontAppearanceScore;
        // The comparison is inclusive: with threshold 0.5, a score of 0.5 gives VALID and 0.49
        // gives NOT_VALID. A NaN score fails every comparison, so it gives NOT_VALID.
        this.validationFrontAppearance = validationFrontAppearanceScore >= threshold ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    public float getValidationBackAppearanceScore() {
        return validationBackAppearanceScore;
    }

    public void setValidationBackAppearanceScore(float validationBackAppearanceScore) {
        this.validationBackAppearanceScore = validationBackAppearanceScore;
    }

    /**
     * Stores the score and sets validationBackAppearance: VALID when the score reaches the threshold, NOT_VALID
     * otherwise.
     */
    public void setValidationBackAppearanceScore(float validationBackAppearanceScore, float threshold) {
        this.validationBackAppearanceScore = validationBackAppearanceScore;
        // Uses the same inclusive test as the front: a score equal to the threshold is VALID, and
        // the default -1 passed with threshold 0 is NOT_VALID.
        this.validationBackAppearance = validationBackAppearanceScore >= threshold ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    public float getValidationFrontPhotocopyScore() {
        return validationFrontPhotocopyScore;
    }

    public void setValidationFrontPhotocopyScore(float validationFrontPhotocopyScore) {
        this.validationFrontPhotocopyScore = validationFrontPhotocopyScore;
    }

    /**
     * Stores the score and sets validationFrontNotPhotocopy: VALID when the score reaches the threshold, NOT_VALID
     * otherwise.
     */
    public void setValidationFrontPhotocopyScore(float validationFrontPhotocopyScore, float threshold) {
        this.validationFrontPhotocopyScore = validationFrontPhotocopyScore;
        // A score at or above the threshold marks the front as not a photocopy, so this score runs
        // the same way as the appearance score: the higher score gives VALID.
        this.validationFrontNotPhotocopy = validationFrontPhotocopyScore >= threshold ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    public float getValidationBackPhotocopyScore() {
        return validationBackPhotocopyScore;
    }

    public void setValidationBackPhotocopyScore(float validationBackPhotocopyScore) {
        this.validationBackPhotocopyScore = validationBackPhotocopyScore;
    }

    /**
     * Stores the score and sets validationBackNotPhotocopy: VALID when the score reaches the threshold, NOT_VALID
     * otherwise.
     */
    public void setValidationBackPhotocopyScore(float validationBackPhotocopyScore, float threshold) {
        this.validationBackPhotocopyScore = validationBackPhotocopyScore;
        // Uses the same inclusive test for the back side. validationBackNotPhotocopy is written
        // only here, by its own setter and by the copy constructor.
        this.validationBackNotPhotocopy = validationBackPhotocopyScore >= threshold ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
    }

    /**
     * Stores the value only; no state is set and no threshold applies.
     */
    public void setValidationFacialMatchingScore(double validationFacialMatchingScore) {
        this.validationFacialMatchingScore = validationFacialMatchingScore;
    }

    /**
     * The former name of the gender validation: it sets validationGender.
     */
    @Deprecated
    public void setValidationSex(MobbScanValidationState validationSex) {
        // Delegates to setValidationGender, so a subclass override of that setter also applies to
        // calls made through this one.
        setValidationGender(validationSex);
    }

    /**
     * Indicates if the Personal Number has been extracted from the document or not. Document types
     * that always or never carry one override it.
     */
    public boolean hasPersonalNumber() {
        // Null, empty and whitespace-only numbers all count as absent: "  " gives false and "X123"
        // gives true.
        return !isEmpty(getPersonalNumber());
    }

    /**
     * Completes this document with the data of a special code (PDF417, QR) read into the given
     * document. A plain document has no such code, so it is returned as it is.
     *
     * @param document the document read from the special code
     * @return The complete document
     */
    public IDDocument fillDocumentWithSpecialCodeData(IDDocument document) {
        // The argument is ignored, so a null argument also returns this, and no field of this
        // document changes.
        return this;
    }

    /**
     * Sets validationBothSidesMatch from the values that both sides carry: document number, date
     * of birth and date of expiry. VALID when every value present on both sides is equal,
     * NOT_VALID when one differs, NOT_CHECKED when none is present on both sides. Document types
     * that compare other values override it.
     */
    public void setValidationBothSidesMatchFromDocument(IDDocument otherDocument) {
        // With no other document the state is left as it was, which is NOT_CHECKED for a fresh
        // document; it is not reset.
        if (otherDocument == null) {
            return;
        }
        // Starts as NOT_CHECKED, so when no pair has a value on both sides the method records that
        // nothing was compared.
        MobbScanValidationState validation = MobbScanValidationState.NOT_CHECKED;
        // Each value is read through the getters of its document, so overrides apply. The pairs
        // are checked in this order: document number, date of birth, date of expiry.
        String[][] pairs = {
                {getDocumentNumber(), otherDocument.getDocumentNumber()},
                {getDateOfBirth(), otherDocument.getDateOfBirth()},
                {getDateOfExpiry(), otherDocument.getDateOfExpiry()}};
        for (String[] pair : pairs) {
            // A pair where either side is null or blank is skipped; it neither passes nor fails
            // the check.
            if (!isEmpty(pair[0]) && !isEmpty(pair[1])) {
                // The comparison is exact, so case, spaces and date format all count: "123 " and
                // "123" differ even though isEmpty trims.
                if (!pair[0].equals(pair[1])) {
                    validation = MobbScanValidationState.NOT_VALID;
                    // Stopping at the first mismatch keeps NOT_VALID from being overwritten by a
                    // later equal pair. Example: differing document numbers give NOT_VALID and the
                    // loop ends before equal dates of birth could set VALID.
                    break;
                }
                // Reached only for an equal pair, so one matching pair is enough for VALID as long
                // as no pair differs.
                validation = MobbScanValidationState.VALID;
            }
        }
        // The result replaces any earlier value, so calling again with another document overwrites
        // the previous comparison.
        setValidationBothSidesMatch(validation);
    }

    protected boolean isEmpty(String value) {
        // Protected so subclasses share the same rule: null, "" and whitespace-only text are all
        // empty.
        return value == null || value.trim().isEmpty();
    }
}
