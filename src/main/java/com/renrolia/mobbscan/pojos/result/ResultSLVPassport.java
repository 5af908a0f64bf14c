/*
 * Holds the result of a passport scan whose back side carries place of birth, issuing authority,
 * date of issuing and a validation state for that date, on top of the common fields handled by
 * ResultIDCard. The constructor and fillDocumentWithBackSide copy these four values from a scanned
 * document into the held SLVPassport. appendSpecificFields2JsonDocument writes them under the
 * FIELD_ keys, and fillWithJSONObject reads them back under the same keys. The front side
 * contributes none of these fields.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import org.json.simple.JSONObject;

/**
 * SLV passport
 */
public class ResultSLVPassport extends ResultIDCard {

    /**
     * These keys are used both when writing and when reading the JSON document, so a value is
     * written and read back under the same key.
     */
    public static String FIELD_PLACE_OF_BIRTH = "placeOfBirth";
    public static String FIELD_ISSUING_AUTHORITY = "issuingAuthority";
    public static String FIELD_DATE_OF_ISSUING = "dateOfIssuing";
    public static String FIELD_VALIDATION_DATE_OF_ISSUING = "validationDateOfIssuing";

    /**
     * Starts as an empty SLVPassport, so getDocument returns an object until setDocument replaces
     * it.
     */
    private SLVPassport document = new SLVPassport();

    public ResultSLVPassport() {
        super();
    }

    /**
     * A helper is unwrapped and its inner document cast to SLVPassport, so a helper wrapping
     * another type raises ClassCastException. Any other IDDocument type leaves slvPassport null
     * and copies nothing, and a FRONT side copies nothing either.
     */
    public ResultSLVPassport(IDDocument document, MobbScanDocumentSide side) {
        super();

        SLVPassport slvPassport = null;
        if (document != null) {
            if (document instanceof IDDocumentHelper) {
                slvPassport = (SLVPassport) ((IDDocumentHelper) document).getDocument();
            } else if (document instanceof SLVPassport) {
                slvPassport = (SLVPassport) document;
            }

            if (slvPassport != null) {
                if (side == MobbScanDocumentSide.BACK) {
                    // The common fields are read from the object as passed, which may be the
                    // helper, while the passport fields come from the unwrapped SLVPassport.
                    fillCommonBackFields(document);
                    getDocument().setDateOfIssuing(slvPassport.getDateOfIssuing());
                    getDocument().setPlaceOfBirth(slvPassport.getPlaceOfBirth());
                    getDocument().setIssuingAuthority(slvPassport.getIssuingAuthority());
                    getDocument().setValidationDateOfIssuing(slvPassport.getValidationDateOfIssuing());
                }
            }
        }
    }

    @Override
    public SLVPassport getDocument() {
        return document;
    }

    public void setDocument(SLVPassport document) {
        this.document = document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {

        jsonDocument.put(FIELD_DATE_OF_ISSUING, getDocument().getDateOfIssuing());
        jsonDocument.put(FIELD_PLACE_OF_BIRTH, getDocument().getPlaceOfBirth());
        jsonDocument.put(FIELD_ISSUING_AUTHORITY, getDocument().getIssuingAuthority());
        // A null validation state is written as the NOT_CHECKED string, so the key is always
        // present. fillWithJSONObject turns the string back into a state through
        // getMobbScanValidationState.
        if (getDocument().getValidationDateOfIssuing() == null) {
            jsonDocument.put(FIELD_VALIDATION_DATE_OF_ISSUING, MobbScanValidationState.NOT_CHECKED.toString());
        } else {
            jsonDocument.put(
                    FIELD_VALIDATION_DATE_OF_ISSUING, getDocument().getValidationDateOfIssuing().toString());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
        // The common fill returns the nested JSON object that the specific fields are read from.
        // Each value is cast to String, so a non-string JSON value raises ClassCastException.
        JSONObject jsonDocument = fillCommonBackFieldsWithJSONObject(document, jsonObject);

        if (document instanceof SLVPassport) {
            SLVPassport slvPassport = (SLVPassport) document;
            slvPassport.setIssuingAuthority((String) jsonDocument.get(FIELD_ISSUING_AUTHORITY));
            slvPassport.setPlaceOfBirth((String) jsonDocument.get(FIELD_PLACE_OF_BIRTH));
            slvPassport.setDateOfIssuing((String) jsonDocument.get(FIELD_DATE_OF_ISSUING));
            slvPassport.setValidationDateOfIssuing(
                    MobbScanValidationState.getMobbScanValidationState(
                            (String) jsonDocument.get(FIELD_VALIDATION_DATE_OF_ISSUING)));
        }
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        // The parent copies the common back fields first. The four passport fields are then
        // overwritten unconditionally, so null values from the back document replace existing
        // ones.
        super.fillDocumentWithBackSide(documentBack);

        if (documentBack instanceof SLVPassport) {
            SLVPassport slvPassport = (SLVPassport) documentBack;
            this.document.setDateOfIssuing(slvPassport.getDateOfIssuing());
            this.document.setPlaceOfBirth(slvPassport.getPlaceOfBirth());
            this.document.setIssuingAuthority(slvPassport.getIssuingAuthority());
            this.document.setValidationDateOfIssuing(slvPassport.getValidationDateOfIssuing());
        }
    }
}
