/*
 * Reads the spouse's name and surname from uppercase lines of an SLV ID card v1 and stores them on
 * the card. parse splits each line of three or more words into a name part and a surname part.
 * setName and setSurname then correct each word against the corrector's dictionaries and write the
 * joined result to the spouse fields. Each qualifying line overwrites what an earlier one wrote,
 * so the last line that yields corrected words wins. The document passed to parse must be an
 * IDDocumentHelper wrapping an SLVIDCardV1, and any exception is only logged.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SLVIDCardV1SpouseNameParser extends SLVIDCardV1NameSurnameParser {
    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardV1SpouseNameParser.class);

    @Override
    protected int setName(List<String> names, IDDocument res, Map<Integer, String[]> mapNames) {
        if (res instanceof SLVIDCardV1) {
            SLVIDCardV1 resultDocument = (SLVIDCardV1) res;
            StringBuilder finalName = new StringBuilder();
            // Only the first list entry is used, and the candidate map is ignored. The typo
            // tolerance is 30% of the word length rounded down, e.g. "MARIA" (5 letters) allows 1
            // edit and words under 4 letters allow none. Words the corrector cannot match are
            // dropped from the result.
            for (String preName : names.get(0).split(" ")) {
                // Keep name particles unchanged
                if (isParticleName(preName)) {
                    finalName.append(preName);
                    finalName.append(" ");
                } else {
                    double diffnum = preName.length() * 0.3;
                    int diff = (int) Math.floor(diffnum);
                    LevenshteinResult levenshteinResult = this.getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(preName, diff, null, "SLV", "SLV");
                    if (levenshteinResult.getResult() != null) {
                        finalName.append(levenshteinResult.getResult());
                        finalName.append(" ");
                    }
                }
            }
            // Left unchanged when no word survived, so an earlier value is kept; the substring
            // removes the trailing space.
            if (finalName.length() > 0)
                resultDocument.setSpouseName(finalName.substring(0, finalName.length() - 1));
        } else {
            LOG.error("Error parsing SLVIDCardV1SpouseNameSection (name): input document is not SLVIDCardV1!");
        }
        // The return value carries no information; it is -1 on every path.
        return -1;
    }

    @Override
    protected int setSurname(List<String> names, IDDocument res, Map<Integer, String[]> mapNames) {
        if (res instanceof SLVIDCardV1) {
            SLVIDCardV1 resultDocument = (SLVIDCardV1) res;
            StringBuilder finalSurname = new StringBuilder();
            // Same per-word correction as setName but against the surname dictionary, with
            // particles such as "DE" copied through unchanged.
            for (String preName : names.get(0).split(" ")) {
                // Keep name particles unchanged
                if (isParticleName(preName)) {
                    finalSurname.append(preName);
                    finalSurname.append(" ");
                } else {
                    double diffnum = preName.length() * 0.3;
                    int diff = (int) Math.floor(diffnum);                    LevenshteinResult levenshteinResult = this.getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(preName, diff, "SLV", "SLV");                    if (levenshteinResult.getResult() != null) {
                        finalSurname.append(levenshteinResult.getResult());
                        finalSurname.append(" ");
                    }
                }
            }
            // Written only when at least one word was kept.
            if (finalSurname.length() > 0)
                resultDocument.setSpouseSurname(finalSurname.substring(0, finalSurname.length() - 1));
        } else {
            LOG.error("Error parsing SLVIDCardV1SpouseNameSection (surname): input document is not SLVIDCardV1!");
        }
        return -1;
    }

    @Override
    public void parse(List<String> lines, IDDocument res) {
        try {
            if (!lines.isEmpty()) {
                // setName and setSurname expect the unwrapped card. A res that is not an
                // IDDocumentHelper over an SLVIDCardV1 throws a ClassCastException, which the
                // catch below logs.
                SLVIDCardV1 resultDocument = (SLVIDCardV1) ((IDDocumentHelper) res).getDocument();
                // Try to divide the name and surname
                for (String line : lines) {
                    String[] preNames = line.split(" ");
                    // Lines of one or two words are skipped; with so few words the split would
                    // leave no name part.
                    if (preNames.length > 2) {
                        String[] finalNames = splitNameSurname(preNames);
                        // Split the line
                        List<String> finalLine = new ArrayList<>();
                        List<String> finalSurname = new ArrayList<>();
                        finalLine.add(finalNames[0]);
                        finalSurname.add(finalNames[1]);
                        // Set ours names
                        this.setName(finalLine, resultDocument, new HashMap<Integer, String[]>());
                        this.setSurname(finalSurname, resultDocument, new HashMap<Integer, String[]>());
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing SLVIDCardV1SpouseNameSection: " + e.getMessage());
        }
    }

    private String[] splitNameSurname(String[] preNames) {
        // Walks the words from the end. The last two non-particle words, plus any particles
        // between them, become surnames. Particles right before those also join the surnames, and
        // everything earlier is the name. For "ANA MARIA DE LA CRUZ PEREZ" this gives names "ANA
        // MARIA " and surnames "DE LA CRUZ PEREZ ". Both strings keep a trailing space, which
        // split(" ") later discards. With fewer than three non-particle words the name part can be
        // empty, e.g. "JUAN DE PEREZ" goes wholly to surnames.
        StringBuilder names = new StringBuilder(), surnames = new StringBuilder();
        int numSurnames = 0;
        boolean foundName = false;
        for (int i = preNames.length -1; i >= 0; i--) {
            String name = preNames[i];
            if (numSurnames < 2) {
                surnames.insert(0, name + " ");
                if (!isParticleName(name))
                    numSurnames++;
            } else if (isParticleName(name) && !foundName) {
                surnames.insert(0, name + " ");
            } else {
                if (!foundName)
                    foundName = true;
                names.insert(0, name + " ");
            }
        }
        return new String[]{names.toString(), surnames.toString()};
    }
}
