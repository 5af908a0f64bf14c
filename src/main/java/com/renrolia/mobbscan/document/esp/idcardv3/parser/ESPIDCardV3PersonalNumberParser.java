/*
 * Picks out OCR lines that look like a Spanish personal number and extracts an
 * eight-digit-plus-letter value from them. getLines keeps candidate lines and strips their spaces;
 * parse then walks those lines in order and checks the first pattern match with the Validador
 * checksum. It records the number and its validation state on the IDDocumentHelper. The helper's
 * validation state is shared between calls: once it is VALID, parse leaves the document untouched.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.com.aeat.valida.Validador;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardV3PersonalNumberParser extends IDDocumentParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);

        for(String line: rawLines){
            // The length test runs before spaces are removed, and integer division sets the letter
            // limit. For example, "12345678 Z" has length 10 and 1 letter (less than 5), so it is
            // kept as "12345678Z". A nine-character line may hold at most 3 letters.
            if(line.length() >= 9 && StringUtils.getNumberOfLetters(line) < line.length()/2) {
                lines.add(line.replaceAll(" ", ""));
            }
        }

        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {

        Validador validator = new Validador();
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;

        if(lines.size() > 0) {
            if(idDocumentHelper.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
                for (String line : lines) {
                    if(!idDocumentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
                        if (line != null) {
                            // Nine characters: eight digits followed by the control letter
                            if(line.length() == 9) {
                                // The correction runs only on exactly nine characters, where the
                                // layout is known. The first eight characters go through the
                                // letter-to-digit corrections and the ninth through the
                                // digit-to-letter ones, so a misread character can still match the
                                // pattern below.
                                String newLine = StringCorrections.replaceLetterByNumber(line.substring(0, 8)) +
                                                 StringCorrections.replaceNumberByLetter(line.substring(8, 9));
                                line = newLine;
                            }

                            // find() searches anywhere in the line, so a longer line can still
                            // yield an embedded nine-character match.
                            Pattern pattern = Pattern.compile("\\d{8}[A-Z]");
                            Matcher matcher = pattern.matcher(line);
                            if (matcher.find()) {
                                int start = matcher.start();
                                int end = matcher.end();

                                // Only the first line with a match decides the outcome, because
                                // every branch breaks. A passing checksum (result above zero)
                                // stores the number as VALID. The literal 99999999R is marked
                                // VALID without storing a number. Any other match marks NOT_VALID,
                                // and later lines are not tried.
                                if(validator.checkNif(matcher.group()) > 0 && (end-start == 9)) {
                                    idDocumentHelper.setPersonalNumber(matcher.group());
                                    idDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                                    break;
                                } else if(matcher.group().equals("99999999R")) {
                                    idDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                                    break;
                                } else {
                                    idDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
