/*
 * Holds the fields read from an identity card side and compares them with another side's
 * IDDocument. It stores one validation state per field, two match scores, an overall state and a 0
 * to 100 overall score. The BothSides and FromDocument setters store results for single fields,
 * mostly through MobbScanValidationUtils. The overall state and score read only those stored
 * results, so the per-field calls must run first. ESPIDCardV1 cards use four weighted checks and
 * every other type uses eight. A laser mark check compares a stored mark with consonants taken
 * from the name fields.
 */
package com.renrolia.mobbscan.document.esp;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

public class ESPIDCard extends IDDocument {

    /**
     * Plain text fields filled by whoever builds the card; this class only reads laserMark among
     * them.
     */
    protected String parents;
    protected String region;
    protected String regionOfBirth;
    protected String address;
    protected String city;
    protected String cityOfBirth;
    /**
     * The back side's value is preferred, and the front side's is used when it is empty; see
     * getValidationLaserMark.
     */
    private String laserMark;
    /**
     * Each per-field state starts as NOT_CHECKED and keeps that value until its setter runs. The
     * overall check treats NOT_CHECKED the same as NOT_VALID.
     */
    protected MobbScanValidationState validationNameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationSexBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationGenderBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationNationalityBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    protected MobbScanValidationState validationSurnameBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationPersonalNumberBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDocumentNumberBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDateOfBirthBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationDateOfExpiryBothSidesMatch = MobbScanValidationState.NOT_CHECKED;
    private MobbScanValidationState validationLaserMark = MobbScanValidationState.NOT_CHECKED;
    /**
     * Scores are kept as strings, but the overall score parses them with Integer.valueOf. They
     * must hold decimal integers, or that parse throws NumberFormatException.
     */
    private String validationNameBothSidesMatchScore = "0";
    private String validationSurnameBothSidesMatchScore = "0";
    private String validationBothSidesMatchScore = "0";

    public ESPIDCard() {
    }

    public ESPIDCard(IDDocument idDocument) {
        super(idDocument);
    }

    public String getParents() {
        return parents;
    }

    public void setParents(String parents) {
        this.parents = parents;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionOfBirth() {
        return regionOfBirth;
    }

    public void setRegionOfBirth(String regionOfBirth) {
        this.regionOfBirth = regionOfBirth;
    }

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

    public String getCityOfBirth() {
        return cityOfBirth;
    }

    public void setCityOfBirth(String cityOfBirth) {
        this.cityOfBirth = cityOfBirth;
    }

    public String getLaserMark() {
        return this.laserMark;
    }

    public void setLaserMark(String laserMark) {
        this.laserMark = laserMark;
    }

    public MobbScanValidationState getValidationNameBothSidesMatch() {
        return this.validationNameBothSidesMatch;
    }

    public void setValidationNameBothSidesMatch(MobbScanValidationState nameMatch) {
        this.validationNameBothSidesMatch = nameMatch;
    }

    public MobbScanValidationState getValidationSurnameBothSidesMatch() {
        return this.validationSurnameBothSidesMatch;
    }

    public void setValidationSurnameBothSidesMatch(MobbScanValidationState surnameMatch) {
        this.validationSurnameBothSidesMatch = surnameMatch;
    }

    public MobbScanValidationState getValidationPersonalNumberBothSidesMatch() {
        return this.validationPersonalNumberBothSidesMatch;
    }

    public MobbScanValidationState getValidationDocumentNumberBothSidesMatch() {
        return validationDocumentNumberBothSidesMatch;
    }

    public void setValidationDocumentNumberBothSidesMatch(MobbScanValidationState documentNumberBothSidesMatch) {
        this.validationDocumentNumberBothSidesMatch = documentNumberBothSidesMatch;
    }

    public void setValidationPersonalNumberBothSidesMatch(MobbScanValidationState personalNumberMatch) {
        this.validationPersonalNumberBothSidesMatch = personalNumberMatch;
    }

    public MobbScanValidationState getValidationDateOfBirthBothSidesMatch() {
        return this.validationDateOfBirthBothSidesMatch;
    }

    public void setValidationDateOfBirthBothSidesMatch(MobbScanValidationState dateOfBirthMatch) {
        this.validationDateOfBirthBothSidesMatch = dateOfBirthMatch;
    }

    public MobbScanValidationState getValidationDateOfExpiryBothSidesMatch() {
        return this.validationDateOfExpiryBothSidesMatch;
    }

    public void setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState dateOfExpiryMatch) {
        this.validationDateOfExpiryBothSidesMatch = dateOfExpiryMatch;
    }

    /**
     * @deprecated  Replaced by {@link #getValidationGenderBothSidesMatch()}.
     */
    @Deprecated
    public MobbScanValidationState getValidationSexBothSidesMatch() {
        // Reads the gender state, so it returns what setValidationGenderBothSidesMatch or
        // setValidationGenderBothSides stored.
        return this.validationGenderBothSidesMatch;
    }

