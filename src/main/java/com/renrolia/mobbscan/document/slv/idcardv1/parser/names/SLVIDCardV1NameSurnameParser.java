/*
 * Base for the SLV ID card v1 name parsers: it filters raw text down to uppercase candidate lines,
 * leaves writing the name and surname to subclasses, and offers helpers they can combine.
 * Candidate maps hold arrays of corrected text, distance and line index, from which the best and
 * second-best entries are picked. A full surname can be split into first and second surname around
 * name particles. The corrector field is injected through its setter and must be set before a
 * subclass calls it.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SLVIDCardV1NameSurnameParser extends Parser {
    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardV1NameSurnameParser.class);

    /**
     * Dictionary-based corrector used by subclasses; it stays null until setNameSurnameCorrector
     * is called.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector _nameSurnameCorrector) {
        nameSurnameCorrector = _nameSurnameCorrector;
    }

    /**
     * Get only uppercase lines
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> names = new ArrayList<>();
        for (String line : this.getRawLines(rawData)) {
            // Collapses runs of two or more spaces or tabs to one space but leaves line breaks
            // alone, so a later split(" ") gets no empty tokens from doubled spacing between
            // words.
            String cleanLine = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // Keeps lines of at least two characters that contain no lowercase letters; digits and
            // punctuation pass because toUpperCase leaves them unchanged.
            if ((cleanLine.length() >= 2) && cleanLine.equals(cleanLine.toUpperCase())) {
                names.add(cleanLine);
            }
        }
        return names;
    }

    protected abstract int setName(List<String> names, IDDocument res, Map<Integer, String[]> mapNames);

    protected abstract int setSurname(List<String> names, IDDocument res, Map<Integer, String[]> mapNames);

    /**
     * Get both the name and the Surname of the map.
     *
     * @param mapNames : map of names in the format <Line, CorrectName>
     * @return String[3] : Index 0 - Corrected name, Index 1 - Levenshtein distance, Index 2 - Line index
     */
    protected String[] getBestResultFromMap(Map<Integer, String[]> mapNames) {
        // Keeps the entry with the strictly lowest distance below the starting bound of 100. On
        // ties the first entry in key order wins, and entries at 100 or above are never chosen. A
        // distance of 0 stops the scan early. With an empty map, or no entry below 100, the method
        // returns null. The returned distance is truncated, e.g. 2.7 becomes "2".
        String[] res = null;
        float distance = 100;
        float aux;
        String result = null;
        String lineIndex = null;
        for (Integer index : mapNames.keySet()) {
            String[] map = mapNames.get(index);
            aux = Float.parseFloat(map[1]);
            if (distance > aux) {
                distance = aux;
                result = map[0];
                lineIndex = map[2];
            }
            if (distance == 0)
                break;
        }
        if (result != null)
            res = new String[]{result, String.valueOf(((int) distance)), lineIndex};
        return res;
    }

    protected String[] getSecondBestResultFromMap(Map<Integer, String[]> mapNames) {
        String[] res = null;
        float distance = 100;
        float aux;
        String result = null;
        String lineIndex = null;
        // Requires a best result to exist, since the first element of its array is read directly.
        // Every entry whose corrected text equals the best text is skipped, so copies of the
        // winner from other lines cannot come back as second best.
        String name = getBestResultFromMap(mapNames)[0];
        for (Integer index : mapNames.keySet()) {
            String[] map = mapNames.get(index);
            if (!map[0].equals(name)) {
                aux = Float.parseFloat(map[1]);
                if (distance > aux) {
                    distance = aux;
                    result = map[0];
                    lineIndex = map[2];
                }
                if (distance == 0)
                    break;
            }
        }
        if (result != null)
            res = new String[]{result, String.valueOf(((int) distance)), lineIndex};
        return res;
    }

    protected void splitSurnames(IDDocumentHelper res) {
        // Leading particles are gathered together with the first ordinary word into the first
        // surname, and all later words form the second surname, e.g. "DE LA CRUZ PEREZ" gives "DE
        // LA CRUZ" and "PEREZ". A one-word surname sets only the first surname. A surname made
        // only of particles never sets the first surname and goes whole into the second.
        String[] preNames = res.getSurname().split(" ");
        StringBuilder first = new StringBuilder();
        boolean finished = false;
        for (String preName : preNames) {
            if (!finished) {
                first.append(preName);
                if (isParticleName(preName)) {
                    first.append(" ");
                } else {
                    res.setFirstSurname(first.toString());
                    // Clearing the buffer lets it be reused for the second surname; from here on
                    // each word is followed by a space.
                    first.delete(0, first.length());
                    finished = true;
                }
            } else {
                first.append(preName);
                first.append(" ");
            }
        }
        // The substring drops the trailing space added after the last word.
        if (first.length() > 0)
            res.setSecondSurname(first.substring(0, first.length() - 1));
    }

    protected boolean isParticleName(String name) {
        // Matches exact uppercase words only, including the abbreviated form with a dot.
        return (name.equals("DE") || name.equals("DEL") || name.equals("LA") || name.equals("LAS") || name.equals("LOS") || name.equals("VDA") || name.equals("VDA."));
    }
}
