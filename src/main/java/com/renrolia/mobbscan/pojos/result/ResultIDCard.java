/*
 * Merges the readings of an identity document's front and back sides into one IDDocument, which
 * each subclass supplies through getDocument(). It also writes that document to JSON and rebuilds
 * documents from saved JSON files or strings. A result starts from one side in the constructor;
 * the other side is then merged with fillDocumentWithPreviousBackSide or
 * fillDocumentWithPreviousFrontSide, and fillExtraValidations adds derived checks before
 * createJsonDocument or saveResultIDCardJSON produces output. Back values mostly overwrite front
 * ones, except that the front*IsBetter rules decide whose name and surname text survives. The
 * nameTruncated flag is the state these comparison rules share. Scores use -1 and states use
 * NOT_CHECKED to mean "not computed".
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.pdf417.IDDocumentPDF417;
import com.renrolia.mobbscan.document.pdf417.Scores;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import com.renrolia.mobbscan.service.BlackListService;
import com.renrolia.mobbscan.tools.ImageConversion;
import com.renrolia.mobbscan.tools.LevenshteinDistance;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;
import com.renrolia.mobbscan.tools.StringMatching;
import com.renrolia.mobbscan.tools.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Subclasses supply the document instance, their extra JSON fields and the JSON-to-document
 * mapping; everything else here works only through getDocument().
 */
public abstract class ResultIDCard extends Result {

    protected final static String FIELD_IMAGE_PHOTO = "imagePhoto";
    protected final static String FIELD_IMAGE_FRONT = "imageFront";
    protected final static String FIELD_IMAGE_BACK = "imageBack";
    protected final static String FIELD_IMAGE_SIGNATURE = "imageSignature";
    protected final static String FIELD_IMAGE_MRZ = "imageMRZ";


    /**
     * Key under which saveResultIDCardJSON nests the document object next to code and description;
     * fillCommonBackFieldsWithJSONObject looks for the same key to unwrap a saved result.
     */
    public final static String FIELD_DOCUMENT = "document";
    public final static String FIELD_DOCUMENT_TYPE = "documentType";
    public final static String FIELD_DOCUMENT_NUMBER = "documentNumber";
    public final static String FIELD_PERSONAL_NUMBER = "personalNumber";
    public final static String FIELD_NAME = "name";
    public final static String FIELD_FATHER_NAME = "fatherName";
    public final static String FIELD_MOTHER_NAME = "motherName";
    public final static String FIELD_SURNAME = "surname";
    public final static String FIELD_FIRST_SURNAME = "firstSurname";
    public final static String FIELD_SECOND_SURNAME = "secondSurname";
    public final static String FIELD_DATE_OF_BIRTH = "dateOfBirth";
    public final static String FIELD_PLACE_OF_BIRTH = "placeOfBirth";
    public final static String FIELD_STATE_OF_BIRTH = "stateOfBirth";
    public final static String FIELD_DATE_OF_ISSUING = "dateOfIssuing";
    public final static String FIELD_DATE_OF_EXPIRY = "dateOfExpiry";
    public final static String FIELD_GENDER = "gender";
    public final static String FIELD_NATIONALITY = "nationality";
    public final static String FIELD_NIT = "nit";
    public final static String FIELD_STATE = "state";
    public final static String FIELD_REGION = "region";
    public final static String FIELD_ADDRESS = "address";
    public final static String FIELD_CITY = "city";
    public final static String FIELD_ZIP_CODE = "zipCode";
    public final static String FIELD_MRZ = "mrz";
    /**
     * The constant's spelling differs from its value: the JSON key actually written and read is
     * "issuingState".
     */
    public final static String FIELD_ISSUING_SATE = "issuingState";
    public final static String FIELD_VALIDATION_MRZ = "validationMRZ";
    protected final static String FIELD_VALIDATION_CURP = "validationCurp";
    public final static String FIELD_VALIDATION_MRZ_MANDATORY_DATA_VALIDATION = "onlyMandatoryDataValidation";
    public final static String FIELD_VALIDATION_MRZ_NAME_SURNAME_SEPARATOR = "validationMRZNameSurnameSeparator";
    public final static String FIELD_VALIDATION_MRZ_SURNAME_SEPARATOR = "validationMRZSurnameSeparator";


    /**
     * Written by createJsonDocument from getValidationBothSidesMatch();
     * fillCommonBackFieldsWithJSONObject does not read this key back.
     */
    public final static String FIELD_VALIDATION_BOTH_SIDES_MATCH = "validationBothSidesMatch";
    public final static String FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE = "validationBothSidesMatchScore";

    public final static String FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH = "validationNameBothSidesMatch";
    public final static String FIELD_VALIDATION_NAME_BOTH_SIDES_MATCH_SCORE = "validationNameBothSidesMatchScore";
    public final static String FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH = "validationSurnameBothSidesMatch";
    public final static String FIELD_VALIDATION_SURNAME_BOTH_SIDES_MATCH_SCORE = "validationSurnameBothSidesMatchScore";
    public final static String FIELD_VALIDATION_NAME_NOT_EMPTY = "validationNameNotEmpty";
    public final static String FIELD_VALIDATION_SURNAME_NOT_EMPTY = "validationSurnameNotEmpty";


    public final static String FIELD_VALIDATION_NATIONALITY_BOTH_SIDES_MATCH = "validationNationalityBothSidesMatch";
    public final static String FIELD_VALIDATION_GENDER_BOTH_SIDES_MATCH = "validationGenderBothSidesMatch";
    /**
     * Deprecated key still produced: createJsonDocument writes it with the same value as
     * validationGender.
     */
    @Deprecated
    public final static String FIELD_VALIDATION_SEX_BOTH_SIDES_MATCH = "validationSexBothSidesMatch";

    public final static String FIELD_VALIDATION_DOCUMENT_NUMBER_BOTH_SIDES_MATCH = "validationDocumentNumberBothSidesMatch";
    public final static String FIELD_VALIDATION_PERSONAL_NUMBER_BOTH_SIDES_MATCH = "validationPersonalNumberBothSidesMatch";
    public final static String FIELD_VALIDATION_DATE_BIRTH_BOTH_SIDES_MATCH = "validationDateOfBirthBothSidesMatch";
    public final static String FIELD_VALIDATION_DATE_EXPIRY_BOTH_SIDES_MATCH = "validationDateOfExpiryBothSidesMatch";
    public final static String FIELD_VALIDATION_MRZ_CHECK_DOCUMENT_NUMBER = "validationMRZCheckDocumentNumber";
    public final static String FIELD_VALIDATION_MRZ_CHECK_PERSONAL_NUMBER = "validationMRZCheckPersonalNumber";
    public final static String FIELD_VALIDATION_MRZ_CHECK_DATE_OF_BIRTH = "validationMRZCheckDateOfBirth";
    public final static String FIELD_VALIDATION_MRZ_CHECK_DATE_OF_EXPIRY = "validationMRZCheckDateOfExpiry";
    public final static String FIELD_VALIDATION_MRZ_CHECK_COMPOSITE = "validationMRZCheckComposite";
    public final static String FIELD_VALIDATION_PERSONAL_NUMBER = "validationPersonalNumber";
    public final static String FIELD_VALIDATION_DOCUMENT_NUMBER = "validationDocumentNumber";
    public final static String FIELD_VALIDATION_DOCUMENT_NUMBER_FORMAT = "validationDocumentNumberFormat";
    public final static String FIELD_VALIDATION_PERSONAL_NUMBER_FORMAT = "validationPersonalNumberFormat";
    public final static String FIELD_VALIDATION_DATE_OF_BIRTH = "validationDateOfBirth";
    public final static String FIELD_VALIDATION_DATE_OF_EXPIRY = "validationDateOfExpiry";
    public final static String FIELD_VALIDATION_DATE_OF_ISSUING = "validationDateOfIssuing";
    public final static String FIELD_VALIDATION_DOCUMENT_NOT_EXPIRED = "validationDocumentNotExpired";
    public final static String FIELD_VALIDATION_GENDER = "validationGender";
    /**
     * Deprecated alias: createJsonDocument fills it from getValidationGender(), and reading
     * restores both the sex and gender states from the validationGender key only.
     */
    @Deprecated
    public final static String FIELD_VALIDATION_SEX = "validationSex";

