/*
 * Reads the Polish personal number from the ID text, aligns its date part with an MRZ-validated
 * date of birth, and checks its weighted check digit before storing it. getLines keeps trimmed
 * lines longer than 10 characters. parse then tries only the last of them with spaces removed, and
 * does nothing once the personal number is VALID. Whatever number the helper then holds is copied
 * onto the POLIDCard, and a present number marks both the card's personal number and the helper's
 * document number as VALID.
 */
package com.renrolia.mobbscan.document.pol.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pol.POLIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extracts and validates the personal number from the text of the ID.
 *
 */
public class POLIDCardPersonalNumberParser extends Parser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> recognizedText = new ArrayList<String>();

        List<String> lines = getRawLines(documentRawData);

        Iterator<String> it = lines.iterator();
        while (it.hasNext()) {
            String text = it.next();
            int textLength = text.length();
            // Length is tested before trimming, so surrounding spaces count toward the minimum of
            // 11.
            if (textLength > 10) {
                recognizedText.add(text.trim());
            }
        }

        return recognizedText;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        IDDocumentHelper helper = (IDDocumentHelper)idDocument;
        if (lines.size() > 0 && !helper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
            String persNumber = personalNumberCorrection(lines.get(lines.size() - 1).replace(" ", ""), helper);

            // A number that fails the check digit leaves the helper's previous value unchanged.
            if (persNumber != "" && checkPersonalNumber(persNumber)) {
                helper.setPersonalNumber(persNumber);
            }

            fillPersonalNumberFiled(helper);
        }

    }

    private String personalNumberCorrection(String personalNumber, IDDocumentHelper document) {
        String correctedDatePart = "";
        String correctedPersonalNumber = "";

        // Correction needs exactly 11 characters and a date of birth whose MRZ check was VALID;
        // otherwise an empty string is returned.
        if (null != personalNumber && personalNumber.length() == 11
                && document.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)) {
            // Builds YYMMDD from a dd?MM?yyyy date, e.g. "05/03/1987" gives "870305"; from 2000 on
            // the month is offset by 20, e.g. "05/03/2004" gives "042305".
            String month = document.getDateOfBirth().substring(3, 5);
            if (Integer.parseInt(document.getDateOfBirth().substring(6, 10)) >= 2000) {
                month = Integer.toString(Integer.parseInt(month) + 20);
            }
            correctedDatePart = document.getDateOfBirth().substring(8, 10) + month + document.getDateOfBirth().substring(0, 2);
            if (!personalNumber.substring(0, 7).equals(correctedDatePart)) {
                // The date part replaces the first six characters and the rest is kept from index
                // 6 onward, giving 11 characters again.
                correctedPersonalNumber = correctedDatePart + personalNumber.substring(6);
            } else {
                correctedPersonalNumber = personalNumber;
            }
        }

        return correctedPersonalNumber;
    }

    private boolean checkPersonalNumber(String personalNumber) {
        int controlSum = 0;
        // The weights apply to the first ten digits; the eleventh character is the check digit.
        int weights[] = { 1, 3, 7, 9, 1, 3, 7, 9, 1, 3 };

        for (int i = 0; i < (personalNumber.length() - 1); i++) {
            // Any character that is not a decimal digit rejects the number.
            if (!Character.isDigit(personalNumber.charAt(i))) {
                return false;
            }
            int digit = Integer.valueOf(String.valueOf(personalNumber.charAt(i)));
            controlSum += weights[i] * digit;
        }

        // The check digit is 10 minus the weighted sum modulo 10, or 0 when that remainder is 0.
        // For example, a sum of 101 leaves 1 and gives 9.
        int rest = controlSum % 10;

        if (rest != 0) {
            if (rest == 5) {
                rest = 5;
            } else {
                rest = 10 - rest;
            }
        }

        // Compares the final character, as text, with the computed digit.
        return personalNumber.substring(10).equals(Integer.toString(rest));
    }

    private void fillPersonalNumberFiled(IDDocumentHelper document) {
        POLIDCard idCard = (POLIDCard) document.getDocument();
        // When the helper holds no number, the card's value is cleared and no validation state is
        // changed.
        if (document.getPersonalNumber() != null) {
            idCard.setPersonalNumber(document.getPersonalNumber());
            idCard.setValidationPersonalNumber(MobbScanValidationState.VALID);
            document.setValidationDocumentNumber(MobbScanValidationState.VALID);
        } else {
            idCard.setPersonalNumber(null);
        }
    }
}
