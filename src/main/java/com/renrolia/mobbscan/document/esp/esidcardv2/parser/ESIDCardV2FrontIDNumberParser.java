/*
 * Extracts and checks the Spanish personal number on an ESIDCard2 front. getLines removes dots and
 * spaces and keeps only candidates of at least nine characters. parse corrects each candidate,
 * treating the first eight characters as digits and the ninth as a letter. It rejects a candidate
 * when the corrections change too much or the result does not match eight digits plus a letter,
 * and otherwise runs Validador.checkNif to set VALID or NOT_VALID. Once a line sets VALID, the
 * remaining lines are skipped.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.com.aeat.valida.Validador;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.IDCardFrontIDNumberParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Personal number parser for ESIDCardV2, see {@link IDCardFrontIDNumberParser}
 */

public class ESIDCardV2FrontIDNumberParser extends IDCardFrontIDNumberParser {
    public ESIDCardV2FrontIDNumberParser() {
        super();
    }

    public ESIDCardV2FrontIDNumberParser(IDDocumentCorrections idCardsCorrections) {
        super(idCardsCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> textLines = getRawLines(rawData);
        if (textLines != null) {
            for (String line : textLines) {
                // Example: "12.345.678 Z" becomes "12345678Z" and is kept. The nine-character
                // minimum guarantees the substrings taken in parse.
                line = line.replaceAll("\\.", "").replaceAll(" ", "");
                if (line.length() >= 9) lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        Matcher matcher;
        Pattern pattern;
        String rawNumber;
        String rawLetter;
        String strNumber;
        String strLetter;
        Validador validator = new Validador();

        // The whole search is skipped when the number was already VALID before this call.
        if (document.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            ESIDCard2 idCard = (ESIDCard2) document;

            for (String line : lines) {
                if (line == null) continue;

                // skip if personal number is already validated
                if (idCard.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) continue;

                // number
                rawNumber = line.substring(0, 8);

                // letter
                rawLetter = line.substring(8, 9);

                // corrections for number
                strNumber = StringCorrections.replaceLetterByNumber(rawNumber);

                // corrections for letter
                strLetter = StringCorrections.replaceNumberByLetter(rawLetter);

                // concatenate
                line = strNumber + strLetter;

                pattern = Pattern.compile("\\d{8}[A-Z]");
                matcher = pattern.matcher(line);

                // The distance is the total number of edits the two corrections made. Above 4, or
                // when the corrected text is not eight digits plus an uppercase letter, the line
                // is marked NOT_VALID and the next line is tried.
                int distance = StringUtils.getLevenshteinDistance(strNumber, rawNumber)
                        + StringUtils.getLevenshteinDistance(strLetter, rawLetter);

                if (!matcher.find() || distance > 4) {
                    idCard.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
                    continue;
                }

                // The number is stored on the card, its front and the document before the checksum
                // check. A line that then fails still leaves its number in place until a later
                // line overwrites it.
                idCard.setPersonalNumber(line);
                idCard.getFront().setPersonalNumber(idCard.getPersonalNumber());
                document.setPersonalNumber(idCard.getPersonalNumber());
                int startIndex = matcher.start();
                int endIndex = matcher.end();

                // check if it's a valid doc number
                if (validator.checkNif(matcher.group()) > 0 && endIndex - startIndex == 9) {
                    idCard.setPersonalNumber(matcher.group());
                    idCard.setValidationPersonalNumber(MobbScanValidationState.VALID);
                } else {
                    idCard.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
                }
            }
        }
    }
}
