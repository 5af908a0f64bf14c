/*
 * Holds one ESPIDCard and moves its fields between scanned documents, JSON and the other card
 * side. The two-argument constructor copies either back-side fields (birthplace, parents, address)
 * or front-side identity fields and validations from a scanned document. fillDocumentWithFrontSide
 * and fillDocumentWithBackSide merge the opposite side into the held card, mostly filling gaps or
 * preferring validated values. The back merge also builds a second result for the back and runs
 * its front merge on the held card to pull names and dates back. fillBothSidesValidations records
 * cross-side agreement, appendSpecificFields2JsonDocument writes the card-specific keys, and
 * fillWithJSONObject reads the same keys back into a given card.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.ESPIDCard;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2;
import com.renrolia.mobbscan.document.esp.idcardv1.ESPIDCardV1;
import com.renrolia.mobbscan.document.esp.idcardv3.ESPIDCardV3;
import org.json.simple.JSONObject;

/**
 * getDocument is narrowed to ESPIDCard so the setters below need no casts.
 */
public class ResultESPIDCard extends ResultIDCard {

    /**
     * Keys for the JSON object: appendSpecificFields2JsonDocument writes them and
     * fillWithJSONObject reads them back, so renaming one changes both the output and what is
     * parsed. Validation keys not listed here are written as literals in both methods.
     */
    public static final String FIELD_REGION_OF_BIRTH = "regionOfBirth";
    public static final String FIELD_CITY_OF_BIRTH = "cityOfBirth";
    public static final String FIELD_PARENTS = "parents";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_REGION = "region";
    public static final String FIELD_ADDRESS = "address";
    public static final String FIELD_VALIDATION_LASER_MARK = "validationLaserMark";
    public static final String FIELD_LASER_MARK = "laserMark";

    /**
     * The single card this result fills; it is created empty here and changed in place by every
     * fill method, never replaced.
     */
    private ESPIDCard document = new ESPIDCard();

    /**
     * ESPIDCard's result document api object.
     */
    public ResultESPIDCard(){
        // Leaves the held card empty; its fields are set later by the fill methods or by
        // fillWithJSONObject.
        super();
    }

    /**
     * ESPIDCard's result document api object.
     * @param doc document to convert into result document format.
     * @param side document's side to get result object.
     */
    public ResultESPIDCard(IDDocument doc, MobbScanDocumentSide side) {
        // A null document leaves every field unset, as with the no-argument constructor.
        if (doc != null) {
            // docNewFormat stays null unless doc is an ESPIDCard or a helper wrapping one; then
            // only the IDDocument getters used below are copied. A helper whose wrapped document
            // is not an ESPIDCard makes the cast throw ClassCastException.
            ESPIDCard docNewFormat = null;
            if (doc instanceof ESPIDCard) {
                docNewFormat = (ESPIDCard) doc;
            } else if (doc instanceof IDDocumentHelper) {
                docNewFormat = (ESPIDCard) ((IDDocumentHelper) doc).getDocument();
            }
            // Only BACK and FRONT are handled; any other side, including null, leaves the card
            // empty.
            if (side == MobbScanDocumentSide.BACK) {

//              COMMON BACK
                fillCommonBackFields(doc);

                // Birthplace, parents and address exist only on ESPIDCard, so they are skipped
                // when the source could not be unwrapped.
                if (docNewFormat != null) {
//                  FIELD_REGION_OF_BIRTH
                    this.getDocument().setRegionOfBirth(docNewFormat.getRegionOfBirth());

//                  FIELD_CITY_OF_BIRTH
                    this.getDocument().setCityOfBirth(docNewFormat.getCityOfBirth());

//                  FIELD_PARENTS
                    this.getDocument().setParents(docNewFormat.getParents());

//                  FIELD_ADDRESS
                    this.getDocument().setAddress(docNewFormat.getAddress());

//                  FIELD_REGION
                    this.getDocument().setRegion(docNewFormat.getRegion());

//                  FIELD_CITY
                    this.getDocument().setCity(docNewFormat.getCity());
                }
            } else if (side == MobbScanDocumentSide.FRONT) {

//              COMMON FRONT
                fillCommonFrontFields(doc);

//              FIELD_PERSONAL_NUMBER
                this.getDocument().setPersonalNumber(doc.getPersonalNumber());

//              FIELD_DOCUMENT_NUMBER
                this.getDocument().setDocumentNumber(doc.getDocumentNumber());

//              FIELD_DATE_OF_BIRTH
                this.getDocument().setDateOfBirth(doc.getDateOfBirth());

//              FIELD_DATE_OF_EXPIRY
                this.getDocument().setDateOfExpiry(doc.getDateOfExpiry());

//              FIELD_NATIONALITY
                this.getDocument().setNationality(doc.getNationality());

//              FIELD_VALIDATION_PERSONAL_NUMBER
                this.getDocument().setValidationPersonalNumber(doc.getValidationPersonalNumber());

//              FIELD_VALIDATION_DOCUMENT_NUMBER
                this.getDocument().setValidationDocumentNumber(doc.getValidationDocumentNumber());

                // The both-sides match states come from the source only when it is an ESPIDCard;
                // otherwise they stay null, and appendSpecificFields2JsonDocument later turns null
                // into NOT_CHECKED.
                if (docNewFormat != null) {
//                  FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH
                    this.getDocument().setValidationNameBothSidesMatch(
                            docNewFormat.getValidationNameBothSidesMatch());

//                  FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH
                    this.getDocument().setValidationSurnameBothSidesMatch(
                            docNewFormat.getValidationSurnameBothSidesMatch());

//                  FIELD_VALIDATION_BOTH_SIDES_MATCH
                    this.getDocument().setValidationBothSidesMatch(
                            docNewFormat.getValidationBothSidesMatch());
                }
            }
        }
    }

