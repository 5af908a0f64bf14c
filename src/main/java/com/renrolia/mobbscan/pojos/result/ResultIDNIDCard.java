/*
 * Builds an IDNIDCard result and merges front-side scans into it, while a back scan contributes
 * only appearance and photocopy validations. The constructor chooses the path by scan side. The
 * FRONT path runs the inherited front fill and the merge in fillDocumentWithFrontSide, then
 * overwrites the dates, personal number and several validations with the scan's own values. The
 * merge accepts either an IDNIDCard or an IDDocumentHelper wrapping one; it fills empty text
 * fields and takes the front's validation states outright.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.idn.IDNIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultIDNIDCard extends ResultIDCard {

    static final Logger LOG = LoggerFactory.getLogger(ResultIDNIDCard.class);
    /**
     * Created empty by the default constructor; with no setter in this class, later changes go
     * through getDocument.
     */
    private IDNIDCard document;

    public ResultIDNIDCard() {
        this.document = new IDNIDCard();
    }

    public ResultIDNIDCard(IDDocument idCard, final MobbScanDocumentSide scanStep) {
        this();
        if (idCard != null) {
            if (scanStep == MobbScanDocumentSide.FRONT) {
                //Fill the info come from Front side
                fillCommonFrontFields(idCard);
                fillDocumentWithFrontSide(idCard);
                // These writes come after the merge and are unconditional, so the personal number,
                // dates and validations set here replace whatever the merge chose, even with null.
                this.getDocument().setPersonalNumber(idCard.getPersonalNumber());
                this.getDocument().setDateOfBirth(idCard.getDateOfBirth());
                this.getDocument().setDateOfExpiry(idCard.getDateOfExpiry());
                this.getDocument().setValidationDocumentNotExpired(idCard.getValidationDocumentNotExpired());

                this.getDocument().setValidationDateOfBirth(idCard.getValidationDateOfBirth());
                this.getDocument().setValidationDateOfExpiry(idCard.getValidationDateOfExpiry());

                this.getDocument().setValidationFrontPhotocopyScore(idCard.getValidationFrontPhotocopyScore());
                this.getDocument().setValidationFrontNotPhotocopy(idCard.getValidationFrontNotPhotocopy());

            } else if (scanStep == MobbScanDocumentSide.BACK) {
                // A back scan copies only these two validations; names, dates and numbers stay as
                // the empty document left them.
                this.getDocument().setValidationBackAppearance(idCard.getValidationBackAppearance());
                this.getDocument().setValidationBackNotPhotocopy(idCard.getValidationBackNotPhotocopy());
            }
        }
    }

    @Override
    public IDDocument getDocument() {
        return this.document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(JSONObject JSONdocument) {
    }

    @Override
    public void fillWithJSONObject(JSONObject jsonDocument, final IDDocument document) {

        fillCommonBackFieldsWithJSONObject(document, jsonDocument);
    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument frontDocument) {
        // The inherited front fill runs before the card-specific merge below.
        super.fillDocumentWithFrontSide(frontDocument);
        IDNIDCard documentFront = null;
        if (frontDocument instanceof IDNIDCard) {
            documentFront = (IDNIDCard) frontDocument;
        } else if (frontDocument instanceof IDDocumentHelper) {
            // The helper must wrap an IDNIDCard, or the cast throws ClassCastException. The
            // helper's top-level values are copied into that wrapped card first, so the merge
            // reads one object either way; this also changes the helper's inner document.
            final IDDocumentHelper helper = (IDDocumentHelper) frontDocument;
            documentFront = (IDNIDCard) helper.getDocument();
            documentFront.setName(frontDocument.getName());
            documentFront.setPersonalNumber(frontDocument.getPersonalNumber());
            documentFront.setDateOfBirth(frontDocument.getDateOfBirth());
            documentFront.setDateOfExpiry(frontDocument.getDateOfExpiry());
            documentFront.setGender(frontDocument.getGender());

            // Check Validations
            documentFront.setValidationDateOfBirth(frontDocument.getValidationDateOfBirth());
            documentFront.setValidationDateOfExpiry(frontDocument.getValidationDateOfExpiry());
            documentFront.setValidationDocumentNotExpired(frontDocument.getValidationDocumentNotExpired());
        }
        // Any other document type leaves documentFront null and skips the merge.
        if (documentFront != null) {
            LOG.debug("Filling document with front side information.");

            // The name is replaced when frontNameIsBetter prefers the front's name. The other text
            // fields are filled only when the current value is empty and the front's is not.
            if (frontNameIsBetter(this.getDocument().getName(), documentFront.getName())) {
                this.getDocument().setName(documentFront.getName());
            }

            if (isEmpty(this.getDocument().getPersonalNumber()) && !isEmpty(documentFront.getPersonalNumber())) {
                this.getDocument().setPersonalNumber(documentFront.getPersonalNumber());
            }

            if (isEmpty(this.getDocument().getDateOfBirth()) && !isEmpty(documentFront.getDateOfBirth())) {
                this.getDocument().setDateOfBirth(documentFront.getDateOfBirth());
            }

            if (isEmpty(this.getDocument().getDateOfExpiry()) && !isEmpty(documentFront.getDateOfExpiry())) {
                this.getDocument().setDateOfExpiry(documentFront.getDateOfExpiry());
            }

            if (isEmpty(this.getDocument().getGender()) && !isEmpty(documentFront.getGender())) {
                this.getDocument().setGender(documentFront.getGender());
            }

            //Validations
            if (this.getDocument().getValidationDateOfBirth() == null
                    || !this.getDocument().getValidationDateOfBirth().equals(documentFront.getValidationDateOfBirth())) {
                // In all three checks the field ends equal to the front's value, null included,
                // because it is set whenever it is null or differs.
                this.getDocument().setValidationDateOfBirth(documentFront.getValidationDateOfBirth());
            }
            if (this.getDocument().getValidationDateOfExpiry() == null
                    || !this.getDocument().getValidationDateOfExpiry().equals(documentFront.getValidationDateOfExpiry())) {
                this.getDocument().setValidationDateOfExpiry(documentFront.getValidationDateOfExpiry());
            }
            if (this.getDocument().getValidationDocumentNotExpired() == null
                    || !this.getDocument().getValidationDocumentNotExpired().equals(documentFront.getValidationDocumentNotExpired())) {
                this.getDocument().setValidationDocumentNotExpired(documentFront.getValidationDocumentNotExpired());
            }
        }

    }

    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument document) {
        // The log line runs before the null check, so it appears even when nothing is filled.
        LOG.debug("Filling document with the previous Front side.");
        if (document != null) {
            fillDocumentWithFrontSide(document);
        }
    }

}
