/*
 * Extracts a holder's given name and two surnames from OCR text read in the name area of the card
 * front. getLines collapses runs of spaces and tabs and drops short lines. parse then looks for a
 * label close to NOMBRE and takes the line after it. It joins that line with the following lines
 * until one contains " EU ". It splits the result into name, first surname and second surname and
 * writes them onto the document, which parse casts to IDDocumentHelper, so callers must pass one.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESPIDCardRPFrontNameParser extends ESIDCardsParser {

    public ESPIDCardRPFrontNameParser() {
    }

    public ESPIDCardRPFrontNameParser(IDDocumentCorrections documentCorrections) {
        super(documentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();

        for (String line : getRawLines(documentRawData)) {
            // Replace multiple whitespaces (\n and \r are excluded) to a single whitespace
            String lineWithoutMultiWhitespaces = line.replaceAll("[^\\S\\r\\n]{2,}", " ");

            // Lines of 6 characters or fewer shouldn't be considered
            if (lineWithoutMultiWhitespaces.length() > 6) {
                // The length test runs after collapsing, so "AB    CD" becomes "AB CD", only 5
                // characters, and is dropped.
                lines.add(lineWithoutMultiWhitespaces);
            }
        }
        return lines;
    }

    @Override
    public void parse(final List<String> lines, IDDocument document) {
        IDDocumentHelper doc = (IDDocumentHelper) document;
        // Only blocks of 1 to 4 lines are parsed; an empty or longer list leaves the document
        // untouched, and this keeps the lines.get calls below from running on an empty list.
        if (lines.size() < 1 || lines.size() > 4) {
            return;
        }

        Map<String, Object> vars = new HashMap<String, Object>();

        vars.put("indexName", -1);

        if (lines.size() > 0) {
            // The last line is never searched, because a label found on line i makes line i+1 the
            // start of the name; for example ["NOMBRE APELLIDOS", "JUAN GARCIA LOPEZ"] gives
            // indexName 1.
            for (int i = 0; i < lines.size() -1; i++) {
                String[] element = lines.get(i).split(" ");
                for (int j = 0; j < element.length; j++) {
                    if ((int)vars.get("indexName") == -1) {
                        // A word within two edits of NOMBRE still counts, so the label is matched
                        // despite single misread letters; the contains test uses the word as read,
                        // not upper-cased.
                        if (StringUtils.getLevenshteinDistance("NOMBRE", element[j].toUpperCase()) <= 2
                                || element[j].contains("NOMBRE") ) {
                            vars.put("indexName", i+1);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if ((int)vars.get("indexName") != -1) {
                    break;
                }
            }
        }

        // Without a label the whole block, from the first line, is treated as the name.
        if ((int)vars.get("indexName") == -1) {
            vars.put("indexName", 0);
        }

        if ((int)vars.get("indexName") >= lines.size()) {
            vars.put("indexName", lines.size() - 1);
        }

        String fullName = lines.get((int)vars.get("indexName"));
        // Later lines are appended with one space until a line containing " EU " with spaces
        // around it; that line and any after it are left out of the name.
        for (int i = (int)vars.get("indexName") + 1; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.contains(" EU ")) {
                break;
            }
            fullName = fullName + " " + line;
        }

        fullName = StringCorrections.replaceNumberByLetter(fullName);

        String[] nameElements = fullName.split(" ");

        String name = null;
        String firstSurname = null;
        String secondSurname = null;

        // Two words give name and first surname, and three give name and both surnames; a single
        // word leaves all three null, so nothing is written.
        if (nameElements.length == 2) {
            name = nameElements[0];
            firstSurname = nameElements[1];
        } else if (nameElements.length == 3) {
            name = nameElements[0];
            firstSurname = nameElements[1];
            secondSurname = nameElements[2];
        } else if (nameElements.length >= 4) {
            String auxName = "";
            boolean firstSurnameSet = false;
            boolean secondSurnameSet = false;
            // With four or more words the list is walked from the end: the last usable word is the
            // second surname, the one before it the first surname, and earlier words are rebuilt
            // in order as the name. For example "NOMBRE JUAN CARLOS GARCIA LOPEZ" gives LOPEZ,
            // GARCIA and "JUAN CARLOS".
            for (int i = nameElements.length - 1; i >= 0; i--) {
                String token = nameElements[i];

                // Words near, containing or contained in NOMBRE are skipped, which also drops
                // empty tokens and fragments such as "BRE".
                if (StringUtils.getLevenshteinDistance("NOMBRE", token) <= 2 || token.contains("NOMBRE") || "NOMBRE".contains(token)) {
                    continue;
                }

                if (!secondSurnameSet) {
                    secondSurname = token;
                    secondSurnameSet = true;
                } else if (!firstSurnameSet) {
                    firstSurname = token;
                    firstSurnameSet = true;
                } else {
                    auxName = " " + token + auxName;
                }
            }
            // Each word was prefixed with a space, so the first character is cut; with fewer than
            // three usable words the name becomes an empty string rather than null.
            if (!auxName.isEmpty()) {
                name = auxName.substring(1);
            } else {
                name = auxName;
            }
        }

        if (firstSurname != null) {
            firstSurname = StringCorrections.replaceNumberByLetter(firstSurname);
            firstSurname = firstSurname.replace(".", "");
            doc.setFirstSurname(firstSurname);
            // surname starts as the first surname alone and has the second surname appended below
            // when one exists.
            doc.setSurname(firstSurname);
        }

        if (secondSurname != null) {
            secondSurname = StringCorrections.replaceNumberByLetter(secondSurname);
            secondSurname = secondSurname.replace(".", "");
            doc.setSecondSurname(secondSurname);

            if (doc.getSurname() != null) {
                // For example GARCIA and LOPEZ give the surname "GARCIA LOPEZ".
                doc.setSurname(doc.getSurname() + " " + doc.getSecondSurname());
            }
        }

        if (name != null) {
            name = StringCorrections.replaceNumberByLetter(name);
            name = name.replace(".", "");
            doc.setName(name);
        }

    }

    /**
     * Maps a line count to a line index: 0 or 1 give 0, 2 gives 1, 3 or 4 give 2, and any other
     * count gives 0.
     */
    private int setPredefinedNameIndex(final int size) {
        switch (size) {
            case 0:
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
        }
        return 0;
    }
}