    @Override
    public ESPIDCard getDocument() {
        // Returns the same instance on every call, so a change made through one call is seen by
        // the next.
        return document;
    }

    /**
     * Plain text fields are put as they are, so a missing value is written as a JSON null. Each
     * validation state that is still null is first set to NOT_CHECKED on the held card, and each
     * null score to "0", so serializing also changes the card: a later read sees the default, not
     * null.
     */
    @Override
    public void appendSpecificFields2JsonDocument(JSONObject returnObj) {
//      FIELD_CITY_OF_BIRTH
        returnObj.put(FIELD_CITY_OF_BIRTH, getDocument().getCityOfBirth());

//      FIELD_REGION_OF_BIRTH
        returnObj.put(FIELD_REGION_OF_BIRTH, getDocument().getRegionOfBirth());

//      FIELD_PARENTS
        returnObj.put(FIELD_PARENTS, getDocument().getParents());

//      FIELD_ADDRESS
        returnObj.put(FIELD_ADDRESS, getDocument().getAddress());

//      FIELD_CITY
        returnObj.put(FIELD_CITY, getDocument().getCity());

//      FIELD_REGION
        returnObj.put(FIELD_REGION, getDocument().getRegion());

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH
        if (getDocument().getValidationNameBothSidesMatch() == null) {
            getDocument().setValidationNameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        }
        // Written as the state's toString; fillWithJSONObject reads this string back through
        // getMobbScanValidationState.
        returnObj.put("validationNameBothSidesMatch",
                getDocument().getValidationNameBothSidesMatch().toString());

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH
        if (getDocument().getValidationSurnameBothSidesMatch() == null) {
            getDocument().setValidationSurnameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationSurnameBothSidesMatch",
                getDocument().getValidationSurnameBothSidesMatch().toString());

//      FIELD_VALIDATION_PERSONAL_NUMBER_BOTH_SIDES_MATCH
        if (getDocument().getValidationPersonalNumberBothSidesMatch() == null) {
            getDocument().setValidationPersonalNumberBothSidesMatch(
                    MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationPersonalNumberBothSidesMatch",
                getDocument().getValidationPersonalNumberBothSidesMatch().toString());

//      FIELD_VALIDATION_DOCUMENT_NUMBER_BOTH_SIDES_MATCH
        if (getDocument().getValidationDocumentNumberBothSidesMatch() == null) {
            getDocument().setValidationDocumentNumberBothSidesMatch(
                    MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationDocumentNumberBothSidesMatch",
                getDocument().getValidationDocumentNumberBothSidesMatch().toString());

//      FIELD_VALIDATION_DATE_OF_BIRTH_BOTH_SIDES_MATCH
        if (getDocument().getValidationDateOfBirthBothSidesMatch() == null) {
            getDocument().setValidationDateOfBirthBothSidesMatch(
                    MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationDateOfBirthBothSidesMatch",
                getDocument().getValidationDateOfBirthBothSidesMatch().toString());

//      FIELD_VALIDATION_DATE_OF_EXPIRY_BOTH_SIDES_MATCH
        if (getDocument().getValidationDateOfExpiryBothSidesMatch() == null) {
            getDocument().setValidationDateOfExpiryBothSidesMatch(
                    MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationDateOfExpiryBothSidesMatch",
                getDocument().getValidationDateOfExpiryBothSidesMatch().toString());

//      FIELD_VALIDATION_SEX_BOTH_SIDES_MATCH
        if (getDocument().getValidationSexBothSidesMatch() == null) {
            getDocument().setValidationSexBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        }

//      FIELD_VALIDATION_GENDER_BOTH_SIDES_MATCH
        if (getDocument().getValidationGenderBothSidesMatch() == null) {
            getDocument().setValidationGenderBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        }
        // The sex entry carries the gender validation value
        returnObj.put("validationSexBothSidesMatch",
                getDocument().getValidationGenderBothSidesMatch().toString());
        // fillWithJSONObject reads back only this gender key, not the sex key.
        returnObj.put("validationGenderBothSidesMatch",
                getDocument().getValidationGenderBothSidesMatch().toString());

//      FIELD_VALIDATION_NATIONALITY_BOTH_SIDES_MATCH
        if (getDocument().getValidationNationalityBothSidesMatch() == null) {
            getDocument().setValidationNationalityBothSidesMatch(
                    MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationNationalityBothSidesMatch",
                getDocument().getValidationNationalityBothSidesMatch().toString());

//      FIELD_VALIDATION_BOTH_SIDES_MATCH
        if (getDocument().getValidationBothSidesMatch() == null) {
            getDocument().setValidationBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put("validationBothSidesMatch",
                getDocument().getValidationBothSidesMatch().toString());

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH_SCORE
        if (getDocument().getValidationNameBothSidesMatchScore() == null) {
            // Scores default to the string "0", not a number, which matches the String cast
            // fillWithJSONObject applies when reading them back.
            getDocument().setValidationNameBothSidesMatchScore("0");
        }
        returnObj.put("validationNameBothSidesMatchScore",
                getDocument().getValidationNameBothSidesMatchScore().toString());

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH_SCORE
        if (getDocument().getValidationSurnameBothSidesMatchScore() == null) {
            getDocument().setValidationSurnameBothSidesMatchScore("0");
        }
        returnObj.put("validationSurnameBothSidesMatchScore",
                getDocument().getValidationSurnameBothSidesMatchScore().toString());

//      FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE
        if (getDocument().getValidationBothSidesMatchScore() == null) {
            getDocument().setValidationBothSidesMatchScore("0");
        }
        returnObj.put("validationBothSidesMatchScore",
                getDocument().getValidationBothSidesMatchScore().toString());

//      FIELD_LASER_MARK
        returnObj.put(FIELD_LASER_MARK, getDocument().getLaserMark());

//      FIELD_VALIDATION_LASER_MARK
        if (getDocument().getValidationLaserMark() == null) {
            getDocument().setValidationLaserMark(MobbScanValidationState.NOT_CHECKED);
        }
        returnObj.put(FIELD_VALIDATION_LASER_MARK,
                getDocument().getValidationLaserMark().toString());
    }

    /**
     * Expects document to be an ESPIDCard; any other type throws ClassCastException at the first
     * setter. The keys are read from the object returned by fillCommonBackFieldsWithJSONObject.
     * Each value is cast to String, so a key holding a non-string JSON value, such as a numeric
     * score, throws ClassCastException. A missing key gives null, which is stored as is for text
     * and scores and passed as is to getMobbScanValidationState for states.
     */
    @Override
    public void fillWithJSONObject(JSONObject idCardObject, IDDocument document) {
//      COMMON BACK
        JSONObject ret = fillCommonBackFieldsWithJSONObject(document, idCardObject);

//      FIELD_CITY_OF_BIRTH
        ((ESPIDCard) document).setCityOfBirth((String) ret.get(FIELD_CITY_OF_BIRTH));

//      FIELD_REGION_OF_BIRTH
        ((ESPIDCard) document).setRegionOfBirth((String) ret.get(FIELD_REGION_OF_BIRTH));

//      FIELD_PARENTS
        ((ESPIDCard) document).setParents((String) ret.get(FIELD_PARENTS));

//      FIELD_ADDRESS
        ((ESPIDCard) document).setAddress((String) ret.get(FIELD_ADDRESS));

//      FIELD_CITY
        ((ESPIDCard) document).setCity((String) ret.get(FIELD_CITY));

//      FIELD_REGION
        ((ESPIDCard) document).setRegion((String) ret.get(FIELD_REGION));

//      FIELD_LASER_MARK
        ((ESPIDCard) document).setLaserMark((String) ret.get(FIELD_LASER_MARK));

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationNameBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationNameBothSidesMatch")));

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationSurnameBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationSurnameBothSidesMatch")));

//      FIELD_VALIDATION_PERSONAL_NUMBER_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationPersonalNumberBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationPersonalNumberBothSidesMatch")));

//      FIELD_VALIDATION_DOCUMENT_NUMBER_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationDocumentNumberBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationDocumentNumberBothSidesMatch")));

//      FIELD_VALIDATION_DATE_OF_BIRTH_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationDateOfBirthBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationDateOfBirthBothSidesMatch")));

//      FIELD_VALIDATION_DATE_OF_EXPIRY_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationDateOfExpiryBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationDateOfExpiryBothSidesMatch")));

//      FIELD_VALIDATION_GENDER_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationGenderBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationGenderBothSidesMatch")));

//      FIELD_VALIDATION_NATIONALITY_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationNationalityBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationNationalityBothSidesMatch")));

//      FIELD_VALIDATION_BOTH_SIDES_MATCH
        ((ESPIDCard) document).setValidationBothSidesMatch(
                MobbScanValidationState.getMobbScanValidationState(
                        (String) ret.get("validationBothSidesMatch")));

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH_SCORE
        ((ESPIDCard) document).setValidationNameBothSidesMatchScore(
                (String) ret.get("validationNameBothSidesMatchScore"));

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH_SCORE
        ((ESPIDCard) document).setValidationSurnameBothSidesMatchScore(
                (String) ret.get("validationSurnameBothSidesMatchScore"));

//      FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE
        ((ESPIDCard) document).setValidationBothSidesMatchScore(
                (String) ret.get("validationBothSidesMatchScore"));

//      FIELD_VALIDATION_LASER_MARK
        ((ESPIDCard) document).setValidationLaserMark(
                MobbScanValidationState.getMobbScanValidationState((String)
                        ret.get(FIELD_VALIDATION_LASER_MARK)));
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        // The inherited back merge runs first, so the fields below overwrite or fill in after it.
        super.fillDocumentWithBackSide(documentBack);

        // A null back side passes the cast and is then skipped by the check below; a back side of
        // another type throws ClassCastException here.
        ESPIDCard newDocumentBack = (ESPIDCard) documentBack;
        if (newDocumentBack != null) {

//          FIELD_VALIDATION_MRZ_CHECK_DOCUMENT_NUMBER
            this.getDocument().setValidationMRZCheckDocumentNumber(
                    newDocumentBack.getValidationMRZCheckDocumentNumber());

//          FIELD_VALIDATION_MRZ_CHECK_DATE_OF_BIRTH
            this.getDocument().setValidationMRZCheckDateOfBirth(
                    newDocumentBack.getValidationMRZCheckDateOfBirth());

//          FIELD_VALIDATION_MRZ_CHECK_DATE_OF_EXPIRY
            this.getDocument().setValidationMRZCheckDateOfExpiry(
                    newDocumentBack.getValidationMRZCheckDateOfExpiry());

//          FIELD_VALIDATION_MRZ_CHECK_COMPOSITE
            this.getDocument().setValidationMRZCheckComposite(
                    newDocumentBack.getValidationMRZCheckComposite());

//          FIELD_VALIDATION_MRZ
            this.getDocument().setValidationMRZ(newDocumentBack.getValidationMRZ());

//          FIELD_VALIDATION_PERSONAL_NUMBER_FORMAT
            this.getDocument().setValidationPersonalNumberFormat(
                    newDocumentBack.getValidationPersonalNumberFormat());

//          FIELD_VALIDATION_PERSONAL_NUMBER
            if (this.getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID) {
                // A personal-number state already VALID on the held card is kept; otherwise the
                // back's state replaces it, whatever it is, including null.
                this.getDocument().setValidationPersonalNumber(
                        newDocumentBack.getValidationPersonalNumber());
            }
            // Runs after the MRZ and personal-number validations above have been copied onto the
            // held card.
            completeExtraValidations(newDocumentBack);

//          FIELD_ADDRESS
            this.getDocument().setAddress(newDocumentBack.getAddress());

//          FIELD_CITY
            this.getDocument().setCity(newDocumentBack.getCity());

//          FIELD_CITY_OF_BIRTH
            this.getDocument().setCityOfBirth(newDocumentBack.getCityOfBirth());

//          FIELD_REGION
            this.getDocument().setRegion(newDocumentBack.getRegion());

//          FIELD_REGION_OF_BIRTH
            this.getDocument().setRegionOfBirth(newDocumentBack.getRegionOfBirth());

//          FIELD_PARENTS
            this.getDocument().setParents(newDocumentBack.getParents());

//          FIELD_MRZ
            this.getDocument().setMrz(newDocumentBack.getMrz());

//          FIELD_PERSONAL_NUMBER
            if ((this.getDocument().getValidationBothSidesMatch() ==
                    MobbScanValidationState.NOT_VALID)
                    || (this.getDocument().getPersonalNumber() == null
                    && newDocumentBack.getPersonalNumber() != null)) {
                // When the two sides were found not to match, the back's personal number replaces
                // the held one even if it is null; otherwise the back only fills a missing value.
                this.getDocument().setPersonalNumber(newDocumentBack.getPersonalNumber());
            }

//          FIELD_DOCUMENT_NUMBER
            if (this.getDocument().getDocumentNumber() == null
                    && newDocumentBack.getDocumentNumber() != null) {
                // Fills the document number only when the held one is null; a present value, even
                // an empty string, is kept.
                this.getDocument().setDocumentNumber(newDocumentBack.getDocumentNumber());
            }

            // Builds a result from the back card alone, merges the held card into it as its front,
            // then copies the merged names, gender, nationality and dates back. This applies the
            // front-merge rules with the back taking priority: if the back has no gender and the
            // held card has "F", docRes takes "F" and the copy keeps "F"; if the back has "M", the
            // held card ends with "M".
            ResultESPIDCard docRes = null;
            // Only ESPIDCardV1, ESPIDCardV3 and ESIDCardV2 backs get this step; any other
            // ESPIDCard leaves docRes null and skips the name and date copy.
            if (documentBack instanceof ESPIDCardV1 || documentBack instanceof ESPIDCardV3) {
                docRes = new ResultESPIDCard(newDocumentBack, MobbScanDocumentSide.BACK);

            } else if (documentBack instanceof ESIDCardV2) {
                // ResultESIDCardV2 is a subclass of this result, since it is stored in docRes, so
                // any of its own overrides of the merge apply here.
                docRes = new ResultESIDCardV2(newDocumentBack, MobbScanDocumentSide.BACK);
            }
            if (docRes != null) {
                // The held card is passed as the front. This call may splice the held card's
                // personal number into docRes's own MRZ, which is not among the fields copied back
                // below.
                docRes.fillDocumentWithFrontSide(this.getDocument());
//              FIELD_SURNAME
                this.getDocument().setSurname(docRes.getDocument().getSurname());
//              FIELD_NAME
                this.getDocument().setName(docRes.getDocument().getName());
//              FIELD_GENDER
                this.getDocument().setGender(docRes.getDocument().getGender());
//              FIELD_NATIONALITY
                this.getDocument().setNationality(docRes.getDocument().getNationality());
//              FIELD_DATE_OF_BIRTH
                this.getDocument().setDateOfBirth(docRes.getDocument().getDateOfBirth());
//              FIELD_DATE_OF_EXPIRY
                this.getDocument().setDateOfExpiry(docRes.getDocument().getDateOfExpiry());
//              FIELD_FIRST_SURNAME
                if (this.getDocument().getFirstSurname() == null) {
                    // First and second surname only fill gaps, so a value the held card already
                    // has is kept even when docRes differs.
                    this.getDocument().setFirstSurname(
                            docRes.getDocument().getFirstSurname());
                }
//              FIELD_SECOND_SURNAME
                if (this.getDocument().getSecondSurname() == null) {
                    this.getDocument().setSecondSurname(
                            docRes.getDocument().getSecondSurname());
                }
            }
        }
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // The inherited front merge runs first; the rules below then adjust the fields it may have
        // set.
        super.fillDocumentWithFrontSide(documentFront);

        // Nothing checks for null here: a null front throws NullPointerException at the first
        // getter below, and a front of another type throws ClassCastException.
        ESPIDCard newDocumentFront = (ESPIDCard) documentFront;

//      FIELD_PERSONAL_NUMBER
        if (frontPersonalNumberIsBetter(this.getDocument().getPersonalNumber(),
                this.getDocument().getValidationPersonalNumber(),
                newDocumentFront.getPersonalNumber(),
                newDocumentFront.getValidationPersonalNumber())) {
            // The MRZ is corrected only after the number is replaced, and it is the held card's
            // MRZ that receives the front's number.
            this.getDocument().setPersonalNumber(newDocumentFront.getPersonalNumber());
            correctMRZWithFrontPersonalNumber(this.getDocument(), newDocumentFront);
        }

//      FIELD_SURNAME
        if (frontSurnameIsBetter(this.getDocument().getSurname(),
                newDocumentFront.getSurname())) {
            // frontSurnameIsBetter and frontNameIsBetter are inherited and decide the surname,
            // name and the two surname parts below.
            this.getDocument().setSurname(newDocumentFront.getSurname());
        }

//      FIELD_NAME
        if (frontNameIsBetter(this.getDocument(), newDocumentFront)) {
            this.getDocument().setName(newDocumentFront.getName());
        }

//      FIELD_GENDER
        if (isEmpty(this.getDocument().getGender())
                && !isEmpty(newDocumentFront.getGender())) {
            // Gender, nationality, both dates, laser mark and document number from the front only
            // fill fields that isEmpty reports as empty on the held card; present values are never
            // overwritten.
            this.getDocument().setGender(newDocumentFront.getGender());
        }

//      FIELD_NATIONALITY
        if (isEmpty(this.getDocument().getNationality())
                && !isEmpty(newDocumentFront.getNationality())) {
            this.getDocument().setNationality(newDocumentFront.getNationality());
        }

//      FIELD_DATE_OF_BIRTH
        if (isEmpty(this.getDocument().getDateOfBirth())
                && !isEmpty(newDocumentFront.getDateOfBirth())) {
            this.getDocument().setDateOfBirth(newDocumentFront.getDateOfBirth());
        }

//      FIELD_DATE_OF_EXPIRY
        if (isEmpty(this.getDocument().getDateOfExpiry())
                && !isEmpty(newDocumentFront.getDateOfExpiry())) {
            this.getDocument().setDateOfExpiry(newDocumentFront.getDateOfExpiry());
        }

//      FIELD_LASER_MARK
        if (isEmpty(this.getDocument().getLaserMark())
                && !isEmpty(newDocumentFront.getLaserMark())) {
            this.getDocument().setLaserMark(newDocumentFront.getLaserMark());
        }

//      FIELD_DOCUMENT_NUMBER
        if (isEmpty(this.getDocument().getDocumentNumber())
                && !isEmpty(newDocumentFront.getDocumentNumber())) {
            this.getDocument().setDocumentNumber(newDocumentFront.getDocumentNumber());
        }

//      FIELD_FIRST_SURNAME
        if (frontSurnameIsBetter(this.getDocument().getFirstSurname(),
                newDocumentFront.getFirstSurname())) {
            this.getDocument().setFirstSurname(newDocumentFront.getFirstSurname());
        }

//      FIELD_SECOND_SURNAME
        if (frontSurnameIsBetter(this.getDocument().getSecondSurname(),
                newDocumentFront.getSecondSurname())) {
            this.getDocument().setSecondSurname(newDocumentFront.getSecondSurname());
        }

//      FIELD_VALIDATION_PERSONAL_NUMBER
        if (this.getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            // The held state changes only when it is not VALID and the front actually checked its
            // number. For example, held NOT_VALID with front NOT_CHECKED stays NOT_VALID, while
            // held NOT_VALID with front VALID becomes VALID.
            if (newDocumentFront.getValidationPersonalNumber() !=
                    MobbScanValidationState.NOT_CHECKED) {
            this.getDocument().setValidationPersonalNumber(
                    newDocumentFront.getValidationPersonalNumber());
            }
        }

//      FIELD_REGION
        if (this.getDocument().getRegion() == null
                && newDocumentFront.getRegion() != null) {
            // Region, city and address test for null rather than isEmpty, so an empty string
            // already on the held card is kept, and an empty string from the front can fill a
            // null.
            this.getDocument().setRegion(newDocumentFront.getRegion());
        }

//      FIELD_CITY
        if (this.getDocument().getCity() == null
                && newDocumentFront.getCity() != null) {
            this.getDocument().setCity(newDocumentFront.getCity());
        }

//      FIELD_ADDRESS
        if (this.getDocument().getAddress() == null
                && newDocumentFront.getAddress() != null) {
            this.getDocument().setAddress(newDocumentFront.getAddress());
        }
    }

    /**
     * Rewrites documentBack's MRZ with documentFront's personal number when the MRZ check on the
     * personal number is not VALID but the front's number was validated. equals is called on both
     * validation getters, so neither may return null.
     */
    protected void correctMRZWithFrontPersonalNumber(ESPIDCard documentBack,
                                                     IDDocument documentFront) {
        if (!documentBack.getValidationMRZCheckPersonalNumber()
                .equals(MobbScanValidationState.VALID)
                && documentFront.getValidationPersonalNumber()
                .equals(MobbScanValidationState.VALID)
                && documentBack.getMrz() != null
                && documentFront.getPersonalNumber() != null) {
            // Keeps characters 0 to 14 and those from 24 on, replacing indices 15 to 23 with the
            // front number. For a 30-character MRZ and a 9-character number the length stays 30; a
            // number of another length shifts the rest. An MRZ shorter than 24 characters throws
            // StringIndexOutOfBoundsException.
            String mrzBeforePersonalNumber = documentBack.getMrz().substring(0, 15);
            String mrzAfterPersonalNumber = documentBack.getMrz().substring(24);
            documentBack.setMrz(mrzBeforePersonalNumber + documentFront.getPersonalNumber() + mrzAfterPersonalNumber);
            // The personal-number check is marked VALID here without any check digit being
            // recomputed.
            documentBack.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
            // The whole MRZ becomes VALID only when the composite, birth date, expiry date and
            // document number checks are all VALID as well; otherwise its state is left unchanged,
            // not set to NOT_VALID.
            if (documentBack
                    .getValidationMRZCheckComposite().equals(MobbScanValidationState.VALID)
                    && documentBack.getValidationMRZCheckDateOfBirth()
                    .equals(MobbScanValidationState.VALID)
                    && documentBack.getValidationMRZCheckDateOfExpiry()
                    .equals(MobbScanValidationState.VALID)
                    && documentBack.getValidationMRZCheckDocumentNumber()
                    .equals(MobbScanValidationState.VALID)) {
                documentBack.setValidationMRZ(MobbScanValidationState.VALID);
            }
        }
    }

    /**
     * True when the held number is empty and the candidate is not, or when both are present and
     * only the candidate is VALID. For example, held "X" NOT_VALID against candidate "Y" VALID
     * gives true, while both VALID gives false, so a validated held number is never replaced. Both
     * empty gives false. The states are read only in the second case, where vpn1 and vpn2 must be
     * non-null.
     */
    protected boolean frontPersonalNumberIsBetter(String pn1, MobbScanValidationState vpn1,
                                                  String pn2, MobbScanValidationState vpn2) {
        return (isEmpty(pn1) && !isEmpty(pn2))
                || (!isEmpty(pn1) && !isEmpty(pn2)
                && !vpn1.equals(MobbScanValidationState.VALID)
                && vpn2.equals(MobbScanValidationState.VALID));
    }

    @Override
    public void fillBothSidesValidations(IDDocument documentFront) {
        // Casting the front to ESPIDCard means another type throws ClassCastException. Each setter
        // on the held card compares it with that front and stores the outcome. The overall match
        // and its score are set after every per-field state and score, so any per-field value
        // those two setters read is already current.
        ESPIDCard newDocumentFront = (ESPIDCard) documentFront;

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH
        this.getDocument().setValidationNameBothSidesMatchFromDocument(newDocumentFront);

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH
        this.getDocument().setValidationSurnameBothSidesMatchFromDocument(newDocumentFront);

//      FIELD_VALIDATION_PERSONAL_NUMBER_BOTH_SIDES_MATCH
        this.getDocument().setValidationPersonalNumberBothSides(newDocumentFront);

//      FIELD_VALIDATION_DOCUMENT_NUMBER_BOTH_SIDES_MATCH
        this.getDocument().setValidationDocumentNumberBothSides(newDocumentFront);

//      FIELD_VALIDATION_DATE_OF_BIRTH_BOTH_SIDES_MATCH
        this.getDocument().setValidationDateOfBirthBothSides(newDocumentFront);

//      FIELD_VALIDATION_DATE_OF_EXPIRY_BOTH_SIDES_MATCH
        this.getDocument().setValidationDateOfExpiryBothSides(newDocumentFront);

//      FIELD_VALIDATION_GENDER_BOTH_SIDES_MATCH
        this.getDocument().setValidationGenderBothSides(newDocumentFront);

//      FIELD_VALIDATION_NATIONALITY_BOTH_SIDES_MATCH
        this.getDocument().setValidationNationalityBothSides(newDocumentFront);

//      FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH_SCORE
        this.getDocument().setValidationNameBothSidesScore(newDocumentFront);

//      FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH_SCORE
        this.getDocument().setValidationSurnameBothSidesScore(newDocumentFront);

//      FIELD_VALIDATION_BOTH_SIDES_MATCH
        this.getDocument().setValidationBothSidesMatchFromDocument(newDocumentFront);

//      FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE
        this.getDocument().setValidationBothSidesMatchFromDocumentScore(newDocumentFront);

//      FIELD_VALIDATION_LASER_MARK
        this.getDocument().setValidationLaserMarkFromDocument(newDocumentFront);
    }
}
