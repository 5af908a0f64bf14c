/*
 * Merges Mexican ID card readings into the single MEXIDCard this result holds, and writes that
 * card's country-specific fields to JSON and reads them back. The card is created lazily by
 * getDocument, and every merge method writes into that one instance. Front-side data mostly fills
 * only fields that are still empty, while names and surnames are chosen by word-by-word comparison
 * and validation states are taken whenever the front has them. Back-side fields mostly overwrite
 * whenever the back value is non-null. appendSpecificFields2JsonDocument and fillWithJSONObject
 * must use the same keys, so a key renamed in one must change in the other.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.Arrays;

public class ResultMEXIDCard extends ResultIDCard {

    /**
     * JSON keys used both when writing and when reading the card. The "mexDocumentValidation" and
     * "documentType" keys are written as literals in both methods rather than as constants.
     */
    public static final String FIELD_SECTION = "section";
    public static final String FIELD_ISSUE_NUMBER = "issueNumber";
    public static final String FIELD_FUAR = "fuar";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_STATE = "state";
    public static final String FIELD_CITY_CODE = "cityCode";
    public static final String FIELD_STATE_CODE = "stateCode";
    public static final String FIELD_BOROUGH = "borough";
    public static final String FIELD_ZIP_CODE = "zipCode";
    public static final String FIELD_ADDRESS = "address";
    public static final String FIELD_CURP = "curp";
    public static final String FIELD_CLAVE_ELECTOR = "claveElector";
    public static final String FIELD_OCR = "ocr";
    public static final String FIELD_STATE_BIRTH = "stateOfBirth";
    public static final String FIELD_VALIDATION_CURP = "validationCurp";
    public static final String FIELD_VALIDATION_CLAVE_ELECTOR = "validationClaveElector";
    public static final String FIELD_VALIDATION_STATE_BIRTH = "validationStateOfBirth";
    public static final String FIELD_VALIDATION_NAME_SURNAME = "validationNameSurname";
    public static final String FIELD_VALIDATION_STATE = "validationState";
    public static final String FIELD_VALIDATION_CITY = "validationCity";
    public static final String FIELD_RFC = "rfc";

    /**
     * Logger for the class
     */
    private static final Logger LOG = LoggerFactory.getLogger(ResultMEXIDCard.class);

    /**
     * Reference to the MEXIDCard
     */
    private MEXIDCard document;

    /**
     * Default constructor
     */
    public ResultMEXIDCard () {
        super();
    }

    /**
     * Constructor that set values getting the id card
     *
     * @param idDocument           Document read from the card
     * @param mobbScanDocumentSide Side of the card
     */
    public ResultMEXIDCard (IDDocument idDocument, MobbScanDocumentSide mobbScanDocumentSide) {

        super(idDocument, mobbScanDocumentSide);

    }

    /**
     * Creates the MEXIDCard on the first call and returns that same instance afterwards, so every
     * merge step reads and writes one shared card and callers never get null.
     */
    public MEXIDCard getDocument() {

        if (document == null) {
            document = new MEXIDCard();
        }
        return document;
    }

    /**
     * Adds the Mexican fields to a JSON object the caller already holds. Plain string fields are
     * put in as they are, null included, while the validation states and the document type are
     * stored as their toString text. fillWithJSONObject turns that text back into enums with
     * getMobbScanValidationState and getMobbScanDocumentType. Each of those enum values must be
     * non-null here, because toString is called on every one of them.
     */
    public void appendSpecificFields2JsonDocument (JSONObject jsonDocument) {

        MEXIDCard _idCard = getDocument();
        jsonDocument.put(FIELD_SECTION, _idCard.getSection());
        jsonDocument.put(FIELD_ISSUE_NUMBER, _idCard.getIssueNumber());
        jsonDocument.put(FIELD_FUAR, _idCard.getFuar());
        jsonDocument.put(FIELD_CITY, _idCard.getCity());
        jsonDocument.put(FIELD_STATE, _idCard.getState());
        jsonDocument.put(FIELD_CITY_CODE, _idCard.getCityCode());
        jsonDocument.put(FIELD_STATE_CODE, _idCard.getStateCode());
        jsonDocument.put(FIELD_BOROUGH, _idCard.getBorough());
        jsonDocument.put(FIELD_ZIP_CODE, _idCard.getZipCode());
        jsonDocument.put(FIELD_ADDRESS, _idCard.getAddress());
        jsonDocument.put(FIELD_CURP, _idCard.getCurp());
        jsonDocument.put(FIELD_CLAVE_ELECTOR, _idCard.getClaveElector());
        jsonDocument.put(FIELD_OCR, _idCard.getOcr());
        jsonDocument.put(FIELD_STATE_BIRTH, _idCard.getStateOfBirth());
        jsonDocument.put(FIELD_VALIDATION_CURP, _idCard.getValidationCurp().toString());
        jsonDocument.put(FIELD_VALIDATION_CLAVE_ELECTOR, _idCard.getValidationClaveElector().toString());
        jsonDocument.put(FIELD_VALIDATION_STATE_BIRTH, _idCard.getValidationStateOfBirth().toString());
        jsonDocument.put(FIELD_VALIDATION_NAME_SURNAME, _idCard.getValidationNameSurname().toString());
        jsonDocument.put(FIELD_VALIDATION_STATE, _idCard.getValidationState().toString());
        jsonDocument.put(FIELD_VALIDATION_CITY, _idCard.getValidationCity().toString());
        jsonDocument.put("mexDocumentValidation", _idCard.getMexDocumentValidation().toString());
        jsonDocument.put("documentType", _idCard.getDocumentType().toString());
        jsonDocument.put(FIELD_RFC, _idCard.getRfc());
    }

    /**
     * Merges a front-side reading, which is either a MEXIDCard or an IDDocumentHelper wrapping
     * one, into the shared card. Names and surnames go through the comparison methods below, most
     * other fields fill only empty slots, and validation states overwrite whenever the front has
     * them. The document type is decided last.
     */
    public void fillDocumentWithFrontSide (IDDocument idCard) {
        // The superclass merge runs first, and every check below reads the shared card as it
        // stands after that merge.
        super.fillDocumentWithFrontSide(idCard);
        MEXIDCard frontIdCard = null;

        // Stays null unless the input is a helper, and in that case the surname comparisons get
        // null distances.
        IDDocumentHelperDistances helperDocumentDistances = null;
        if (idCard instanceof MEXIDCard) {
            frontIdCard = ((MEXIDCard) idCard);
        } else if (idCard instanceof IDDocumentHelper) {
            // The helper wraps the MEXIDCard read from the front and carries extra results. Its
            // generic fields, issue number, RFC and validation states are copied onto the wrapped
            // card first, so the merge below can read everything from frontIdCard. The cast
            // requires the wrapped document to be a MEXIDCard.
            IDDocumentHelper documentHelper = (IDDocumentHelper) idCard;
            frontIdCard = (MEXIDCard) documentHelper.getDocument();
            helperDocumentDistances = documentHelper.getDistances();
            frontIdCard.setGender(idCard.getGender());
            frontIdCard.setDateOfExpiry(idCard.getDateOfExpiry());
            frontIdCard.setDateOfBirth(idCard.getDateOfBirth());
            frontIdCard.setNationality(idCard.getNationality());
            frontIdCard.setIssueNumber(documentHelper.getIssueNumber());
            frontIdCard.setValidationNameSurname(documentHelper.getValidationNameSurname());
            frontIdCard.setValidationState(documentHelper.getValidationState());
            frontIdCard.setValidationCity(documentHelper.getValidationCity());
            frontIdCard.setValidationCurp(documentHelper.getValidationCurp());
            frontIdCard.setValidationClaveElector(documentHelper.getValidationClaveElector());
            frontIdCard.setRfc(documentHelper.getRfc());
        }

        // For any other input type frontIdCard stays null, and the method ends after the
        // superclass merge.
        if (frontIdCard != null) {
            LOG.debug ("Filling document with front side information.");

            // The name already in the shared card is passed as the "back" name, so whatever an
            // earlier merge stored is what the front is compared against.
            if (frontNameIsBetter(getDocument().getName(), frontIdCard.getName())) {
                String replacedName = null;
                if (this.nameIsTruncated()) {
                    // Truncation repair is tried only when the superclass reports a truncated
                    // name. fixTruncatedName returns null only when either name is null, and in
                    // that case the plain front name is used instead.
                    replacedName = fixTruncatedName(getDocument().getName(), frontIdCard.getName());
                }
                if (replacedName != null) {
                    getDocument().setName(replacedName);
                } else {
                    getDocument().setName(frontIdCard.getName());
                }
            }

            // Surname indexes: 1 first surname, 2 second surname, 0 full surname
            if (frontSurnameIsBetter(getDocument().getFirstSurname(), frontIdCard.getFirstSurname(), helperDocumentDistances, 1)) {
                getDocument().setFirstSurname(frontIdCard.getFirstSurname());
            }

            // Each surname slot is decided on its own, so the result can mix the back first
            // surname with the front second surname.
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), frontIdCard.getSecondSurname(), helperDocumentDistances, 2)) {
                getDocument().setSecondSurname(frontIdCard.getSecondSurname());
            }

            if (frontSurnameIsBetter(getDocument().getSurname(), frontIdCard.getSurname(), helperDocumentDistances, 0)) {
                getDocument().setSurname(frontIdCard.getSurname());
            }

            // From here the rule is fill-if-empty. A front value is taken only when the shared
            // card has nothing and the front has something, so data already stored, for example
            // from the back side, is kept.
            if (isEmpty(getDocument().getState()) && !isEmpty(frontIdCard.getState())){
                getDocument().setState(frontIdCard.getState());
            }

            if (isEmpty(getDocument().getCity()) && !isEmpty(frontIdCard.getCity())){
                getDocument().setCity(frontIdCard.getCity());
            }

            if (isEmpty(getDocument().getStateCode()) && !isEmpty(frontIdCard.getStateCode())){
                getDocument().setStateCode(frontIdCard.getStateCode());
            }

            if (isEmpty(getDocument().getCityCode()) && !isEmpty(frontIdCard.getCityCode())){
                getDocument().setCityCode(frontIdCard.getCityCode());
            }

            if (isEmpty(getDocument().getBorough()) && !isEmpty(frontIdCard.getBorough())){
                getDocument().setBorough(frontIdCard.getBorough());
            }

            if (isEmpty(getDocument().getZipCode()) && !isEmpty(frontIdCard.getZipCode())){
                getDocument().setZipCode(frontIdCard.getZipCode());
            }

            if(isEmpty(getDocument().getAddress()) && !isEmpty(frontIdCard.getAddress())){
                getDocument().setAddress(frontIdCard.getAddress());
            }

            if (isEmpty(getDocument().getNationality()) && !isEmpty(frontIdCard.getNationality())){
                getDocument().setNationality(frontIdCard.getNationality());
            }

            if (isEmpty(getDocument().getGender()) && !isEmpty(frontIdCard.getGender())){
                getDocument().setGender(frontIdCard.getGender());
            }

            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(frontIdCard.getDateOfExpiry())){
                getDocument().setDateOfExpiry(frontIdCard.getDateOfExpiry());
            }

            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(frontIdCard.getDateOfBirth())){
                getDocument().setDateOfBirth(frontIdCard.getDateOfBirth());
            }

            if (isEmpty(getDocument().getStateOfBirth()) && !isEmpty(frontIdCard.getStateOfBirth())){
                getDocument().setStateOfBirth(frontIdCard.getStateOfBirth());
            }

            if (isEmpty(getDocument().getCurp()) && !isEmpty(frontIdCard.getCurp())){
                getDocument().setCurp(frontIdCard.getCurp());
            }

            if (isEmpty(getDocument().getRfc()) && !isEmpty(frontIdCard.getRfc())){
                getDocument().setRfc(frontIdCard.getRfc());
            }

            // Unlike the fields around it, the CURP validation replaces any stored state whenever
            // the front has one.
            if(frontIdCard.getValidationCurp() != null){
                getDocument().setValidationCurp(frontIdCard.getValidationCurp());
            }

            if (isEmpty(getDocument().getClaveElector()) && !isEmpty(frontIdCard.getClaveElector())){
                getDocument().setClaveElector(frontIdCard.getClaveElector());
            }

            if (isEmpty(getDocument().getIssueNumber()) && !isEmpty(frontIdCard.getIssueNumber())){
                getDocument().setIssueNumber(frontIdCard.getIssueNumber());
            }

            // MEXIDCardF is copied only when the front reports exactly that type. Any other front
            // type leaves the stored type as it is.
            if(frontIdCard.getDocumentType() != null && frontIdCard.getDocumentType().equals(MobbScanDocumentType.MEXIDCardF)){
                getDocument().setDocumentType(MobbScanDocumentType.MEXIDCardF);
            }

            /**
             * Validation elements
            */
            if(frontIdCard.getValidationCurp() != null){
                getDocument().setValidationCurp(frontIdCard.getValidationCurp());
            }
            if(frontIdCard.getValidationClaveElector() != null){
                getDocument().setValidationClaveElector(frontIdCard.getValidationClaveElector());
            }
            if(frontIdCard.getValidationStateOfBirth() != null){
                getDocument().setValidationStateOfBirth(frontIdCard.getValidationStateOfBirth());
            }
            if(frontIdCard.getValidationNameSurname() != null){
                getDocument().setValidationNameSurname(frontIdCard.getValidationNameSurname());
            }
            if(frontIdCard.getValidationStateOfBirth() != null){
                getDocument().setValidationStateOfBirth(frontIdCard.getValidationStateOfBirth());
            }
            if(frontIdCard.getValidationNameSurname() != null){
                getDocument().setValidationNameSurname(frontIdCard.getValidationNameSurname());
            }
            if(frontIdCard.getValidationState() != null){
                getDocument().setValidationState(frontIdCard.getValidationState());
            }
            if(frontIdCard.getValidationCity() != null){
                getDocument().setValidationCity(frontIdCard.getValidationCity());
            }
            if(frontIdCard.getMexDocumentValidation() != null){
                getDocument().setMexDocumentValidation(frontIdCard.getMexDocumentValidation());
            }
            // This runs after the type copy above and checks the front value, not the merged one.
            // If the front's mexDocumentValidation is anything but VALID, including null, the type
            // becomes UNKNOWN. For example, a front of type MEXIDCardF with a null validation
            // first sets MEXIDCardF at the check above and then ends as UNKNOWN here.
            if(frontIdCard.getMexDocumentValidation() != MobbScanValidationState.VALID){
                getDocument().setDocumentType(MobbScanDocumentType.UNKNOWN);
            }
        }
    }

    /**
     * Copies the shared back-side fields onto the card. Each field overwrites the stored value
     * whenever the back value is non-null, so the back wins for dates, gender, name, nationality,
     * MRZ data and their validations. The exceptions are the surnames and the personal-number
     * validation.
     */
    protected void fillCommonBackFields(IDDocument backIdCard) {

        if (backIdCard != null) {

            if (backIdCard.getDocumentNumber() != null) {
                getDocument().setDocumentNumber(backIdCard.getDocumentNumber());
            }

            if (backIdCard.getPersonalNumber() != null) {
                getDocument().setPersonalNumber(backIdCard.getPersonalNumber());
            }

            if (backIdCard.getDateOfBirth() != null) {
                getDocument().setDateOfBirth(backIdCard.getDateOfBirth());
            }

            if (backIdCard.getDateOfExpiry() != null) {
                getDocument().setDateOfExpiry(backIdCard.getDateOfExpiry());
            }

            if (backIdCard.getGender() != null) {
                getDocument().setGender(backIdCard.getGender());
            }

            // A back surname is taken unless frontFieldIsBetter prefers the value already stored.
            // A null back surname can therefore overwrite the stored one when the front is not
            // judged better.
            if (!frontFieldIsBetter(getDocument().getSurname(), backIdCard.getSurname())) {
                getDocument().setSurname(backIdCard.getSurname());
            }

            if (!frontFieldIsBetter(getDocument().getFirstSurname(), backIdCard.getFirstSurname())) {
                getDocument().setFirstSurname(backIdCard.getFirstSurname());
            }

            if (!frontFieldIsBetter(getDocument().getSecondSurname(), backIdCard.getSecondSurname())) {
                getDocument().setSecondSurname(backIdCard.getSecondSurname());
            }

            // The given name has no comparison here: any non-null back name replaces the stored
            // one.
            if (backIdCard.getName() != null) {
                getDocument().setName(backIdCard.getName());
            }

            if (backIdCard.getNationality() != null) {
                getDocument().setNationality(backIdCard.getNationality());
            }

            if (backIdCard.getMrz() != null) {
                getDocument().setMrz(backIdCard.getMrz());
            }

            if (backIdCard.getIssuingState() != null) {
                getDocument().setIssuingState(backIdCard.getIssuingState());
            }

            if (backIdCard.getValidationMRZCheckDocumentNumber() != null) {
                getDocument().setValidationMRZCheckDocumentNumber(backIdCard.getValidationMRZCheckDocumentNumber());
            }

            if (backIdCard.getValidationMRZCheckPersonalNumber() != null) {
                getDocument().setValidationMRZCheckPersonalNumber(backIdCard.getValidationMRZCheckPersonalNumber());
            }

            if (backIdCard.getValidationMRZCheckDateOfBirth() != null) {
                getDocument().setValidationMRZCheckDateOfBirth(backIdCard.getValidationMRZCheckDateOfBirth());
            }

            if (backIdCard.getValidationMRZCheckDateOfExpiry() != null) {
                getDocument().setValidationMRZCheckDateOfExpiry(backIdCard.getValidationMRZCheckDateOfExpiry());
            }

            if (backIdCard.getValidationMRZCheckComposite() != null) {
                getDocument().setValidationMRZCheckComposite(backIdCard.getValidationMRZCheckComposite());
            }

            if (backIdCard.getValidationMRZ() != null) {
                getDocument().setValidationMRZ(backIdCard.getValidationMRZ());
            }

            if (backIdCard.getValidationIssuingState() != null) {
                getDocument().setValidationIssuingState(backIdCard.getValidationIssuingState());
            }

            // Once the stored personal-number validation is VALID it is kept, and a later back
            // reading can only replace a state that is not VALID.
            if ((backIdCard.getValidationPersonalNumber() != null) && (getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID)) {
                getDocument().setValidationPersonalNumber(backIdCard.getValidationPersonalNumber());
            }

            if (backIdCard.getValidationBackNotPhotocopy() != null) {
                getDocument().setValidationBackNotPhotocopy(backIdCard.getValidationBackNotPhotocopy());
            }

            // A score of -1.0f is the value the back card reports when no photocopy score is set,
            // and it leaves the stored score unchanged.
            if (backIdCard.getValidationBackPhotocopyScore() != -1.0f) {
                getDocument().setValidationBackPhotocopyScore(backIdCard.getValidationBackPhotocopyScore());
            }

        }
    }

    /**
     * Restores a card from JSON. The superclass first handles the common back fields and returns
     * the object that holds the Mexican keys. Those keys are then written onto the idCard
     * argument, not onto this result's own card. A missing key yields null, and a missing
     * validation or type key is passed as null to the enum lookups.
     */
    public void fillWithJSONObject(JSONObject jsonBackDocument, IDDocument idCard) {

        LOG.debug("Filling document with json information.");

        JSONObject jsonDocument = fillCommonBackFieldsWithJSONObject(idCard, jsonBackDocument);

        // The caller must pass a MEXIDCard, or this cast throws a ClassCastException.
        MEXIDCard _idCard = (MEXIDCard) idCard;
        // Each value must be a JSON string or absent, since the (String) casts throw a
        // ClassCastException for any other JSON type.
        _idCard.setSection((String) jsonDocument.get(FIELD_SECTION));
        _idCard.setIssueNumber((String) jsonDocument.get(FIELD_ISSUE_NUMBER));
        _idCard.setFuar((String) jsonDocument.get(FIELD_FUAR));
        _idCard.setCity((String) jsonDocument.get(FIELD_CITY));
        _idCard.setState((String) jsonDocument.get(FIELD_STATE));
        _idCard.setCityCode((String) jsonDocument.get(FIELD_CITY_CODE));
        _idCard.setStateCode((String) jsonDocument.get(FIELD_STATE_CODE));
        _idCard.setBorough((String) jsonDocument.get(FIELD_BOROUGH));
        _idCard.setZipCode((String) jsonDocument.get(FIELD_ZIP_CODE));
        _idCard.setAddress((String) jsonDocument.get(FIELD_ADDRESS));
        _idCard.setCurp((String) jsonDocument.get(FIELD_CURP));
        _idCard.setClaveElector((String) jsonDocument.get(FIELD_CLAVE_ELECTOR));
        _idCard.setStateOfBirth((String) jsonDocument.get(FIELD_STATE_BIRTH));
        _idCard.setOcr((String) jsonDocument.get(FIELD_OCR));
        _idCard.setRfc((String) jsonDocument.get(FIELD_RFC));
        // These read back the toString text that appendSpecificFields2JsonDocument wrote, through
        // the enums' own lookup methods.
        _idCard.setValidationCurp(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_CURP)));
        _idCard.setValidationClaveElector(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_CLAVE_ELECTOR)));
        _idCard.setValidationStateOfBirth(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_STATE_BIRTH)));
        _idCard.setValidationNameSurname(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_NAME_SURNAME)));
        _idCard.setValidationState(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_STATE)));
        _idCard.setValidationCity(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get(FIELD_VALIDATION_CITY)));
        _idCard.setDocumentType(MobbScanDocumentType.getMobbScanDocumentType((String)jsonDocument.get("documentType")));
        _idCard.setMexDocumentValidation(MobbScanValidationState.getMobbScanValidationState((String)jsonDocument.get("mexDocumentValidation")));
    }

    /**
     * Copies the Mexican-only back fields after the superclass back merge. Unlike the front merge,
     * each non-null back value overwrites what is stored, and an empty string counts as a value.
     * Inputs that are not a MEXIDCard add nothing beyond the superclass merge.
     */
    public void fillDocumentWithBackSide (IDDocument idCard) {
        super.fillDocumentWithBackSide(idCard);

        if (idCard != null) {
            if (idCard instanceof MEXIDCard) {
                MEXIDCard backIdCard = (MEXIDCard) idCard;

                // These writes use the document field directly rather than getDocument, so the
                // shared card must already exist when this branch runs.
                if (backIdCard.getSection() != null) {
                    this.document.setSection(backIdCard.getSection());
                }

                if (backIdCard.getIssueNumber() != null) {
                    this.document.setIssueNumber(backIdCard.getIssueNumber());
                }

                if (backIdCard.getFuar() != null) {
                    this.document.setFuar(backIdCard.getFuar());
                }

                if (backIdCard.getCity() != null) {
                    this.document.setCity(backIdCard.getCity());
                }

                if (backIdCard.getState() != null) {
                    this.document.setState(backIdCard.getState());
                }

                if (backIdCard.getCityCode() != null) {
                    this.document.setCityCode(backIdCard.getCityCode());
                }

                if (backIdCard.getStateCode() != null) {
                    this.document.setStateCode(backIdCard.getStateCode());
                }

                if (backIdCard.getBorough() != null) {
                    this.document.setBorough(backIdCard.getBorough());
                }

                if (backIdCard.getZipCode() != null) {
                    this.document.setZipCode(backIdCard.getZipCode());
                }

                if (backIdCard.getAddress() != null) {
                    this.document.setAddress(backIdCard.getAddress());
                }

                if (backIdCard.getOcr() != null){
                    this.document.setOcr(backIdCard.getOcr());
                }
            }
        }
    }

    /**
     * Repairs a back name whose last word was cut short, using the front reading. Both names are
     * split on single spaces. An empty back name splits into one empty part, which any longer
     * front last word contains, so in that case the front word is used.
     */
    private String fixTruncatedName(String backName, String frontName) {
        if (backName != null && frontName != null) {
            String replacedName;
            String[] backParts = backName.split(" ");
            String[] frontParts = frontName.split(" ");

            // For example, back "ANA CRIST" and front "ANA CRISTINA": "CRISTINA" (8 letters) is
            // longer than "CRIST" (5) and contains it, so the back parts become [ANA, CRISTINA].
            // Otherwise the front words are used unchanged.
            if (frontParts[frontParts.length - 1].length() > backParts[backParts.length - 1].length() && frontParts[frontParts.length - 1].contains(backParts[backParts.length - 1])) {
                //Si la ultima palabra del front es mas larga y contiene la del back, se usa la del front
                backParts[backParts.length - 1] = frontParts[frontParts.length - 1];
                replacedName = Arrays.toString(backParts);
            } else {
                replacedName = Arrays.toString(frontParts);
            }

            if (replacedName != null) {
                // Arrays.toString gives "[ANA, CRISTINA]", and stripping the brackets and commas
                // leaves "ANA CRISTINA", since each ", " becomes one space. Any bracket or comma
                // already inside a word is removed as well.
                replacedName = replacedName.replace("[", "").replace("]", "").replace(",", "");
            }

            return replacedName;
        } else {
            return null;
        }
    }

    /**
     * Returns true as soon as the superclass prefers the front name. If the superclass does not
     * and either name is null, its false answer is returned. Otherwise the names are compared word
     * by word: a front with more words wins, a front with fewer words loses, and with equal counts
     * the front wins unless some back word is both clearly different and longer.
     */
    protected boolean frontNameIsBetter(String backName, String frontName) {
        boolean frontIsBetter = super.frontNameIsBetter(backName, frontName);

        if (!frontIsBetter) {

            if (frontName != null && backName != null) {

                String[] backParts = backName.split(" ");
                String[] frontParts = frontName.split(" ");

                if (backParts.length == frontParts.length) {//Si las dos tienen el mismo numero de palabras se compara cada parte; si alguna difiere en al menos el 30% de sus caracteres y la del back es mas larga, se mantiene el back

                    frontIsBetter = false;

                    for (int i = 0; i < backParts.length; i++) {
                        // The difference threshold is 30% of the average word length, rounded. For
                        // example, back "JOSE" and front "JOS" give an average of 3.5 and a
                        // threshold of round(1.05) = 1. Their edit distance is 1 and the back word
                        // is longer, so the back is kept. For an average below about 1.67 the
                        // threshold is 0, and only the length test decides.
                        float averageLength = ((float) backParts[i].length() + frontParts[i].length()) / 2;
                        int levenshtein = StringUtils.getLevenshteinDistance(backParts[i], frontParts[i]);

                        if ((levenshtein >= (int) Math.round(averageLength*0.3)) && (backParts[i].length() > frontParts[i].length())){//Si son diferentes y la del back es mas larga
                            return frontIsBetter;
                        }
                    }

                    // No word pair triggered the rule, so the front wins, identical names
                    // included.
                    frontIsBetter = true;
                } else if (backParts.length >= frontParts.length) {//No se debe considerar que el front mejora al back si el front tiene menos palabras
                    // The back has more words than the front, so false is returned and the back
                    // reading is kept.
                    return frontIsBetter;
                } else {//En el caso que el front tenga mas palabras se considera mejor
                    frontIsBetter = true;
                }
            }
        }
        return frontIsBetter;
    }

    /**
     * Applies the same word-by-word rule as frontNameIsBetter to surnames. The distances and the
     * surname index are used only by the superclass check. This extra comparison runs only when
     * the superclass rejects the front and both surnames are non-null.
     */
    protected boolean frontSurnameIsBetter(String backSurname, String frontSurname, IDDocumentHelperDistances helperDocumentDistances, int surnameTypeIndex) {
        boolean frontIsBetter = super.frontSurnameIsBetter(backSurname, frontSurname, helperDocumentDistances, surnameTypeIndex);

        if (!frontIsBetter) {

            if (frontSurname != null && backSurname != null) {

                String[] backSurnameParts = backSurname.split(" ");
                String[] frontSurnameParts = frontSurname.split(" ");

                if (backSurnameParts.length == frontSurnameParts.length) {//Si las dos tienen el mismo numero de apellidos se compara cada parte; si alguna difiere en al menos el 30% y la del back es mas larga, se mantiene el back

                    frontIsBetter = false;

                    for (int i = 0; i < backSurnameParts.length; i++) {
                        // Same 30% rounded threshold as for names. For example, back "LOPEZ" and
                        // front "LOP" give an average of 4 and a threshold of round(1.2) = 1.
                        // Their edit distance is 2 and the back is longer, so the back surname is
                        // kept.
                        float averageLength = ((float) backSurnameParts[i].length() + frontSurnameParts[i].length()) / 2;
                        int levenshtein = StringUtils.getLevenshteinDistance(backSurnameParts[i], frontSurnameParts[i]);

                        if ((levenshtein >= (int) Math.round(averageLength*0.3)) && (backSurnameParts[i].length() > frontSurnameParts[i].length())) {//Si son diferentes y la del back es mas larga
                            return frontIsBetter;
                        }
                    }

                    // Every surname part passed, so the front surname replaces the stored one.
                    frontIsBetter = true;
                } else if (backSurnameParts.length >= frontSurnameParts.length) {
                    // Fewer front parts than back parts keeps the back surname, and more front
                    // parts makes the front better.
                    return frontIsBetter;
                } else {
                    frontIsBetter = true;
                }
            }
        }
        return frontIsBetter;
    }
}