    public MobbScanValidationState getValidationGenderBothSidesMatch() {
        return this.validationGenderBothSidesMatch;
    }

    public void setValidationSexBothSidesMatch(MobbScanValidationState sexMatch) {
        this.validationSexBothSidesMatch = sexMatch;
    }

    public void setValidationGenderBothSidesMatch(MobbScanValidationState gender) {
        this.validationGenderBothSidesMatch = gender;
    }

    public MobbScanValidationState getValidationNationalityBothSidesMatch() {
        return this.validationNationalityBothSidesMatch;
    }

    public void setValidationNationalityBothSidesMatch(MobbScanValidationState nationalityMatch) {
        this.validationNationalityBothSidesMatch = nationalityMatch;
    }

    public String getValidationNameBothSidesMatchScore() {
        return this.validationNameBothSidesMatchScore;
    }

    public void setValidationNameBothSidesMatchScore(String nameMatchScore) {
        this.validationNameBothSidesMatchScore = nameMatchScore;
    }

    public String getValidationSurnameBothSidesMatchScore() {
        return this.validationSurnameBothSidesMatchScore;
    }

    public void setValidationSurnameBothSidesMatchScore(String surnameMatchScore) {
        this.validationSurnameBothSidesMatchScore = surnameMatchScore;
    }

    public String getValidationBothSidesMatchScore() {
        return validationBothSidesMatchScore;
    }

    public void setValidationBothSidesMatchScore(String validationBothSidesMatchScore) {
        this.validationBothSidesMatchScore = validationBothSidesMatchScore;
    }

    public MobbScanValidationState getValidationLaserMark() {
        return this.validationLaserMark;
    }

    public void setValidationLaserMark(MobbScanValidationState laserMarkScore) {
        this.validationLaserMark = laserMarkScore;
    }

    /**
     * Compares this card's surname with the other document's after both go through removeAccents
     * with the ESP rules. An MRZ must exist on either document, but its text is not compared. With
     * no MRZ, or an empty surname on either side, the result is NOT_CHECKED.
     */
    public void setValidationSurnameBothSidesMatchFromDocument(IDDocument document) {
        String mrz = getMrz(document);
        if (isEmpty(mrz) || (isEmpty(this.getSurname())) || (isEmpty(document.getSurname()))) {
            setValidationSurnameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
            return;
        }

        String documentSurnames = StringCorrections.removeAccents(this.getSurname(), "ESP");
        String mrzSurnames = StringCorrections.removeAccents(document.getSurname(), "ESP");

        if (documentSurnames.equals(mrzSurnames)) {
            setValidationSurnameBothSidesMatch(MobbScanValidationState.VALID);
        } else {
            // A one-edit difference passes only when the overall both-sides state is already
            // VALID, as stored by an earlier setValidationBothSidesMatchFromDocument. For example,
            // GARCIA against GARCIAA has distance 1 and passes then, but is NOT_VALID when that
            // state holds anything else.
            if (getValidationBothSidesMatch().equals(MobbScanValidationState.VALID) && StringUtils.getLevenshteinDistance(documentSurnames, mrzSurnames) <= 1) {
                setValidationSurnameBothSidesMatch(MobbScanValidationState.VALID);
            } else {
                setValidationSurnameBothSidesMatch(MobbScanValidationState.NOT_VALID);
            }
        }
    }

