/*
 * Extracts the holder's gender from a line with a SEXO label, storing "F" when the text after the
 * label holds M and "M" when it holds H.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MEXIDCardGHGenderParser extends Parser {
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        // Drops only empty lines; no minimum length applies here.
        List<String> resultList = new ArrayList<>();
        List<String> lines = getRawLines(documentRawData);
        for (String line : lines) {

            if (!(line.isEmpty())) {
                resultList.add(line);
            }

        }

        return resultList;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        if (idDocument instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;
            String gender = null;
            // The character class matches SEXO and SEXD, and also a literal "SEX|".
            Pattern sexPattern = Pattern.compile("SEX[O|D]");
            for (String line : lines) {
                // Commas, hyphens, full stops, slashes and spaces are removed first, so "SEXO: M"
                // becomes "SEXO:M" and the text after the label is ":M", which gives "F".
                line = line.replaceAll("[,-./ ]", "");
                Matcher sexMatcher = sexPattern.matcher(line);
                if (sexMatcher.find()) {
                    String genderString = line.substring(sexMatcher.end());
                    // M is tested before H, so text holding both gives "F". Every labelled line is
                    // examined, so the last one decides.
                    if (genderString.contains("M")) {
                        gender = "F";
                    } else if (genderString.contains("H")) {
                        gender = "M";
                    } else {
                        // An unreadable gender discards any previous one
                        gender = null;
                    }
                }
            }
            if (gender != null) {
                documentHelper.setGender(gender);
            }
        }
    }
}
