package com.renrolia.mobbscan.document.gtm.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * <p>Parser of Guatemala ID Cards MRZ</p>
 * <ul>
 * <li>It requires a {@link NameSurnameCorrector} and a {@link AdministrativeDivisionCorrector}</li>
 * <li>It inherits from a {@link IDDocumentMRZTD1Parser}</li>
 * </ul>
 *
 * @see NameSurnameCorrector
 * @see AdministrativeDivisionCorrector
 * @see IDDocumentMRZTD1Parser
 */
public class GTMIDCardMRZParser extends IDDocumentMRZTD1Parser {

    private AdministrativeDivisionCorrector administrativeDivisionCorrector;
    private NameSurnameCorrector nameSurnameCorrector;

    public GTMIDCardMRZParser() {
        super();
    }

    /**
     * Constructor with the name surname corrector.
     *
     * @param nameSurnameCorrector {@link NameSurnameCorrector} is necessary for correctors
     */
    public GTMIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        super();
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Administrative Division Corrector getter
     *
     * @return Injected {@link AdministrativeDivisionCorrector}.
     */
    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    /**
     * Administrative Division Corrector setter
     *
     * @param administrativeDivisionCorrector {@link AdministrativeDivisionCorrector}.
     */
    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    /**
     * Names Surname Corrector getter
     *
     * @return Injected {@link NameSurnameCorrector}.
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Name Surname Corrector setter
     *
     * @param nameSurnameCorrector {@link NameSurnameCorrector} to inject.
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Used to parse the values of the third line
     * <p>
     * Corrections applied are:
     * <ul>
     * <li>Name & Surname truncated -> set value to document helper</li>
     * <li>
     * Split the information using the characters "<<"
     * <ul>
     * <li>If surname distance is not 0
     * <ul>
     * <li>Replace all number by letter</li>
     * <li>Check if two words are present</li>
     * <li>Corrections applied on surnames
     * <ul>
     * <li>In case of two words: <i>(Performed in this order)</i></li>
     * <ul>
     * <li>{@link NameSurnameCorrector#firstNameCorrections(IDDocumentHelper, String, int)}</li>
     * <li>{@link NameSurnameCorrector#secondNameCorrections(IDDocumentHelper, String, int)}</li>
     * <li>{@link NameSurnameCorrector#mergeSurnames(IDDocumentHelper)}</li>
     * </ul>
     * <li>In case of an only surname <i>(Performed in this order)</i></li>
     * <ul>
     * <li>{@link NameSurnameCorrector#firstNameCorrections(IDDocumentHelper, String, int)}</li>
     * <li>{@link NameSurnameCorrector#mergeSurnames(IDDocumentHelper)}</li>
     * </ul>
     * </ul>
     * </ul>
     * </li>
     * <li>If name distance is not 0
     * <ul>
     * <li>Replace all number by letter</li>
     * <li>Corrections applied on the name
     * <ul>
     * <li>{@link NameSurnameCorrector#nameCorrection(IDDocumentHelper, String, int, boolean, boolean)}</li>
     * </ul>
     * </ul>
     * </li>
     * </ul>
     * </ul>
     *
     * @param helper re-used across process to fill document properties. {IDDocumenHelper}
     * @param line   3rd line in MRZ. {String}
     */
    protected void parseLine3(IDDocumentHelper helper, String line) {
        // Nationality is saved so the temporary switch below can be undone; a null nationality is
        // restored as null.
        String givenNationality = null;
        if (helper.getNationality() != null) {
            givenNationality = helper.getNationality();
        }
        if (givenNationality != null) {
            if (givenNationality.equals("GTM"))
                // Temporarily switched while correcting; restored at the end
                helper.setNationality("ESP");

        }
        // The name counts as truncated when the line does not end in a filler, so a full
        // 30-character name field leaves no trailing "<".
        helper.setNameTruncated(line.lastIndexOf("<") != line.length() - 1);
        // Splitting on "<<" gives surnames in element 0 and given names in element 1; with fewer
        // than two parts nothing is corrected but nationality is still restored.
        String[] nameData = line.split("<<");
        if (nameData.length >= 2) {
            String surname;
            if (helper.getDistances().getSurnameDistance() != 0) {
                surname = nameData[0].replace("<", " ");
                surname = StringCorrections.replaceNumberByLetter(surname);
                // Exactly two space-separated words are corrected as first and second surname with
                // max distance 1; any other count is treated as one surname.
                String[] surnames = surname.split(" ");
                if (surnames.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(helper, surnames[0], 1);
                    nameSurnameCorrector.secondNameCorrections(helper, surnames[1], 1);
                    nameSurnameCorrector.mergeSurnames(helper);
                } else {
                    surname = surname.trim();
                    // The max distance is 30% of the length, truncated: a 7-letter surname allows
                    // 2 edits, a 3-letter one allows 0.
                    nameSurnameCorrector.firstNameCorrections(helper, surname, (int) (.3d * (double) surname.length()));
                    nameSurnameCorrector.mergeSurnames(helper);
                }
            }

            String name;
            if (helper.getDistances().getNameDistance() != 0) {
                name = nameData[1].replace("<", " ");
                name = StringCorrections.replaceNumberByLetter(name);
                // The max distance is 30% of the length, truncated: a 5-letter name allows 1 edit.
                nameSurnameCorrector.nameCorrection(helper, name, (int) (.3d * (double) name.length()), true, true);
            }
        }
        // This runs whether or not the name was parsed, so the nationality seen by later steps is
        // never left as "ESP" unless it was "ESP" already.
        helper.setNationality(givenNationality);
    }

