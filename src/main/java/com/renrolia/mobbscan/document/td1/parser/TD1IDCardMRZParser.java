package com.renrolia.mobbscan.document.td1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * Parser that decodes the MRZ of the TD1 document
 *
 */
public class TD1IDCardMRZParser extends IDDocumentMRZTD1Parser {

    private static final int ESP_PERSONAL_NUMBER_START_POSITION = 15;
    private static final int ESP_PERSONAL_NUMBER_END_POSITION = 23;

    /**
     * Line-1 optional data runs from index 15 to the end of the line, while line-2 data is the 11
     * characters at indices 18 to 28.
     */
    private static final int OPTIONAL_LINE1_START_POSITION = 15;
    private static final int OPTIONAL_LINE2_START_POSITION = 18;
    private static final int OPTIONAL_LINE2_END_POSITION = 29;

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {
        // A line shorter than 15 characters makes substring throw StringIndexOutOfBoundsException.
        String optionalData = line1.substring(OPTIONAL_LINE1_START_POSITION);
        optionalData.trim();
        // Check for invalid record
        String checkOptionalDataIncorrect = optionalData.replace("<", "");
        // The field counts only with at least three non-filler characters: "AB<<<<<<<<<<<<<"
        // reduces to "AB", length 2, so nothing is stored.
        if (checkOptionalDataIncorrect.length() >= 3) {
            if (td1HasPersonalNumber(helper.getIssuingState())) {
                if (helper.getDocumentNumber().length() <= 9) {
                    helper.setMrzOptionalDataElementsUpplerLine(optionalData);
                }
                // Fillers are dropped anywhere in the field, so "12345678Z<<<<<<" becomes
                // "12345678Z".
                helper.setPersonalNumber(optionalData.replace("<", ""));

                if (helper.getIssuingState().equals("ESP")) {
                    String originalPersonalNumber = line1.substring(ESP_PERSONAL_NUMBER_START_POSITION, ESP_PERSONAL_NUMBER_END_POSITION);
                    String originalPersonalNumberCD = line1.substring(ESP_PERSONAL_NUMBER_END_POSITION, ESP_PERSONAL_NUMBER_END_POSITION + 1);

                    // The format check sees the raw OCR characters, before any letter/digit
                    // substitution below.
                    PersonalNumberCorrections.validatePersonalNumberFormat(helper, originalPersonalNumber, originalPersonalNumberCD);
                    // The number part has letters mapped to digits and the check character has
                    // digits mapped to letters, so the NIF check gets digits plus a letter even
                    // after OCR mix-ups.
                    String personalNumberNoLetter = StringCorrections.replaceLetterByNumber(originalPersonalNumber);
                    String personalNumberCDNoLetter = StringCorrections.replaceNumberByLetter(originalPersonalNumberCD);

                    PersonalNumberCorrections.validateNIF(helper, personalNumberNoLetter, personalNumberCDNoLetter, line1, false);

                }
            }
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer mrzData) {
        // Appends the raw field stored during parsing; nothing if parsing skipped storing it.
        if (helper.getMrzOptionalDataElementsUpplerLine() != null) {
            mrzData.append(helper.getMrzOptionalDataElementsUpplerLine());
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
        // parsing optional data elements
        if (td1HasPersonalNumber(helper.getIssuingState()) && (helper.getValidationPersonalNumber() != MobbScanValidationState.VALID)) {
            // trim strips only whitespace, so filler '<' characters stay in the stored field.
            String optionalData = line2.substring(OPTIONAL_LINE2_START_POSITION, OPTIONAL_LINE2_END_POSITION).trim();
            // Check for invalid record
            String checkOptionalDataIncorrect = optionalData.replace("<", "");
            if (checkOptionalDataIncorrect.length() >= 3) {

                helper.setMrzOptionalDataElementsMiddleLine(optionalData);
                // States other than MLT are marked NOT_CHECKED, and both validation states always
                // receive the same value.
                MobbScanValidationState val = MobbScanValidationState.NOT_CHECKED;
                if (helper.getIssuingState().equals("MLT")) {
                    if (validateMLTPersonalNumber(helper)) {
                        val = MobbScanValidationState.VALID;
                    } else {
                        val = MobbScanValidationState.NOT_VALID;
                    }
                }

                helper.setValidationMRZCheckPersonalNumber(val);
                helper.setValidationPersonalNumber(val);
            }
        }
    }

    /**
     * Appends the trimmed line-2 field only when parsing stored it, meaning it passed the
     * three-character check for a state with a personal number.
     */
    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer mrzData) {
        if (helper.getMrzOptionalDataElementsMiddleLine() != null) {
            mrzData.append(helper.getMrzOptionalDataElementsMiddleLine());
        }
    }

    @Override
    protected void parseLine3(IDDocumentHelper helper, String line3) {
        helper.setNameTruncated((line3.lastIndexOf("<") != (line3.length() - 1)));
        // String.split drops trailing empty parts, so "SMITH<<ANNA<MARIE<<<" yields ["SMITH",
        // "ANNA<MARIE", "<"] and the name becomes "ANNA MARIE".
        String[] names = line3.split("<<");
        // Build surname
        if (names.length >= 2) {
            helper.setSurname(names[0].replace("<", " ").trim());
            helper.getDistances().setSurnameDistance(0);
            // Unlike the surname, the name is not trimmed.
            helper.setName(names[1].replace("<", " "));
            helper.getDistances().setNameDistance(0);
        }
    }

    /**
     * Swaps the last character of the personal number between 'H' and 'M' when it does not
     * match the century of birth ('H' for 19xx becomes 'M', 'M' for 20xx becomes 'H'),
     * updating the personal number and the first MRZ line accordingly.
     *
     * @param helper
     */
    private void fixMLTValidationPersonalNumberIfNeeded(IDDocumentHelper helper) {
        String mrzUpperLine = helper.getMrzOptionalDataElementsUpplerLine();

        // The letter before the first '<' is the final character of the personal number: in
        // "0012345M<<<<<<<" it is index 7. The caller guarantees that index is at least 0.
        int personalNumberCharPosition = mrzUpperLine.indexOf('<') - 1;

        boolean charSwapped = false;

        String yearOfBirth = helper.getMrzDob().substring(0, 2);
        // Expands the two-digit MRZ birth year to four digits; only its first two digits are
        // compared below.
        yearOfBirth = StringCorrections.completeYearDigitsOfBirth(yearOfBirth);
        String theFirst2CharsOfYearOfBirth = yearOfBirth.substring(0, 2);

        char personalNumberChar = mrzUpperLine.charAt(personalNumberCharPosition);

        if (theFirst2CharsOfYearOfBirth.equals("19") && (personalNumberChar == 'H')) {

            personalNumberChar = 'M';
            charSwapped = true;

        } else if (theFirst2CharsOfYearOfBirth.equals("20") && (personalNumberChar == 'M')) {

            personalNumberChar = 'H';
            charSwapped = true;

        }

        if (charSwapped) {

            // Strings are immutable, so the character is replaced through a char array.
            char[] mrzUpperLineChars = mrzUpperLine.toCharArray();
            mrzUpperLineChars[personalNumberCharPosition] = personalNumberChar;
            mrzUpperLine = String.valueOf(mrzUpperLineChars);

            // Update members
            helper.setMrzOptionalDataElementsUpplerLine(mrzUpperLine);
            helper.setPersonalNumber(mrzUpperLine.replace("<", ""));

            // Fix MRZ from data
            String mrzLine1 = helper.getMrzLine1();
            int personalNumberCharPositionInLine1 = mrzLine1.lastIndexOf('<') - 7;
            char[] mrzLine1Chars = mrzLine1.toCharArray();
            mrzLine1Chars[personalNumberCharPositionInLine1] = personalNumberChar;
            helper.setMrzLine1(String.valueOf(mrzLine1Chars));
        }
    }

    /**
     * Validates the last character of the Maltese personal number:
     * 'P' or 'A' is always valid; otherwise 'G' or 'M' for births in 19xx,
     * 'H' or 'L' for births in 20xx, and 'B' or 'Z' for any other century.
     *
     * @param helper
     * @return
     */
    private boolean validateMLTPersonalNumber(IDDocumentHelper helper) {
        // A missing field, or one with no '<' or starting with '<', has no letter to judge and is
        // reported false, which line-2 parsing records as NOT_VALID.
        if (helper.getMrzOptionalDataElementsUpplerLine() == null || helper.getMrzOptionalDataElementsUpplerLine().indexOf('<') < 1) {
            return false;
        }
        // Correcting first means a birth in 1985 with letter 'H' is turned into 'M' and then
        // passes the 19xx rule.
        fixMLTValidationPersonalNumberIfNeeded(helper);
        boolean ret = false;
        // Re-read because the fix above may have replaced the stored field.
        String mrzUpperLine = helper.getMrzOptionalDataElementsUpplerLine();

        String mrzDateOfBirth = helper.getMrzDob();

        int personalNumberCharPosition = mrzUpperLine.indexOf('<') - 1;
        String yearOfBirth = mrzDateOfBirth.substring(0, 2);
        yearOfBirth = StringCorrections.completeYearDigitsOfBirth(yearOfBirth);
        String theFirst2CharsOfYearOfBirth = yearOfBirth.substring(0, 2);

        char personalNumberChar = mrzUpperLine.charAt(personalNumberCharPosition);

        if ((personalNumberChar == 'P') || (personalNumberChar == 'A')) {

            ret = true;

        } else if (theFirst2CharsOfYearOfBirth.equals("19")) {

            if ((personalNumberChar == 'G') ||
                    (personalNumberChar == 'M')) {

                ret = true;

            }

        } else if (theFirst2CharsOfYearOfBirth.equals("20")) {

            if ((personalNumberChar == 'H') ||
                    (personalNumberChar == 'L')) {

                ret = true;

            }

        } else {

            if ((personalNumberChar == 'B') || (personalNumberChar == 'Z')) {

                ret = true;

            }

        }

        return ret;
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }
}
