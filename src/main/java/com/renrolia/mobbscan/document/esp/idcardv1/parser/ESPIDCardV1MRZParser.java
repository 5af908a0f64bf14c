/*
 * Reads the machine-readable zone of this ID card on top of the generic TD1 parser, changing how
 * raw OCR lines are filtered, how the personal and document numbers in the upper line are pulled
 * out and checked, how the name line is split, and how the composite check string is built.
 * getLines cleans the lines, and the parse hooks write values and validation states into the
 * shared IDDocumentHelper. validateMRZ then reads those states back, so it depends on the parse
 * hooks having run first. parseLine3 calls the name corrector directly, so the corrector has to be
 * supplied through the constructor or the setter before names are parsed.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardV1MRZParser extends IDDocumentMRZTD1Parser {

    /**
     * Indexes 15 to 22 of the upper line (substring end is exclusive) hold an eight-character
     * optional block, and index 23 holds its check character.
     */
    private static final int OPTINAL_ELEMENTS_LINE1_START_POSITION = 15;
    private static final int OPTINAL_ELEMENTS_LINE1_END_POSITION = 23;
    /**
     * The personal number is read from indexes 5 to 12, and its check character sits at index 13,
     * the end bound.
     */
    private static final int PERSONAL_NUMBER_START_POSITION = 5;
    private static final int PERSONAL_NUMBER_END_POSITION = 13;

    /**
     * Stays null when the no-argument constructor is used and no setter call follows.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public ESPIDCardV1MRZParser() {
        super();
    }

    public ESPIDCardV1MRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = this.getRawLines(documentRawData);
        String line;
        for (String rawLine : rawLines) {
            // Spaces are removed before the length test, so OCR gaps inside a line do not cause it
            // to be rejected.
            line = rawLine.replace(" ", "");
            // Drop LINES simple conditions
            // Correct the length of LINE1
            if (!this.validLength(line, MRZ_LINE_LENGTH))
                continue;
            // An over-long line is repaired only while no line has been accepted yet. It is cut to
            // start at "IDESP" and capped at MRZ_LINE_LENGTH, and it is dropped if the marker is
            // absent. For example, two stray characters before "IDESP" give a substring from index
            // 2. Over-long lines that come after an accepted line are kept unchanged.
            if (line.length() > MRZ_LINE_LENGTH && lines.size() == 0) {
                int idespIndex = line.indexOf("IDESP");
                if (idespIndex != -1) {
                    line = line.substring(idespIndex);
                    line = line.substring(0, Math.min(line.length(), MRZ_LINE_LENGTH));
                    lines.add(line);
                }
                continue;
            }
            lines.add(line);

        }
        return lines;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line) {
        // The MRZ copy of the personal number is examined only when no earlier step has already
        // marked the personal number VALID.
        if (documentHelper.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            String mrzPn = line.substring(ESPIDCardV1MRZParser.PERSONAL_NUMBER_START_POSITION,
                    ESPIDCardV1MRZParser.PERSONAL_NUMBER_END_POSITION);
            String mrzCheckPn = line.substring(ESPIDCardV1MRZParser.PERSONAL_NUMBER_END_POSITION,
                    ESPIDCardV1MRZParser.PERSONAL_NUMBER_END_POSITION + 1);
            // The format check sees the raw OCR text. Only after it runs is the number part forced
            // to digits and the check character forced to a letter for the NIF validation.
            PersonalNumberCorrections.validatePersonalNumberFormat(
                    documentHelper, mrzPn, mrzCheckPn);
            mrzPn = StringCorrections.replaceLetterByNumber(mrzPn);

            mrzCheckPn = StringCorrections.replaceNumberByLetter(mrzCheckPn);
            documentHelper.setCheckPersonalNumber(mrzCheckPn);
            PersonalNumberCorrections.validateNIF(documentHelper, mrzPn, mrzCheckPn, line, false);
        }
        // Once the personal number is VALID, either from before or from the step above, index 14
        // serves as the check character for both numbers. The document number is then set equal to
        // the personal number, and validateMRZ relies on that equality to choose its composite
        // layout.
        if (documentHelper.getValidationPersonalNumber() == MobbScanValidationState.VALID) {
            documentHelper.setCheckPersonalNumber(line.substring(14, 15));
            documentHelper.setCheckDocumentNumber(line.substring(14, 15));
            if (controlDigitIsCorrect(documentHelper.getPersonalNumber(), documentHelper.getCheckPersonalNumber())) {
                documentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                documentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
            }
            documentHelper.setDocumentNumber(documentHelper.getPersonalNumber());
        }
        // Separately, indexes 15 to 22 are tried as a second personal-number candidate, but only
        // when all eight characters are non-filler. For example, "1234567<" has seven such
        // characters and is skipped.
        String optionalElements = line.substring(OPTINAL_ELEMENTS_LINE1_START_POSITION,
                ESPIDCardV1MRZParser.OPTINAL_ELEMENTS_LINE1_END_POSITION);
        if (optionalElements != null && optionalElements.replaceAll("<", "").length() == 8) {
            DocumentNumberCorrections.validate(documentHelper, line, false);
            String mrzPersonalNumber = StringCorrections.replaceLetterByNumber(line.substring(OPTINAL_ELEMENTS_LINE1_START_POSITION,
                    ESPIDCardV1MRZParser.OPTINAL_ELEMENTS_LINE1_END_POSITION));
            // The candidate's check character at index 23 is corrected to a letter and stored
            // before validateNIF runs.
            String mrzPersonalNumberCheck = StringCorrections.replaceNumberByLetter(line.substring(ESPIDCardV1MRZParser.OPTINAL_ELEMENTS_LINE1_END_POSITION,
                    ESPIDCardV1MRZParser.OPTINAL_ELEMENTS_LINE1_END_POSITION + 1));
            documentHelper.setCheckPersonalNumber(mrzPersonalNumberCheck);
            PersonalNumberCorrections.validateNIF(documentHelper, mrzPersonalNumber, mrzPersonalNumberCheck, line, false);
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line, StringBuffer mrz) {
        // The personal number is appended to the rebuilt MRZ only when both it and the stored
        // upper-line optional data are non-empty and the two differ. That stored value is then
        // replaced by the personal number. In every other case nothing is appended.
        if (!documentHelper.getMrzOptionalDataElementsUpplerLine().isEmpty() && !documentHelper.getPersonalNumber().isEmpty()
                && !documentHelper.getMrzOptionalDataElementsUpplerLine().equals(documentHelper.getPersonalNumber())) {
            String num = "?????????";
            if (documentHelper.getPersonalNumber() != null) {
                num = documentHelper.getPersonalNumber();
                documentHelper.setMrzOptionalDataElementsUpplerLine(num);
            }
            mrz.append(num);
        }
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void parseLine3(IDDocumentHelper documentHelper, String line) {
        // The name counts as truncated when the line does not end in the '<' filler, meaning the
        // names run up to the last position.
        documentHelper.setNameTruncated(line.lastIndexOf("<") != line.length() - 1);
        // "<<" separates surnames from given names. A line without it yields a single part, and
        // both fields are then marked NOT_VALID.
        String[] nameSurname = line.split("<<");
        if (nameSurname.length >= 2) {
            documentHelper.setValidationNameNotEmpty(MobbScanValidationState.VALID);
            documentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.VALID);
            // Surnames are reworked only while the surname distance is not 0. "AAAA<BBBB" becomes
            // "AAAA BBBB", whose two parts go separately to the corrector and are then merged. Any
            // other count of parts is stored as a whole and the distance is forced to 0.
            if (documentHelper.getDistances().getSurnameDistance() != 0) {
                String surnames = nameSurname[0].replace("<", " ");
                surnames = StringCorrections.replaceNumberByLetter(surnames);
                String[] lastNames = surnames.split(" ");
                if (lastNames.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(documentHelper, lastNames[0], 1);
                    nameSurnameCorrector.secondNameCorrections(documentHelper, lastNames[1], 1);
                    nameSurnameCorrector.mergeSurnames(documentHelper);

                } else {
                    documentHelper.setSurname(surnames.trim());
                    documentHelper.getDistances().setSurnameDistance(0);
                }
            }
            // Given names are converted the same way, with '<' turned into spaces and digits
            // turned into letters, before name correction.
            String names = nameSurname[1].replace("<", " ");
            names = StringCorrections.replaceNumberByLetter(names);
            nameSurnameCorrector.nameCorrection(documentHelper, names, 2);
        } else {
            documentHelper.setValidationNameNotEmpty(MobbScanValidationState.NOT_VALID);
            documentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.NOT_VALID);
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line) {
        // Not the case
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line, StringBuffer mrz) {
        // Not the case
    }

    @Override
    public void validateMRZ(IDDocumentHelper documentHelper) {

        // Nothing is recomputed once the MRZ is already VALID.
        if (documentHelper.getValidationMRZ() != MobbScanValidationState.VALID) {
            String controlDigitString = "";
            // When the document number equals the personal number, as line-1 parsing sets it, the
            // number and its check appear only once in the composite. Otherwise the document
            // number, its check and the personal number are all concatenated.
            if (documentHelper.getDocumentNumber() != null
                    && documentHelper.getPersonalNumber() != null
                    && documentHelper.getDocumentNumber().equals(documentHelper.getPersonalNumber())) {
                controlDigitString = documentHelper.getPersonalNumber() + documentHelper.getCheckPersonalNumber() +
                        documentHelper.getMrzDob() + documentHelper.getCheckDateOfBirth() +
                        documentHelper.getMrzDoe() + documentHelper.getCheckDateOfExpiry() +
                        documentHelper.getMrzOptionalDataElementsMiddleLine();
            } else {
                controlDigitString = documentHelper.getDocumentNumber() + documentHelper.getCheckDocumentNumber() +
                        documentHelper.getPersonalNumber() +
                        documentHelper.getMrzDob() + documentHelper.getCheckDateOfBirth() +
                        documentHelper.getMrzDoe() + documentHelper.getCheckDateOfExpiry() +
                        documentHelper.getMrzOptionalDataElementsMiddleLine();
            }
            boolean comprovation = controlDigitIsCorrect(controlDigitString, documentHelper.getCheckComposite());
            documentHelper.setValidationMRZCheckComposite(comprovation ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);
            // Overall VALID requires all of the following: a correct composite check, a non-empty
            // gender and nationality, and VALID check states for the document number, date of
            // birth and date of expiry. Failing any one of these sets NOT_VALID.
            if (comprovation && !isEmpty(documentHelper.getGender()) && !isEmpty(documentHelper.getNationality())
                    && documentHelper.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID
                    && documentHelper.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.VALID
                    && documentHelper.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.VALID) {
                documentHelper.setValidationMRZ(MobbScanValidationState.VALID);
            } else {
                documentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            }
        }
    }

}
