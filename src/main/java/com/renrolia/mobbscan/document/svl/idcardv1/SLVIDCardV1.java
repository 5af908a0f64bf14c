/*
 * Holds a card's address and personal fields, per-field both-sides validation states, name and
 * surname match scores, and a pdf417 object. fillDocumentWithSpecialCodeData copies the pdf417 and
 * the address-related fields from the document wrapped by an IDDocumentHelper, then hands the same
 * argument to the base class. Each per-field both-sides setter asks MobbScanValidationUtils for a
 * state and stores it. The aggregate methods only read those stored states, so the per-field
 * checks and the name and surname scores must be set first. The aggregate turns the states into a
 * weighted score of at most 100 and reports VALID only at 100.
 */
package com.renrolia.mobbscan.document.svl.idcardv1;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;

/**
 * Salvadoran ID card v1 class.
 * Salvadoran ID card with pdf417 barcode.
 */
public class SLVIDCardV1 extends IDDocument {
    /*
    Fields in SLVIDCardV1
     */
    private String address;
    /**
     * Together with NIT, address, city, state and zip code are the only fields copied from the
     * wrapped document in fillDocumentWithSpecialCodeData.
     */
    private String city;
    private String state;
    private String zipCode;

    private String knownBy;
    private String maritalStatus;

    private String spouseName;
    private String spouseSurname;

    private String dateOfIssuing;
    private String cityOfBirth;
    private String stateOfBirth;
    private String cityOfIssuance;
    private String stateOfIssuance;
    private String profession;

    /*
     * Validations NIT, both side's data...
     */
    private MobbScanValidationState validationPersonalNumberBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    /**
     * Every check starts as NOT_CHECKED. The aggregate score treats that the same as NOT_VALID, so
     * an unchecked field adds nothing.
     */
    private MobbScanValidationState validationDateOfBirthBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDateOfExpiryBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationSurnameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    /**
     * The NIT state is only stored and read through its accessors and is not counted in the
     * aggregate score.
     */
    private MobbScanValidationState validationNIT = MobbScanValidationState.NOT_CHECKED;

    private String NIT;

    /**
     * Scores are kept as decimal strings and start at "0". The aggregate parses them with
     * Integer.valueOf, so a non-numeric string would throw NumberFormatException there.
     */
    private String validationNameBothSidesMatchScore = "0";
    private String validationSurnameBothSidesMatchScore = "0";

    /**
     * Holds the aggregate total, from 0 to 100, written by
     * setValidationBothSidesMatchFromDocumentScore. Unlike the name and surname score setters, its
     * setter stores null as given.
     */
    private String validationBothSidesMatchScore = "0";

    /**
     * Set by setsPdf417Code from the helper's wrapped document during
     * fillDocumentWithSpecialCodeData.
     */
    private SLVIDCardPDF417 pdf417;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getNIT() {
        return NIT;
    }

