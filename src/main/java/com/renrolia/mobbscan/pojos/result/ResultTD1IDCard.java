/*
 * Holds the result of a TD1 ID card scan, which has no fields of its own beyond those shared
 * through ResultIDCard. For the back side the constructor copies the common back fields. For the
 * front side it copies only the two front photocopy validation values. JSON reading uses the
 * common back-field logic, and appendSpecificFields2JsonDocument adds nothing.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.td1.TD1IDCard;
import org.json.simple.JSONObject;

/**
 * TD1 ID
 */
public class ResultTD1IDCard extends ResultIDCard {
    private TD1IDCard document = new TD1IDCard();

    public ResultTD1IDCard() {
        super();
    }

    /**
     * With a null document or a side other than FRONT or BACK, the held TD1IDCard stays empty.
     */
    public ResultTD1IDCard(IDDocument document, MobbScanDocumentSide side) {
        super();
        if (document != null) {
            if (side == MobbScanDocumentSide.BACK) {
                fillCommonBackFields(document);

            } else if (side == MobbScanDocumentSide.FRONT) {
                getDocument().setValidationFrontPhotocopyScore(document.getValidationFrontPhotocopyScore());
                getDocument().setValidationFrontNotPhotocopy(document.getValidationFrontNotPhotocopy());
            }
        }
    }

    @Override
    public TD1IDCard getDocument() {
        return document;
    }

    public void setDocument(TD1IDCard document) {
        this.document = document;
    }


    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
        fillCommonBackFieldsWithJSONObject(document, jsonObject);
    }


    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        //Do nothing
    }
}
