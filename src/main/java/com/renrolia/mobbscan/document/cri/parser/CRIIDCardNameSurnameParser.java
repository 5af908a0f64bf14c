/*
 * Extracts the name, first surname and second surname of a CRI ID card from text lines. getLines
 * strips labels the same way as the back parser and also drops short results. parse takes the
 * first three remaining lines in that order and builds the full surname from the two surnames.
 */
package com.renrolia.mobbscan.document.cri.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class CRIIDCardNameSurnameParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(CRIIDCardNameSurnameParser.class);

    /**
     * Besides stripping labels, this drops results of two characters or fewer: 'A: JO' yields
     * 'JO', which is discarded.
     */
    @Override
    public List<String> getLines (DocumentRawData rawData) {
        String text = null;
        List<String> lines = new ArrayList<>();
        for( String elem: this.getRawLines(rawData)) {
            text = null;
            String[] separatedLine = elem.split(": |:");
            if(separatedLine.length == 1) {
                text = separatedLine[0];
            } else if(separatedLine.length > 1) {
                text = separatedLine[1];
                for(int i = 2; i< separatedLine.length; i++) {
                    text += " " + separatedLine[i];
                }
            }
            if(text != null && text.length() > 2) {
                lines.add(text);
            }
        }
        return lines;
    }

    @Override
    public void parse (List<String> lines, IDDocument doc) {
        if (!lines.isEmpty()) {
            try {
                findNameSurname((IDDocumentHelper)doc, lines);

            } catch (Exception e) {
                LOG.error("Error parsing CRIIDCardNameSurnameSection: " + e.getMessage());
            }
        }
    }

    private void findNameSurname(IDDocumentHelper helper, List<String> lines) {
        // With fewer than three lines nothing is set.
        if (lines.size() >= 3) {
            String name = removeSomeSigns(lines.get(0));
            String firstSurname = removeSomeSigns(lines.get(1));
            String secondSurname = removeSomeSigns(lines.get(2));
            helper.setName(name);
            helper.setFirstSurname(firstSurname);
            helper.setSecondSurname(secondSurname);
            helper.setSurname(firstSurname + " " + secondSurname);
        }
    }

    private String removeSomeSigns(String line) {
        // Splits on ': ' or a space and keeps only tokens longer than one character, so 'JUAN A
        // PEREZ' gives 'JUAN PEREZ'. If no token is kept, the result is null.
        String[] array_aux = line.split(": | ");
        String text = "";
        for (String elem: array_aux) {
            //Blocks of 1 character is incorrect
            if (elem.length() > 1) {
                text += " " + elem;
            }
        }
        if (!text.isEmpty()) {
            // Removes the leading space added before the first kept token.
            text = text.substring(1);
        } else {
            text = null;
        }

        return text;
    }
}
