package com.renrolia.mobbscan.document.slv.idcardv1.tools;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * This class allows to do corrections on SLVPersonalNumber
 * Examples: asociation of letter to numbers
 */
public class SLVPersonalNumberCorrections {

    /**
     * Validates Personal Number with DUI algorithm
     * @param document the IDDocumentHelper
     * @param numberDui the DUI number
     * @param checkDui the DUI Check Digit
     * @param line the line which contains DUI
     */
    public static void validateDUI(IDDocumentHelper document, String numberDui, String checkDui, String line) {
        if (document.getValidationPersonalNumber() == MobbScanValidationState.VALID) {
            // If is already validated don't try to change it
            return;
        }

        // The MRZ document number is built from the values as they were read
        String originalNumberDui = numberDui;
        // The MRZ number keeps the read separators and the unconverted check digit, so it can
        // differ from the document number set below.
        String originalCheckDui = checkDui;

        //Replace letters by numbers, most similars. Use the sames conversions
        //for DUI and MRZDUI
        numberDui = StringCorrections.replaceLetterByNumber(numberDui.replaceAll("<", ""));
        // Letters are mapped to digits before the check, so an OCR O or similar still validates;
        // the same mapping must be applied to both parts.
        checkDui = StringCorrections.replaceLetterByNumber(checkDui);

        if (isDUI(numberDui, checkDui)) {
            // If number is validated we fill de PersonalNumber
            document.setPersonalNumber(numberDui + checkDui);
            document.setValidationPersonalNumber(MobbScanValidationState.VALID);
            document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);

            document.setDocumentNumber(numberDui);

            String oldNumberDui = StringCorrections.replaceLetterByNumber(originalNumberDui);
            // Only letters are converted here and the '<' fillers stay, so the MRZ value mirrors
            // the printed line rather than the cleaned number.
            document.setMrzDocumentNumber(oldNumberDui + originalCheckDui);
        } else {
            // A failed check overwrites NOT_CHECKED with NOT_VALID, but a later call with better
            // input can still reach VALID.
            document.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
            document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
        }
    }

    /**
     * Calculate the Check Digit.
     * @param numberDui the DUI number
     * @param checkDui  the DUI Check Digit
     * @return true if is valid the check calculation and false in other case
     */
    public static boolean isDUI(String numberDui, String checkDui) {
        // Both parts must look numeric; the pattern also accepts signs and a decimal point, which
        // then reach Integer.parseInt or Character.digit.
        if (!numberDui.matches("[-+]?\\d*\\.?\\d+") || !checkDui.matches("[-+]?\\d*\\.?\\d+")) {
            return false;
        }
        int checkDuiInt = Integer.parseInt(checkDui);
        int firstWeight = 9;
        int digitCount = numberDui.length();

        int weightedSum = 0;
        for (int i = 0; i < digitCount; i++) {
            // Weights count down from 9 for the first digit, so for 8 digits they run 9 to 2.
            // Example: 12345678 gives 9+16+21+24+25+24+21+16 = 156.
            weightedSum = weightedSum + (firstWeight - i) * Character.digit(numberDui.charAt(i), 10);
        }

        int remainder = weightedSum % 10;
        // Check digit is 10 minus the last digit of the sum, or 0 when that digit is 0; for 156 it
        // is 4.
        int expectedCheck = remainder > 0 ? 10 - remainder : 0;
        return expectedCheck == checkDuiInt;
    }

}
