/*
 * Merges scans of an Italian identity card into one ITAIDCard result. fillDocumentWithFrontSide
 * first runs the inherited front merge. It then unwraps the front document, whether it is passed
 * directly or inside an IDDocumentHelper, takes its names where the better-name checks accept
 * them, and takes its other fields only where the result's field is still empty. The MRZ and the
 * validation results are then copied from the front document as given. Back-side merges go to the
 * inherited logic, and all fill methods write through getDocument, so they share one lazily
 * created card.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.ita.idcard.ITAIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultITAIDCard extends ResultIDCard {

    static final Logger LOG  = LoggerFactory.getLogger(ResultITAIDCard.class);

    /**
     * Created on first use by getDocument, and null until then, so read it only through that
     * method.
     */
    private ITAIDCard document;


    public ResultITAIDCard() {
        super();
    }

    public ResultITAIDCard(IDDocument document, MobbScanDocumentSide sideInfo) {
        super(document, sideInfo);
    }

    @Override
    public ITAIDCard getDocument() {
        // Because the card is created lazily, the fill methods never see null, and every call
        // returns the same instance.
        if (document == null)
            document = new ITAIDCard();
        return document;
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        super.fillDocumentWithFrontSide(frontDocument);

        // Stays null when the front document is neither an ITAIDCard nor a helper, so only the
        // inherited front merge applies in that case.
        ITAIDCard realFrontDocument = null;
        if (frontDocument instanceof ITAIDCard) {
            realFrontDocument = (ITAIDCard) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            realFrontDocument = (ITAIDCard) ((IDDocumentHelper) frontDocument).getDocument();

            // The helper's own values overwrite the wrapped card's fields, so the merge below
            // works with what the helper reports rather than what the wrapped card held before.
            realFrontDocument.setGender(frontDocument.getGender());
            realFrontDocument.setIssuingState(frontDocument.getIssuingState());
            realFrontDocument.setNationality(frontDocument.getNationality());
            realFrontDocument.setDocumentNumber(frontDocument.getDocumentNumber());
            realFrontDocument.setDateOfBirth(frontDocument.getDateOfBirth());
            realFrontDocument.setDateOfExpiry(frontDocument.getDateOfExpiry());
            realFrontDocument.setName(frontDocument.getName());
            realFrontDocument.setSurname(frontDocument.getSurname());
            realFrontDocument.setMrz(frontDocument.getMrz());
            realFrontDocument.setFirstSurname(frontDocument.getFirstSurname());
        }

        if (realFrontDocument != null) {
            LOG.debug("Filling document with front side information.");

            // A name or surname is replaced only when frontNameIsBetter or frontSurnameIsBetter
            // accepts the front value, with the current value passed first. The other fields
            // follow a fill-if-empty rule, so a date of birth already present is kept even if the
            // front side shows a different one.
            if (frontNameIsBetter(getDocument().getName(), realFrontDocument.getName()))
                getDocument().setName(realFrontDocument.getName());
            if (frontSurnameIsBetter(getDocument().getSurname(), realFrontDocument.getSurname()))
                getDocument().setSurname(realFrontDocument.getSurname());
            if (frontSurnameIsBetter(getDocument().getFirstSurname(), realFrontDocument.getFirstSurname()))
                getDocument().setFirstSurname(realFrontDocument.getFirstSurname());
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), realFrontDocument.getSecondSurname()))
                getDocument().setSecondSurname(realFrontDocument.getSecondSurname());

            if (isEmpty(getDocument().getNationality()) && !isEmpty(realFrontDocument.getNationality()))
                getDocument().setNationality(realFrontDocument.getNationality());
            if (isEmpty(getDocument().getGender()) && !isEmpty(realFrontDocument.getGender()))
                getDocument().setGender(realFrontDocument.getGender());
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(realFrontDocument.getDateOfExpiry()))
                getDocument().setDateOfExpiry(realFrontDocument.getDateOfExpiry());
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(realFrontDocument.getDateOfBirth()))
                getDocument().setDateOfBirth(realFrontDocument.getDateOfBirth());
            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(realFrontDocument.getDocumentNumber()))
                getDocument().setDocumentNumber(realFrontDocument.getDocumentNumber());
            if (isEmpty(getDocument().getMrz()) && !isEmpty(realFrontDocument.getMrz()))
                getDocument().setMrz(realFrontDocument.getMrz());
            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(realFrontDocument.getIssuingState()))
                getDocument().setIssuingState(realFrontDocument.getIssuingState());

            getDocument().setMrz(frontDocument.getMrz());
            // These validation results are read from frontDocument itself, not from the unwrapped
            // card, and they overwrite whatever the result held, even with null.
            getDocument().setValidationMRZCheckDocumentNumber(frontDocument.getValidationMRZCheckDocumentNumber());
            getDocument().setValidationMRZCheckPersonalNumber(frontDocument.getValidationMRZCheckPersonalNumber());
            getDocument().setValidationMRZCheckDateOfBirth(frontDocument.getValidationMRZCheckDateOfBirth());
            getDocument().setValidationMRZCheckDateOfExpiry(frontDocument.getValidationMRZCheckDateOfExpiry());
            getDocument().setValidationMRZCheckComposite(frontDocument.getValidationMRZCheckComposite());
            getDocument().setValidationMRZ(frontDocument.getValidationMRZ());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonDocument, IDDocument idCard) {
        LOG.debug("Filling document with json information.");
        // The document is passed first. The argument order is the reverse of this method's
        // own parameters.
        fillCommonBackFieldsWithJSONObject(idCard, jsonDocument);
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument backDocument) {
        super.fillDocumentWithBackSide(backDocument);
    }

    /**
     * A null back side is skipped and the result is left unchanged; any other back side is merged
     * exactly like a new one.
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument documentBack) {
        if (documentBack != null) {
            fillDocumentWithBackSide(documentBack);
        }
    }

    /**
     * Adds nothing to jsonResult for this card type.
     */
    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonResult) {
    }
}