    public final static String FIELD_VALIDATION_NATIONALITY = "validationNationality";
    public final static String FIELD_VALIDATION_NIT = "validationNIT";
    public final static String FIELD_VALIDATION_ISSUING_STATE = "validationIssuingState";
    public final static String FIELD_VALIDATION_FRONT_NOT_PHOTOCOPY = "validationFrontNotPhotocopy";
    /**
     * Photocopy and appearance scores are written as strings, for example "0.85", and read back
     * through getFloatValueFromJSON.
     */
    public final static String FIELD_VALIDATION_FRONT_PHOTOCOPY_SCORE = "validationFrontPhotocopyScore";
    public final static String FIELD_VALIDATION_BACK_NOT_PHOTOCOPY = "validationBackNotPhotocopy";
    public final static String FIELD_VALIDATION_BACK_PHOTOCOPY_SCORE = "validationBackPhotocopyScore";
    public final static String FIELD_VALIDATION_FRONT_APPEARANCE = "validationFrontAppearance";
    public final static String FIELD_VALIDATION_FRONT_APPEARANCE_SCORE = "validationFrontAppearanceScore";
    public final static String FIELD_VALIDATION_BACK_APPEARANCE = "validationBackAppearance";
    public final static String FIELD_VALIDATION_BACK_APPEARANCE_SCORE = "validationBackAppearanceScore";
    public final static String FIELD_VALIDATION_DOCUMENT = "validationDocument";
    public final static String FIELD_VALIDATION_DOCUMENT_CONTENT = "validationDocumentContent";
    public final static String FIELD_VALIDATION_DOCUMENT_FORENSICS = "validationDocumentForensics";
    public final static String FIELD_VALIDATION_NOT_SPECIMEN = "validationNotSpecimen";
    public final static String FIELD_PDF417 = "pdf417";
    public final static String FIELD_SCORES = "scores";
    /**
     * Same text as FIELD_DOCUMENT, so a PDF417 block and the main result both use the key
     * "document" inside their own objects.
     */
    public final static String FIELD_DOCUMENT_PDF417 = "document";

    /**
     * This key starts with a capital letter, unlike the others; JSONObject lookups are
     * case-sensitive, so readers must use it exactly.
     */
    public final static String FIELD_VEHICLE_OBJECT = "Vehicle";
    public final static String FIELD_VEHICLE_VIN = "vin";
    public final static String FIELD_VEHICLE_LICENSE = "license";
    public final static String FIELD_VEHICLE_BRAND = "brand";
    public final static String FIELD_VEHICLE_MODEL = "model";
    public final static String FIELD_VEHICLE_TYPE = "type";
    public final static String FIELD_VEHICLE_CAPACITY = "capacity";
    public final static String FIELD_VEHICLE_YEAR = "year";
    public final static String FIELD_VEHICLE_COLOUR = "colour";
    public final static String FIELD_VEHICLE_QUALITY = "quality";
    public final static String FIELD_VEHICLE_CLASS = "class";
    public final static String FIELD_VEHICLE_CHASSIS_NUMBER = "chassisNumber";
    public final static String FIELD_VEHICLE_ENGINE_NUMBER = "engineNumber";
    public final static String FIELD_VEHICLE_DOMAIN = "domain";


    /**
     * Logs write and validation failures that the methods below swallow instead of throwing.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ResultIDCard.class);

    /**
     * When true, frontNameIsBetter and frontSurnameIsBetter switch to word-by-word prefix rules
     * and pass the flag to StringMatching.getMatchingRate; it must be set before any merge to take
     * effect there.
     */
    private boolean nameTruncated = false;

    /**
     * Leaves the document contents untouched; callers fill it later through the fill methods or
     * the JSON readers.
     */
    public ResultIDCard() {
        super();
    }

    /**
     * For BACK, copies the back fields and then the back validation scores; for FRONT, copies the
     * front fields and scores. Any other side, or a null document, fills nothing.
     */
    public ResultIDCard(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
        super();
        if (idCard != null) {
            getDocument();
            // For a helper document the scores of its inner document are applied after the
            // helper's own, so an inner score that is not -1 or NOT_CHECKED replaces the one just
            // copied.
            if (mobbScanDocumentSide== MobbScanDocumentSide.BACK) {
                fillCommonBackFields(idCard);
                fillDocumentWithBackSide(idCard);
                if (idCard instanceof IDDocumentHelper)
                    fillDocumentWithBackSide(((IDDocumentHelper) idCard).getDocument());
            } else if (mobbScanDocumentSide== MobbScanDocumentSide.FRONT){
                fillCommonFrontFields(idCard);
                fillDocumentWithFrontSide(idCard);
            }
        }
    }

    /**
     * Order matters: the both-sides hook sees the document before the back values overwrite it,
     * then the common back fields and back scores are copied. A null argument leaves the result
     * unchanged.
     */
    public void fillDocumentWithPreviousBackSide(IDDocument documentBack) {
        if (documentBack != null) {
            fillBothSidesValidations(documentBack);
            fillCommonBackFields(documentBack);
            fillDocumentWithBackSide(documentBack);
        }
    }

    /**
     * Runs the both-sides hook and copies only the front validation scores and states; the
     * personal fields of the front document are not copied here. Null is ignored.
     */
    public void fillDocumentWithPreviousFrontSide(IDDocument documentFront) {
        if (documentFront != null) {
            fillBothSidesValidations(documentFront);
            fillDocumentWithFrontSide(documentFront);
        }
    }

