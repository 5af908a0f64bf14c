/*
 * Builds the result for a MEXPassport and adds CURP, RFC and the CURP validation to the inherited
 * fields, both when merging sides and when converting to and from JSON. The card is created in
 * each constructor. The two-argument constructor fills the card only for the back side, taking it
 * directly or from inside an IDDocumentHelper.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.passport.MEXPassport;
import org.json.simple.JSONObject;

public class ResultMEXPassport extends ResultIDCard {
    public static String FIELD_CURP = "curp";
    public static String FIELD_VALIDATION_CURP = "validationCurp";
    public static String FIELD_RFC = "rfc";

    private MEXPassport document;

    public ResultMEXPassport() {
        super();
        this.document = new MEXPassport();
    }

    public ResultMEXPassport(IDDocument backDocument, MobbScanDocumentSide resultObjectsSide) {
        // Calls the no-argument parent constructor, so nothing is filled unless the side is BACK.
        // Front input or an unrecognised type leaves an empty card.
        super();
        this.document = new MEXPassport();
        MEXPassport mexDocument = null;
        if (backDocument != null) {
            if (backDocument instanceof IDDocumentHelper) {
                mexDocument = (MEXPassport) ((IDDocumentHelper) backDocument).getDocument();
            } else if (backDocument instanceof MEXPassport) {
                mexDocument = (MEXPassport) backDocument;
            }

            if (mexDocument != null) {
                if (resultObjectsSide == MobbScanDocumentSide.BACK) {
                    // The original input, helper included, goes to fillCommonBackFields, while
                    // CURP, RFC and the CURP validation come from the unwrapped card.
                    fillCommonBackFields(backDocument);
                    this.getDocument().setCurp(mexDocument.getCurp());
                    this.getDocument().setRfc(mexDocument.getRfc());
                    this.getDocument().setValidationCurp(mexDocument.getValidationCurp());
                }
            }
        }
    }

    @Override
    public MEXPassport getDocument() {
        return this.document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(
            JSONObject jsonDocument) {
        jsonDocument.put(FIELD_CURP, this.getDocument().getCurp());
        jsonDocument.put(FIELD_RFC, this.getDocument().getRfc());
        // An unset CURP validation is written as an absent value.
        MobbScanValidationState validationCurp = this.getDocument().getValidationCurp();
        jsonDocument.put(FIELD_VALIDATION_CURP, validationCurp != null ? validationCurp.toString() : null);
    }

    @Override
    public void fillWithJSONObject(JSONObject resultDocument,
                                   IDDocument document) {
        JSONObject jsonDocument = this.fillCommonBackFieldsWithJSONObject(document, resultDocument);
        // A document of any other type gets only the common fields.
        if (document instanceof MEXPassport) {
            ((MEXPassport) document).setCurp((String) jsonDocument.get(FIELD_CURP));
            ((MEXPassport) document).setRfc((String) jsonDocument.get(FIELD_RFC));
            ((MEXPassport) document).setValidationCurp(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get(FIELD_VALIDATION_CURP)));
        }
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);
        if (documentBack instanceof MEXPassport) {
            // These three values are copied as they are, null included, replacing whatever the
            // result held.
            this.getDocument().setCurp(((MEXPassport) documentBack).getCurp());
            this.getDocument().setRfc(((MEXPassport) documentBack).getRfc());
            this.getDocument().setValidationCurp(((MEXPassport) documentBack).getValidationCurp());
        }
    }
}
