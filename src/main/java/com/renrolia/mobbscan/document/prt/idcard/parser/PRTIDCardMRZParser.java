/*
 * Adapts the generic TD1 parse to the Portuguese card by running it on a temporary
 * IDDocumentHelper built from the card. The parsed values, check digits and validation states are
 * then copied back to the card one setter at a time. The document passed in must be a
 * PRTIDCardHelper, and the copying must follow the parse, because the card itself is never handed
 * to the parent parser.
 */
package com.renrolia.mobbscan.document.prt.idcard.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.document.td1.parser.TD1IDCardMRZParser;

import java.util.List;

/**
 * Reads the TD1 MRZ of the Portuguese citizen card. The PRT sections work on a
 * {@link PRTIDCardHelper}, so the lines are parsed by the generic TD1 parsing into a helper that
 * starts from the card's current values, and the results are written back to the card.
 */
public class PRTIDCardMRZParser extends TD1IDCardMRZParser {

    /**
     * Stored for callers; the names are taken from the MRZ as they are.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        // Throws ClassCastException for any other IDDocument type, before any parsing starts.
        PRTIDCardHelper card = (PRTIDCardHelper) document;
        // A new helper is made on every call, so parsed values reach the card only through the
        // setters below.
        IDDocumentHelper helper = new IDDocumentHelper(card);
        // Runs the TD1 parsing against the helper; the values it produces are read back from the
        // helper afterwards.
        super.parse(lines, helper);

        // Every field named from here down is overwritten on the card with the helper's value,
        // null included; card fields not named here are left as they were.
        card.setName(helper.getName());
        card.setSurname(helper.getSurname());
        card.setGender(helper.getGender());
        card.setNationality(helper.getNationality());
        card.setDateOfBirth(helper.getDateOfBirth());
        card.setDateOfExpiry(helper.getDateOfExpiry());
        card.setDocumentNumber(helper.getDocumentNumber());
        card.setPersonalNumber(helper.getPersonalNumber());
        card.setIssuingState(helper.getIssuingState());
        card.setMrz(helper.getMrz());

        // Copies the raw MRZ material: the document code, the three lines, the MRZ forms of both
        // dates, each check digit and whether the name was truncated.
        card.setDocumentCode(helper.getDocumentCode());
        card.setMrzLine1(helper.getMrzLine1());
        card.setMrzLine2(helper.getMrzLine2());
        card.setMrzLine3(helper.getMrzLine3());
        card.setMrzDob(helper.getMrzDob());
        card.setMrzDoe(helper.getMrzDoe());
        card.setCheckDocumentNumber(helper.getCheckDocumentNumber());
        card.setCheckDateOfBirth(helper.getCheckDateOfBirth());
        card.setCheckDateOfExpiry(helper.getCheckDateOfExpiry());
        card.setCheckPersonalNumber(helper.getCheckPersonalNumber());
        card.setCheckComposite(helper.getCheckComposite());
        card.setNameTruncated(helper.isNameTruncated());

        // Validation states are copied last, so the card reports the outcome the helper computed
        // for the MRZ, each check digit and each field. A state that the helper gains must be
        // added here too, or the card keeps its previous value.
        card.setValidationMRZ(helper.getValidationMRZ());
        card.setValidationMRZCheckDocumentNumber(helper.getValidationMRZCheckDocumentNumber());
        card.setValidationMRZCheckDateOfBirth(helper.getValidationMRZCheckDateOfBirth());
        card.setValidationMRZCheckDateOfExpiry(helper.getValidationMRZCheckDateOfExpiry());
        card.setValidationMRZCheckPersonalNumber(helper.getValidationMRZCheckPersonalNumber());
        card.setValidationMRZCheckComposite(helper.getValidationMRZCheckComposite());
        card.setValidationDocumentNumber(helper.getValidationDocumentNumber());
        card.setValidationPersonalNumber(helper.getValidationPersonalNumber());
        card.setValidationDateOfBirth(helper.getValidationDateOfBirth());
        card.setValidationDateOfExpiry(helper.getValidationDateOfExpiry());
        card.setValidationDocumentNotExpired(helper.getValidationDocumentNotExpired());
        card.setValidationGender(helper.getValidationGender());
        card.setValidationNationality(helper.getValidationNationality());
        card.setValidationIssuingState(helper.getValidationIssuingState());
        card.setValidationNameNotEmpty(helper.getValidationNameNotEmpty());
        card.setValidationSurnameNotEmpty(helper.getValidationSurnameNotEmpty());
    }
}