    /**
     * Copies only front results that were actually computed: a score of -1 or a state of
     * NOT_CHECKED leaves the current value in place, so a later pass without checks cannot erase
     * earlier ones.
     */
    public void fillDocumentWithFrontSide(IDDocument document) {
        if (document != null) {

            if (document.getValidationFrontAppearanceScore() != -1) {
                this.getDocument().setValidationFrontAppearanceScore(document.getValidationFrontAppearanceScore());
            }

            if (document.getValidationFrontAppearance() != MobbScanValidationState.NOT_CHECKED) {
                this.getDocument().setValidationFrontAppearance(document.getValidationFrontAppearance());
            }

            if (document.getValidationFrontPhotocopyScore() != -1) {
                this.getDocument().setValidationFrontPhotocopyScore(document.getValidationFrontPhotocopyScore());
            }

            if (document.getValidationFrontNotPhotocopy() != MobbScanValidationState.NOT_CHECKED) {
                this.getDocument().setValidationFrontNotPhotocopy(document.getValidationFrontNotPhotocopy());
            }

            if (document.getValidationFrontNotPhotocopy() != MobbScanValidationState.NOT_CHECKED) {
                this.getDocument().setValidationFrontNotPhotocopy(document.getValidationFrontNotPhotocopy());
            }

        }
    }

    /**
     * Back-side twin of fillDocumentWithFrontSide: -1 scores and NOT_CHECKED states are skipped so
     * existing back results survive.
     */
    public void fillDocumentWithBackSide(IDDocument document) {
        if (document != null) {
            if (document.getValidationBackAppearanceScore() != -1) {
                this.getDocument().setValidationBackAppearanceScore(document.getValidationBackAppearanceScore());
            }

            if (document.getValidationBackAppearance() != MobbScanValidationState.NOT_CHECKED) {
                this.getDocument().setValidationBackAppearance(document.getValidationBackAppearance());
            }

            if (document.getValidationBackPhotocopyScore() != -1) {
                this.getDocument().setValidationBackPhotocopyScore(document.getValidationBackPhotocopyScore());
            }

            if (document.getValidationBackNotPhotocopy() != MobbScanValidationState.NOT_CHECKED) {
                this.getDocument().setValidationBackNotPhotocopy(document.getValidationBackNotPhotocopy());
            }

        }
    }

    /**
     * Every merge and serializer calls this repeatedly and sets fields on what it returns, so the
     * changes only accumulate if each call returns the same instance.
     */
    public abstract IDDocument getDocument();

    /**
     * Base fields are written first, so a subclass's appendSpecificFields2JsonDocument can add
     * keys or overwrite any base key.
     */
    public JSONObject createJsonDocument() {
        JSONObject jsonObject = createJsonDocument(this.getDocument());
        appendSpecificFields2JsonDocument(jsonObject);
        return jsonObject;
    }