    /**
     * Used to compose values of the 1st line.
     * Appends the optional data elements of the upper line stored in the helper, if any.
     *
     * @param helper Re-used across process to fill document properties.
     * @param line   First line from MRZ.
     * @param sb     is use for concatenate all info from fields. StringBuffer
     */
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line, StringBuffer sb) {
        // Only a value stored earlier by parseOptionalDataElementsInLine1 is appended; the line
        // argument is not read.
        if (helper.getMrzOptionalDataElementsUpplerLine() != null) {
            sb.append(helper.getMrzOptionalDataElementsUpplerLine());
        }
    }

    /**
     * Used to compose values of the 2nd line.
     * Appends the optional data elements of the middle line stored in the helper, if any.
     *
     * @param helper Re-used across process to fill document properties.
     * @param line   Second line from MRZ.
     * @param sb     is use for concatenate all info from fields.
     */
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line, StringBuffer sb) {
        // Only a value stored earlier by parseOptionalDataElementsInLine2 is appended; the line
        // argument is not read.
        if (helper.getMrzOptionalDataElementsMiddleLine() != null) {
            sb.append(helper.getMrzOptionalDataElementsMiddleLine());
        }
    }

    /**
     * Used to parse values of the 2nd line.
     * Retrieve 19th - 29th positions and replace letters by numbers.
     *
     * @param helper Re-used across process to fill document properties.
     * @param line   Second line from MRZ.
     */
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line) {
        // Lines of any length other than 30 are skipped, so a misread line leaves the stored value
        // unchanged.
        if (line.length() == MRZ_LINE_LENGTH) {
            // Takes indexes 18 to 28 and leaves out the last character, the composite check digit.
            String lineSection = line.substring(18, line.length() - 1);
            lineSection = StringCorrections.replaceLetterByNumber(lineSection);
            // The first non-empty value is kept; later passes do not overwrite it.
            if (helper.getMrzOptionalDataElementsMiddleLine() == null ||
                    helper.getMrzOptionalDataElementsMiddleLine().equals("")) {
                helper.setMrzOptionalDataElementsMiddleLine(lineSection);
            }
        }
    }

    /**
     * Used to parse values of the 1st line.
     * Retrieve 16th - 30th positions, fill department and municipality of birth and the CUI.
     *
     * @param helper Re-used across process to fill document properties.
     * @param line   First line from MRZ.
     */
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line) {
        GTMIDCard idCard = (GTMIDCard) (helper.getDocument());
        if (line.length() == MRZ_LINE_LENGTH) {
            // Indexes 15 to 29: two characters for department, two for municipality, one check
            // character, then four CUI digits; indexes 9 to 11 of the section are skipped and
            // rebuilt as "<<<" below.
            String lineSection = line.substring(15, line.length());
            // get mrzCompositeOptionalData
            String firstAddress = StringCorrections.replaceLetterByNumber(lineSection.substring(0, 2));
            String secondAddress = StringCorrections.replaceLetterByNumber(lineSection.substring(2, 4));
            // The check character is read as a letter while the other parts are read as digits.
            String checkValue = StringCorrections.replaceNumberByLetter(lineSection.substring(4, 5));
            String personCui = StringCorrections.replaceLetterByNumber(lineSection.substring(5, 9));
            String finalSection = StringCorrections.replaceLetterByNumber(lineSection.substring(12, 15));
            String composedPersonNumber = null;
            if (helper.getDocumentNumber() != null) {
                // The personal number is the document number followed by the department and
                // municipality codes; a 9-character document number gives the 13 characters tested
                // below.
                composedPersonNumber = helper.getDocumentNumber() + firstAddress + secondAddress;
            }
            // set mrzDptOfBirth
            administrativeDivisionCorrector.rawCorrectionWithFirstLevelCode(
                    helper, "GTM", firstAddress);
            // The corrector writes its result into the helper's first-level field, which must be
            // read straight after the call and before the second-level call.
            helper.setDptOfBirth(helper.getAdFirstLevel());
            idCard.setDptOfBirth(helper.getDptOfBirth());
            // set mrzMunOfBirth
            administrativeDivisionCorrector.rawCorrectionWithSecondLevelCode(
                    helper, "GTM", secondAddress);
            helper.setMunOfBirth(helper.getAdSecondLevel());
            idCard.setMunOfBirth(helper.getMunOfBirth());
            // The CUI is set only once and only when a document number is known; later passes keep
            // the first value.
            if ((helper.getCui() == null) && (composedPersonNumber != null)) {
                helper.setCui(composedPersonNumber);
                helper.setPersonalNumber(composedPersonNumber);
                idCard.setCui(helper.getCui());
                idCard.setPersonalNumber(helper.getCui());
                // The personal number counts as valid only with 13 characters and both
                // administrative codes matched by the corrector.
                if ((composedPersonNumber.length() == 13) &&
                        (helper.getAdFirstLevel() != null) &&
                        (helper.getAdSecondLevel() != null)) {
                    helper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                    helper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                }
            }
            // The section is rebuilt from the corrected parts so the composite check uses
            // letter/digit-fixed characters; the first non-empty value is kept.
            if (helper.getMrzOptionalDataElementsUpplerLine() == null ||
                    helper.getMrzOptionalDataElementsUpplerLine().equals("")) {
                helper.setMrzOptionalDataElementsUpplerLine(firstAddress
                        + secondAddress + checkValue + personCui + "<<<" + finalSection);
            }
        }

    }

    /**
     * Concatenate all information contained in MRZ until the check digit of the composite in order to check document veracity.
     * <ul>
     * <li>documentNumber</li>
     * <li>optionalDataElementsFirstLine</li>
     * <li>dateOfBirth</li>
     * <li>dateOfExpiration</li>
     * <li>optionalDataElementsSecondLine</li>
     * </ul>
     * <p>
     * Once MRZ checksum are verified the following fields are affected:
     * <ul>
     * <li>{@link IDDocumentHelper#setValidationMRZCheckComposite(MobbScanValidationState)}</li>
     * <li>{@link IDDocumentHelper#setValidationMRZ(MobbScanValidationState)}</li>
     * </ul>
     * <p>
     * <strong>Note:</strong> <i>All previously verified MRZ checksums should have succeeded</i>
     *
     * @param helper Re-used across process to fill document properties.
     */
    protected void afterValidateMRZ(IDDocumentHelper helper) {
        // Skipped once the MRZ is VALID, so the result of an earlier pass is not recomputed.
        if (helper.getValidationMRZ() != MobbScanValidationState.VALID) {
            // Concatenation order follows the TD1 composite check: document number and its check
            // digit, upper optional data, birth date and check digit, expiry date and check digit,
            // middle optional data. A null part is appended as "null" and makes the check fail.
            String composedString = helper.getMrzDocumentNumber() + helper.getCheckDocumentNumber() +
                    helper.getMrzOptionalDataElementsUpplerLine() + helper.getMrzDob() + helper.getCheckDateOfBirth() +
                    helper.getMrzDoe() + helper.getCheckDateOfExpiry() + helper.getMrzOptionalDataElementsMiddleLine();
            String checkDigit = helper.getCheckComposite();

            if (controlDigitIsCorrect(composedString, checkDigit)) {
                helper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);

                // A passing composite still gives NOT_VALID overall when a name is missing or any
                // other field check is not VALID.
                if (helper.getName() == null || helper.getSurname() == null ||
                        !helper.getValidationIssuingState().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationNationality().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationGender().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
                    helper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
                } else {
                    helper.setValidationMRZ(MobbScanValidationState.VALID);
                }
            } else {
                // When the composite fails but every other check passed, both the composite and
                // the MRZ are set VALID; the composite is marked NOT_VALID only when some other
                // check also failed.
                if (helper.getName() == null || helper.getSurname() == null ||
                        !helper.getValidationIssuingState().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationNationality().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationGender().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID) ||
                        !helper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
                    helper.setCheckComposite(checkDigit);
                    helper.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
                    helper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
                } else {
                    helper.setValidationMRZ(MobbScanValidationState.VALID);
                    helper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
                }
            }
        }
    }

    /**
     * Checks if the format of the document number is numeric.
     *
     * @return <strong>false</strong> in this method because it expect the document number to be alphanumeric
     */
    protected boolean isDocumentNumberNumeric() {
        // Returning false tells the base parser to handle the document number as alphanumeric.
        return false;
    }
}