    public void setValidationNameBothSidesMatchFromDocument(IDDocument document) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationNameBothSidesMatchFromDocument(this, document);
        this.setValidationNameBothSidesMatch(validation);
    }

    /**
     * Prefers this card's MRZ and falls back to the other document's when this one is empty. The
     * result is still empty or null when neither document has one.
     */
    private String getMrz(IDDocument document) {
        return !isEmpty(this.getMrz()) ? this.getMrz() : document.getMrz();
    }

    public void setValidationPersonalNumberBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationPeronalNumberBothSides(this, otherDocument);
        this.setValidationPersonalNumberBothSidesMatch(validation);
    }

    public void setValidationDocumentNumberBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationDocumentNumberBothSides(this, otherDocument);
        this.setValidationDocumentNumberBothSidesMatch(validation);
    }

    public void setValidationDateOfBirthBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationDateOfBirthBothSidesMatch(this, otherDocument);
        this.setValidationDateOfBirthBothSidesMatch(validation);
    }

    public void setValidationDateOfExpiryBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationDateOfExpiryBothSidesMatch(this, otherDocument);
        this.setValidationDateOfExpiryBothSidesMatch(validation);
    }

    /**
     * Runs the same gender comparison as setValidationGenderBothSides but stores it in
     * validationSexBothSidesMatch, which neither gender getter reads.
     */
    public void setValidationSexBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationGenderBothSidesMatch(this, otherDocument);
        this.setValidationSexBothSidesMatch(validation);
    }

    public void setValidationGenderBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationGenderBothSidesMatch(this, otherDocument);
        this.setValidationGenderBothSidesMatch(validation);
    }

    public void setValidationNationalityBothSides(IDDocument otherDocument) {
        MobbScanValidationState validation = MobbScanValidationUtils.getValidationNationalityBothSidesMatch(this, otherDocument);
        this.setValidationNationalityBothSidesMatch(validation);
    }

    /**
     * The returned string is later parsed as an integer by getValidationBothSidesScore, and 100 or
     * at least 90 earn points.
     */
    public void setValidationNameBothSidesScore(IDDocument otherDocument) {
        String validation = MobbScanValidationUtils.getValidationNameBothSidesMatchScore(this, otherDocument);
        this.setValidationNameBothSidesMatchScore(validation);
    }

    public void setValidationSurnameBothSidesScore(IDDocument otherDocument) {
        String validation = MobbScanValidationUtils.getValidationSurnameBothSidesMatchScore(this, otherDocument);
        this.setValidationSurnameBothSidesMatchScore(validation);
    }

    /**
     * Must be called after the per-field checks, since it only combines their stored results; the
     * argument is not used.
     */
    public void setValidationBothSidesMatchFromDocument(IDDocument otherDocument) {
        this.setValidationBothSidesMatch(this.getValidationBothSidesMatchFromDocument());
    }

    /**
     * Like the overall state, this reads only the stored per-field states and scores, so those
     * must be set first. The argument is not used.
     */
    public void setValidationBothSidesMatchFromDocumentScore(IDDocument otherDocument) {

        String bothSidesScore = getValidationBothSidesScore(this);

        this.setValidationBothSidesMatchScore(bothSidesScore);
    }

    /**
     * ESPIDCardV1 needs expiry date, name, surname and personal number all VALID. Any other type,
     * a null type included, needs all eight per-field states VALID. Any state that is not VALID
     * gives NOT_VALID, never NOT_CHECKED.
     */
    private MobbScanValidationState getValidationBothSidesMatchFromDocument() {
        // The null check sends a card with no type to the eight-check branch instead of throwing.
        boolean isESPIDCard = this.getDocumentType() != null && this.getDocumentType().equals(MobbScanDocumentType.ESPIDCardV1);
        MobbScanValidationState validation = MobbScanValidationState.NOT_VALID;

        if (isESPIDCard) {
            if (this.getValidationDateOfExpiryBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationNameBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationSurnameBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationPersonalNumberBothSidesMatch() == MobbScanValidationState.VALID) {
                validation = MobbScanValidationState.VALID;
            }
        } else {
            if (this.getValidationDateOfBirthBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationDateOfExpiryBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationDocumentNumberBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationNameBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationSurnameBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationNationalityBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationPersonalNumberBothSidesMatch() == MobbScanValidationState.VALID &&
                    this.getValidationGenderBothSidesMatch() == MobbScanValidationState.VALID) {
                validation = MobbScanValidationState.VALID;
            }
        }

        return validation;
    }

    /**
     * In both branches the weights sum to 100. For ESPIDCardV1 they are expiry 15, name 25 or 15,
     * surname 25 or 15 and personal number 35. Other types give 10 each to birth date, expiry,
     * document number, nationality and gender, 15 or 10 to name and surname, and 20 to personal
     * number. The cast needs an ESPIDCard, which holds because the caller passes this.
     */
    private static String getValidationBothSidesScore(IDDocument espidCard) {
        int score = 0;
        ESPIDCard document = (ESPIDCard) espidCard;
        boolean isESPIDCard = document.getDocumentType() != null && document.getDocumentType().equals(MobbScanDocumentType.ESPIDCardV1);

        if (isESPIDCard) {
            if (document.getValidationDateOfExpiryBothSidesMatch() != null) {
                // A null state adds nothing rather than failing.
                score += (document.getValidationDateOfExpiryBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 15 : 0;
            }

            // Name points come only from the name score, never the name state. A score of exactly
            // 100 earns the full weight, 90 to 99 the lower weight, and anything below 90 earns
            // nothing.
            if (document.getValidationNameBothSidesMatchScore() != null) {
                if (Integer.valueOf(document.getValidationNameBothSidesMatchScore()) == 100) {
                    score += 25;
                } else if (Integer.valueOf(document.getValidationNameBothSidesMatchScore()) >= 90) {
                    score += 15;
                }
            }

            // Surname checks its state first and falls back to its score only when the state is
            // not VALID. Example: state NOT_VALID with score "95" earns 15. A card that also has
            // expiry VALID, name score "92" and personal number VALID totals 15+15+15+35 = 80.
            if (document.getValidationSurnameBothSidesMatch() != null) {
                if (document.getValidationSurnameBothSidesMatch().equals(MobbScanValidationState.VALID)) {
                    score += 25;
                } else if (document.getValidationSurnameBothSidesMatchScore() != null) {
                    if (Integer.valueOf(document.getValidationSurnameBothSidesMatchScore()) >= 90) {
                        score += 15;
                    }
                }
            }

            if (document.getValidationPersonalNumberBothSidesMatch() != null) {
                score += (document.getValidationPersonalNumberBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 35 : 0;
            }
        } else {
            // Each VALID check adds its weight. For example, birth date, expiry and document
            // number VALID with everything else left at its defaults gives 30.
            if (document.getValidationDateOfBirthBothSidesMatch() != null) {
                score += (document.getValidationDateOfBirthBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 10 : 0;
            }

            if (document.getValidationDateOfExpiryBothSidesMatch() != null) {
                score += (document.getValidationDateOfExpiryBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 10 : 0;
            }

            if (document.getValidationDocumentNumberBothSidesMatch() != null) {
                score += (document.getValidationDocumentNumberBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 10 : 0;
            }

            if (document.getValidationNameBothSidesMatchScore() != null) {
                if (Integer.valueOf(document.getValidationNameBothSidesMatchScore()) == 100) {
                    score += 15;
                } else if (Integer.valueOf(document.getValidationNameBothSidesMatchScore()) >= 90) {
                    score += 10;
                }
            }

            if (document.getValidationSurnameBothSidesMatch() != null) {
                if (document.getValidationSurnameBothSidesMatch().equals(MobbScanValidationState.VALID)) {
                    score += 15;
                } else if (document.getValidationSurnameBothSidesMatchScore() != null) {
                    if (Integer.valueOf(document.getValidationSurnameBothSidesMatchScore()) >= 90) {
                        score += 10;
                    }
                }
            }

            if (document.getValidationNationalityBothSidesMatch() != null) {
                score += (document.getValidationNationalityBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 10 : 0;
            }

            if (document.getValidationPersonalNumberBothSidesMatch() != null) {
                score += (document.getValidationPersonalNumberBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 20 : 0;
            }

            if (document.getValidationGenderBothSidesMatch() != null) {
                score += (document.getValidationGenderBothSidesMatch().equals(MobbScanValidationState.VALID)) ? 10 : 0;
            }
        }

        return String.valueOf(score);
    }

    /**
     * This card is passed as the back side and the argument as the front side, so only this card's
     * name fields are checked.
     */
    public void setValidationLaserMarkFromDocument(ESPIDCard document) {
        MobbScanValidationState validation = getValidationLaserMark(this, document);
        this.setValidationLaserMark(validation);
    }

    /**
     * Returns the first argument unless StringUtils treats it as empty. An empty back-side value
     * therefore falls through to the front side's value, which may itself be null.
     */
    private static String getNotNullValue(String value, String value1) {
        return StringUtils.isEmpty(value) ? value1 : value;
    }

    /**
     * With no mark, or any null name field on the back side, the result stays NOT_CHECKED.
     * Otherwise the expected mark is the first consonants of the first surname, second surname and
     * name, in that order. If those are G, L and M, the mark must equal "GLM" exactly.
     */
    private static MobbScanValidationState getValidationLaserMark(ESPIDCard backSideESPIDCard, ESPIDCard frontSideESPIDCard) {
        MobbScanValidationState validationLaserMark = MobbScanValidationState.NOT_CHECKED;
        String laserMark = getNotNullValue(backSideESPIDCard.getLaserMark(), frontSideESPIDCard.getLaserMark());
        if (laserMark != null && backSideESPIDCard.getName() != null && backSideESPIDCard.getFirstSurname() != null && backSideESPIDCard.getSecondSurname() != null) {
            char letterFirstSurname = StringUtils.findFirstConsonant(backSideESPIDCard.getFirstSurname());
            char letterSecondSurname = StringUtils.findFirstConsonant(backSideESPIDCard.getSecondSurname());
            char letterName = StringUtils.findFirstConsonant(backSideESPIDCard.getName());
            String laserMarkCorrections = String.valueOf(letterFirstSurname) + String.valueOf(letterSecondSurname) + String.valueOf(letterName);
            if (laserMarkCorrections != null && laserMarkCorrections.length() == 3 && laserMarkCorrections.equals(laserMark)) {
                validationLaserMark = MobbScanValidationState.VALID;
            } else {
                validationLaserMark = MobbScanValidationState.NOT_VALID;
            }
        }

        return validationLaserMark;
    }

    /**
     * Fixed true for every card of this type, whatever fields were read.
     */
    @Override
    public boolean hasPersonalNumber() {
        return true;
    }
}
