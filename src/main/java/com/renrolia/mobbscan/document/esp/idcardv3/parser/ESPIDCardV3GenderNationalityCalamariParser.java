/*
 * Reads gender and nationality from OCR lines that keep their spaces, splitting each line into
 * words. One-letter words go to the inherited gender check until one matches with distance 0, and
 * other words go to the nationality check until it reports distance 0.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Parse Gender and Nationality Esp ID card
 */
public class ESPIDCardV3GenderNationalityCalamariParser extends ESPIDCardV3GenderNationalityParser {

    static final Logger LOG = LoggerFactory.getLogger(ESPIDCardV3GenderNationalityCalamariParser.class);

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String slin : rawLines) {
            // Unlike the parent, spaces are kept so that words can be split out; only empty lines
            // are dropped.
            if (slin.length() > 0) {
                lines.add(slin);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        try{
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            IDDocumentHelperDistances distances = documentHelper.getDistances();

            boolean genderParsed = false;
            boolean nationalityParsed = false;
            for (String line : lines) {
                String[] words = line.split(" ");
                for (String word : words) {
                    // Once gender is settled, one-letter words fall to the else branch and are
                    // tried as nationality.
                    if (word.length() == 1 && !genderParsed) {
                        parseGender(word, document, distances);
                        if (distances.getGenderDistance() == 0) {
                            genderParsed = true;
                        }
                    } else {
                        if (!nationalityParsed) {
                            parseNationality(word, document, distances);
                            if (distances.getNationalityDistance() == 0) {
                                nationalityParsed = true;
                            }
                        }
                    }
                    // Breaks only the word loop, so remaining lines are still read; once both
                    // values are set, each of them stops at its first word.
                    if (genderParsed && nationalityParsed) {
                        break;
                    }
                }
            }
        } catch (Exception e){
            LOG.error("Error parsing ESPIDCardV3GenderNationality using ESPIDCardV3GenderNationalityCalamariParser: " + e.getMessage());
        }
    }
}
