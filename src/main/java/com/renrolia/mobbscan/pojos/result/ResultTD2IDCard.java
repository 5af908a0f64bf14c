/*
 * Holds the result of a TD2 ID card scan, whose data is taken from the front side. The constructor
 * merges a front document into the held TD2IDCard through fillDocumentWithFrontSide and then
 * copies the front photocopy validation values. Back-side handling and JSON reading defer to
 * ResultIDCard. During the merge, names and surnames are replaced only when the parent's
 * comparison methods favour the front value, and other fields are replaced only when they are
 * empty. The MRZ text and its check results are taken from the front unconditionally.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.td2.TD2IDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * TD2 ID
 */
public class ResultTD2IDCard extends ResultIDCard {

    static final Logger LOG = LoggerFactory.getLogger(ResultTD2IDCard.class);

    private TD2IDCard document = new TD2IDCard();

    public ResultTD2IDCard() {
        super();
    }

    /**
     * Only a FRONT side is used here. A back side has to be merged later through
     * fillDocumentWithBackSide.
     */
    public ResultTD2IDCard(IDDocument document, MobbScanDocumentSide side) {
        super();

        if (document != null) {
            if (side == MobbScanDocumentSide.FRONT) {
                fillDocumentWithFrontSide(document);
                getDocument().setValidationFrontPhotocopyScore(document.getValidationFrontPhotocopyScore());
                getDocument().setValidationFrontNotPhotocopy(document.getValidationFrontNotPhotocopy());
            }
        }
    }

    @Override
    public TD2IDCard getDocument() {
        return document;
    }

    public void setDocument(TD2IDCard document) {
        this.document = document;
    }


    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {

        LOG.debug("Filling document with json information.");
        fillCommonBackFieldsWithJSONObject(document, jsonObject);
    }


    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // The parent merge runs first, so the comparisons below see any values it has already set.
        super.fillDocumentWithFrontSide(documentFront);

        TD2IDCard front = null;

        if (documentFront instanceof TD2IDCard) {
            front = (TD2IDCard) documentFront;
        } else if (documentFront instanceof IDDocumentHelper) {
            front = (TD2IDCard) ((IDDocumentHelper) documentFront).getDocument();
            front.setGender(documentFront.getGender());
            front.setIssuingState(documentFront.getIssuingState());
            front.setNationality(documentFront.getNationality());
            front.setDocumentNumber(documentFront.getDocumentNumber());
            front.setDateOfBirth(documentFront.getDateOfBirth());
            front.setDateOfExpiry(documentFront.getDateOfExpiry());
            front.setName(documentFront.getName());
            front.setSurname(documentFront.getSurname());
            front.setMrz(documentFront.getMrz());
            front.setFirstSurname(documentFront.getFirstSurname());
        }

        // Any other document type leaves front null, so only the parent merge applies.
        if (front != null) {
            LOG.debug("Filling document with front side information.");

            if (super.frontNameIsBetter(getDocument().getName(), front.getName())) {
                getDocument().setName(front.getName());
            }
            if (super.frontSurnameIsBetter(getDocument().getSurname(), front.getSurname())) {
                getDocument().setSurname(front.getSurname());
            }
            // The first and second surnames use the same surname comparison as the full surname.
            if (super.frontSurnameIsBetter(getDocument().getFirstSurname(), front.getFirstSurname())) {
                getDocument().setFirstSurname(front.getFirstSurname());
            }
            if (super.frontSurnameIsBetter(getDocument().getSecondSurname(), front.getSecondSurname())) {
                getDocument().setSecondSurname(front.getSecondSurname());
            }

            // Only gaps are filled. For example, if the date of birth is already set, a different
            // date on the front is ignored, but an empty nationality takes the front's value.
            if (isEmpty(getDocument().getNationality()) && !isEmpty(front.getNationality())) {
                getDocument().setNationality(front.getNationality());
            }
            if (isEmpty(getDocument().getGender()) && !isEmpty(front.getGender())) {
                getDocument().setGender(front.getGender());
            }
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(front.getDateOfExpiry())) {
                getDocument().setDateOfExpiry(front.getDateOfExpiry());
            }
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(front.getDateOfBirth())) {
                getDocument().setDateOfBirth(front.getDateOfBirth());
            }
            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(front.getDocumentNumber())) {
                getDocument().setDocumentNumber(front.getDocumentNumber());
            }
            if (isEmpty(getDocument().getMrz()) && !isEmpty(front.getMrz())) {
                getDocument().setMrz(front.getMrz());
            }
            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(front.getIssuingState())) {
                getDocument().setIssuingState(front.getIssuingState());
            }
            // This overwrites the MRZ with documentFront's value whatever the check above decided,
            // even when that value is empty.
            getDocument().setMrz(documentFront.getMrz());

            // The individual check results and the overall MRZ validation are read from
            // documentFront, which is the helper itself when one was passed. They are copied
            // unconditionally.
            getDocument().setValidationMRZCheckDocumentNumber(documentFront.getValidationMRZCheckDocumentNumber());
            getDocument().setValidationMRZCheckPersonalNumber(documentFront.getValidationMRZCheckPersonalNumber());
            getDocument().setValidationMRZCheckDateOfBirth(documentFront.getValidationMRZCheckDateOfBirth());
            getDocument().setValidationMRZCheckDateOfExpiry(documentFront.getValidationMRZCheckDateOfExpiry());
            getDocument().setValidationMRZCheckComposite(documentFront.getValidationMRZCheckComposite());

            getDocument().setValidationMRZ(documentFront.getValidationMRZ());
        }
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);
    }

    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument previousBack) {
        if (previousBack != null) {
            fillDocumentWithBackSide(previousBack);
        }
    }


    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        //Do nothing
    }
}
