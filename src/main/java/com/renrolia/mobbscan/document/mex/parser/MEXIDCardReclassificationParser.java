/*
 * Decides whether a Mexican ID card is the MEXIDCardF variant. getLines drops empty lines and
 * discards everything if more than four remain. parse looks for a word close to "DESDE" or
 * "EXTRANEJERO". The first match sets MEXIDCardF on both the document and the card it wraps, and
 * no match leaves the type unchanged.
 */
package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * MEX ID Card Reclassification Parser
 */
public class MEXIDCardReclassificationParser extends Parser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {

        List<String> lines = new ArrayList<String>();

        List<String> rawlines = getRawLines(documentRawData);
        for (String line : rawlines) {
            // Together the two tests reduce to skipping empty lines only.
            if (line.length() < 0 || line.length() <= 0) {
                continue;
            }
            lines.add(line);
        }

        if (lines.size() > 4) {
            lines = new ArrayList<String>();
        }

        return lines;
    }

    @Override
    public void parse(List<String> list, IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        boolean isForeign = false;

        for (String par : list) {
            String[] items = par.split(" ");
            for (int i = 0; i < items.length; i++) {
                // Words are split on single spaces and uppercased, and a Levenshtein distance of
                // at most 2 counts as a match. "desoe" (distance 1) matches, while "DE" (distance
                // 3 from "DESDE") does not.
                if(StringUtils.getLevenshteinDistance("DESDE",items[i].toUpperCase()) <= 2 ||
                        StringUtils.getLevenshteinDistance("EXTRANEJERO",items[i].toUpperCase()) <= 2) {
                    isForeign = true;
                    break;
                }
            }
            // One match ends both loops, so later lines are not examined.
            if(isForeign) {
                break;
            }
        }

        if(isForeign) {
            MEXIDCard mexIdCard = (MEXIDCard) documentHelper.getDocument();
            document.setDocumentType(MobbScanDocumentType.MEXIDCardF);
            mexIdCard.setDocumentType(MobbScanDocumentType.MEXIDCardF);
        }
    }
}
