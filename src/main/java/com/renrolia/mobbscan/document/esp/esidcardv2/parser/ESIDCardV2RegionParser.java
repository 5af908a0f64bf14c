/*
 * Picks the region from OCR lines like the Google variant, but parse first narrows the candidates
 * to at most two before taking the last one. getLines skips a null raw line list and keeps lines
 * of two or more characters.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2RegionParser extends ESIDCardsParser {

    public ESIDCardV2RegionParser() {}

    public ESIDCardV2RegionParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {


        List<String> candidatesRegion = new ArrayList<>();

        List<String> lines = getRawLines(rawData);
        if (lines != null) {
            for (String line : lines) {
                if(line.length()>1) {
                    candidatesRegion.add(line);
                }
            }
        }

        return candidatesRegion;
    }

    @Override
    public void parse(List<String> candidates, IDDocument document) {

        if(candidates.size() > 0 ) {
            // With three or more candidates, removeShortestLine is called repeatedly. The loop
            // ends only when it returns a list of two or fewer, so each call must shrink the list.
            while (candidates.size() > 2) {
                candidates = removeShortestLine(candidates);
            }

            // The cast happens only for a non-empty list; an empty list leaves the document
            // untouched.
            ESIDCard2 eSIDCard = (ESIDCard2)document;

            String oriOcrRegion = getIdCardsCorrections().replaceNumberByLetter(candidates.get(candidates.size()-1)).replace(".","").replace("<","");

            eSIDCard.getDistances().setRegion(oriOcrRegion.trim());
        }
    }

}
