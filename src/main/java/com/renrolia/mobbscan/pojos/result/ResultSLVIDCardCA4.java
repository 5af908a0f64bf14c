/*
 * Holds the merged result for the CA4 identity card, built from one side at construction and then
 * completed by merging the other side. fillDocumentWithFrontSide adds front values to what the
 * back already supplied, preferring the fuller document number and using the Ñ-aware surname rule
 * inherited from ResultSLVIDCard. fillBothSidesValidations compares this card with another
 * document and stores match states and scores. appendSpecificFields2JsonDocument and
 * fillWithJSONObject write and read those states under the same keys.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.slv.idcardca4.SLVIDCardCA4;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.MobbScanValidationUtils;

public class ResultSLVIDCardCA4 extends ResultSLVIDCard {

    private SLVIDCardCA4 document = new SLVIDCardCA4();

    public ResultSLVIDCardCA4() {
    }

    public ResultSLVIDCardCA4(IDDocument document, MobbScanDocumentSide side) {
        // A null document leaves the empty card. BACK fills only the common back fields, and FRONT
        // also copies document number, birth and expiry dates; any other side fills nothing.
        if (document != null){
            if (side==MobbScanDocumentSide.BACK)
                fillCommonBackFields(document);
            else if (side==MobbScanDocumentSide.FRONT){
                fillCommonFrontFields(document);
                getDocument().setDocumentNumber(document.getDocumentNumber());
                getDocument().setDateOfBirth(document.getDateOfBirth());
                getDocument().setDateOfExpiry(document.getDateOfExpiry());
            }
        }
    }

    @Override
    public SLVIDCardCA4 getDocument() {
        return document;
    }

    public void setDocument(SLVIDCardCA4 document) {
        this.document = document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        // Null states are defaulted to NOT_CHECKED, and null scores to "0", and these defaults are
        // stored on the document before the toString calls below read them.
        if (getDocument().getValidationDocumentNumberBothSidesMatch()==null)
            getDocument().setValidationDocumentNumberBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        if (getDocument().getValidationDateOfBirthBothSidesMatch()==null)
            getDocument().setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        if (getDocument().getValidationDateOfExpiryBothSidesMatch()==null)
            getDocument().setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        if (getDocument().getValidationNameBothSidesMatch()==null)
            getDocument().setValidationNameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        if (getDocument().getValidationSurnameBothSidesMatch()==null)
            getDocument().setValidationSurnameBothSidesMatch(MobbScanValidationState.NOT_CHECKED);
        if (getDocument().getValidationNameBothSidesMatchScore()==null)
            getDocument().setValidationNameBothSidesMatchScore("0");
        if (getDocument().getValidationSurnameBothSidesMatchScore()==null)
            getDocument().setValidationSurnameBothSidesMatchScore("0");

        // These keys match the ones read back by fillWithJSONObject.
        jsonDocument.put("validationDocumentNumberBothSidesMatch", getDocument().getValidationDocumentNumberBothSidesMatch().toString());
        jsonDocument.put("validationDateOfBirthBothSidesMatch", getDocument().getValidationDateOfBirthBothSidesMatch().toString());
        jsonDocument.put("validationDateOfExpiryBothSidesMatch", getDocument().getValidationDateOfExpiryBothSidesMatch().toString());
        jsonDocument.put("validationNameBothSidesMatch", getDocument().getValidationNameBothSidesMatch().toString());
        jsonDocument.put("validationSurnameBothSidesMatch", getDocument().getValidationSurnameBothSidesMatch().toString());
        jsonDocument.put("validationNameBothSidesMatchScore", getDocument().getValidationNameBothSidesMatchScore().toString());
        jsonDocument.put("validationSurnameBothSidesMatchScore", getDocument().getValidationSurnameBothSidesMatchScore().toString());
        jsonDocument.put("validationBothSidesMatchScore", getDocument().getValidationBothSidesMatchScore().toString());
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        super.fillDocumentWithFrontSide(documentFront);
        // The front number is taken when none is set, or when the current number without '<' and
        // '-' is shorter than the front one. For example, current "0123<<<<" strips to length 4,
        // so a front "012345678" of length 9 replaces it. The front number's length is compared
        // without stripping.
        if (getDocument().getDocumentNumber()==null)
            getDocument().setDocumentNumber(documentFront.getDocumentNumber());
        else if (documentFront.getDocumentNumber()!=null && getDocument().getDocumentNumber().replaceAll("<", "").replaceAll("-", "").length()<documentFront.getDocumentNumber().length())
            getDocument().setDocumentNumber(documentFront.getDocumentNumber());
        // Birth and expiry dates are taken from the front only when the current value is null; an
        // empty string is kept.
        if (getDocument().getDateOfBirth()==null)
            getDocument().setDateOfBirth(documentFront.getDateOfBirth());
        if (getDocument().getDateOfExpiry()==null)
            getDocument().setDateOfExpiry(documentFront.getDateOfExpiry());
        if (frontNameIsBetter(getDocument().getName(),documentFront.getName(),getDocument().getMrz()))
            getDocument().setName(documentFront.getName());
        // Using the rule from ResultSLVIDCard, the front surname wins if it contains Ñ and the
        // current one does not, if it starts with the current one, if the matching rate is at
        // least 85, or if the current one is empty. For example, current "PENA" and front "PEÑA"
        // gives true.
        if (frontSurnameIsBetter(getDocument().getSurname(),documentFront.getSurname()))
            getDocument().setSurname(documentFront.getSurname());
    }

    /**
     * Per-side validations and the overall score come from the document object.
     */
    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
        // The document passed in must be a SLVIDCardCA4. Scores are stored as the raw strings,
        // while states are mapped through getMobbScanValidationState.
        JSONObject docObj = fillCommonBackFieldsWithJSONObject(document, jsonObject);
        SLVIDCardCA4 slvIDCardCA4 = (SLVIDCardCA4) document;
        slvIDCardCA4.setValidationDocumentNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationDocumentNumberBothSidesMatch")));
        slvIDCardCA4.setValidationDateOfBirthBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationDateOfBirthBothSidesMatch")));
        slvIDCardCA4.setValidationDateOfExpiryBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationDateOfExpiryBothSidesMatch")));
        slvIDCardCA4.setValidationNameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationNameBothSidesMatch")));
        slvIDCardCA4.setValidationSurnameBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) docObj.get("validationSurnameBothSidesMatch")));
        slvIDCardCA4.setValidationNameBothSidesMatchScore((String) docObj.get("validationNameBothSidesMatchScore"));
        slvIDCardCA4.setValidationSurnameBothSidesMatchScore((String) docObj.get("validationSurnameBothSidesMatchScore"));
        slvIDCardCA4.setValidationBothSidesMatchScore((String) docObj.get("validationBothSidesMatchScore"));
    }

    @Override
    public void fillBothSidesValidations(IDDocument res) {
        // Number, birth-date and expiry-date match states are computed directly against res.
        getDocument().setValidationDocumentNumberBothSides(res);
        getDocument().setValidationDateOfBirthBothSides(res);
        getDocument().setValidationDateOfExpiryBothSides(res);
        String nameScore = MobbScanValidationUtils.getValidationNameBothSidesMatchScore(getDocument(), res);
        getDocument().setValidationNameBothSidesMatchScore(nameScore);
        // The name state is derived from the stored score only when a score was produced. With a
        // null score the state is left as it was, and if it is still null,
        // appendSpecificFields2JsonDocument later outputs NOT_CHECKED.
        if (nameScore != null)
            getDocument().setValidationNameBothSides(getDocument().getValidationNameBothSidesMatchScore(), 100);
        String surnameScore = MobbScanValidationUtils.getValidationSurnameBothSidesMatchScore(getDocument(), res);
        getDocument().setValidationSurnameBothSidesMatchScore(surnameScore);
        if (surnameScore != null)
            getDocument().setValidationSurnameBothSides(getDocument().getValidationSurnameBothSidesMatchScore(), 100);
        // The overall match state and score are set last, from res.
        getDocument().setValidationBothSidesMatchFromDocument(res);
        getDocument().setValidationBothSidesMatchFromDocumentScore(res);
    }
}
