/*
 * Turns OCR text lines from a region crop into the region field of a v2 card's distance record.
 * getLines keeps each raw line longer than one character, and parse takes the last kept line,
 * cleans it and stores it through getDistances().setRegion.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2RegionGoogleParser extends ESIDCardsParser {

    public ESIDCardV2RegionGoogleParser() {}

    public ESIDCardV2RegionGoogleParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {


        List<String> candidatesRegion = new ArrayList<>();
        for(String line : getRawLines(rawData)) {
            // Empty and single-character lines are dropped, so a line needs at least two
            // characters to become a candidate.
            if(line.length()>1) {
                candidatesRegion.add(line);
            }
        }

        return candidatesRegion;
    }

    @Override
    public void parse(List<String> candidates, IDDocument document) {

        // The cast runs before the empty check, so the document must be an ESIDCard2 even when
        // there is no candidate.
        ESIDCard2 eSIDCard = (ESIDCard2)document;

        // Uses the last candidate. An empty list leaves the region unset. Digits become
        // letters, then dots and '<' are removed, before trimming.
        if(candidates.isEmpty()) {
            return;
        }
        String oriOcrRegion = getIdCardsCorrections().replaceNumberByLetter(candidates.get(candidates.size()-1)).replace(".","").replace("<","");

        eSIDCard.getDistances().setRegion(oriOcrRegion.trim());

    }
}
