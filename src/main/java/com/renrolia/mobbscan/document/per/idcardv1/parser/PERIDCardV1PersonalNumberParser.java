/*
 * Cleans OCR lines for the personal number by removing spaces and hyphens from every line longer
 * than one character. parse has an empty body, so this parser sets no field.
 * validatePersonalNumber computes a weighted modulo-11 check value over the body and compares it
 * with the last character. It compares directly as a digit for 11-character input, and otherwise
 * through a digit table or a letter table.
 */
package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal Number parser for Peruvian documents version 1.
 */
public class PERIDCardV1PersonalNumberParser extends Parser {

    public PERIDCardV1PersonalNumberParser() {
        super();
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String line : rawLines) {
            // The length test runs before spaces and hyphens are removed, so " -" passes and
            // becomes an empty string.
            if (line.length() > 1) {
                line = line.replace(" ", "");
                line = line.replace("-", "");
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
    }

    private boolean validatePersonalNumber(String personalNumber) {
        int[] multipliers = {5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
        if (personalNumber != null) {
            int totalLength = personalNumber.length();
            // The last character is the control code and the rest is the body; an empty string
            // throws StringIndexOutOfBoundsException here.
            String personalNumberBody = personalNumber.substring(0, totalLength - 1);
            int length = personalNumberBody.length();

            // Shorter bodies are right-aligned against the weights, so the last body digit always
            // takes weight 2; an 8-digit body has offset 2 and uses weights 3,2,7,6,5,4,3,2.
            int offset = 10 - length;
            int sum = 0;
            for (int i = length - 1; i >= 0; i--) {
                int digit = personalNumberBody.charAt(i) - '0';
                sum += digit * multipliers[i + offset];
            }

            // For the body "12345678" the sum is 3+4+21+24+25+24+21+16 = 138, and 138 mod 11 = 6,
            // so value = 5; a remainder of 0 maps to 0 and a remainder of 1 maps to 10.
            int value = 11 - (sum % 11);
            value = value == 11 ? 0 : value;

            // Uppercased so that a lowercase control letter can match the letter table.
            int controlCode = Character.toUpperCase(personalNumber.charAt(totalLength - 1));
            // For 11-character input the control digit is compared directly, so value 10 can never
            // match.
            if (totalLength == 11) {
                controlCode = controlCode - '0';

                if (value == controlCode) {
                    return true;
                }
            } else {
                if (Character.isDigit(controlCode)) {
                    // For other lengths, value indexes the table, so value 5 accepts the digit
                    // '1', and in the letter table below it accepts 'E'.
                    char[] checkNumberMatch = {'6', '7', '8', '9', '0', '1', '1', '2', '3', '4', '5'};
                    if (controlCode == checkNumberMatch[value]) {
                        return true;
                    }
                } else if (Character.isLetter(controlCode)) {
                    char[] checkLetterMatch = {'K', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J'};
                    if (controlCode == checkLetterMatch[value]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
