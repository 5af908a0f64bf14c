/*
 * Turns a server JSON response into an IDDocument in two stages. parseDocument first settles the
 * concrete document type, then asks MobbScanDocumentFactory for a matching document object and
 * DocumentRestFactory for a matching subclass parser. It fills the fields every document shares
 * and then hands the same JSON and document to the subclass's parseExtras. Shared fields and
 * validation states come from the nested "document" object, and for a few generic types that
 * object's "documentType" also decides which factory entries are used. JSON errors are logged and
 * swallowed, so callers get a document back that may be only partly filled.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.utils.DocumentRestFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only parseExtras; the static parseDocument drives them and runs the shared
 * field parsing before the subclass step.
 */
public abstract class DocumentParser {

    /**
     * The given type is only a starting point: for ESP, ESPIDCard and MEXIDCard the response may
     * swap it, and the resolved type is what selects both the document class and the parser.
     */
    public static IDDocument parseDocument(
            final JSONObject jsonObject,
            final MobbScanDocumentType documentType) {

        // for some document types the response decides the concrete document type
        final MobbScanDocumentType currentDocumentType = resolveDocumentType(documentType, jsonObject);

        // When the factory has no class for the type, a plain IDDocument is used so the method
        // never returns null.
        IDDocument document = MobbScanDocumentFactory.getDocument(currentDocumentType);
        if (document == null) {
            document = new IDDocument();
        }

        // All parsing depends on a handler existing: with no handler for the resolved type, not
        // even the shared fields are filled, and the document comes back empty whatever the JSON
        // contains.
        DocumentParser handler = DocumentRestFactory.createHandler(currentDocumentType);
        if (handler != null) {
            // Base parsing, common to all document types
            fillDocument(jsonObject, document);

            // JSON parsing for the concrete type (each document type can implement its own DocumentParser)
            handler.parseExtras(jsonObject, document);
        }

        return document;
    }

