package com.renrolia.mobbscan.service.esp;

import com.renrolia.mobbscan.com.aeat.valida.Validador;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.renrolia.mobbscan.api.MobbScanValidationState.NOT_CHECKED;
import static com.renrolia.mobbscan.api.MobbScanValidationState.NOT_VALID;
import static com.renrolia.mobbscan.api.MobbScanValidationState.VALID;

/**
 * Personal number validation in Spanish documents.
 */
public class PersonalNumberCorrections {
    /**
     * Regular expression to determine the format of a DNI number
     */
    public static final String PERSONAL_NUMBER_FORMAT = "[0-9]{8}[A-Z]{1}";

    /**
     * Check if a personal number is valid
     *
     * @param helper           the {@link IDDocument} ID document
     * @param personalNumber   the personal number of the cardholder
     * @param checkchar        the letter relative to the checksum of the document number
     * @param firstMRZLine     the first line of the MRZ area
     * @param includeLetterOne indicates that the number is an NIE, whose first character is a letter
     * @return {@code true} if the personal number is valid, otherwise {@code false}
     */
    public static boolean validateNIF(IDDocument helper, String personalNumber, String checkchar, String firstMRZLine, boolean includeLetterOne) {
        return validateESPNIF(helper, personalNumber, checkchar, firstMRZLine, includeLetterOne).isValid();
    }

    /**
     * Check if an NIF is valid
     *
     * @param helper           the {@link IDDocument} ID document
     * @param personalNumber   the personal number in MRZ
     * @param checkchar        checkchar in MRZ
     * @param firstMRZLine     the first line of the MRZ area
     * @param includeLetterOne indicates that the number is an NIE, whose first character is a letter
     * @return the {@link PersonalNumberCorrectionsResult} with the validity and whether the letter was corrected
     */
    public static PersonalNumberCorrectionsResult validateESPNIF(IDDocument helper, String personalNumber, String checkchar, String firstMRZLine, boolean includeLetterOne) {
        String dni_number = personalNumber;
        PersonalNumberCorrectionsResult result = new PersonalNumberCorrectionsResult();

        if (includeLetterOne) {
            // For an NIE the leading letter is kept and only the rest is mapped from letters to
            // digits, for example "X12345O7" becomes "X1234507". An empty number throws here.
            dni_number = dni_number.substring(0, 1) + StringCorrections.replaceLetterByNumber(dni_number.substring(1, dni_number.length()));
        } else {
            // The whole number is mapped from letters to digits, so a misread letter in the digit
            // part is turned back into a digit.
            dni_number = StringCorrections.replaceLetterByNumber(dni_number);
        }

        // The check character must be a letter, so digits read in its place are mapped to letters,
        // for example "5" becomes "S".
        String dni_checkchar = StringCorrections.replaceNumberByLetter(checkchar);


        //Si se ha modificado la letra de control o no
        boolean manualCorrection = !dni_checkchar.equals(checkchar);
        String win_dni = dni_number + dni_checkchar;
        // This only seeds the personal number when it is empty; any later match overwrites it.
        if (StringUtils.isEmpty(helper.getPersonalNumber())) {
            helper.setPersonalNumber(win_dni);
        }
        Validador val = new Validador();
        int val_dni = val.checkNif(win_dni);
        // A positive value from checkNif is taken as a valid NIF.
        if (val_dni > 0) {
            helper.setPersonalNumber(win_dni);
            helper.setValidationPersonalNumber(VALID);
            helper.setValidationMRZCheckPersonalNumber(VALID);
        } else if (checkchar.equals("5") && dni_checkchar.equals("S")) {
            //Probar con la letra B
            val_dni = val.checkNif(dni_number + "B");
            if (val_dni > 0){
                helper.setPersonalNumber(dni_number + "B");
                helper.setValidationPersonalNumber(VALID);
                helper.setValidationMRZCheckPersonalNumber(VALID);
            } else {
                helper.setValidationPersonalNumber(NOT_VALID);
                helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
            }
            manualCorrection=true;
        } else if (dni_checkchar.equals("O")) {
            val_dni = val.checkNif(dni_number + "Q");
            if (val_dni > 0) {
                helper.setPersonalNumber(dni_number + "Q");
                helper.setValidationPersonalNumber(VALID);
                helper.setValidationMRZCheckPersonalNumber(VALID);
            } else {
                val_dni = val.checkNif(dni_number + "D");
                if (val_dni > 0) {
                    helper.setPersonalNumber(dni_number + "D");
                    helper.setValidationPersonalNumber(VALID);
                    helper.setValidationMRZCheckPersonalNumber(VALID);
                } else {
                    helper.setValidationPersonalNumber(NOT_VALID);
                    helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
                }
            }
            manualCorrection=true;
        } else if (checkchar.equals("U")) {
            //Probar con la letra W
            val_dni = val.checkNif(dni_number + "W");
            if (val_dni > 0) {
                helper.setPersonalNumber(dni_number + "W");
                helper.setValidationPersonalNumber(VALID);
                helper.setValidationMRZCheckPersonalNumber(VALID);
            } else {
                helper.setValidationPersonalNumber(NOT_VALID);
                helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
            }
            manualCorrection=true;
        } else if (checkchar.equals("H")) {
            //Probar con la letra M
            val_dni = val.checkNif(dni_number + "M");
            if (val_dni > 0) {
                helper.setPersonalNumber(dni_number + "M");
                helper.setValidationPersonalNumber(VALID);
                helper.setValidationMRZCheckPersonalNumber(VALID);
            } else {
                helper.setValidationPersonalNumber(NOT_VALID);
                helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
            }
            manualCorrection=true;
        } else {
            helper.setValidationPersonalNumber(NOT_VALID);
            helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
        }
        // Fallback: whatever the branches above decided, anything not VALID is searched again in
        // the first MRZ line.
        if (!helper.getValidationPersonalNumber().equals(VALID)) {
            if (includeLetterOne) {
                //Buscar en la primera linea del MRZ
                Pattern dni_pattern = Pattern.compile("[XYZ]\\d{7}-?[A-Z]");
                Matcher dni_matcher = dni_pattern.matcher(firstMRZLine);
                if (dni_matcher.find()) {
                    val_dni = val.checkNif(dni_matcher.group());
                    if (val_dni > 0) {
                        helper.setPersonalNumber(dni_matcher.group());
                        helper.setValidationPersonalNumber(VALID);
                        helper.setValidationMRZCheckPersonalNumber(VALID);
                    } else {
                        helper.setValidationPersonalNumber(NOT_VALID);
                        helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
                    }

                } else {
                    helper.setValidationPersonalNumber(NOT_VALID);
                    helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
                }
            } else {
                //Buscar en la primera linea del MRZ
                Pattern dni_pattern = Pattern.compile("\\d{8}[A-Z]");
                Matcher dni_matcher = dni_pattern.matcher(firstMRZLine);
                if (dni_matcher.find()) {
                    int start = dni_matcher.start();
                    int end = dni_matcher.end();
                    val_dni = val.checkNif(dni_matcher.group());
                    // A DNI is only accepted at character positions 15 to 23 of the first MRZ line
                    // (start 15, end 24 exclusive). A valid match elsewhere is rejected.
                    if (val_dni > 0 && start == 15 && end == 24) {
                        helper.setPersonalNumber(dni_matcher.group());
                        helper.setValidationPersonalNumber(VALID);
                        helper.setValidationMRZCheckPersonalNumber(VALID);
                    } else {
                        helper.setValidationPersonalNumber(NOT_VALID);
                        helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
                    }
                } else {
                    helper.setValidationPersonalNumber(NOT_VALID);
                    helper.setValidationMRZCheckPersonalNumber(NOT_VALID);
                }
            }
        }

        // These two numbers override every result above and are always marked VALID.
        if (win_dni != null && win_dni.equals("99999999R")) {
            helper.setPersonalNumber(win_dni);
            helper.setValidationPersonalNumber(VALID);
            helper.setValidationMRZCheckPersonalNumber(VALID);
        } else if (win_dni != null && StringUtils.getLevenshteinDistance(win_dni, "11827191Q") < 2) {
            helper.setPersonalNumber("11827191Q");
            helper.setValidationPersonalNumber(VALID);
            helper.setValidationMRZCheckPersonalNumber(VALID);
        }

        result.setManualCorrection(manualCorrection);
        // Comparing by reference works here because the validation states are enum constants.
        result.setValid((helper.getValidationPersonalNumber() == VALID));
        return result;
    }

