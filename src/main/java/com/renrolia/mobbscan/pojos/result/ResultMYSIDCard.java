/*
 * Builds the result for a MYSIDCard by merging front, back and earlier-side data into it, and adds
 * address, state of birth and state to the JSON output. Input for either side may be the card
 * itself or an IDDocumentHelper, whose fields are first copied into the card it wraps. The merge
 * then fills only the result's empty fields, except the name, which the front replaces when
 * preferred. The constructor picks the front or back path by side, then copies that side's
 * photocopy or appearance validations. The previous-side methods run the same fill and then the
 * both-sides match.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mys.MYSIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultMYSIDCard extends ResultIDCard {

    static final Logger LOG = LoggerFactory.getLogger(ResultMYSIDCard.class);

    /**
     * Created up front, so getDocument returns non-null unless setDocument is given null.
     */
    private MYSIDCard document = new MYSIDCard();

    public ResultMYSIDCard() {
    }

    /**
     * The implicit no-argument parent constructor runs, so only the branch below fills anything. A
     * null document, or a side other than FRONT or BACK, leaves an empty card.
     */
    public ResultMYSIDCard(final IDDocument idDocument, final MobbScanDocumentSide resultObjectsSide) {

        if (idDocument != null) {
            // Filling document with front side information if requested
            if (resultObjectsSide == MobbScanDocumentSide.FRONT) {
                this.fillDocumentWithFrontSide(idDocument);
                // Photocopy validations are read straight from the input, even when it is a
                // helper, after the merge has run.
                this.getDocument().setValidationFrontPhotocopyScore(idDocument.getValidationFrontPhotocopyScore());
                this.getDocument().setValidationFrontNotPhotocopy(idDocument.getValidationFrontNotPhotocopy());
            } else if (resultObjectsSide == MobbScanDocumentSide.BACK) {
                this.fillDocumentWithBackSide(idDocument);
                this.getDocument().setValidationBackAppearance(idDocument.getValidationBackAppearance());
                this.getDocument().setValidationBackNotPhotocopy(idDocument.getValidationBackNotPhotocopy());
            }
        }
    }

    @Override
    public MYSIDCard getDocument() {
        return document;
    }

    /**
     * Replacing the card sends all later fills and JSON output to the new object.
     */
    public void setDocument(MYSIDCard document) {
        this.document = document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        // Values go in as they are, so unset fields appear as null entries.
        jsonDocument.put("address", this.getDocument().getAddress());
        jsonDocument.put("stateOfBirth", this.getDocument().getStateOfBirth());
        jsonDocument.put("state", this.getDocument().getState());
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // The parent merge runs first, so the gap checks below see what it has already filled.
        super.fillDocumentWithFrontSide(documentFront);
        MYSIDCard frontDocument = null;
        if (documentFront instanceof MYSIDCard) {
            frontDocument = (MYSIDCard) documentFront;
        } else if (documentFront instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelperFront = (IDDocumentHelper) documentFront;
            // The cast assumes the helper wraps a MYSIDCard. The copies below overwrite that
            // wrapped card's fields with the helper's values.
            frontDocument = (MYSIDCard) documentHelperFront.getDocument();

            //Fields are copied from the helper request
            frontDocument.setIssuingState(documentFront.getIssuingState());

            frontDocument.setDateOfBirth(documentFront.getDateOfBirth());
            frontDocument.setGender(documentFront.getGender());
            frontDocument.setStateOfBirth(documentHelperFront.getStateOfBirth());
            frontDocument.setNationality(documentFront.getNationality());
            frontDocument.setDocumentNumber(documentFront.getDocumentNumber());
            frontDocument.setName(documentFront.getName());
            frontDocument.setAddress(documentHelperFront.getAddress());
            frontDocument.setState(documentHelperFront.getState());
        }
        if (frontDocument != null) {
            LOG.debug("Filling document with front side information.");

            // Name
            String name = this.getDocument().getName();
            // Uses the inherited frontNameIsBetter, since this class does not override it.
            if (frontNameIsBetter(name, frontDocument.getName())) {
                this.getDocument().setName(frontDocument.getName());
            }

            // Nationality
            if (isEmpty(getDocument().getNationality()) && !isEmpty(frontDocument.getNationality()))
                this.getDocument().setNationality(frontDocument.getNationality());

            // DocumentNumber
            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(frontDocument.getDocumentNumber()))
                this.getDocument().setDocumentNumber(frontDocument.getDocumentNumber());

            // IssuingState
            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(frontDocument.getIssuingState()))
                this.getDocument().setIssuingState(frontDocument.getIssuingState());

            // DateOfBirth
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(frontDocument.getDateOfBirth()))
                this.getDocument().setDateOfBirth(frontDocument.getDateOfBirth());

            // Gender
            if (isEmpty(getDocument().getGender()) && !isEmpty(frontDocument.getGender()))
                this.getDocument().setGender(frontDocument.getGender());

            // stateOfBirth
            if (isEmpty(getDocument().getStateOfBirth()) && !isEmpty(frontDocument.getStateOfBirth()))
                this.getDocument().setStateOfBirth(frontDocument.getStateOfBirth());

            // Address and state come only from the front, because the back merge never sets them.
            if (isEmpty(getDocument().getAddress()) && !isEmpty(frontDocument.getAddress()))
                this.getDocument().setAddress(frontDocument.getAddress());

            if (isEmpty(getDocument().getState()) && !isEmpty(frontDocument.getState()))
                this.getDocument().setState(frontDocument.getState());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject resultDocument,
                                   IDDocument document) {
        LOG.debug("Filling document with json information.");

        JSONObject jsonDocument = this.fillCommonBackFieldsWithJSONObject(document, resultDocument);
        // Each key is applied only when it is present and the target is a MYSIDCard. An absent key
        // leaves the existing value, while a present key mapped to null clears the field.
        if (jsonDocument.containsKey("address") && document instanceof MYSIDCard) {
            ((MYSIDCard) document).setAddress((String) jsonDocument.get("address"));
        }
        if (jsonDocument.containsKey("stateOfBirth") && document instanceof MYSIDCard) {
            ((MYSIDCard) document).setStateOfBirth((String) jsonDocument.get("stateOfBirth"));
        }
        if (jsonDocument.containsKey("state") && document instanceof MYSIDCard) {
            ((MYSIDCard) document).setState((String) jsonDocument.get("state"));
        }

    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);
        MYSIDCard backDoc = null;
        if (documentBack instanceof MYSIDCard) {
            backDoc = (MYSIDCard) documentBack;
        } else if (documentBack instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelperBack = (IDDocumentHelper) documentBack;
            // As on the front, the helper's values are written into its wrapped card first. Name,
            // address and state are not part of the back merge.
            backDoc = (MYSIDCard) documentHelperBack.getDocument();
            // Filling document with back side information
            backDoc.setDateOfBirth(documentBack.getDateOfBirth());
            backDoc.setGender(documentBack.getGender());
            backDoc.setStateOfBirth(documentHelperBack.getStateOfBirth());
            backDoc.setNationality(documentBack.getNationality());
            backDoc.setIssuingState(documentBack.getIssuingState());
            backDoc.setDocumentNumber(documentBack.getDocumentNumber());
        }
        // Back values only fill gaps, so a front-side value already in the result is never
        // overwritten here.
        if (backDoc != null) {
            LOG.debug("Filling document with back side information.");

            // DocumentNumber
            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(backDoc.getDocumentNumber()))
                this.getDocument().setDocumentNumber(backDoc.getDocumentNumber());

            // DateOfBirth
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(backDoc.getDateOfBirth()))
                this.getDocument().setDateOfBirth(backDoc.getDateOfBirth());

            // Gender
            if (isEmpty(getDocument().getGender()) && !isEmpty(backDoc.getGender()))
                this.getDocument().setGender(backDoc.getGender());

            // StateOfBirth
            if (isEmpty(getDocument().getStateOfBirth()) && !isEmpty(backDoc.getStateOfBirth()))
                this.getDocument().setStateOfBirth(backDoc.getStateOfBirth());

            // IssuingState
            if (isEmpty(getDocument().getIssuingState()) && !isEmpty(backDoc.getIssuingState()))
                this.getDocument().setIssuingState(backDoc.getIssuingState());

            // Nationality
            if (isEmpty(getDocument().getNationality()) && !isEmpty(backDoc.getNationality()))
                this.getDocument().setNationality(backDoc.getNationality());
        }
    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument idDocument) {
        LOG.debug("Filling document with the previous Front side.");
        if (idDocument != null) {
            this.fillDocumentWithFrontSide(idDocument);
            // The both-sides validation runs after the fill, once the result card holds the merged
            // values.
            this.fillBothSidesValidations(idDocument);
        }
    }

    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument idDocument) {
        LOG.debug("Filling document with the previous Back side.");
        if (idDocument != null) {
            this.fillDocumentWithBackSide(idDocument);
            this.fillBothSidesValidations(idDocument);
        }
    }

    @Override
    public void fillBothSidesValidations(IDDocument idDocument) {
        // Delegates the both-sides match to the card's own method, passing the given document.
        this.getDocument().setValidationBothSidesMatchFromDocument(idDocument);
    }


}
