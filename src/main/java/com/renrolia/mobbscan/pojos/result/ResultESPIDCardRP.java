/*
 * Builds the scan result for an ESPIDCardRP document from one captured side, merges an earlier or
 * later side into the same document, and writes its card-specific fields to JSON and reads them
 * back. The constructor sets a fixed issuing state and default validation states, then sends BACK
 * data through fillCommonBackFields and fillDocumentWithBackSide, and FRONT data through the front
 * counterparts. Back-side data overwrites each field it supplies. Front-side data mostly fills
 * only empty fields, but a fuller name or a better second surname can replace the current one.
 * Every method reads and writes one document object, reached through getDocument, which creates it
 * on first use.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

public class ResultESPIDCardRP extends ResultIDCard {

    /**
     * Shared by all instances and used here only for debug traces when a previous side is merged
     * in.
     */
    static final Logger LOG = LoggerFactory.getLogger(ResultESPIDCardRP.class);

    /**
     * Public and may be null; code in this class reads it only through getDocument, which creates
     * it when missing.
     */
    public ESPIDCardRP document;

    /**
     * Leaves document null; it is created by the first getDocument call.
     */
    public ResultESPIDCardRP() {
    }


    /**
     * Instantiates a new result esp id card rp.
     *
     * @param idCard the id card
     * @param side   the side
     */
    public ResultESPIDCardRP(IDDocument idCard, MobbScanDocumentSide side) {
        // A null idCard sets no issuing state or validation defaults, and document stays null
        // until getDocument is called.
        if (idCard != null) {

            // The issuing state is fixed to ESP and marked VALID without reading the card, while
            // gender, nationality and date of birth are marked NOT_CHECKED. The back-side fill
            // below can still replace the issuing state when the card supplies one.
            getDocument().setIssuingState("ESP");


            getDocument().setValidationIssuingState(MobbScanValidationState.VALID);
            getDocument().setValidationGender(MobbScanValidationState.NOT_CHECKED);
            getDocument().setValidationNationality(MobbScanValidationState.NOT_CHECKED);
            getDocument().setValidationDateOfBirth(MobbScanValidationState.NOT_CHECKED);

            // A side other than BACK or FRONT leaves only these defaults in place.
            if (side == MobbScanDocumentSide.BACK) {

                //backside filled information
                fillCommonBackFields(idCard);
                // Only the back photocopy score and flag are copied on this path; the front ones
                // stay unset in this result.
                fillDocumentWithBackSide(idCard);
                getDocument().setValidationBackPhotocopyScore(idCard.getValidationBackPhotocopyScore());
                getDocument().setValidationBackNotPhotocopy(idCard.getValidationBackNotPhotocopy());
            } else if (side == MobbScanDocumentSide.FRONT) {


                // Mirrors the back path, copying only the front photocopy score and flag.
                fillCommonFrontFields(idCard);
                fillDocumentWithFrontSide(idCard);
                getDocument().setValidationFrontPhotocopyScore(idCard.getValidationFrontPhotocopyScore());
                getDocument().setValidationFrontNotPhotocopy(idCard.getValidationFrontNotPhotocopy());

            }

        }
    }

    @Override
    public ESPIDCardRP getDocument() {
        // Lazy creation means a caller never gets null back, even after setDocument(null).
        if (document == null) {
            document = new ESPIDCardRP();
        }
        return document;
    }

    /**
     * Sets the document.
     *
     * @param document the new document
     */
    public void setDocument(ESPIDCardRP document) {
        this.document = document;
    }


    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
        // Only non-empty values are written, so a missing key stands for an empty or null field.
        // The validation state is stored as its toString form, which fillWithJSONObject turns back
        // through getMobbScanValidationState.
        if (!StringUtils.isEmpty(getDocument().getDateOfIssuing())) {
            jsonDocument.put("dateOfIssuing", getDocument().getDateOfIssuing());
        }
        if (getDocument().getValidationDateOfIssuing() != null) {
            jsonDocument.put("validationDateOfIssuing", getDocument().getValidationDateOfIssuing().toString());
        }
        if (!StringUtils.isEmpty(getDocument().getRegion())) {
            jsonDocument.put("region", getDocument().getRegion());
        }
        if (!StringUtils.isEmpty(getDocument().getAddress())) {
            jsonDocument.put("address", getDocument().getAddress());
        }
        if (!StringUtils.isEmpty(getDocument().getCity())) {
            jsonDocument.put("city", getDocument().getCity());
        }

    }

    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {


        // The card-specific keys are read from the object returned by
        // fillCommonBackFieldsWithJSONObject, not from jsonObject itself. Each value is cast to
        // String, so a non-string value under any of these keys throws ClassCastException.
        JSONObject jsonCommon = fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
        // Results go into idCard, not into this result's document; for any other IDDocument type
        // only the common back fields are filled.
        if (idCard instanceof ESPIDCardRP) {
            ESPIDCardRP rpDocument = (ESPIDCardRP) idCard;

            if (jsonCommon.containsKey("dateOfIssuing")) {
                rpDocument.setDateOfIssuing((String) jsonCommon.get("dateOfIssuing"));
            }
            if (jsonCommon.containsKey("validationDateOfIssuing")) {
                rpDocument.setValidationDateOfIssuing(MobbScanValidationState.getMobbScanValidationState((String) jsonCommon.get("validationDateOfIssuing")));
            }

            if (jsonCommon.containsKey("address")) {
                rpDocument.setAddress((String) jsonCommon.get("address"));
            }
            if (jsonCommon.containsKey("region")) {
                rpDocument.setRegion((String) jsonCommon.get("region"));
            }
            if (jsonCommon.containsKey("city")) {
                rpDocument.setCity((String) jsonCommon.get("city"));
            }

        }
    }


    /**
     * Fills the current document with the previous front side document
     * <b>prevStateIDDocument</b> content
     *
     * @param prevStateIDDocument the document to read previous front side info
     */
    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument prevStateIDDocument) {
        LOG.debug("Filling document with the previous Front side.");

        if (prevStateIDDocument != null) {

            fillDocumentWithFrontSide(prevStateIDDocument);
        }

    }


    /**
     * Fills the current document with the previous back side document
     * <b>prevStateIDDocument</b> content
     *
     * @param prevStateIDDocument the document to read previous back side info
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument prevStateIDDocument) {
        LOG.debug("Filling document with the previous Back side.");

        if (prevStateIDDocument != null) {

            fillDocumentWithBackSide(prevStateIDDocument);

            // fillDocumentWithBackSide copies MRZ checks only when they are non-null. These lines
            // then copy the document-number, birth-date and expiry checks and the overall MRZ
            // state unconditionally, so a null in the previous state clears them. The composite
            // check keeps whatever the back-side fill left.
            getDocument().setValidationMRZCheckDocumentNumber(prevStateIDDocument.getValidationMRZCheckDocumentNumber());
            getDocument().setValidationMRZCheckDateOfBirth(prevStateIDDocument.getValidationMRZCheckDateOfBirth());
            getDocument().setValidationMRZCheckDateOfExpiry(prevStateIDDocument.getValidationMRZCheckDateOfExpiry());

            //The MRZ validation of the previous back side is taken as is.
            getDocument().setValidationMRZ(prevStateIDDocument.getValidationMRZ());

        }

    }

    /**
     * Fill document with the front side information.
     *
     * @param documentFront the document with the front information to compare and set
     */
    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // The superclass merge runs first; the code below then adds card-specific merging on top
        // of it.
        super.fillDocumentWithFrontSide(documentFront);

        ESPIDCardRP cardDocumentFrontSide = null;

        if (documentFront instanceof ESPIDCardRP) {
            cardDocumentFrontSide = (ESPIDCardRP) documentFront;
        } else if (documentFront instanceof IDDocumentHelper) {

            // A helper is merged through its wrapped document, which is cast to ESPIDCardRP and so
            // must be one. The helper's own values are written onto that wrapped object first.
            // Region and date of issuing are not copied over, so they come only from the wrapped
            // document.
            IDDocumentHelper helperFrontSide = (IDDocumentHelper) documentFront;
            cardDocumentFrontSide = (ESPIDCardRP) helperFrontSide.getDocument();

            cardDocumentFrontSide.setGender(documentFront.getGender());
            cardDocumentFrontSide.setIssuingState(documentFront.getIssuingState());
            cardDocumentFrontSide.setNationality(documentFront.getNationality());

            cardDocumentFrontSide.setDocumentNumber(documentFront.getDocumentNumber());
            cardDocumentFrontSide.setPersonalNumber(documentFront.getPersonalNumber());
            cardDocumentFrontSide.setDateOfBirth(documentFront.getDateOfBirth());
            cardDocumentFrontSide.setDateOfExpiry(documentFront.getDateOfExpiry());
            cardDocumentFrontSide.setName(documentFront.getName());
            cardDocumentFrontSide.setSurname(documentFront.getSurname());
            cardDocumentFrontSide.setFirstSurname(documentFront.getFirstSurname());
            cardDocumentFrontSide.setSecondSurname(documentFront.getSecondSurname());
            cardDocumentFrontSide.setAddress(helperFrontSide.getAddress());
            cardDocumentFrontSide.setCity(helperFrontSide.getCity());
        }


        // Any other IDDocument type leaves cardDocumentFrontSide null, so only the superclass
        // merge applies.
        if (cardDocumentFrontSide != null) {
            LOG.debug("Filling document with front side information.");

            // split(" ") on an empty name gives one element, so the word-count test below treats
            // an empty name as one word. This check lets a one-word front name replace an empty
            // current name.
            if (isEmpty(getDocument().getName()) && !isEmpty(cardDocumentFrontSide.getName()))
                getDocument().setName(cardDocumentFrontSide.getName());
            //if current name is null or if current name contains LESS names than the one on front side
            if (cardDocumentFrontSide.getName() != null &&
                    (getDocument().getName() == null || getDocument().getName().split(" ").length < cardDocumentFrontSide.getName().split(" ").length)) {

                // Example: current "ANA" (1 word) against front "ANA MARIA" (2 words) is replaced,
                // while "ANA MARIA" against "ANA LUISA" keeps the current name.
                getDocument().setName(cardDocumentFrontSide.getName());

            }

            //Sets First Surname if isn't present or if is empty
            if (isEmpty(getDocument().getFirstSurname()) && !isEmpty(cardDocumentFrontSide.getFirstSurname())) {
                getDocument().setFirstSurname(cardDocumentFrontSide.getFirstSurname());
            }

            //Sets the front side Second Surname if it is better
            if (frontSurnameIsBetter(getDocument().getSecondSurname(),cardDocumentFrontSide.getSecondSurname())) {
                getDocument().setSecondSurname(cardDocumentFrontSide.getSecondSurname());
            }

            //In case the Surname isn't a complete surname (first + second surnames).
            if (getDocument().getSurname() != null && getDocument().getSurname().split(" ").length < 2) {
                if (getDocument().getFirstSurname() != null && getDocument().getSecondSurname() != null)
                    getDocument().setSurname(getDocument().getFirstSurname() + " " + getDocument().getSecondSurname());
            }


            // From here on the front side only fills gaps: a field is taken from the front card
            // when the current value is empty and the front value is not, and a value already
            // present is never overwritten.
            if (isEmpty(getDocument().getGender()) && !isEmpty(cardDocumentFrontSide.getGender()))
                getDocument().setGender(cardDocumentFrontSide.getGender());

            if (isEmpty(getDocument().getNationality()) && !isEmpty(cardDocumentFrontSide.getNationality()))
                getDocument().setNationality(cardDocumentFrontSide.getNationality());


            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(cardDocumentFrontSide.getDateOfBirth()))
                getDocument().setDateOfBirth(cardDocumentFrontSide.getDateOfBirth());

            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(cardDocumentFrontSide.getDateOfExpiry()))
                getDocument().setDateOfExpiry(cardDocumentFrontSide.getDateOfExpiry());


            if (isEmpty(getDocument().getDocumentNumber()) && !isEmpty(cardDocumentFrontSide.getDocumentNumber()))
                getDocument().setDocumentNumber(cardDocumentFrontSide.getDocumentNumber());

            if (isEmpty(getDocument().getPersonalNumber()) && !isEmpty(cardDocumentFrontSide.getPersonalNumber()))
                getDocument().setPersonalNumber(cardDocumentFrontSide.getPersonalNumber());


            // Region, city, address and date of issuing use explicit null-or-empty tests but
            // follow the same fill-only-if-missing rule.
            if ((getDocument().getRegion() == null || getDocument().getRegion().isEmpty()) && (cardDocumentFrontSide.getRegion() != null && !cardDocumentFrontSide.getRegion().isEmpty()))
                getDocument().setRegion(cardDocumentFrontSide.getRegion());


            if ((getDocument().getCity() == null || getDocument().getCity().isEmpty()) && (cardDocumentFrontSide.getCity() != null && !cardDocumentFrontSide.getCity().isEmpty()))
                getDocument().setCity(cardDocumentFrontSide.getCity());

            if ((getDocument().getAddress() == null || getDocument().getAddress().isEmpty()) && (cardDocumentFrontSide.getAddress() != null && !cardDocumentFrontSide.getAddress().isEmpty()))
                getDocument().setAddress(cardDocumentFrontSide.getAddress());

            if ((getDocument().getDateOfIssuing() == null || getDocument().getDateOfIssuing().isEmpty()) && (cardDocumentFrontSide.getDateOfIssuing() != null && !cardDocumentFrontSide.getDateOfIssuing().isEmpty())) {
                // The date of issuing and its validation state are copied together, so the
                // validation belongs to the date it came with; if a date is already set, neither
                // is replaced.
                getDocument().setDateOfIssuing(cardDocumentFrontSide.getDateOfIssuing());
                getDocument().setValidationDateOfIssuing(cardDocumentFrontSide.getValidationDateOfIssuing());
            }
        }
    }
    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        // documentBack must be non-null because its getters are called without a check; the
        // callers in this class test for null before calling.
        super.fillDocumentWithBackSide(documentBack);

        // Unlike the front merge, every non-null back value overwrites the current one, so the
        // back side wins for these fields.
        if (documentBack.getPersonalNumber() != null) {
            this.getDocument().setPersonalNumber(documentBack.getPersonalNumber());
        }

        if (documentBack.getSurname() != null) {
            this.getDocument().setSurname(documentBack.getSurname());
        }
        //Keeps the name that contains more words
        if (documentBack.getName() != null &&
                (this.getDocument().getName() == null || documentBack.getName().split(" ").length > this.getDocument().getName().split(" ").length)) {
            // Example: current "ANA MARIA" (2 words) is kept against back "ANA" (1 word), while
            // back "ANA MARIA LUISA" (3 words) replaces it; a tie keeps the current name.
            this.getDocument().setName(documentBack.getName());
        }

        if (documentBack.getFirstSurname() != null) {
            this.getDocument().setFirstSurname(documentBack.getFirstSurname());
        }

        if (documentBack.getSecondSurname() != null) {
            this.getDocument().setSecondSurname(documentBack.getSecondSurname());
        }
        //Builds the full Surname from both surnames
        if (getDocument().getSecondSurname() != null) {
            // Joins the back first surname with the document's second surname, which may have come
            // from an earlier front merge. Back first "GARCIA" with stored second "LOPEZ" gives
            // "GARCIA LOPEZ", replacing the surname set above. Nothing is rebuilt when the back
            // side has no first surname.
            if (documentBack.getFirstSurname() != null)
                this.getDocument().setSurname(documentBack.getFirstSurname() + " " + this.getDocument().getSecondSurname());
        }

        if (documentBack.getDocumentNumber() != null) {
            this.getDocument().setDocumentNumber(documentBack.getDocumentNumber());
        }

        if (documentBack.getDateOfBirth() != null) {
            this.getDocument().setDateOfBirth(documentBack.getDateOfBirth());
        }
        if (documentBack.getDateOfExpiry() != null) {
            this.getDocument().setDateOfExpiry(documentBack.getDateOfExpiry());
        }

        if (documentBack.getMrz() != null) {
            this.getDocument().setMrz(documentBack.getMrz());
        }


        if (documentBack.getGender() != null) {
            this.getDocument().setGender(documentBack.getGender());
        }

        if (documentBack.getNationality() != null) {
            this.getDocument().setNationality(documentBack.getNationality());
        }

        if (documentBack.getIssuingState() != null) {
            this.getDocument().setIssuingState(documentBack.getIssuingState());
        }


        // Each MRZ validation is copied only when present, so a back side that lacks one keeps the
        // earlier value.
        if (documentBack.getValidationMRZ() != null) {
            this.getDocument().setValidationMRZ(documentBack.getValidationMRZ());
        }
        if (documentBack.getValidationMRZCheckDateOfBirth() != null) {
            this.getDocument().setValidationMRZCheckDateOfBirth(documentBack.getValidationMRZCheckDateOfBirth());
        }
        if (documentBack.getValidationMRZCheckDateOfExpiry() != null) {
            this.getDocument().setValidationMRZCheckDateOfExpiry(documentBack.getValidationMRZCheckDateOfExpiry());
        }
        if (documentBack.getValidationMRZCheckComposite() != null) {
            this.getDocument().setValidationMRZCheckComposite(documentBack.getValidationMRZCheckComposite());
        }
        if (documentBack.getValidationMRZCheckDocumentNumber() != null) {
            this.getDocument().setValidationMRZCheckDocumentNumber(documentBack.getValidationMRZCheckDocumentNumber());
        }

    }
}