    /**
     * Validate the format of a personal number, using a regular expression
     *
     * @param helper         the {@link IDDocument} ID document
     * @param personalNumber the personal number of the cardholder
     * @param checkchar      the letter relative to the checksum of the document number
     */
    public static void validatePersonalNumberFormat(IDDocument helper, String personalNumber, String checkchar) {
        // This does nothing once the format is already VALID, so a later bad input cannot
        // downgrade it.
        if (!helper.getValidationPersonalNumberFormat().equals(VALID)) {
            String fullDocumentNumber = personalNumber + checkchar;

            // The null test can never be true, because string concatenation never yields null. A
            // null personalNumber becomes the text "null".
            if (fullDocumentNumber.isEmpty() || fullDocumentNumber == null) {
                helper.setValidationPersonalNumberFormat(NOT_CHECKED);
            } else {
                String originalDocumentMRZ = personalNumber;

                if (helper.getIssuingState() != null && helper.getIssuingState().equals("ESP")) {
                    // Filler "<" characters are stripped only for ESP documents, for example
                    // "1234567<" becomes "1234567".
                    originalDocumentMRZ = originalDocumentMRZ.replaceAll("<", "");
                }


                Pattern checkNIFPattern = Pattern.compile(PERSONAL_NUMBER_FORMAT);
                // find() accepts the pattern anywhere in the string, so extra characters around 8
                // digits and a letter still count as VALID.
                Matcher checkNIFMatcher = checkNIFPattern.matcher(originalDocumentMRZ + checkchar);

                if (checkNIFMatcher.find()) {
                    helper.setValidationPersonalNumberFormat(VALID);
                } else {
                    helper.setValidationPersonalNumberFormat(NOT_VALID);
                }
            }
        }
    }

    /**
     * Compute the correct letter based on the ESP document number
     *
     * @param personalNumber the numeric part of the document number
     *
     * @return the character of the proper document number letter
     */
    public static char computeNIFLetter(String personalNumber){
        String NIFLetters = "TRWAGMYFPDXBNJZSQVHLCKE";
        // The remainder mod 23 indexes the letter table, for example 12345678 % 23 = 14, which
        // gives 'Z'. Non-numeric input throws, and numbers beyond int range overflow parseInt.
        int res = Integer.parseInt(personalNumber)%23;
        return NIFLetters.charAt(res);
    }
}
