/*
 * Builds an ISRDrivingLicense result from scanned sides or from JSON, and writes its
 * license-specific fields back to JSON. The constructor sends a BACK document to the inherited
 * back fill and a FRONT document to fillDocumentWithFrontSide. That merge fills empty text fields
 * and overwrites the issuing-state, personal-number and issuing-date validations and the license
 * types. Merges from earlier scans run fillBothSidesValidations before the side fill. Three of the
 * FIELD_ constants are the keys used both when reading in fillWithJSONObject and when writing in
 * appendSpecificFields2JsonDocument.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.isr.ISRDrivingLicense;
import org.json.simple.JSONObject;

import java.util.List;

public class ResultISRDrivingLicense extends ResultIDCard {

    /**
     * Document.
     */
    private ISRDrivingLicense document;

    /**
     * dateOfIssuing field.
     */
    public static final String FIELD_DATE_OF_ISSUING = "dateOfIssuing";

    /**
     * drivingLicenseTypes field.
     */
    public static final String FIELD_DRIVING_LICENSE_TYPES = "drivingLicenseTypes";

    /**
     * drivingLicenseValidity field.
     */
    public static final String FIELD_DRIVING_LICENSE_VALIDITY = "drivingLicenseValidity";

    /**
     * validationDateOfIssuing field.
     */
    public static final String FIELD_VALIDATION_DATE_OF_ISSUING = "validationDateOfIssuing";

    /**
     * The empty document lets getDocument and the merges work before any side has been scanned.
     */
    public ResultISRDrivingLicense() {
        this.document = new ISRDrivingLicense();
    }

    /**
     * A null document, or a side other than BACK or FRONT, leaves the empty license unfilled.
     */
    public ResultISRDrivingLicense(final IDDocument document,
                                   final MobbScanDocumentSide scanStep) {
        this();
        if (document != null) {
            if (scanStep == MobbScanDocumentSide.BACK) {
                fillDocumentWithBackSide(document);
            } else if (scanStep == MobbScanDocumentSide.FRONT) {
                fillDocumentWithFrontSide(document);
            }
        }
    }

    @Override
    public ISRDrivingLicense getDocument() {
        return this.document;
    }

    /**
     * Sets the document.
     *
     * @param document Document to be set.
     */
    public void setDocument(final ISRDrivingLicense document) {
        this.document = document;
    }

    /**
     * Order matters: fillBothSidesValidations runs first, and the merge's unconditional writes
     * (two validations, the issuing-date validation and the license types) come after it.
     */
    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument document) {
        if (document != null) {
            fillBothSidesValidations(document);
            fillDocumentWithFrontSide(document);
        }
    }
    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        super.fillDocumentWithFrontSide(frontDocument);
        ISRDrivingLicense displayDocument = null;

        if (frontDocument instanceof ISRDrivingLicense) {
            displayDocument = (ISRDrivingLicense) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            // The helper must wrap an ISRDrivingLicense, or the cast throws ClassCastException.
            // Its top-level values, including the issuing date read through IDDocumentHelper, are
            // pushed into the wrapped license so the merge reads one object. License types are not
            // copied here, so the merge takes whatever the wrapped license already holds.
            final IDDocumentHelper helper = (IDDocumentHelper) frontDocument;
            displayDocument = (ISRDrivingLicense) helper.getDocument();
            displayDocument.setName(frontDocument.getName());
            displayDocument.setSurname(frontDocument.getSurname());
            displayDocument.setFirstSurname(frontDocument.getFirstSurname());
            displayDocument.setSecondSurname(frontDocument.getSecondSurname());
            displayDocument.setDateOfBirth(frontDocument.getDateOfBirth());
            displayDocument.setDateOfExpiry(frontDocument.getDateOfExpiry());
            displayDocument.setDateOfIssuing(((IDDocumentHelper) frontDocument).getDateOfIssuing());
            displayDocument.setNationality(frontDocument.getNationality());
            displayDocument.setIssuingState(frontDocument.getIssuingState());
            displayDocument.setPersonalNumber(frontDocument.getPersonalNumber());
            displayDocument.setValidationIssuingState(frontDocument.getValidationIssuingState());
            displayDocument.setValidationPersonalNumber(frontDocument.getValidationPersonalNumber());
            displayDocument.setValidationDateOfIssuing(((IDDocumentHelper)frontDocument).getValidationDateOfIssuing());
        }
        if (displayDocument != null) {

            // Text fields are filled only when empty: a name already held is kept, and only gaps
            // are taken from the front.
            if (isEmpty(this.getDocument().getName()) && !isEmpty(displayDocument.getName())) {
                this.getDocument().setName(displayDocument.getName());
            }
            if (isEmpty(this.getDocument().getSurname()) && !isEmpty(displayDocument.getSurname())) {
                this.getDocument().setSurname(displayDocument.getSurname());
            }
            if (isEmpty(this.getDocument().getFirstSurname()) && !isEmpty(displayDocument.getFirstSurname())) {
                this.getDocument().setFirstSurname(displayDocument.getFirstSurname());
            }
            if (isEmpty(this.getDocument().getSecondSurname()) && !isEmpty(displayDocument.getSecondSurname())) {
                this.getDocument().setSecondSurname(displayDocument.getSecondSurname());
            }
            if (isEmpty(this.getDocument().getNationality()) && !isEmpty(displayDocument.getNationality())) {
                this.getDocument().setNationality(displayDocument.getNationality());
            }
            if (isEmpty(this.getDocument().getIssuingState()) && !isEmpty(displayDocument.getIssuingState())) {
                this.getDocument().setIssuingState(displayDocument.getIssuingState());
            }
            if (isEmpty(this.getDocument().getDateOfExpiry()) && !isEmpty(displayDocument.getDateOfExpiry())) {
                this.getDocument().setDateOfExpiry(displayDocument.getDateOfExpiry());
            }
            if (isEmpty(this.getDocument().getDateOfBirth()) && !isEmpty(displayDocument.getDateOfBirth())) {
                this.getDocument().setDateOfBirth(displayDocument.getDateOfBirth());
            }
            if (isEmpty(this.getDocument().getDateOfIssuing()) && !isEmpty(displayDocument.getDateOfIssuing())) {
                this.getDocument().setDateOfIssuing(displayDocument.getDateOfIssuing());
            }
            if (isEmpty(this.getDocument().getPersonalNumber()) && !isEmpty(displayDocument.getPersonalNumber())) {
                this.getDocument().setPersonalNumber(displayDocument.getPersonalNumber());
            }
            // These four are written unconditionally, so the front's values replace existing ones
            // even when they are null.
            this.getDocument().setValidationIssuingState(displayDocument.getValidationIssuingState());
            this.getDocument().setValidationPersonalNumber(displayDocument.getValidationPersonalNumber());
            this.getDocument().setDrivingLicenseTypes(displayDocument.getDrivingLicenseTypes());
            this.getDocument().setValidationDateOfIssuing(displayDocument.getValidationDateOfIssuing());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject documentJson, final IDDocument document) {

        // document must be an ISRDrivingLicense, or the cast throws ClassCastException. The extra
        // license fields are read from the object returned by fillCommonBackFieldsWithJSONObject
        // rather than from documentJson itself.
        final JSONObject result = fillCommonBackFieldsWithJSONObject(document, documentJson);
        final ISRDrivingLicense iDDriving = (ISRDrivingLicense) document;

        iDDriving.setDateOfIssuing((String) result.get(FIELD_DATE_OF_ISSUING));
        iDDriving.setValidationDateOfIssuing(MobbScanValidationState.getMobbScanValidationState((String) result.get(FIELD_VALIDATION_DATE_OF_ISSUING)));
        iDDriving.setDrivingLicenseTypes((List<String>) result.get(FIELD_DRIVING_LICENSE_TYPES));

    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject documentJson) {

        // The issuing date is written as held, null included. The validation gets NOT_CHECKED when
        // unset so that the toString call below does not fail on null, and that default is also
        // stored in the document.
        documentJson.put(FIELD_DATE_OF_ISSUING, this.getDocument().getDateOfIssuing());
        if (this.getDocument().getValidationDateOfIssuing() == null) {
            this.getDocument().setValidationDateOfIssuing(MobbScanValidationState.NOT_CHECKED);
        }
        documentJson.put(FIELD_VALIDATION_DATE_OF_ISSUING, this.getDocument().getValidationDateOfIssuing().toString());
        documentJson.put(FIELD_DRIVING_LICENSE_TYPES, this.getDocument().getDrivingLicenseTypes());
    }


    /**
     * Mirrors the front variant: a null document is skipped, fillBothSidesValidations runs first,
     * and the inherited back fill runs after it.
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument idCard) {
        if (idCard != null) {
            fillBothSidesValidations(idCard);
            fillDocumentWithBackSide(idCard);
        }
    }
}
