/*
 * Holds an IDDocumentMRZ as the result of a scan and fills it either from a scanned back side or
 * from a JSON payload; front-side data is ignored. The default constructor creates an empty
 * document. With a BACK step, the scan constructor copies the source's non-null values into that
 * document through fillCommonBackFields. fillWithJSONObject and fillCommonBackFieldsWithJSONObject
 * instead write JSON values into the document passed to them, which need not be the one held here.
 * Merges from earlier back scans go through fillDocumentWithPreviousBackSide to the inherited
 * fillDocumentWithBackSide, and appendSpecificFields2JsonDocument adds no keys of its own.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import org.json.simple.JSONObject;

public class ResultIDDocumentMRZ extends ResultIDCard {

    /**
     * Target of every copy made by fillCommonBackFields through getDocument; it starts as a fresh
     * empty IDDocumentMRZ and is replaced only through setDocument.
     */
    private IDDocumentMRZ document;

    /**
     * icaoDocumentType field.
     */
    public static final String FIELD_ICAO_DOCUMENT_TYPE = "icaoDocumentType";

    /**
     * mrzOutputCondition field.
     */
    public static final String FIELD_MRZ_OUTPUT_CONDITION = "mrzOutputCondition";

    /**
     * Creating the empty document here means getDocument returns a usable object before any side
     * is filled, unless setDocument later passes null.
     */
    public ResultIDDocumentMRZ() {
        this.document = new IDDocumentMRZ();
    }

    /**
     * Only a non-null document scanned at the BACK step is copied in; with FRONT or a null idCard
     * the result keeps the empty document. this() must run first because fillCommonBackFields
     * writes through getDocument.
     */
    public ResultIDDocumentMRZ(IDDocument idCard, final MobbScanDocumentSide scanStep) {
        this();
        if (idCard != null && scanStep == MobbScanDocumentSide.BACK) {
            fillCommonBackFields(idCard);
        }
    }

    /**
     * Narrows the return type to IDDocumentMRZ, so callers and fillCommonBackFields can use the
     * MRZ-specific setters without casting.
     */
    @Override
    public IDDocumentMRZ getDocument() {
        return this.document;
    }

    /**
     * Sets the document.
     *
     * @param document Document to be set.
     */
    public void setDocument(final IDDocumentMRZ document) {
        // Replaces the object that getDocument returns, so later back-side copies write into the
        // new document rather than the old one.
        this.document = document;
    }

    /**
     * The arguments are passed in swapped order, and the JSON values go into the given document,
     * not into this result's own field; the JSON object the delegate returns is discarded.
     */
    @Override
    public void fillWithJSONObject(JSONObject JSONObj, final IDDocument document) {
        fillCommonBackFieldsWithJSONObject(document, JSONObj);
    }

    /**
     * The front side carries nothing this result keeps, so both front-side fill methods leave the
     * document unchanged.
     */
    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // Nothing to do
    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument idCard) {
        // Nothing to do
    }

    /**
     * No MRZ-specific handling is added; the inherited back-side merge runs as is.
     */
    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);
    }

    /**
     * A null previous back side is skipped, so the inherited merge is never handed null.
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument idCard) {
        if (idCard != null) {
            fillDocumentWithBackSide(idCard);
        }
    }

    /**
     * IDdocument must be an IDDocumentMRZ, or the cast throws ClassCastException. Plain fields are
     * set even when their key is missing, so an absent key clears that value to null. Only
     * firstSurname and secondSurname are guarded by containsKey and keep their old value when
     * absent. Each validation is read as a string and converted to a MobbScanValidationState.
     */
    @Override
    protected JSONObject fillCommonBackFieldsWithJSONObject(final IDDocument IDdocument, JSONObject documentJson) {

        final IDDocumentMRZ iddocument = (IDDocumentMRZ) IDdocument;
        // A payload wrapped as an object under "document" is unwrapped, and every key after this
        // point is read from the inner object; a flat payload is read directly.
        if (documentJson.containsKey("document")) {
            final JSONObject docJSON = (JSONObject) documentJson.get("document");
            documentJson = docJSON;
        }
        iddocument.setSurname((String) documentJson.get("surname"));
        iddocument.setName((String) documentJson.get("name"));
        // Example: JSON with "surname" but no "firstSurname" overwrites surname and leaves the
        // document's existing firstSurname as it was.
        if (documentJson.containsKey("firstSurname")) {
            iddocument.setFirstSurname((String) documentJson.get("firstSurname"));
        }
        if (documentJson.containsKey("secondSurname")) {
            iddocument.setSecondSurname((String) documentJson.get("secondSurname"));
        }
        iddocument.setMrz((String) documentJson.get("mrz"));
        iddocument.setIssuingState((String) documentJson.get("issuingState"));
        iddocument.setNationality((String) documentJson.get("nationality"));
        iddocument.setGender((String) documentJson.get("gender"));
        iddocument.setDateOfBirth((String) documentJson.get("dateOfBirth"));
        iddocument.setDateOfExpiry((String) documentJson.get("dateOfExpiry"));
        iddocument.setDocumentNumber((String) documentJson.get("documentNumber"));
        iddocument.setPersonalNumber((String) documentJson.get("personalNumber"));
        iddocument.setIcaoDocumentType((String) documentJson.get(ResultIDDocumentMRZ.FIELD_ICAO_DOCUMENT_TYPE));
        // mrzOutputCondition is stored as a validation state rather than a raw string, so it goes
        // through the same converter as the checks below.
        iddocument.setMrzOutputCondition(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get(ResultIDDocumentMRZ.FIELD_MRZ_OUTPUT_CONDITION)));
        //Validations
        iddocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZCheckDocumentNumber")));
        iddocument.setValidationMRZCheckPersonalNumber(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZCheckPersonalNumber")));
        iddocument.setValidationMRZCheckDateOfBirth(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZCheckDateOfBirth")));
        iddocument.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZCheckDateOfExpiry")));
        iddocument.setValidationMRZCheckComposite(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZCheckComposite")));

        iddocument.setValidationPersonalNumber(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationPersonalNumber")));
        iddocument.setValidationMRZ(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZ")));
        iddocument.setValidationNationality(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationNationality")));
        iddocument.setValidationIssuingState(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationIssuingState")));
        iddocument.setValidationDateOfBirth(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationDateOfBirth")));
        iddocument.setValidationDateOfExpiry(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationDateOfExpiry")));
        iddocument.setValidationPersonalNumberFormat(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationPersonalNumberFormat")));

        iddocument.setValidationDocumentNumber(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationDocumentNumber")));
        iddocument.setValidationDocumentNumberFormat(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationDocumentNumberFormat")));

        iddocument.setValidationNameNotEmpty(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationNameNotEmpty")));
        iddocument.setValidationSurnameNotEmpty(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationSurnameNotEmpty")));
        iddocument.setValidationGender(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationGender")));
        iddocument.setValidationDocumentNotExpired(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationDocumentNotExpired")));

        iddocument.setValidationMRZNameSurnameSeparator(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZNameSurnameSeparator")));
        iddocument.setValidationMRZSurnameSeparator(MobbScanValidationState.getMobbScanValidationState((String) documentJson.get("validationMRZSurnameSeparator")));

        // Returns the object the fields were actually read from, which is the inner one when the
        // payload was unwrapped, so a caller can read further keys at the same level.
        return documentJson;
    }

    /**
     * Merges a scanned document into this result's own document field by field. A value is copied
     * only when the source's value is non-null, so a missing value never erases one already held.
     * The source must be castable to IDDocumentHelper for the MRZ output condition and ICAO type
     * lookups.
     */
    @Override
    protected void fillCommonBackFields(IDDocument IDdocument) {
        if (IDdocument != null) {

            if (IDdocument.getMrz() != null) {
                this.getDocument().setMrz(IDdocument.getMrz());
            }

            if (((IDDocumentHelper) IDdocument).getMrzOutputCondition() != null) {
                this.getDocument().setMrzOutputCondition(((IDDocumentHelper) IDdocument).getMrzOutputCondition());
            }

            // First try with document
            if (IDdocument instanceof IDDocumentMRZ && ((IDDocumentMRZ) IDdocument).getIcaoDocumentType() != null) {
                // When the helper also reports an ICAO type, the assignment just below overwrites
                // this one, so the helper's value wins.
                this.getDocument().setIcaoDocumentType(((IDDocumentMRZ) IDdocument).getIcaoDocumentType());
            }
            if (((IDDocumentHelper) IDdocument).getIcaoDocumentType() != null) {
                this.getDocument().setIcaoDocumentType(((IDDocumentHelper) IDdocument).getIcaoDocumentType());
            }

            if (IDdocument.getIssuingState() != null) {
                this.getDocument().setIssuingState(IDdocument.getIssuingState());
            }

            if (IDdocument.getSurname() != null) {
                this.getDocument().setSurname(IDdocument.getSurname());
            }

            if (IDdocument.getFirstSurname() != null) {
                this.getDocument().setFirstSurname(IDdocument.getFirstSurname());
            }

            if (IDdocument.getSecondSurname() != null) {
                this.getDocument().setSecondSurname(IDdocument.getSecondSurname());
            }

            if (IDdocument.getName() != null) {
                this.getDocument().setName(IDdocument.getName());
            }

            if (IDdocument.getNationality() != null) {
                this.getDocument().setNationality(IDdocument.getNationality());
            }

            if (IDdocument.getGender() != null) {
                this.getDocument().setGender(IDdocument.getGender());
            }

            if (IDdocument.getDateOfBirth() != null) {
                this.getDocument().setDateOfBirth(IDdocument.getDateOfBirth());
            }

            if (IDdocument.getDateOfExpiry() != null) {
                this.getDocument().setDateOfExpiry(IDdocument.getDateOfExpiry());
            }

            if (IDdocument.getDocumentNumber() != null) {
                this.getDocument().setDocumentNumber(IDdocument.getDocumentNumber());
            }

            if (IDdocument.getPersonalNumber() != null) {
                this.getDocument().setPersonalNumber(IDdocument.getPersonalNumber());
            }

            // The MRZ check validations and the field validations after them follow the same rule:
            // null in the source leaves the target's value in place.
            if (IDdocument.getValidationMRZCheckDocumentNumber() != null) {
                this.getDocument().setValidationMRZCheckDocumentNumber(IDdocument.getValidationMRZCheckDocumentNumber());
            }

            if (IDdocument.getValidationMRZCheckPersonalNumber() != null) {
                this.getDocument().setValidationMRZCheckPersonalNumber(IDdocument.getValidationMRZCheckPersonalNumber());
            }

            if (IDdocument.getValidationMRZCheckDateOfBirth() != null) {
                this.getDocument().setValidationMRZCheckDateOfBirth(IDdocument.getValidationMRZCheckDateOfBirth());
            }

            if (IDdocument.getValidationMRZCheckDateOfExpiry() != null) {
                this.getDocument().setValidationMRZCheckDateOfExpiry(IDdocument.getValidationMRZCheckDateOfExpiry());
            }

            if (IDdocument.getValidationMRZCheckComposite() != null) {
                this.getDocument().setValidationMRZCheckComposite(IDdocument.getValidationMRZCheckComposite());
            }

            if (IDdocument.getValidationMRZ() != null) {
                this.getDocument().setValidationMRZ(IDdocument.getValidationMRZ());
            }
            if (IDdocument.getValidationIssuingState() != null) {
                this.getDocument().setValidationIssuingState(IDdocument.getValidationIssuingState());
            }
            if (IDdocument.getValidationGender() != null) {
                this.getDocument().setValidationGender(IDdocument.getValidationGender());
            }
            if (IDdocument.getValidationNationality() != null) {
                this.getDocument().setValidationNationality(IDdocument.getValidationNationality());
            }
            if (IDdocument.getValidationDateOfBirth() != null) {
                this.getDocument().setValidationDateOfBirth(IDdocument.getValidationDateOfBirth());
            }
            if (IDdocument.getValidationDateOfExpiry() != null) {
                this.getDocument().setValidationDateOfExpiry(IDdocument.getValidationDateOfExpiry());
            }

            if (IDdocument.getValidationPersonalNumber() != null) {
                this.getDocument().setValidationPersonalNumber(IDdocument.getValidationPersonalNumber());
            }

            if (IDdocument.getValidationPersonalNumberFormat() != null) {
                this.getDocument().setValidationPersonalNumberFormat(IDdocument.getValidationPersonalNumberFormat());
            }

            if (IDdocument.getValidationDocumentNumber() != null) {
                this.getDocument().setValidationDocumentNumber(IDdocument.getValidationDocumentNumber());
            }

            if (IDdocument.getValidationDocumentNumberFormat() != null) {
                this.getDocument().setValidationDocumentNumberFormat(IDdocument.getValidationDocumentNumberFormat());
            }

            if (IDdocument.getValidationNameNotEmpty() != null) {
                this.getDocument().setValidationNameNotEmpty(IDdocument.getValidationNameNotEmpty());
            }

            if (IDdocument.getValidationSurnameNotEmpty() != null) {
                this.getDocument().setValidationSurnameNotEmpty(IDdocument.getValidationSurnameNotEmpty());
            }

            if (IDdocument.getValidationDocumentNotExpired() != null) {
                this.getDocument().setValidationDocumentNotExpired(IDdocument.getValidationDocumentNotExpired());
            }

            if (IDdocument.getValidationBackNotPhotocopy() != null) {
                this.getDocument().setValidationBackNotPhotocopy(IDdocument.getValidationBackNotPhotocopy());
            }
            // The score is a primitive, so -1 rather than null is the value that gets skipped. A
            // score of 0.8 is copied, while -1 leaves the target's existing score untouched.
            if (IDdocument.getValidationBackPhotocopyScore() != -1) {
                this.getDocument().setValidationBackPhotocopyScore(IDdocument.getValidationBackPhotocopyScore());
            }

            if (IDdocument.getValidationNameNotEmpty() != null) {
                this.getDocument().setValidationNameNotEmpty(IDdocument.getValidationNameNotEmpty());
            }

            if (IDdocument.getValidationSurnameNotEmpty() != null) {
                this.getDocument().setValidationSurnameNotEmpty(IDdocument.getValidationSurnameNotEmpty());
            }

        }
    }

    /**
     * No MRZ-specific keys are added to the output JSON here.
     */
    @Override
    public void appendSpecificFields2JsonDocument(JSONObject documentJson) {
        // Nothing to do

    }
}