    /**
     * Only null and zero-length count as empty; a string of spaces is treated as a real value.
     */
    protected boolean isEmpty(String field) {
        if (field == null || field.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * True when the MRZ check is anything but VALID or the front name is at least as long as the
     * back one. Example: VALID, back "JOHN", front "JO" gives false. With VALID both names must be
     * non-null, since their lengths are read.
     */
    protected boolean fillWithFronName(MobbScanValidationState mrzValidation, String nameBack, String nameFront) {
        if (mrzValidation != MobbScanValidationState.VALID || nameFront.length() >= nameBack.length()) {
            return true;
        }
        return false;
    }

    /**
     * Called by createJsonDocument() on the object the base fields were written to, so additions
     * go straight into the output.
     */
    public abstract void appendSpecificFields2JsonDocument(JSONObject jsonObject) ;


    /**
     * Hook run before either previous-side merge copies anything; empty here, so only subclasses
     * that override it compare the sides.
     */
    public void fillBothSidesValidations(IDDocument document){

    }

    /**
     * Builds {code, description, document} and writes it as UTF-8, replacing any existing file at
     * the path. Errors while writing are logged, not thrown, so the caller gets no signal of
     * failure.
     */
    public void saveResultIDCardJSON(String path) {
        JSONObject jsonResult = new JSONObject();
        jsonResult.put("code", this.getCode());
        jsonResult.put("description", this.getDescription());
        JSONObject jsonDocument = createJsonDocument();
        jsonResult.put(FIELD_DOCUMENT, jsonDocument);
        // The document object is already inside jsonResult, and JSONObject holds it by reference,
        // so whatever checkPDF417 adds still reaches the file.
        checkPDF417(jsonDocument);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            writer.write(jsonResult.toJSONString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            LOG.error("Error writing JSON file to samples folder", e);
        }
    }

    /**
     * Hook for subclasses to add PDF417 data to the document JSON before it is saved; empty here.
     */
    protected void checkPDF417(JSONObject jsonDocument) {
    }

    /**
     * Starts from an empty document of the given type and lets the subclass fill it from the
     * parsed string. Parse and I/O errors are printed and the unfilled or partly filled document
     * is still returned. A JSON text whose top level is not an object makes the cast throw
     * ClassCastException, which is not caught.
     */
    public IDDocument getIDCardByJSONString(String document,
                                            MobbScanDocumentType documentType,
                                            MobbScanDocumentSide side) {
        IDDocument idCard = MobbScanDocumentFactory.getDocument(documentType);

        Reader reader = null;
        InputStream inputS = null;
        try {
            // The string is encoded and decoded as UTF-8 on both ends, so non-ASCII letters such
            // as "Ñ" reach the parser unchanged.
            inputS = new ByteArrayInputStream(document.getBytes("UTF-8"));
            reader = new InputStreamReader(inputS, "UTF-8");

            //Read JSON file
            Object obj = new JSONParser().parse(reader);
            JSONObject jsonDocument = (JSONObject) obj;
            fillWithJSONObject(jsonDocument, idCard);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException u) {
            u.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed even after a parse error; a failure while closing is only
            // logged.
            try {
                if(inputS!=null)
                    inputS.close();

                if(reader!=null)
                    reader.close();

            } catch (IOException io) {
                LOG.error("Error closing JSON file = " + document + " " + io.getMessage());
            }
        }
        return idCard;
    }

    /**
     * Reads path + documentType.toString() + side.toString() + ".json", with no separator added,
     * so a directory path must end with one. Returns null only when no file exists. On parse or
     * I/O errors it logs, and returns the document anyway.
     */
    public IDDocument getIDCardByJSON(String path, MobbScanDocumentType documentType, MobbScanDocumentSide side) {
        IDDocument idCard = MobbScanDocumentFactory.getDocument(documentType);
        Reader reader = null;
        FileInputStream inputS = null;
        try {
            String pathFile = "";
            pathFile = path + documentType.toString();
            if (side != null) {
                // A null side drops the side part, so the name becomes path + type + ".json".
                pathFile = pathFile + side.toString();
            }
            File jsonFile = new File(pathFile + ".json");
            // Passports fall back to the upper-cased type name without a side suffix when the
            // side-specific file is absent.
            if ((documentType == MobbScanDocumentType.Passport_TD3 || documentType == MobbScanDocumentType.PASSPORT_TD3) && !jsonFile.exists()) {
                jsonFile = new File(path + documentType.toString().toUpperCase() + ".json");
            }

            // A missing file is the one case that yields null instead of an empty document.
            if (!jsonFile.exists()) {
                return null;
            }

            inputS = new FileInputStream(jsonFile);
            reader = new InputStreamReader(inputS, "UTF-8");

            //Read JSON file
            Object obj = new JSONParser().parse(reader);
            JSONObject jsonDocument = (JSONObject) obj;
            fillWithJSONObject(jsonDocument, idCard);

        } catch (ParseException e) {
            LOG.error("Error parsing JSON file = " + path + " " + e.getMessage());
            e.printStackTrace();
        } catch (UnsupportedEncodingException u) {
            LOG.error("Error encoding JSON file = " + path + " " + u.getMessage());
            u.printStackTrace();
        } catch (IOException e) {
            LOG.error("Error unexptected JSON file = " + path + " " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if(inputS!=null)
                    inputS.close();
                if(reader!=null)
                    reader.close();

            } catch (IOException io) {
                LOG.error("Error closing JSON file = " + path + " " + io.getMessage());
            }
        }
        return idCard;
    }

    /**
     * The subclass maps the parsed JSON onto idCard; fillCommonBackFieldsWithJSONObject is
     * available for the fields shared by all types.
     */
    public abstract void fillWithJSONObject(JSONObject jsonDocument, IDDocument idCard);

    /**
     * Delegates entirely to the given converter, which must not be null.
     */
    public String createBase64Image(ImageConversion imageConversion, MobbScanImage mobbScanImage){
        return imageConversion.imageFileToStringBase64(mobbScanImage);
    }

    /**
     * Setter for the flag read by the name and surname comparisons; it is not reset by any method
     * here.
     */
    public void nameTruncated(boolean nameTruncated) {
        this.nameTruncated = nameTruncated;
    }

    public boolean nameIsTruncated() {
        return nameTruncated;
    }

    /**
     * Copies each non-null back value over the current one, except that the name and surname pass
     * through the front*IsBetter rules, and personal and document number validations are not
     * replaced once they are VALID. Scores are copied unless they are -1.
     */
    protected void fillCommonBackFields(IDDocument idCardBack) {
        if (idCardBack != null) {
            if (idCardBack.getDocumentNumber() != null) {
                this.getDocument().setDocumentNumber(idCardBack.getDocumentNumber());
            }
            if (idCardBack.getPersonalNumber() != null) {
                this.getDocument().setPersonalNumber(idCardBack.getPersonalNumber());
            }

            if (idCardBack.getDateOfBirth() != null) {
                this.getDocument().setDateOfBirth(idCardBack.getDateOfBirth());
            }

            if (idCardBack.getDateOfExpiry() != null) {
                this.getDocument().setDateOfExpiry(idCardBack.getDateOfExpiry());
            }

            if (idCardBack.getGender() != null) {
                this.getDocument().setGender(idCardBack.getGender());
            }
            // The back name replaces the current one unless the front is judged better. If both
            // names are empty the rule returns false, so the back value (possibly null) is
            // written.
            if(!frontNameIsBetter(idCardBack.getName(),this.getDocument().getName(),idCardBack.getMrz())) {
                this.getDocument().setName(idCardBack.getName());
            }
            // The back surname wins whenever it is non-empty and the front is not a near-match
            // extension of it. An empty front loses to any back value, and two empty values also
            // take the back one.
            if(!frontSurnameIsBetter(idCardBack.getSurname(),this.getDocument().getSurname())) {
                this.getDocument().setSurname(idCardBack.getSurname());
            }
            if (idCardBack.getFirstSurname() != null) {
                this.getDocument().setFirstSurname(idCardBack.getFirstSurname());
            }
            if (idCardBack.getSecondSurname() != null) {
                this.getDocument().setSecondSurname(idCardBack.getSecondSurname());
            }

            if (idCardBack.getNationality() != null) {
                this.getDocument().setNationality(idCardBack.getNationality());
            }

            if (idCardBack.getMrz() != null) {
                this.getDocument().setMrz(idCardBack.getMrz());
            }

            if (idCardBack.getIssuingState() != null) {
                this.getDocument().setIssuingState(idCardBack.getIssuingState());
            }

            if (idCardBack.getValidationMRZCheckDocumentNumber() != null) {
                this.getDocument().setValidationMRZCheckDocumentNumber(idCardBack.getValidationMRZCheckDocumentNumber());
            }

            if (idCardBack.getValidationMRZCheckPersonalNumber() != null) {
                this.getDocument().setValidationMRZCheckPersonalNumber(idCardBack.getValidationMRZCheckPersonalNumber());
            }

            if (idCardBack.getValidationMRZCheckDateOfBirth() != null) {
                this.getDocument().setValidationMRZCheckDateOfBirth(idCardBack.getValidationMRZCheckDateOfBirth());
            }

            if (idCardBack.getValidationMRZCheckDateOfExpiry() != null) {
                this.getDocument().setValidationMRZCheckDateOfExpiry(idCardBack.getValidationMRZCheckDateOfExpiry());
            }

            if (idCardBack.getValidationMRZCheckComposite() != null) {
                this.getDocument().setValidationMRZCheckComposite(idCardBack.getValidationMRZCheckComposite());
            }
            if (idCardBack.getValidationMRZ() != null) {
                this.getDocument().setValidationMRZ(idCardBack.getValidationMRZ());
            }

            if (idCardBack.getValidationBackAppearanceScore() != -1) {
                this.getDocument().setValidationBackAppearanceScore(idCardBack.getValidationBackAppearanceScore());
            }

            if (idCardBack.getValidationBackAppearance() != null) {
                this.getDocument().setValidationBackAppearance(idCardBack.getValidationBackAppearance());
            }

            if (idCardBack.getValidationIssuingState() != null) {
                this.getDocument().setValidationIssuingState(idCardBack.getValidationIssuingState());
            }

            // A VALID personal number result already on the document is never downgraded by the
            // back side.
            if(idCardBack.getValidationPersonalNumber() != null && this.getDocument().getValidationPersonalNumber()!=MobbScanValidationState.VALID){
                this.getDocument().setValidationPersonalNumber(idCardBack.getValidationPersonalNumber());
            }

            if(idCardBack.getValidationPersonalNumberFormat() != null){
                this.getDocument().setValidationPersonalNumberFormat(idCardBack.getValidationPersonalNumberFormat());
            }

            if(idCardBack.getValidationDocumentNumberFormat() != null){
                this.getDocument().setValidationDocumentNumberFormat(idCardBack.getValidationDocumentNumberFormat());
            }

            if(idCardBack.getValidationNameNotEmpty() != null){
                this.getDocument().setValidationNameNotEmpty(idCardBack.getValidationNameNotEmpty());
            }

            if(idCardBack.getValidationSurnameNotEmpty() != null){
                this.getDocument().setValidationSurnameNotEmpty(idCardBack.getValidationSurnameNotEmpty());
            }

            // Same guard as the personal number: an existing VALID document number validation is
            // kept.
            if(idCardBack.getValidationDocumentNumber() != null && this.getDocument().getValidationDocumentNumber()!=MobbScanValidationState.VALID){
                this.getDocument().setValidationDocumentNumber(idCardBack.getValidationDocumentNumber());
            }

            if (idCardBack.getValidationBackPhotocopyScore() != -1) {
                this.getDocument().setValidationBackPhotocopyScore(idCardBack.getValidationBackPhotocopyScore());
            }
            if (idCardBack.getValidationBackNotPhotocopy() != null) {
                this.getDocument().setValidationBackNotPhotocopy(idCardBack.getValidationBackNotPhotocopy());
            }

        }
    }

    /**
     * Unlike the back copy, this writes every value unconditionally, including nulls and -1
     * scores, so it should run before anything else fills these fields.
     */
    protected void fillCommonFrontFields(IDDocument idCardFront) {
        if (idCardFront != null) {

            this.getDocument().setGender(idCardFront.getGender());
            this.getDocument().setSurname(idCardFront.getSurname());
            this.getDocument().setFirstSurname(idCardFront.getFirstSurname());
            this.getDocument().setSecondSurname(idCardFront.getSecondSurname());
            this.getDocument().setName(idCardFront.getName());
            this.getDocument().setValidationFrontAppearanceScore
                    (idCardFront.getValidationFrontAppearanceScore());
            this.getDocument().setValidationFrontAppearance(idCardFront.getValidationFrontAppearance());
            this.getDocument().setValidationFrontPhotocopyScore(idCardFront.getValidationFrontPhotocopyScore());
            this.getDocument().setValidationFrontNotPhotocopy(idCardFront.getValidationFrontNotPhotocopy());


        }
    }

    /**
     * Applies MobbScanValidationUtils and then the specimen check against the blacklist service.
     * Any exception, including one from a null service, is logged at warn level with the personal
     * number and swallowed, leaving whatever was set before the failure.
     */
    public void fillExtraValidations(BlackListService blackListService) {
        IDDocument document = getDocument();
        try {
            document = MobbScanValidationUtils.fillExtraValidations(document);
            // The specimen state is set on the document returned by the utility, which is the one
            // it inspected.
            document.setValidationNotSpecimen(blackListService.getValidationNotSpecimenFromDocument(document));
        } catch (Exception e) {
            LOG.warn("Error filling extra validations. Document = " + document.getPersonalNumber());
        }
    }

    /**
     * Every value is read from getDocument(), not from the argument. Each validation state is
     * written with toString(), so a null state throws NullPointerException; scores go through
     * String.valueOf, so the -1 sentinel appears as "-1.0".
     */
    protected JSONObject createJsonDocument(IDDocument document) {
        JSONObject jsonDocument = new JSONObject();

        jsonDocument.put(FIELD_DOCUMENT_TYPE, getDocument().getDocumentType().toString());
        jsonDocument.put(FIELD_DOCUMENT_NUMBER, getDocument().getDocumentNumber());


        jsonDocument.put(FIELD_PERSONAL_NUMBER, getDocument().getPersonalNumber());
        jsonDocument.put(FIELD_NAME, getDocument().getName());
        jsonDocument.put(FIELD_SURNAME, getDocument().getSurname());
        jsonDocument.put(FIELD_FIRST_SURNAME, getDocument().getFirstSurname());
        jsonDocument.put(FIELD_SECOND_SURNAME, getDocument().getSecondSurname());

        jsonDocument.put(FIELD_DATE_OF_BIRTH, getDocument().getDateOfBirth());
        jsonDocument.put(FIELD_GENDER, getDocument().getGender());
        jsonDocument.put(FIELD_NATIONALITY, getDocument().getNationality());
        jsonDocument.put(FIELD_DATE_OF_EXPIRY, getDocument().getDateOfExpiry());

        jsonDocument.put(FIELD_MRZ, getDocument().getMrz());
        jsonDocument.put(FIELD_ISSUING_SATE, getDocument().getIssuingState());

        jsonDocument.put(FIELD_VALIDATION_BOTH_SIDES_MATCH, getDocument().getValidationBothSidesMatch().toString());

        jsonDocument.put(FIELD_VALIDATION_BACK_APPEARANCE, getDocument().getValidationBackAppearance().toString());
        jsonDocument.put(FIELD_VALIDATION_FRONT_APPEARANCE, getDocument().getValidationFrontAppearance().toString());

        jsonDocument.put(FIELD_VALIDATION_MRZ_CHECK_DOCUMENT_NUMBER, getDocument().getValidationMRZCheckDocumentNumber().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ_CHECK_PERSONAL_NUMBER, getDocument().getValidationMRZCheckPersonalNumber().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ_CHECK_DATE_OF_BIRTH, getDocument().getValidationMRZCheckDateOfBirth().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ_CHECK_DATE_OF_EXPIRY, getDocument().getValidationMRZCheckDateOfExpiry().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ_CHECK_COMPOSITE, getDocument().getValidationMRZCheckComposite().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ, getDocument().getValidationMRZ().toString());

        jsonDocument.put(FIELD_VALIDATION_PERSONAL_NUMBER, getDocument().getValidationPersonalNumber().toString());
        jsonDocument.put(FIELD_VALIDATION_DOCUMENT_NUMBER, getDocument().getValidationDocumentNumber().toString());
        jsonDocument.put(FIELD_VALIDATION_MRZ_NAME_SURNAME_SEPARATOR,
                getDocument().getValidationMRZNameSurnameSeparator().toString());

        jsonDocument.put(FIELD_VALIDATION_MRZ_SURNAME_SEPARATOR,
                getDocument().getValidationMRZSurnameSeparator().toString());

        jsonDocument.put(FIELD_VALIDATION_DATE_OF_BIRTH, getDocument().getValidationDateOfBirth().toString());
        jsonDocument.put(FIELD_VALIDATION_DATE_OF_EXPIRY, getDocument().getValidationDateOfExpiry().toString());
        jsonDocument.put(FIELD_VALIDATION_DOCUMENT_NOT_EXPIRED,
                getDocument().getValidationDocumentNotExpired().toString());

        // Both the deprecated key and the current one receive the gender validation, so older
        // readers still find their key.
        jsonDocument.put(FIELD_VALIDATION_SEX, getDocument().getValidationGender().toString());
        jsonDocument.put(FIELD_VALIDATION_GENDER, getDocument().getValidationGender().toString());
        jsonDocument.put(FIELD_VALIDATION_NATIONALITY, getDocument().getValidationNationality().toString());

        // Scores are stored as strings; getFloatValueFromJSON accepts both this form and plain
        // numbers when reading.
        jsonDocument.put(FIELD_VALIDATION_FRONT_APPEARANCE_SCORE,
                String.valueOf(getDocument().getValidationFrontAppearanceScore()));
        jsonDocument.put(FIELD_VALIDATION_BACK_APPEARANCE_SCORE,
                String.valueOf(getDocument().getValidationBackAppearanceScore()));

        jsonDocument.put(FIELD_VALIDATION_ISSUING_STATE, getDocument().getValidationIssuingState().toString());

        jsonDocument.put(FIELD_VALIDATION_FRONT_NOT_PHOTOCOPY, getDocument().getValidationFrontNotPhotocopy().toString());
        jsonDocument.put(FIELD_VALIDATION_BACK_NOT_PHOTOCOPY, getDocument().getValidationBackNotPhotocopy().toString());

        jsonDocument.put(FIELD_VALIDATION_FRONT_PHOTOCOPY_SCORE,
                String.valueOf(getDocument().getValidationFrontPhotocopyScore()));
        jsonDocument.put(FIELD_VALIDATION_BACK_PHOTOCOPY_SCORE,
                String.valueOf(getDocument().getValidationBackPhotocopyScore()));

        jsonDocument.put(FIELD_VALIDATION_DOCUMENT, getDocument().getValidationDocument().toString());
        jsonDocument.put(FIELD_VALIDATION_DOCUMENT_CONTENT, getDocument().getValidationDocumentContent().toString());
        jsonDocument.put(FIELD_VALIDATION_DOCUMENT_FORENSICS, getDocument().getValidationDocumentForensics().toString());
        jsonDocument.put(FIELD_VALIDATION_NOT_SPECIMEN, getDocument().getValidationNotSpecimen().toString());

        return jsonDocument;

    }

    /**
     * Accepts either a saved result with a "document" wrapper or a bare document object, and
     * returns the object it actually read from so callers can take subclass fields from it.
     * Missing keys pass null to the setters; a value of another JSON type than expected makes the
     * cast throw ClassCastException.
     */
    protected JSONObject fillCommonBackFieldsWithJSONObject(IDDocument document, JSONObject jsonDocument) {

        // Unwraps the layout written by saveResultIDCardJSON; a bare document from
        // createJsonDocument has no such key and is used directly.
        if (jsonDocument.containsKey(FIELD_DOCUMENT)) {
            jsonDocument = (JSONObject) (jsonDocument.get(FIELD_DOCUMENT));
        }

        document.setDocumentType(MobbScanDocumentType.getMobbScanDocumentType((String) jsonDocument.get(FIELD_DOCUMENT_TYPE)));

        document.setPersonalNumber((String) jsonDocument.get(FIELD_PERSONAL_NUMBER));
        document.setDocumentNumber((String) jsonDocument.get(FIELD_DOCUMENT_NUMBER));
        document.setSurname((String) jsonDocument.get(FIELD_SURNAME));
        document.setName((String) jsonDocument.get(FIELD_NAME));
        // First and second surnames are only set when their keys exist, so documents without them
        // keep their current values.
        if (jsonDocument.containsKey(FIELD_FIRST_SURNAME)) {
            document.setFirstSurname((String) jsonDocument.get(FIELD_FIRST_SURNAME));
        }
        if (jsonDocument.containsKey(FIELD_SECOND_SURNAME)) {
            document.setSecondSurname((String) jsonDocument.get(FIELD_SECOND_SURNAME));
        }
        document.setGender((String) jsonDocument.get(FIELD_GENDER));
        document.setNationality((String) jsonDocument.get(FIELD_NATIONALITY));
        document.setDateOfBirth((String) jsonDocument.get(FIELD_DATE_OF_BIRTH));
        document.setDateOfExpiry((String) jsonDocument.get(FIELD_DATE_OF_EXPIRY));
        document.setMrz((String) jsonDocument.get(FIELD_MRZ));
        document.setIssuingState((String) jsonDocument.get(FIELD_ISSUING_SATE));

        document.setValidationBackAppearance(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_BACK_APPEARANCE)));
        document.setValidationFrontAppearance(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_FRONT_APPEARANCE)));
        document.setValidationMRZCheckDocumentNumber(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_CHECK_DOCUMENT_NUMBER)));
        document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_CHECK_PERSONAL_NUMBER)));
        document.setValidationMRZCheckDateOfBirth(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_CHECK_DATE_OF_BIRTH)));
        document.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_CHECK_DATE_OF_EXPIRY)));
        document.setValidationMRZCheckComposite(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_CHECK_COMPOSITE)));
        document.setValidationPersonalNumber(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_PERSONAL_NUMBER)));

        document.setValidationDocumentNumber(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DOCUMENT_NUMBER)));
        document.setValidationMRZ(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ)));


        document.setValidationMRZNameSurnameSeparator(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_NAME_SURNAME_SEPARATOR)));

        document.setValidationMRZSurnameSeparator(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_MRZ_SURNAME_SEPARATOR)));


        document.setValidationDateOfBirth(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DATE_OF_BIRTH)));
        document.setValidationDateOfExpiry(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DATE_OF_EXPIRY)));
        document.setValidationDocumentNotExpired(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DOCUMENT_NOT_EXPIRED)));
        // Both the deprecated sex state and the gender state come from the validationGender key,
        // mirroring how createJsonDocument writes them.
        document.setValidationSex(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_GENDER)));
        document.setValidationGender(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_GENDER)));
        document.setValidationNationality(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_NATIONALITY)));

        // Absent scores become -1, which the side fills treat as "not computed".
        document.setValidationFrontAppearanceScore(
                getFloatValueFromJSON(jsonDocument, FIELD_VALIDATION_FRONT_APPEARANCE_SCORE));
        document.setValidationBackAppearanceScore(
                getFloatValueFromJSON(jsonDocument, FIELD_VALIDATION_BACK_APPEARANCE_SCORE));

        document.setValidationIssuingState(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_ISSUING_STATE)));

        document.setValidationBackNotPhotocopy(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_BACK_NOT_PHOTOCOPY)));
        document.setValidationFrontNotPhotocopy(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_FRONT_NOT_PHOTOCOPY)));

        document.setValidationFrontPhotocopyScore(
                getFloatValueFromJSON(jsonDocument, FIELD_VALIDATION_FRONT_PHOTOCOPY_SCORE));
        document.setValidationBackPhotocopyScore(
                getFloatValueFromJSON(jsonDocument, FIELD_VALIDATION_BACK_PHOTOCOPY_SCORE));

        document.setValidationDocument(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DOCUMENT)));
        document.setValidationDocumentContent(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DOCUMENT_CONTENT)));
        document.setValidationDocumentForensics(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_DOCUMENT_FORENSICS)));

        document.setValidationNotSpecimen(MobbScanValidationState.getMobbScanValidationState(
                (String) jsonDocument.get(FIELD_VALIDATION_NOT_SPECIMEN)));

        return jsonDocument;

    }

    /**
     * Returns -1 when the key is absent or the value is neither String, Double nor Float.
     * json-simple parses whole numbers as Long, so an unquoted 1 also yields -1, while "0.85" or
     * 0.85 give 0.85f. A non-numeric string throws NumberFormatException.
     */
    protected float getFloatValueFromJSON(JSONObject jsonDocument, String key) {
        float result = -1;
        if (jsonDocument.containsKey(key)) {
            Object retrievedObject = jsonDocument.get(key);
            if (retrievedObject instanceof String) {
                result = Float.valueOf((String) retrievedObject);
            } else {
                if (retrievedObject instanceof Double) {
                    Double numberDouble = new Double((double) retrievedObject);
                    result = numberDouble.floatValue();
                } else if (retrievedObject instanceof Float) {
                    result = (float) retrievedObject;
                }
            }
        }
        return result;
    }

    /**
     * Starts from the name rule below; when the back MRZ is VALID and both genders are known, the
     * front name is kept only if the genders match. Example: front name judged better, genders "M"
     * and "F", result false.
     */
    protected boolean frontNameIsBetter(IDDocument documentBack, IDDocument documentFront) {
        boolean fillFrontName = frontNameIsBetter(documentBack.getName(), documentFront.getName(), documentBack.getMrz());

        if (fillFrontName && documentBack.getValidationMRZ() == MobbScanValidationState.VALID
                && documentBack.getGender() != null && documentFront.getGender() != null) {
            fillFrontName = documentBack.getGender().equals(documentFront.getGender());
        }
        return fillFrontName;
    }

    /**
     * Decides whether the front name should be kept over the back one. A front with "Ñ" where the
     * back has none starts as better, and an empty back always loses to a non-empty front. When
     * both are filled, truncated names use word-prefix rules and others use matching rate, prefix
     * and MRZ tests; an empty front name always returns false.
     */
    protected boolean frontNameIsBetter(String backName, String frontName, String mrz) {
        boolean result = false;

        boolean containsSpecialLetter = false;
        if (frontName != null && backName != null
                && frontName.contains("Ñ")
                && !backName.contains("Ñ")) {
            containsSpecialLetter = true;
        }
        result = containsSpecialLetter;

        // When both names are empty, or only the front is, the result stays at the Ñ flag, which
        // is false because it needs a front name containing "Ñ".
        if ((isEmpty(backName) && !isEmpty(frontName))) {
            result = true;
        } else if (!isEmpty(backName) && !isEmpty(frontName)) {
            if (nameIsTruncated()) {
                String[] backNameParts = backName.split(" ");
                String[] frontNameParts = frontName.split(" ");
                // A front name with fewer space-separated words than the back can't be its
                // completion, so it loses even if it holds "Ñ".
                if (frontNameParts.length < backNameParts.length) {
                    result = false;
                } else {
                    //If name is truncated
                    if (nameIsTruncated() && (frontName.startsWith(backName)
                            || (frontName.length() > backName.length() &&
                            StringMatching.getMatchingRate(
                                    backName, frontName, nameIsTruncated()) > 75)
                            || (frontNameParts.length == backNameParts.length
                            && frontNameParts.length == 2
                            && frontNameParts[0].startsWith(backNameParts[0])
                            && frontNameParts[1].startsWith(backNameParts[1])))) {
                        result = true;
                    } else
                        result = containsSpecialLetter;
                }
            } else if ((frontName.length() >= backName.length() &&
                    StringMatching.getMatchingRate(backName, frontName, nameIsTruncated()) > 90) ||
                    (frontName.startsWith(backName)
                            && !isBackNameDistance0(backName, mrz)) ||
                    (frontName.length() == backName.length() && StringUtils.countMatches(mrz, "?") > 20))
                result = true;
        }
        return result;
    }

    /**
     * Keeps the front surname unless it fails the rules: an empty back always loses to a non-empty
     * front, any other empty side loses to the back. Two filled values need rate at least 85 plus
     * either a prefix match or a front-only "Ñ". Example: back "MUNOZ", front "MUÑOZ" passes only
     * through the Ñ rule.
     */
    protected boolean frontSurnameIsBetter(String backSurname, String frontSurname) {
        boolean fillFrontSurname = true;
        if ((isEmpty(backSurname) && !isEmpty(frontSurname))) {
            fillFrontSurname = true;
        } else if (isEmpty(backSurname) || isEmpty(frontSurname)) {
            fillFrontSurname = false;
        } else {
            int surnameMatchRate = StringMatching.getMatchingRate(backSurname, frontSurname, nameIsTruncated());
            if (!(frontSurname.startsWith(backSurname) && surnameMatchRate >= 85)
                    && !(frontSurname.contains("Ñ")
                    && !backSurname.contains("Ñ")
                    && surnameMatchRate >= 85)) {
                fillFrontSurname = false;
            }
        }
        return fillFrontSurname;
    }

    /**
     * Same base decision as the two-argument version, then a distance override that can only turn
     * the result to true. errSurname selects the distance: 1 first surname, 2 second surname, 0
     * whole surname, and -1 or a null distances object skips the override.
     */
    protected boolean frontSurnameIsBetter(String backSurname, String frontSurname, IDDocumentHelperDistances distances,
                                           int errSurname) {
        boolean result = false;
        if ((isEmpty(backSurname) && !isEmpty(frontSurname))) {
            result = true;
        } else if (isEmpty(backSurname) || isEmpty(frontSurname)) {
            result = false;
        } else {
            int surnameMatchRate = StringMatching.getMatchingRate(backSurname, frontSurname, nameIsTruncated());
            if ((frontSurname.startsWith(backSurname) && surnameMatchRate >= 85)
                    || (frontSurname.contains("Ñ")
                    && !backSurname.contains("Ñ")
                    && surnameMatchRate >= 85)) {
                result = true;
            }
        }

        // The override needs both surnames non-null; values of errSurname other than 0, 1 and 2
        // leave the base result unchanged.
        if (distances != null && errSurname != -1) {
            int distance;
            if (frontSurname != null && backSurname != null) {
                // Example: back "GARCIA", front "GARCIAS" differ by Levenshtein distance 1, and
                // with a first-surname distance of 0 the front is chosen.
                if (errSurname == 1) {
                    distance = distances.getFirstSurnameDistance();
                    if (!backSurname.equals(frontSurname)
                            && StringUtils.getLevenshteinDistance(frontSurname, backSurname) < 4 && distance == 0) {
                        result = true;
                    }
                } else if (errSurname == 2) {
                    distance = distances.getSecondSurnameDistance();
                    if (!backSurname.equals(frontSurname)
                            && StringUtils.getLevenshteinDistance(frontSurname, backSurname) < 4 && distance == 0) {
                        result = true;
                    }
                } else if (errSurname == 0) {
                    distance = distances.getSurnameDistance();
                    // By Java precedence the "differ and Levenshtein below 4 and distance 0" test
                    // is one alternative. The two distance-1 alternatives are separate and do not
                    // require the surnames to differ: they match the document's first or second
                    // surname against the first or second word of the front surname.
                    if (!backSurname.equals(frontSurname)
                            && (StringUtils.getLevenshteinDistance(frontSurname, backSurname) < 4 && distance == 0)
                            || (distance == 1 && getDocument().getFirstSurname() != null && getDocument().getFirstSurname().equals(surnameWord(frontSurname, 0)))
                            || (distance == 1 && getDocument().getSecondSurname() != null && getDocument().getSecondSurname().equals(surnameWord(frontSurname, 1)))) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Splits on single spaces and returns the word at the index, or null past the end. Example:
     * "DE LA ROSA" with index 1 gives "LA".
     */
    private String surnameWord(String surname, int index) {
        String[] parts = surname.split(" ");
        return index < parts.length ? parts[index] : null;
    }

    /**
     * True in three cases: front and back differ by one edit and only the front has "Ñ" (e.g.
     * "NUÑEZ" over "NUNEZ"), or the back is empty and the front isn't, or the front starts with a
     * non-empty back. Two empty values give false.
     */
    protected boolean frontFieldIsBetter(String frontField, String backField) {
        if (!StringUtils.isEmpty(frontField) && !StringUtils.isEmpty(backField)
                && StringUtils.getLevenshteinDistance(frontField, backField) == 1
                && frontField.contains("Ñ") && !backField.contains("Ñ")) {
            return true;
        } else if (isEmpty(backField) && !isEmpty(frontField)) {
            return true;
        } else return !isEmpty(backField) && !isEmpty(frontField) && frontField.startsWith(backField);

    }

    /**
     * Variant without MRZ. With truncation the word counts must be equal and every front word must
     * start with the matching back word, which discards the Ñ flag. Otherwise a front that starts
     * with the back wins, and failing that the Ñ flag decides.
     */
    protected boolean frontNameIsBetter(String backName, String frontName) {
        boolean result = false;

        boolean containsSpecialLetter = false;
        if (frontName != null && backName != null
                && frontName.contains("Ñ")
                && !backName.contains("Ñ")) {
            containsSpecialLetter = true;
        }
        result = containsSpecialLetter;

        if ((isEmpty(backName) && !isEmpty(frontName))) {
            result = true;
        } else if (!isEmpty(backName) && !isEmpty(frontName)) {
            if (nameIsTruncated()) {
                String[] backNameParts = backName.split(" ");
                String[] frontNameParts = frontName.split(" ");
                if (frontNameParts.length == backNameParts.length) {
                    // Stops at the first mismatch so one bad word makes the whole result false.
                    // Example: back "ANA M", front "ANA MARIA" gives true; front "ANA" has fewer
                    // words and gives false.
                    for (int i = 0; i < backNameParts.length; i++) {
                        if (frontNameParts[i].startsWith(backNameParts[i])) {
                            result = true;
                        } else {
                            result = false;
                            break;
                        }
                    }
                } else {
                    result = false;
                }
            } else if (frontName.startsWith(backName))
                result = true;
        }
        return result;
    }


    /**
     * The two separator checks always take the back values. The other states take the back value
     * unless the document already holds VALID, so any other state, INVALID included, is replaced
     * by whatever the back reports.
     */
    protected void completeExtraValidations(IDDocument documentBack) {
        this.getDocument().setValidationMRZNameSurnameSeparator(
                documentBack.getValidationMRZNameSurnameSeparator());
        this.getDocument().setValidationMRZSurnameSeparator(
                documentBack.getValidationMRZSurnameSeparator());

        if (this.getDocument().getValidationGender() !=
                MobbScanValidationState.VALID) {
            this.getDocument().setValidationGender(documentBack.getValidationGender());
        }
        if (this.getDocument().getValidationNationality() !=
                MobbScanValidationState.VALID) {
            this.getDocument().setValidationNationality(documentBack.getValidationNationality());
        }
        if (this.getDocument().getValidationDateOfBirth() != MobbScanValidationState.VALID) {
            this.getDocument().setValidationDateOfBirth(documentBack.getValidationDateOfBirth());
        }
        if (this.getDocument().getValidationDateOfExpiry() != MobbScanValidationState.VALID) {
            this.getDocument().setValidationDateOfExpiry(documentBack.getValidationDateOfExpiry());
        }
        if (this.getDocument().getValidationDocumentNotExpired() != MobbScanValidationState.VALID) {
            this.getDocument().setValidationDocumentNotExpired(documentBack.getValidationDocumentNotExpired());
        }
        if (this.getDocument().getValidationIssuingState() != MobbScanValidationState.VALID) {
            this.getDocument().setValidationIssuingState(documentBack.getValidationIssuingState());
        }
    }

    /**
     * Only name and document number are exported, matching the two scores calculateDistanceJson
     * computes.
     */
    protected JSONObject writeOnJson(IDDocumentPDF417 idDocumentPDF417) {
        JSONObject jsonPDF417 = new JSONObject();
        jsonPDF417.put(FIELD_NAME, idDocumentPDF417.getName());
        jsonPDF417.put(FIELD_DOCUMENT_NUMBER, idDocumentPDF417.getDocumentNumber());
        return jsonPDF417;
    }

    /**
     * Replaces the raw name and number in jsonPDF417 with similarity percentages, and also records
     * them on the PDF417 object's Scores when present, so the passed objects are changed and the
     * same JSON object is returned.
     */
    protected JSONObject calculateDistanceJson(JSONObject jsonPDF417, IDDocumentPDF417 idDocumentPDF417, IDDocument document) {
        String nameMatchingRate = StringMatching.getStringMatchingRate(idDocumentPDF417.getName(), document.getName(), false);
        String documentNumberMatchingRate = calculateLevenshtein(idDocumentPDF417.getDocumentNumber(), document.getDocumentNumber());
        if (idDocumentPDF417.getScores() != null) {
            Scores scores = idDocumentPDF417.getScores();
            scores.setName(nameMatchingRate);
            scores.setDocumentNumber(documentNumberMatchingRate);
        }
        jsonPDF417.put(ResultIDCard.FIELD_NAME, nameMatchingRate);
        jsonPDF417.put(ResultIDCard.FIELD_DOCUMENT_NUMBER, documentNumberMatchingRate);
        return jsonPDF417;
    }

    /**
     * Converts edit distance into a similarity percentage: 100 minus the distance over the longer
     * length, truncated. Example: "ABC123" vs "ABC124" has distance 1 over width 6, 1/6*100
     * truncates to 16, giving "84". An empty side gives "0" and identical strings "100".
     */
    protected String calculateLevenshtein(String pdf417Field, String documentField) {
        if (!StringUtils.isEmpty(pdf417Field) && !StringUtils.isEmpty(documentField)) {
            double max = (double) LevenshteinDistance.computeLevenshteinDistance(pdf417Field, documentField);
            double width = Math.max(pdf417Field.length(), documentField.length());
            double distance = max / width;
            return String.valueOf(100 - (int) (distance * 100));
        }
        return String.valueOf(0);
    }

    /**
     * True only when the name piece of the third MRZ line equals backName exactly. Filler inside
     * the name is not turned into spaces, so "JOHN<PAUL" doesn't match "JOHN PAUL". An odd number
     * of trailing fillers leaves a final "<" piece: "DOE<<JOHN<<<" splits into three pieces and
     * yields no name.
     */
    protected boolean isBackNameDistance0(String backName, String mrz) {
        boolean res = true;
        String mrzBackName = "";
        if (mrz != null && mrz.length() >= 90) {
            // Takes characters 60 to 89, the third 30-character MRZ line. An MRZ shorter than 90
            // characters yields no name. The line is split on "<<",
            // and the name is taken only when exactly two pieces remain; String.split drops
            // trailing empty pieces, so "DOE<<JOHN<<<<" gives ["DOE", "JOHN"].
            String[] mrzParts = mrz.substring(60, 90).split("<<");
            if (mrzParts != null && mrzParts.length == 2) {
                mrzBackName = mrzParts[1];
            }
        }
        // With no MRZ name found the result is false, which lets the prefix rule in
        // frontNameIsBetter apply.
        if (mrzBackName.isEmpty() || !mrzBackName.equals(backName)) {
            res = false;
        }
        return res;
    }

    /**
     * Returns value2 when StringUtils.isEmpty judges value1 empty, otherwise value1; value2 is
     * returned as it is, even when it is empty too.
     */
    protected String getNotNullValue(String value1, String value2) {
        return StringUtils.isEmpty(value1) ? value2 : value1;
    }
}
