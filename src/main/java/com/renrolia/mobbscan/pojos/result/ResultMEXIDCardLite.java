/*
 * Builds the result for a MEXIDCardLite by merging front-side, back-side and JSON data into one
 * card, and writes the card's own fields back out to JSON. Front input may be the card itself or
 * an IDDocumentHelper. For a helper, the helper's fields are first copied into the card it wraps.
 * Back data mostly overwrites with non-null values, and front data mostly fills gaps. Names and
 * surnames go through word-by-word comparisons that prefer the longer or more complete reading.
 * The front- and back-side fill methods call their parent versions first, so the inherited merge
 * runs before the card-specific rules.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.mex.MEXIDCardLite;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.Arrays;

public class ResultMEXIDCardLite extends ResultIDCard {

    static final Logger LOG = LoggerFactory.getLogger(ResultMEXIDCardLite.class);

    public static final String FIELD_CURP = "curp";
    public static final String FIELD_CLAVE_ELECTOR = "claveElector";
    public static final String FIELD_OCR = "ocr";
    public static final String FIELD_VALIDATION_CURP = "validationCurp";
    public static final String FIELD_VALIDATION_CLAVE_ELECTOR = "validationClaveElector";
    public static final String FIELD_RFC = "rfc";
    /**
     * Created lazily by getDocument, so read it through that method rather than directly.
     */
    private MEXIDCardLite document;

    public ResultMEXIDCardLite() {
        super();
    }

    public ResultMEXIDCardLite(final IDDocument idDocument, MobbScanDocumentSide mobbScanDocumentSide) {
        super(idDocument, mobbScanDocumentSide);
    }

    @Override
    public MEXIDCardLite getDocument() {
        // Creates an empty card on first access, so callers of getDocument get a non-null
        // document.
        if (this.document == null) {
            this.document = new MEXIDCardLite();
        }
        return this.document;
    }

    @Override
    public void appendSpecificFields2JsonDocument(
            JSONObject jsonDocument) {
        // The two validation states, the document validation and the document type are written
        // with toString, so they must be set on the card before serializing. CURP, clave elector,
        // OCR and RFC go in as they are, null included.
        MEXIDCardLite document = this.getDocument();
        jsonDocument.put(FIELD_CURP, document.getCurp());
        jsonDocument.put(FIELD_CLAVE_ELECTOR, document.getClaveElector());
        jsonDocument.put(FIELD_OCR, document.getOcr());
        jsonDocument.put(FIELD_RFC, document.getRfc());
        jsonDocument.put(FIELD_VALIDATION_CURP, document.getValidationCurp().toString());
        jsonDocument.put(FIELD_VALIDATION_CLAVE_ELECTOR, document.getValidationClaveElector().toString());
        jsonDocument.put("mexDocumentValidation", document.getMexDocumentValidation().toString());
        jsonDocument.put("documentType", document.getDocumentType().toString());

    }

    @Override
    public void fillDocumentWithFrontSide(IDDocument documentFront) {
        // The parent merge runs first, so the comparisons below see the values it has already
        // placed in the result.
        super.fillDocumentWithFrontSide(documentFront);
        MEXIDCardLite frontDocument = null;
        IDDocumentHelperDistances documentHelperDistances = null;
        // Accepts the card directly or unwrapped from a helper. Any other type leaves
        // frontDocument null and skips the card-specific merge.
        if (documentFront instanceof MEXIDCardLite) {
            frontDocument = (MEXIDCardLite) documentFront;
        } else if (documentFront instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelperFront = (IDDocumentHelper) documentFront;
            // The cast assumes the helper wraps a MEXIDCardLite. The copies below change that
            // wrapped card itself, so the merge reads everything from one object.
            frontDocument = (MEXIDCardLite) documentHelperFront.getDocument();
            // Only helpers supply distances. For a plain card they stay null when passed to
            // frontSurnameIsBetter.
            documentHelperDistances = documentHelperFront.getDistances();
            // Fields are copied from the helper request
            frontDocument.setGender(documentFront.getGender());
            frontDocument.setDateOfExpiry(documentFront.getDateOfExpiry());
            frontDocument.setDateOfBirth(documentFront.getDateOfBirth());
            frontDocument.setNationality(documentFront.getNationality());
            frontDocument.setClaveElector(documentHelperFront.getClaveElector());
            frontDocument.setValidationCurp(documentHelperFront.getValidationCurp());
            frontDocument.setValidationClaveElector(documentHelperFront.getValidationClaveElector());
            frontDocument.setRfc(documentHelperFront.getRfc());

        }

        if (frontDocument != null) {

            LOG.debug("Filling document with front side information.");

            String fixedName = null;
            // A front name judged better replaces the current one. When the parent reports
            // truncation, fixTruncatedName first tries to combine the two names, and a null result
            // falls back to the plain front name.
            if (frontNameIsBetter(getDocument().getName(), frontDocument.getName())) {
                if (this.nameIsTruncated()) {
                    fixedName = fixTruncatedName(getDocument().getName(), frontDocument.getName());
                }
                if (fixedName != null) {
                    getDocument().setName(fixedName);
                } else {
                    getDocument().setName(frontDocument.getName());
                }
            }

            // Each surname passes the helper distances and its own offset (1 for the first
            // surname, 2 for the second, 0 for the whole surname) to the comparison.
            if (frontSurnameIsBetter(getDocument().getFirstSurname(), frontDocument.getFirstSurname(), documentHelperDistances, 1)) {
                getDocument().setFirstSurname(frontDocument.getFirstSurname());
            }
            if (frontSurnameIsBetter(getDocument().getSecondSurname(), frontDocument.getSecondSurname(), documentHelperDistances, 2)) {
                getDocument().setSecondSurname(frontDocument.getSecondSurname());
            }
            if (frontSurnameIsBetter(getDocument().getSurname(), frontDocument.getSurname(), documentHelperDistances, 0)) {
                getDocument().setSurname(frontDocument.getSurname());
            }
            // Nationality
            if (isEmpty(getDocument().getNationality()) && !isEmpty(frontDocument.getNationality()))
                getDocument().setNationality(frontDocument.getNationality());

            // Gender
            if (isEmpty(getDocument().getGender()) && !isEmpty(frontDocument.getGender()))
                getDocument().setGender(frontDocument.getGender());

            // DateofExpiry
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(frontDocument.getDateOfExpiry()))
                getDocument().setDateOfExpiry(frontDocument.getDateOfExpiry());

            // DateofBirth
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(frontDocument.getDateOfBirth()))
                getDocument().setDateOfBirth(frontDocument.getDateOfBirth());

            // CURP
            if (isEmpty(getDocument().getCurp()) && !isEmpty(frontDocument.getCurp()))
                getDocument().setCurp(frontDocument.getCurp());

            // RFC
            if (isEmpty(getDocument().getRfc()) && !isEmpty(frontDocument.getRfc()))
                getDocument().setRfc(frontDocument.getRfc());

            // Validation states from the front replace the result's whenever they are set, unlike
            // the text fields above, which only fill empty values.
            if (frontDocument.getValidationCurp() != null)
                getDocument().setValidationCurp(frontDocument.getValidationCurp());

            if (isEmpty(getDocument().getClaveElector()) && !isEmpty(frontDocument.getClaveElector()))
                getDocument().setClaveElector(frontDocument.getClaveElector());

            if (frontDocument.getValidationCurp() != null)
                getDocument().setValidationCurp(frontDocument.getValidationCurp());

            if (frontDocument.getValidationClaveElector() != null)
                getDocument().setValidationClaveElector(frontDocument.getValidationClaveElector());

            if (frontDocument.getMexDocumentValidation() != null)
                getDocument().setMexDocumentValidation(frontDocument.getMexDocumentValidation());

        }
    }

    @Override
    protected void fillCommonBackFields(IDDocument documentBack) {
        // Back values overwrite the result whenever they are non-null, except for the surnames and
        // the personal-number validation below.
        if (documentBack != null) {
            if (documentBack.getDocumentNumber() != null)
                getDocument().setDocumentNumber(documentBack.getDocumentNumber());
            if (documentBack.getPersonalNumber() != null)
                getDocument().setPersonalNumber(documentBack.getPersonalNumber());
            if (documentBack.getDateOfBirth() != null)
                getDocument().setDateOfBirth(documentBack.getDateOfBirth());
            if (documentBack.getDateOfExpiry() != null)
                getDocument().setDateOfExpiry(documentBack.getDateOfExpiry());
            if (documentBack.getGender() != null)
                getDocument().setGender(documentBack.getGender());
            // Surnames have no null check. The back value, null included, replaces the current one
            // whenever frontFieldIsBetter returns false.
            if (!frontFieldIsBetter(getDocument().getSurname(), documentBack.getSurname()))
                getDocument().setSurname(documentBack.getSurname());
            if (!frontFieldIsBetter(getDocument().getFirstSurname(), documentBack.getFirstSurname()))
                getDocument().setFirstSurname(documentBack.getFirstSurname());
            if (!frontFieldIsBetter(getDocument().getSecondSurname(), documentBack.getSecondSurname()))
                getDocument().setSecondSurname(documentBack.getSecondSurname());
            if (documentBack.getName() != null)
                getDocument().setName(documentBack.getName());
            if (documentBack.getNationality() != null)
                getDocument().setNationality(documentBack.getNationality());
            if (documentBack.getMrz() != null)
                getDocument().setMrz(documentBack.getMrz());
            if (documentBack.getIssuingState() != null)
                getDocument().setIssuingState(documentBack.getIssuingState());
            if (documentBack.getValidationMRZCheckDocumentNumber() != null)
                getDocument().setValidationMRZCheckDocumentNumber(documentBack.getValidationMRZCheckDocumentNumber());
            if (documentBack.getValidationMRZCheckPersonalNumber() != null)
                getDocument().setValidationMRZCheckPersonalNumber(documentBack.getValidationMRZCheckPersonalNumber());
            if (documentBack.getValidationMRZCheckDateOfBirth() != null)
                getDocument().setValidationMRZCheckDateOfBirth(documentBack.getValidationMRZCheckDateOfBirth());
            if (documentBack.getValidationMRZCheckDateOfExpiry() != null)
                getDocument().setValidationMRZCheckDateOfExpiry(documentBack.getValidationMRZCheckDateOfExpiry());
            if (documentBack.getValidationMRZCheckComposite() != null)
                getDocument().setValidationMRZCheckComposite(documentBack.getValidationMRZCheckComposite());
            if (documentBack.getValidationMRZ() != null)
                getDocument().setValidationMRZ(documentBack.getValidationMRZ());
            if (documentBack.getValidationIssuingState() != null)
                getDocument().setValidationIssuingState(documentBack.getValidationIssuingState());
            // A personal-number validation that is already VALID is kept, so a back result cannot
            // downgrade it.
            if (documentBack.getValidationPersonalNumber() != null && getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID)
                getDocument().setValidationPersonalNumber(documentBack.getValidationPersonalNumber());
        }
    }

    @Override
    public void fillWithJSONObject(JSONObject resultDocument,
                                   IDDocument document) {

        LOG.debug("Filling document with json information.");

        // The parent reads the shared fields and returns the JSON object that the card-specific
        // fields are read from.
        JSONObject jsonDocument = this.fillCommonBackFieldsWithJSONObject(document, resultDocument);

        // The cast has no check, so passing any other document type throws ClassCastException.
        MEXIDCardLite mexIDCardLite = (MEXIDCardLite) document;

        mexIDCardLite.setCurp((String) jsonDocument.get(FIELD_CURP));
        mexIDCardLite.setClaveElector((String) jsonDocument.get(FIELD_CLAVE_ELECTOR));
        mexIDCardLite.setOcr((String) jsonDocument.get(FIELD_OCR));
        mexIDCardLite.setRfc((String) jsonDocument.get(FIELD_RFC));
        // Validation states and the document type arrive as strings and are mapped back to enums,
        // matching the toString output written by appendSpecificFields2JsonDocument.
        mexIDCardLite.setValidationCurp(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get(FIELD_VALIDATION_CURP)));
        mexIDCardLite.setValidationClaveElector(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get(FIELD_VALIDATION_CLAVE_ELECTOR)));
        mexIDCardLite.setDocumentType(MobbScanDocumentType.getMobbScanDocumentType((String) jsonDocument.get("documentType")));

        mexIDCardLite.setMexDocumentValidation(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get("mexDocumentValidation")));
    }

    @Override
    public void fillDocumentWithBackSide(IDDocument documentBack) {
        super.fillDocumentWithBackSide(documentBack);

        // OCR is the only card-specific back value. A null OCR leaves the current one in place.
        if (documentBack instanceof MEXIDCardLite) {
            MEXIDCardLite backMexDocument = (MEXIDCardLite) documentBack;

            if (backMexDocument.getOcr() != null)
                document.setOcr(backMexDocument.getOcr());
        }
    }

    /**
     * Combines two readings of a name whose last word may be cut short. Both names are split on
     * single spaces. If the front's last word is longer than the back's last word and contains it,
     * it replaces that word in the back name; otherwise the front words are used unchanged. For
     * example, back "JUAN CARL" and front "JUAN CARLOS": "CARLOS" contains "CARL", giving "JUAN
     * CARLOS". Returns null if either input is null.
     */
    private String fixTruncatedName(String backName, String frontName) {
        String fixedName = null;
        if (backName != null && frontName != null) {
            String[] fullNamePieces = backName.split(" ");
            String[] truncatedNamePieces = frontName.split(" ");
            // check if the last word has been truncated
            if (truncatedNamePieces[truncatedNamePieces.length - 1].length() > fullNamePieces[fullNamePieces.length - 1]
                    .length()
                    && truncatedNamePieces[truncatedNamePieces.length - 1]
                    .contains(fullNamePieces[fullNamePieces.length - 1])) {
                fullNamePieces[fullNamePieces.length - 1] = truncatedNamePieces[truncatedNamePieces.length - 1];
                // Arrays.toString renders the words as "[JUAN, CARLOS]". The cleanup below strips
                // the brackets and commas, leaving the words separated by single spaces.
                fixedName = Arrays.toString(fullNamePieces);
            } else {
                fixedName = Arrays.toString(truncatedNamePieces);
            }
            // remove array notation characters
            if (fixedName != null) {
                // This also strips any comma that was part of a name word.
                fixedName = fixedName.replace("[", "").replace("]", "").replace(",", "");
            }
        }
        return fixedName;
    }

    /**
     * Extends the inherited test. When that test says no and both names exist, the front still
     * wins if it has more words. It also wins with an equal word count, unless some back word is
     * both longer and at least a threshold edit distance away from its front word.
     */
    @Override
    protected boolean frontNameIsBetter(String backField, String frontField) {
        boolean frontBetter = super.frontNameIsBetter(backField, frontField);
        // If front is longer, but same words, then front is better
        if (frontBetter == false && frontField != null && backField != null) {
            String[] backPieces = backField.split(" ");
            String[] frontPieces = frontField.split(" ");
            // same number of words
            if (backPieces.length == frontPieces.length) {
                // a back word that differs notably and is longer keeps the back value
                frontBetter = false;
                for (int i = 0; i < backPieces.length; i++) {
                    // The threshold is 30% of the average length of the two words, rounded. For
                    // GONZALEZ (8) against GONZAL (6): 7 × 0.3 = 2.1, which rounds to 2. The
                    // distance is 2 and the back word is longer, so the back name is kept.
                    int levenshtein = (int) Math
                            .round(((((float) backPieces[i].length() + frontPieces[i].length()) / 2)) * 0.3);
                    if (StringUtils.getLevenshteinDistance(backPieces[i], frontPieces[i]) >= levenshtein
                            && backPieces[i].length() > frontPieces[i].length()) {
                        return frontBetter;
                    }
                }
            } else if (backPieces.length >= frontPieces.length) {
                // Reached only when the back has more words, since equal counts were handled
                // above.
                return frontBetter;
            }

            // Reached when the front has more words, or when the counts are equal and no back word
            // was decisive.
            frontBetter = true;
        }
        return frontBetter;
    }

    @Override
    protected boolean frontSurnameIsBetter(String backField, String frontField,
                                           IDDocumentHelperDistances distances, int offset) {
        // Uses the same word-by-word rule as frontNameIsBetter. The distances and offset only feed
        // the inherited check.
        boolean frontBetter = super.frontSurnameIsBetter(backField, frontField, distances, offset);
        // If front is longer, but same words, then front is better
        if (frontBetter == false && frontField != null && backField != null) {
            String[] backPieces = backField.split(" ");
            String[] frontPieces = frontField.split(" ");
            // same number of words
            if (backPieces.length == frontPieces.length) {
                // a back word that differs notably and is longer keeps the back value
                frontBetter = false;
                for (int i = 0; i < backPieces.length; i++) {
                    // Very short words can round the threshold to 0. For lengths 1 and 2, 1.5 ×
                    // 0.3 = 0.45, which rounds to 0, so any back word that is longer keeps the
                    // back value.
                    int levenshtein = (int) Math
                            .round(((((float) backPieces[i].length() + frontPieces[i].length()) / 2)) * 0.3);
                    if (StringUtils.getLevenshteinDistance(backPieces[i], frontPieces[i]) >= levenshtein
                            && backPieces[i].length() > frontPieces[i].length()) {
                        return frontBetter;
                    }
                }
            } else if (backPieces.length >= frontPieces.length) {
                return frontBetter;
            }

            frontBetter = true;
        }
        return frontBetter;
    }

}
