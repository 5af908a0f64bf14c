/*
 * Finds the place of birth on an NLD passport from OCR lines. getLines copies the raw lines
 * unchanged. parse casts the document to IDDocumentHelper and passes the lines to setPlaceOfBirth,
 * which either matches a candidate line to "Specimen" or asks the administrative-division
 * corrector for a second-level division. The helper's second-level distance is shared state: a
 * value of 0 marks an exact match and stops the scan, and NLDPassportSection reads that value to
 * decide whether it is done. The corrector has to be set through its setter before parse reaches a
 * candidate that is not "Specimen".
 */
package com.renrolia.mobbscan.document.nld.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.nld.NLDPassport;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NLDPassportParser extends Parser {
    private static final String CONTAINS_DIGITS = "\\d";
    /**
     * This pattern is matched after spaces are removed, so an all-capital line such as "AMSTERDAM"
     * is rejected while mixed-case text passes.
     */
    private static final String ONLY_CAPITAL_LETTERS = "[A-Z\\s]+";
    static final Logger LOG = LoggerFactory.getLogger(NLDPassportParser.class);
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;


    @Override
    public List<String> getLines(DocumentRawData data) {
        List<String> newData = new ArrayList<>();
        // The lines are copied into a new list, so callers can modify the result without touching
        // the raw lines.
        List<String> rawLines = getRawLines(data);

        for (String string : rawLines) {
            newData.add(string);
        }

        return newData;
    }

    @Override
    public void parse(List<String> data, final IDDocument document) {
        if (document instanceof IDDocumentHelper) {
            final IDDocumentHelper documentHelper = (IDDocumentHelper) document;
            try {
                // Empty input skips the search. Documents that are not an IDDocumentHelper are
                // ignored, and any exception raised during the search is logged as a warning
                // instead of propagating.
                if (data.size() > 0) {
                    setPlaceOfBirth(data, documentHelper);
                }

            } catch (Exception e) {
                LOG.warn("Error on " + this.getClass().getSimpleName() + " parser", e);
            }
        }
    }

    private void setPlaceOfBirth(List<String> data, IDDocumentHelper document) {
        for (String line : data) {
            // A line is a candidate only if it is not all capitals and spaces, holds no digit,
            // holds no '<', and no exact match has been found yet.
            if (!Pattern.compile(ONLY_CAPITAL_LETTERS).matcher(line.replaceAll(" ", "")).matches()
                    && !Pattern.compile(CONTAINS_DIGITS).matcher(line.replaceAll(" ", "")).find()
                    && !line.contains("<")
                    && document.getDistances().getAdSecondLevelDistance() != 0) {
                // An edit distance below 3 counts as a match. For example, "Specimer" is 1 edit
                // away, so it stores "Specimen" and forces the distance to 0, which ends the loop.
                if (StringUtils.getLevenshteinDistance("Specimen", line) < 3) {
                    ((NLDPassport) document.getDocument()).setPlaceOfBirth("Specimen");
                    document.getDistances().setAdSecondLevelDistance(0);
                } else {
                    // The edit limit is 30% of the line length, rounded down: a 10-character line
                    // allows 3 edits and a 3-character line allows 0. The place of birth is then
                    // copied from the helper's second-level value, so a later candidate overwrites
                    // an earlier non-exact one.
                    int levenshteinMax = (int) Math.floor(line.length() * 0.3);
                    administrativeDivisionCorrector.secondLevelCorrection(document, line.toUpperCase(), levenshteinMax, "NLD");
                    ((NLDPassport) document.getDocument()).setPlaceOfBirth(document.getAdSecondLevel());
                }
            }
            // This check runs for every line, not only candidates. If the distance is already 0 on
            // entry, the loop stops at the first line.
            if (document.getDistances().getAdSecondLevelDistance() == 0) {
                break;
            }
        }
    }

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }
}