    public void setNIT(String NIT) {
        this.NIT = NIT;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getKnownBy() {
        return knownBy;
    }

    public void setKnownBy(String knownBy) {
        this.knownBy = knownBy;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getDateOfIssuing() {
        return dateOfIssuing;
    }

    public void setDateOfIssuing(String dateOfIssuing) {
        this.dateOfIssuing = dateOfIssuing;
    }

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public String getStateOfBirth() {
        return stateOfBirth;
    }

    public void setStateOfBirth(String stateOfBirth) {
        this.stateOfBirth = stateOfBirth;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCityOfIssuance() {
        return cityOfIssuance;
    }

    public void setCityOfIssuance(String cityOfIssuance) {
        this.cityOfIssuance = cityOfIssuance;
    }

    public String getStateOfIssuance() {
        return stateOfIssuance;
    }

    public void setStateOfIssuance(String stateOfIssuance) {
        this.stateOfIssuance = stateOfIssuance;
    }

    public SLVIDCardPDF417 getPdf417() {
        return pdf417;
    }

    public void setPdf417(SLVIDCardPDF417 pdf417) {
        this.pdf417 = pdf417;
    }

    public MobbScanValidationState getValidationPersonalNumberBothSidesMatch() {
        return validationPersonalNumberBothSidesMatch;
    }

    public void setValidationPersonalNumberBothSidesMatch(MobbScanValidationState validationPersonalNumberBothSidesMatch) {
        this.validationPersonalNumberBothSidesMatch = validationPersonalNumberBothSidesMatch;
    }

    public MobbScanValidationState getValidationDateOfBirthBothSidesMatch() {
        return validationDateOfBirthBothSidesMatch;
    }

    public void setValidationDateOfBirthBothSidesMatch(MobbScanValidationState validationDateOfBirthBothSidesMatch) {
        this.validationDateOfBirthBothSidesMatch = validationDateOfBirthBothSidesMatch;
    }

    public MobbScanValidationState getValidationDateOfExpiryBothSidesMatch() {
        return validationDateOfExpiryBothSidesMatch;
    }

    public void setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState validationDateOfExpiryBothSidesMatch) {
        this.validationDateOfExpiryBothSidesMatch = validationDateOfExpiryBothSidesMatch;
    }

    public MobbScanValidationState getValidationNameBothSidesMatch() {
        return validationNameBothSidesMatch;
    }

    public void setValidationNameBothSidesMatch(MobbScanValidationState validationNameBothSidesMatch) {
        this.validationNameBothSidesMatch = validationNameBothSidesMatch;
    }

    public MobbScanValidationState getValidationSurnameBothSidesMatch() {
        return validationSurnameBothSidesMatch;
    }

    public void setValidationSurnameBothSidesMatch(MobbScanValidationState validationSurnameBothSidesMatch) {
        this.validationSurnameBothSidesMatch = validationSurnameBothSidesMatch;
    }

    public String getValidationNameBothSidesMatchScore() {
        return validationNameBothSidesMatchScore;
    }

    public void setValidationNameBothSidesMatchScore(String validationNameBothSidesMatchScore) {
        // A null score is stored as "0", so the aggregate's null check and parse always see a
        // number from this setter.
        this.validationNameBothSidesMatchScore = (validationNameBothSidesMatchScore != null) ? validationNameBothSidesMatchScore : "0";
    }

    public String getValidationSurnameBothSidesMatchScore() {
        return validationSurnameBothSidesMatchScore;
    }

    public String getValidationBothSidesMatchScore() {
        return validationBothSidesMatchScore;
    }

    public void setValidationBothSidesMatchScore(String validationBothSidesMatchScore) {
        this.validationBothSidesMatchScore = validationBothSidesMatchScore;
    }

    public void setValidationSurnameBothSidesMatchScore(String validationSurnameBothSidesMatchScore) {
        // Replaces null with "0" in the same way as the name score setter.
        this.validationSurnameBothSidesMatchScore = (validationSurnameBothSidesMatchScore != null) ? validationSurnameBothSidesMatchScore : "0";
    }

    /**
     * Reports no personal number for this card type, even though the both-sides personal-number
     * check still carries 30 points in the aggregate.
     */
    @Override
    public boolean hasPersonalNumber() {
        return false;
    }

    @Override
    public IDDocument fillDocumentWithSpecialCodeData(IDDocument idDocument) {
        // setsPdf417Code checks the argument's type before casting, but the casts below do not.
        // Callers must therefore pass an IDDocumentHelper whose wrapped document is an
        // SLVIDCardV1, or a ClassCastException follows.
        setsPdf417Code(idDocument);

        IDDocumentHelper helperDocument = (IDDocumentHelper) idDocument;

        // Only address, city, NIT, state and zip code are copied here. The other fields of this
        // class keep their current values in this method.
        setAddress(((SLVIDCardV1) helperDocument.getDocument()).getAddress());
        setCity(((SLVIDCardV1) helperDocument.getDocument()).getCity());
        setNIT(((SLVIDCardV1) helperDocument.getDocument()).getNIT());
        setState(((SLVIDCardV1) helperDocument.getDocument()).getState());
        setZipCode(((SLVIDCardV1) helperDocument.getDocument()).getZipCode());

        return super.fillDocumentWithSpecialCodeData(idDocument);
    }

    /**
     * Stores the state that MobbScanValidationUtils derives from this card and the other side.
     * Like the other per-field setters, it must run before the aggregate methods, which read only
     * the stored states.
     */
    public void setValidationPersonalNumberBothSides(IDDocument otherDocument) {
        setValidationPersonalNumberBothSidesMatch(MobbScanValidationUtils.getValidationPeronalNumberBothSides(this, otherDocument));
    }

    public void setValidationDateOfBirthBothSides(IDDocument otherDocument) {
        setValidationDateOfBirthBothSidesMatch(MobbScanValidationUtils.getValidationDateOfBirthBothSidesMatch(this, otherDocument));
    }

    public void setValidationDateOfExpiryBothSides(IDDocument otherDocument) {
        setValidationDateOfExpiryBothSidesMatch(MobbScanValidationUtils.getValidationDateOfExpiryBothSidesMatch(this, otherDocument));
    }

    /**
     * Name and surname take a string and a score rather than a second document, and this stores
     * only the state. For the 90-point fallback in the aggregate to apply, the numeric score must
     * be set separately through setValidationNameBothSidesMatchScore.
     */
    public void setValidationNameBothSides(String name, int score) {
        setValidationNameBothSidesMatch(MobbScanValidationUtils.getValidationNameBothSidesMatch(name, score));
    }

    public void setValidationSurnameBothSides(String surname, int score) {
        setValidationSurnameBothSidesMatch(MobbScanValidationUtils.getValidationSurnameBothSidesMatch(surname, score));
    }

    private void setsPdf417Code(IDDocument idDocument) {
        if(idDocument instanceof IDDocumentHelper) {
            IDDocumentHelper helperDocument = (IDDocumentHelper) idDocument;
            // getClass().cast uses this object's runtime class, so the wrapped document must be
            // that class or a subclass, or ClassCastException is thrown. A non-helper argument
            // leaves pdf417 unchanged.
            pdf417 = getClass().cast(helperDocument.getDocument()).getPdf417();
        }
    }

    public MobbScanValidationState getValidationNIT() {
        return validationNIT;
    }

    public void setValidationNIT(MobbScanValidationState validationNIT) {
        this.validationNIT = validationNIT;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseSurname() {
        return spouseSurname;
    }

    public void setSpouseSurname(String spouseSurname) {
        this.spouseSurname = spouseSurname;
    }

    /**
     * The overall both-sides state is VALID only when the weighted score reaches 100, which means
     * all five weighted checks are VALID.
     */
    @Override
    public void setValidationBothSidesMatchFromDocument(IDDocument otherDocument) {
        setValidationBothSidesMatch(SLVIDCardV1.getValidationBothSidesMatchFromDocument(this, otherDocument));
    }

    /**
     * The score comes only from this card's stored states and does not read otherDocument.
     */
    public void setValidationBothSidesMatchFromDocumentScore(IDDocument otherDocument) {
        setValidationBothSidesMatchScore(SLVIDCardV1.getValidationBothSidesScore(this));
    }

    private static MobbScanValidationState getValidationBothSidesMatchFromDocument(IDDocument mainDocument, IDDocument otherDocument) {
        MobbScanValidationState inTypeMatchResult = MobbScanValidationState.NOT_CHECKED;
        // Before scoring, the main document takes over the other document's type.
        mainDocument.setDocumentType(otherDocument.getDocumentType());
        if (mainDocument != null) {
            String score = SLVIDCardV1.getValidationBothSidesScore(mainDocument);
            // For example, five VALID checks give 10+10+25+25+30 = 100, which is VALID. A name
            // that is NOT_VALID but scored 90 gives 10+10+15+25+30 = 90, which is NOT_VALID.
            inTypeMatchResult = (Integer.parseInt(score) >= 100) ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID;
        }
        return inTypeMatchResult;
    }

    private static String getValidationBothSidesScore(IDDocument mainDocument) {
        // The cast requires an SLVIDCardV1, or ClassCastException is thrown. The weights below add
        // up to at most 100.
        SLVIDCardV1 mainSLVIDCardV1 = (SLVIDCardV1) mainDocument;

        int totalScore = 0;

        // Date of birth and date of expiry each add 10 only when VALID. NOT_CHECKED or NOT_VALID
        // adds nothing.
        if (mainSLVIDCardV1.getValidationDateOfBirthBothSidesMatch() != null && mainSLVIDCardV1.getValidationDateOfBirthBothSidesMatch().equals(MobbScanValidationState.VALID))
            totalScore += 10;

        if (mainSLVIDCardV1.getValidationDateOfExpiryBothSidesMatch() != null && mainSLVIDCardV1.getValidationDateOfExpiryBothSidesMatch().equals(MobbScanValidationState.VALID))
            totalScore += 10;

        // A VALID name adds 25. Otherwise a stored score of 90 or more still adds 15: NOT_VALID
        // with "92" contributes 15, while "89" contributes 0.
        if (mainSLVIDCardV1.getValidationNameBothSidesMatch() != null) {
            if (mainSLVIDCardV1.getValidationNameBothSidesMatch().equals(MobbScanValidationState.VALID)) {
                totalScore += 25;
            } else if (mainSLVIDCardV1.getValidationNameBothSidesMatchScore() != null && Integer.valueOf(mainSLVIDCardV1.getValidationNameBothSidesMatchScore()) >= 90) {
                totalScore += 15;
            }
        }

        // Surname follows the same 25 or 15 rule as the name, with its own score.
        if (mainSLVIDCardV1.getValidationSurnameBothSidesMatch() != null) {
            if (mainSLVIDCardV1.getValidationSurnameBothSidesMatch().equals(MobbScanValidationState.VALID)) {
                totalScore += 25;
            } else if (mainSLVIDCardV1.getValidationSurnameBothSidesMatchScore() != null && Integer.valueOf(mainSLVIDCardV1.getValidationSurnameBothSidesMatchScore()) >= 90) {
                totalScore += 15;
            }
        }

        // The personal number match has the largest single weight, 30, so without it the total is
        // at most 70.
        if (mainSLVIDCardV1.getValidationPersonalNumberBothSidesMatch() != null && mainSLVIDCardV1.getValidationPersonalNumberBothSidesMatch().equals(MobbScanValidationState.VALID))
            totalScore += 30;

        // The total is returned as a decimal string, in the same form as the other score fields
        // and ready for Integer.parseInt in the aggregate.
        return String.valueOf(totalScore);
    }

}
