/*
 * Takes the first run of sixteen digits found in the OCR lines and stores it as the document's
 * personal number.
 */
package com.renrolia.mobbscan.document.idn.idcard.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser for the IDNIDCard personal number section
 */
public class IDNIDCardPersonalNumberParser extends IDDocumentParser {
    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
        if(!lines.isEmpty()) {
            // Sixteen consecutive digits anywhere in a line. In a longer run of digits the first
            // sixteen are taken, and a number broken by a space does not match.
            String regex = "[0-9]{16}";
            Pattern pattern = Pattern.compile(regex);
            for(String line : lines) {
                Matcher matcher = pattern.matcher(line);

                if (matcher.find()) {
                    String personalNumber = line.substring(matcher.start(), matcher.end());

                    idDocumentHelper.setPersonalNumber(personalNumber);
                    break;
                }
            }
        }
    }
}
