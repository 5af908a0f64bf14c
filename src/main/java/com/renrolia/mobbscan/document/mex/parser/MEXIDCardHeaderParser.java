/*
 * Keeps a document's non-empty raw lines as its header, and discards all of them when more than
 * four remain. parse then marks the Mexican document validation VALID as soon as any word is
 * within Levenshtein distance two of one of five title words; it never clears the flag.
 */
package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardHeaderParser extends Parser {
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> header = new ArrayList<>();
        List<String> rawLines = getRawLines(documentRawData);

        for (String line : rawLines) {

            if (line.length() >= 0) {
                if (line.length() > 0) {
                    header.add(line);
                }
            }
        }

        // With five or more lines an empty list is returned, so parse finds no words and leaves
        // the validation unchanged.
        if (header.size() > 4) {
            //Probably there are CRAP and MRZ: we don't want that.
            header = new ArrayList<>();
        }
        return header;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        IDDocumentHelper helper = (IDDocumentHelper) document;
        boolean header = false;

        // Check if it is a ID1 document
        for (String line : lines){
            // Repeated spaces yield empty words, whose distance to every title word is at least
            // five, so they never match.
            String[] words = line.split(" ");
            // Matching is case-insensitive and OCR-tolerant; for example, "ELECT0RAL" is one edit
            // from ELECTORAL and matches.
            for (int j=0; j < words.length; j++){
                // Check if IDDocument header matchs with Mexican title header
                if (StringUtils.getLevenshteinDistance("INSTITUTO", words[j].toUpperCase()) <= 2
                        || StringUtils.getLevenshteinDistance("FEDERAL", words[j].toUpperCase()) <= 2
                        || StringUtils.getLevenshteinDistance("ELECTORAL", words[j].toUpperCase()) <= 2
                        || StringUtils.getLevenshteinDistance("CREDENCIAL", words[j].toUpperCase()) <= 2
                        || StringUtils.getLevenshteinDistance("VOTAR", words[j].toUpperCase()) <= 2){
                    header = true;
                    break;
                }
            }
            // The inner break exits only the word loop, so this flag stops the line loop at the
            // first match.
            if (header){
                break;
            }
        }

        if (header){
            // The helper must wrap a MEXIDCard, or this cast throws ClassCastException.
            MEXIDCard doc = (MEXIDCard) helper.getDocument();
            doc.setMexDocumentValidation(MobbScanValidationState.VALID);
        }
    }

}
