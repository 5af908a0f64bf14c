/*
 * Picks a second, "known by" name for a SLV ID card from the first lines of text. Each line is
 * split into words, corrected through the name corrector against the "ESP" lists, and scored by
 * mean edit distance. Candidates that differ from the main name already on the document go into a
 * map. The best candidate is stored on the card as its known-by value. The main name must be set
 * before this runs, or it cannot be excluded. No surname is read.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.LevenshteinResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SLV ID Card v1 KnownByName custom parser class
 */
public class SLVIDCardV1KnownByNameParser extends SLVIDCardV1NameSurnameParser {

    /**
     * <p>Parses the data of the SLVIDCardV1 raw information.</p>
     *
     * @param lines Lines that has to be parsed and analyzed.
     * @param document Document type that will store the parsed line information.
     */

    @Override
    public void parse(List<String> lines, IDDocument document) {

        try {
            // A fresh map is passed on each call, so candidates from another run never take part.
            // The line index that setName returns is not used here.
            setName(lines, document, new HashMap<Integer, String[]>());
        } catch (Exception e) {
            LOG.error("Error parsing SLVIDCardV1KnownByName section: " + e.getMessage());
        }
    }

    /**
     * Particles are kept in the buffer with a trailing space and joined to the next word, so "DE
     * LA PAZ" becomes one lookup. The returned distance is the integer mean of the lookup
     * distances.
     */
    private LevenshteinResult getLevenshteinResultFromSeveralNames(String[] stringsSplitted, String gender) {

        LevenshteinResult levenshteinResult = new LevenshteinResult();

        StringBuilder name = new StringBuilder();
        StringBuilder nameArrayFixed = new StringBuilder();
        int counter = 0;
        int sumDistances = 0;

        for (String aStringsSplitted : stringsSplitted) {
            name.append(aStringsSplitted);
            if (isParticleName(aStringsSplitted)) {
                name.append(" ");
            } else {
                int errorMargin;

                counter++;

                // The margin is 30% of the group length, rounded. For example, "DE LA PAZ" has 9
                // characters, and 2.7 rounds to 3.
                errorMargin = (int) Math.round(name.length() * 0.3);
                levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(name.toString(), errorMargin, gender, "ESP", "ESP");
                name.delete(0,name.length());

                // A word with no match adds nothing to the text, but its distance still counts in
                // the sum and the mean.
                if(levenshteinResult.getResult() != null) {
                    nameArrayFixed.append(levenshteinResult.getResult()).append(" ");
                }

                sumDistances = sumDistances + levenshteinResult.getDistance();
            }
        }

        if(nameArrayFixed.length() > 0) {
            levenshteinResult.setResult(nameArrayFixed.substring(0, nameArrayFixed.length() - 1));
        } else {
            levenshteinResult.setResult(null);
        }
        // This is integer division, so distances 1 and 2 over 2 lookups give 1.
        levenshteinResult.setDistance(sumDistances/counter);

        return levenshteinResult;
    }

    /**
     * <p>Intenta set the real name.</p>
     *
     * @param mapNames map with the name offers
     */
    @Override
    protected int setName(List<String> lines, IDDocument document, Map<Integer, String[]> mapNames) {
        int resultIndex = -1;
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        // At most the first three lines are tried as known-by candidates.
        int maxLinesToCheck = Math.min(lines.size(), 3);

        int count = 0;
        for(int n=0; n<maxLinesToCheck; n++) {
            String line = lines.get(n);
            int errorMargin, distance = 0;
            // The line margin is 30% of the whole line length, rounded, and the mean distance must
            // be strictly below it. For example, a 10-character line allows a mean of 0, 1 or 2.
            errorMargin = (int) Math.round(line.length() * 0.3);

            LevenshteinResult levenshteinResult = getLevenshteinResultFromSeveralNames(line.split(" "), documentHelper.getGender());
            if(levenshteinResult.getDistance() < errorMargin) {
                String name = levenshteinResult.getResult();
                distance = levenshteinResult.getDistance();

                // A candidate equal to the main name, or to the "NACIMIENTO" label, is skipped. A
                // kept candidate with distance 0 ends the scan.
                if(!name.equalsIgnoreCase(documentHelper.getName()) && !name.equalsIgnoreCase("NACIMIENTO")){
                    // Each entry is {name, distance, line index}, all stored as strings and keyed
                    // by the order they were added.
                    mapNames.put(count, new String[]{name, distance + "", String.valueOf(n)});
                    count++;
                    if(distance == 0) {
                        break;
                    }
                }
            }
        }

        String[] resultName = getBestResultFromMap(mapNames);

        if(resultName != null) {
            ((SLVIDCardV1) documentHelper.getDocument()).setKnownBy(resultName[0]);
            // The winning entry's line index becomes the return value; it stays -1 when the map
            // gives no result.
            resultIndex = Integer.parseInt(resultName[2]);
        }

        return resultIndex;
    }

    @Override
    protected int setSurname(List<String> lines, IDDocument document, Map<Integer, String[]> mapNames){
        // This parser leaves the surname alone and reports no line for it.
        return -1;
    }
}
