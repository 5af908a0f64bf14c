/*
 * Maps an NLDPassport scan into a result that holds its own NLDPassport. The constructor reads
 * only the back side. It fills the common back fields, then takes the place of birth from the
 * wrapped passport when the input is an IDDocumentHelper. JSON reading and writing extend the
 * common handling with the placeOfBirth key, and the front and back fill hooks leave the document
 * unchanged.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.nld.NLDPassport;
import org.json.simple.JSONObject;

public class ResultNLDPassportCard extends ResultIDCard {

    public static final String FIELD_PLACE_OF_BIRTH = "placeOfBirth";

    /**
     * Returned by the overridden getDocument, so every field set through this result lands in this
     * NLDPassport rather than in the parent's document.
     */
    private NLDPassport document = new NLDPassport();

    public ResultNLDPassportCard() {
    }

    public ResultNLDPassportCard(IDDocument idCard, MobbScanDocumentSide scanDocumentSide) {
        if (idCard != null && scanDocumentSide == MobbScanDocumentSide.BACK) {
            fillCommonBackFields(idCard);
            if (idCard instanceof IDDocumentHelper) {
                // The cast assumes the helper wraps an NLDPassport, and a different wrapped type
                // raises ClassCastException. A null place of birth is skipped, so an earlier value
                // is kept.
                NLDPassport nldPassport = (NLDPassport) ((IDDocumentHelper) idCard).getDocument();
                if (nldPassport.getPlaceOfBirth() != null) {
                    this.getDocument().setPlaceOfBirth(nldPassport.getPlaceOfBirth());
                }
            }
        }
    }

    @Override
    public NLDPassport getDocument() {
        return document;
    }

    public void setDocument(NLDPassport document) {
        this.document = document;
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
        // The common helper returns the JSON object that holds the document fields, and
        // placeOfBirth is read from there. The passed document must be an NLDPassport for the cast
        // to succeed.
        JSONObject jsonDocumentObject = fillCommonBackFieldsWithJSONObject(document, jsonObject);
        ((NLDPassport) document).setPlaceOfBirth(
                (String) jsonDocumentObject.get(FIELD_PLACE_OF_BIRTH));
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        jsonDocument.put(FIELD_PLACE_OF_BIRTH, document.getPlaceOfBirth());
    }

    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument documentBack) {
        if (documentBack != null) {
            fillDocumentWithBackSide(documentBack);
        }
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument document) {
    }
}