    /**
     * Copies shared identity fields and validation states from the "document" sub-object; a
     * missing or null "document" leaves the document untouched. org.json's isNull also returns
     * true for absent keys, so each field is set only when the key exists with a non-null value,
     * and fields the response omits keep whatever the document already held. Any JSONException
     * ends the copying at that field, keeping those set before it, and is only logged.
     */
    private static void fillDocument(final JSONObject jsonObject, final IDDocument document) {
        try {
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                final JSONObject subRoot = jsonObject.getJSONObject("document");
                if (!subRoot.isNull("documentType")) {
                    // The type named in the response overwrites the document's type, even when it
                    // differs from the type used to pick the document class and parser; a
                    // subclass's parseExtras runs later and can overwrite it again.
                    document.setDocumentType(MobbScanDocumentType.getMobbScanDocumentType(subRoot.getString("documentType")));
                }
                if (!subRoot.isNull("personalNumber")) {
                    document.setPersonalNumber(subRoot.getString("personalNumber"));
                }
                if (!subRoot.isNull("documentNumber")) {
                    document.setDocumentNumber(subRoot.getString("documentNumber"));
                }
                if (!subRoot.isNull("name")) {
                    document.setName(subRoot.getString("name"));
                }
                if (!subRoot.isNull("surname")) {
                    document.setSurname(subRoot.getString("surname"));
                }
                if (!subRoot.isNull("gender")) {
                    document.setGender(subRoot.getString("gender"));
                }
                if (!subRoot.isNull("nationality")) {
                    document.setNationality(subRoot.getString("nationality"));
                }
                if (!subRoot.isNull("dateOfBirth")) {
                    document.setDateOfBirth(subRoot.getString("dateOfBirth"));
                }
                if (!subRoot.isNull("dateOfExpiry")) {
                    document.setDateOfExpiry(subRoot.getString("dateOfExpiry"));
                }
                if (!subRoot.isNull("mrz")) {
                    document.setMrz(subRoot.getString("mrz"));
                }
                if (!subRoot.isNull("issuingState")) {
                    document.setIssuingState(subRoot.getString("issuingState"));
                }
                //validations
                if (subRoot.has("validationMRZ") && !subRoot.isNull("validationMRZ")) {
                    // Each validation value is a string mapped to a state by
                    // MobbScanValidationState.getMobbScanValidationState; how unknown strings map
                    // is decided there.
                    document.setValidationMRZ(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZ")));
                }
                if (subRoot.has("validationMRZCheckDocumentNumber") && !subRoot.isNull("validationMRZCheckDocumentNumber")) {
                    document.setValidationMRZCheckDocumentNumber(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZCheckDocumentNumber")));
                }
                if (subRoot.has("validationMRZCheckPersonalNumber") && !subRoot.isNull("validationMRZCheckPersonalNumber")) {
                    document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZCheckPersonalNumber")));
                }
                if (subRoot.has("validationMRZCheckDateOfBirth") && !subRoot.isNull("validationMRZCheckDateOfBirth")) {
                    document.setValidationMRZCheckDateOfBirth(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZCheckDateOfBirth")));
                }
                if (subRoot.has("validationMRZCheckDateOfExpiry") && !subRoot.isNull("validationMRZCheckDateOfExpiry")) {
                    document.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZCheckDateOfExpiry")));
                }
                if (subRoot.has("validationMRZCheckComposite") && !subRoot.isNull("validationMRZCheckComposite")) {
                    document.setValidationMRZCheckComposite(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZCheckComposite")));
                }
                if (subRoot.has("validationBackAppearance") && !subRoot.isNull("validationBackAppearance")) {
                    document.setValidationBackAppearance(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationBackAppearance")));
                }
                if (subRoot.has("validationBothSidesMatch") && !subRoot.isNull("validationBothSidesMatch")) {
                    document.setValidationBothSidesMatch(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationBothSidesMatch")));
                }
                if (subRoot.has("validationFrontAppearance") && !subRoot.isNull("validationFrontAppearance")) {
                    // The front and back appearance states are each written by more than one key,
                    // and the blocks run in order, so when a response carries both spellings the
                    // later one wins: "validationAppearanceFront" over
                    // "validationFrontAppearance", and "validationAppearanceBack" over
                    // "validationBackAppearance".
                    document.setValidationFrontAppearance(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationFrontAppearance")));
                }
                //validationBackAppearance
                if (subRoot.has("validationBackAppearance") && !subRoot.isNull("validationBackAppearance")) {
                    document.setValidationBackAppearance(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationBackAppearance")));
                }
                //validationPersonalNumber
                if (subRoot.has("validationPersonalNumber") && !subRoot.isNull("validationPersonalNumber")) {
                    document.setValidationPersonalNumber(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationPersonalNumber")));
                }
                //validationMRZNameSurnameSeparator
                if (subRoot.has("validationMRZNameSurnameSeparator") && !subRoot.isNull("validationMRZNameSurnameSeparator")) {
                    document.setValidationMRZNameSurnameSeparator(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZNameSurnameSeparator")));
                }
                //validationMRZSurnameSeparator
                if (subRoot.has("validationMRZSurnameSeparator") && !subRoot.isNull("validationMRZSurnameSeparator")) {
                    document.setValidationMRZSurnameSeparator(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationMRZSurnameSeparator")));
                }
                //validationDateOfBirth
                if (subRoot.has("validationDateOfBirth") && !subRoot.isNull("validationDateOfBirth")) {
                    document.setValidationDateOfBirth(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationDateOfBirth")));
                }
                //validationDateOfExpiry
                if (subRoot.has("validationDateOfExpiry") && !subRoot.isNull("validationDateOfExpiry")) {
                    document.setValidationDateOfExpiry(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationDateOfExpiry")));
                }
                //validationDocumentNotExpired
                if (subRoot.has("validationDocumentNotExpired") && !subRoot.isNull("validationDocumentNotExpired")) {
                    document.setValidationDocumentNotExpired(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationDocumentNotExpired")));
                }
                //validationGender
                if (subRoot.has("validationGender") && !subRoot.isNull("validationGender")) {
                    // Gender and sex states are kept in step: both setters receive the same value,
                    // taken from "validationGender" when present and non-null, otherwise from
                    // "validationSex"; if neither is usable both stay as they were.
                    document.setValidationGender(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationGender")));
                    document.setValidationSex(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationGender")));
                } else if (subRoot.has("validationSex") && !subRoot.isNull("validationSex")) {
                    document.setValidationGender(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationSex")));
                    document.setValidationSex(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationSex")));
                }
                //validationNationality
                if (subRoot.has("validationNationality") && !subRoot.isNull("validationNationality")) {
                    document.setValidationNationality(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationNationality")));
                }
                //validationAppearanceFront
                if (subRoot.has("validationAppearanceFront") && !subRoot.isNull("validationAppearanceFront")) {
                    document.setValidationFrontAppearance(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationAppearanceFront")));
                }
                //validationAppearanceBack
                if (subRoot.has("validationAppearanceBack") && !subRoot.isNull("validationAppearanceBack")) {
                    document.setValidationBackAppearance(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationAppearanceBack")));
                }
                //validationAppearanceScoreFront
                if (subRoot.has("validationAppearanceScoreFront") && !subRoot.isNull("validationAppearanceScoreFront")) {
                    // Scores are read as doubles and narrowed to float, so precision beyond float
                    // is dropped; these are plain numbers, not validation states.
                    document.setValidationFrontAppearanceScore((float) subRoot.getDouble("validationAppearanceScoreFront"));
                }
                //validationAppearanceScoreBack
                if (subRoot.has("validationAppearanceScoreBack") && !subRoot.isNull("validationAppearanceScoreBack")) {
                    document.setValidationBackAppearanceScore((float) subRoot.getDouble("validationAppearanceScoreBack"));
                }
                //validationFrontNotPhotocopy
                if (subRoot.has("validationFrontNotPhotocopy") && !subRoot.isNull("validationFrontNotPhotocopy")) {
                    document.setValidationFrontNotPhotocopy(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationFrontNotPhotocopy")));
                }
                //validationBackNotPhotocopy
                if (subRoot.has("validationBackNotPhotocopy") && !subRoot.isNull("validationBackNotPhotocopy")) {
                    document.setValidationBackNotPhotocopy(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationBackNotPhotocopy")));
                }
                //validationFrontPhotocopyScore
                if (subRoot.has("validationFrontPhotocopyScore") && !subRoot.isNull("validationFrontPhotocopyScore")) {
                    document.setValidationFrontPhotocopyScore((float) subRoot.getDouble("validationFrontPhotocopyScore"));
                }
                //validationBackPhotocopyScore
                if (subRoot.has("validationBackPhotocopyScore") && !subRoot.isNull("validationBackPhotocopyScore")) {
                    document.setValidationBackPhotocopyScore((float) subRoot.getDouble("validationBackPhotocopyScore"));
                }
                //validationNotSpecimen
                if (subRoot.has("validationNotSpecimen") && !subRoot.isNull("validationNotSpecimen")) {
                    document.setValidationNotSpecimen(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationNotSpecimen")));
                }
                //validationIssuingState
                if (subRoot.has("validationIssuingState") && !subRoot.isNull("validationIssuingState")) {
                    document.setValidationIssuingState(MobbScanValidationState.getMobbScanValidationState(subRoot.getString("validationIssuingState")));
                }
                //surnames
                if (subRoot.has("firstSurname") && !subRoot.isNull("firstSurname")) {
                    // The split surnames are stored alongside the combined "surname" read earlier;
                    // neither is derived from the other here.
                    document.setFirstSurname(subRoot.getString("firstSurname"));
                }
                if (subRoot.has("secondSurname") && !subRoot.isNull("secondSurname")) {
                    document.setSecondSurname(subRoot.getString("secondSurname"));
                }
            }
        } catch (final JSONException e) {
            // Swallowing the exception keeps parseDocument going, so parseExtras still runs on a
            // document that may be only partly filled.
            Log.e("MobbScan", "Error parsing IDDocument JSON object", e);
        }
    }

    /**
     * Returns the response's "documentType" in place of the requested type only for ESP, ESPIDCard
     * and MEXIDCard, and only when "document" and its "documentType" are present and non-null; any
     * other case, or a JSONException, falls back to the requested type. For example, a request
     * made as ESP whose response names a specific card type resolves to that type, which then
     * picks the document class and parser.
     */
    private static MobbScanDocumentType resolveDocumentType(
            final MobbScanDocumentType definedDocumentType,
            final JSONObject jsonObject) {
        // for ESP, ESPIDCard and MEXIDCard the document type given in the response takes precedence

        if (definedDocumentType == MobbScanDocumentType.ESP
                || definedDocumentType == MobbScanDocumentType.ESPIDCard
                || definedDocumentType == MobbScanDocumentType.MEXIDCard) {
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                final JSONObject subRoot;
                try {
                    subRoot = jsonObject.getJSONObject("document");
                    if (!subRoot.isNull("documentType")) {
                        return MobbScanDocumentType.getMobbScanDocumentType(subRoot.getString("documentType"));
                    }
                } catch (final JSONException e) {
                    Log.e("MobbScan", "Error parsing MobbScanDocumentType", e);
                }

            }
        }
        return definedDocumentType;
    }

    /**
     * Called only after the shared fields are filled, and with the whole response root rather than
     * the "document" sub-object. Implementations therefore locate their own sub-object and may
     * overwrite shared fields. The document passed is the one the factory created for the resolved
     * type.
     */
    protected abstract void parseExtras(final JSONObject jsonObject, final IDDocument document);
}
