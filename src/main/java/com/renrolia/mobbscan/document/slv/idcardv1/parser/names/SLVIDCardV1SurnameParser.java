/*
 * Picks the holder's surname from the uppercase lines of an SLV ID card v1 and fills the surname
 * fields and the surname distance. getLines keeps the candidate lines. parse corrects every word
 * of each line against an SLV surname dictionary, with ESP as fallback, and scores the line by its
 * average distance. setSurname then takes the lowest-scoring line and splits it into first and
 * second surname. The corrector must be set before parse runs, and the document has to be an
 * IDDocumentHelper.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1SurnameParser extends Parser {

    /**
     * Must be set before parse, which calls it for every word that is not a particle.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector _nameSurnameCorrector) {
        nameSurnameCorrector = _nameSurnameCorrector;
    }

    /**
     * Get only uppercase lines without '#' or '/'
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> names = new ArrayList<>();
        for (String line : this.getRawLines(rawData)) {
            String cleanLine = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
            // Stricter than the base name filter: lines need more than two characters and may not
            // contain '#' or '/'.
            if ((cleanLine.length() > 2) && !cleanLine.contains("#") && !cleanLine.contains("/") && cleanLine.equals(cleanLine.toUpperCase())) {
                names.add(cleanLine);
            }
        }
        return names;
    }

    /**
     * First, this parser find a list of uppercase lines, next the parser correct every word
     * and take the best result of these results.
     */
    @Override
    public void parse(List<String> lines, IDDocument res) {
        // A res that is not an IDDocumentHelper throws a ClassCastException here, and this method
        // does not catch it.
        IDDocumentHelper resultDocument = (IDDocumentHelper) res;
        // If there are names
        if (lines.size() > 0) {
            // Try to get the names
            String name, parsedName;
            double diffnum;
            int matchCount, diff;
            float distanceSum;
            String[] splited;
            List<String[]> finalSurname = new ArrayList<>();
            for (int i = 0; i < lines.size(); i++) {
                // The first three lines are always scored. From the fourth line on, a line is
                // tried only while no candidate has been found yet, so later lines serve only as a
                // fallback.
                if (!((i > 2) && (!finalSurname.isEmpty()))) {
                    splited = lines.get(i).split(" ");
                    int countBigWord = 0;
                    for (String s1 : splited) {
                        // Counts words longer than three characters once dots and spaces are
                        // removed, e.g. "GARCIA" counts but "DEL" does not.
                        if (s1.replaceAll("[. ]", "").length() > 3) {
                            countBigWord++;
                        }
                    }
                    // Only lines with at most 3 long words; a single word needs 4 to 11 characters
                    if (countBigWord <= 3 && (splited.length != 1 || (splited[0].length() < 12 && splited[0].length() >= 4))) {
                        distanceSum = 0;
                        matchCount = 0;
                        name = "";
                        for (int x = 0; x < splited.length; x++) {
                            // Replace wrong numeric positions with letters
                            parsedName = StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(splited[x]), "SLV");
                            // Particles are kept as written and do not count toward the average
                            // distance.
                            if (isNameParticle(parsedName)) {
                                name = name + parsedName + " ";
                            } else {
                                // Tolerance is 30% of the word length rounded down, e.g. a
                                // 7-letter word allows 2 edits.
                                diffnum = parsedName.length() * 0.3;
                                diff = (int) Math.floor(diffnum);
                                LevenshteinResult slvResult = this.getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(parsedName, diff, "SLV", "SLV");
                                // A distance below 100 marks a match. Otherwise the word is
                                // retried against the ESP dictionary with the same tolerance, and
                                // a word matching neither is dropped from the line.
                                if (slvResult.getDistance() < 100) {
                                    distanceSum += slvResult.getDistance();
                                    matchCount++;
                                    name = name + slvResult.getResult() + " ";
                                } else {
                                    LevenshteinResult espResult = this.getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(parsedName, diff, "ESP", "SLV");
                                    if (espResult.getDistance() < 100) {
                                        distanceSum += espResult.getDistance();
                                        matchCount++;
                                        name = name + espResult.getResult() + " ";
                                    }
                                }
                            }
                        }
                        // The score is the mean over matched words only, e.g. two matched words
                        // with distances 0 and 1 give "0.5".
                        if (matchCount > 0) {
                            // Average distance per corrected word; a line made only of particles
                            // is skipped.
                            finalSurname.add(new String[]{name.substring(0, name.length() - 1), String.valueOf(distanceSum / matchCount)});
                        }
                    }
                }
            }
            // Set the best name
            setSurname(finalSurname, resultDocument);
        }
    }

    /**
     * Particles of the names
     */
    private boolean isNameParticle(String name) {
        // Commas, pipes and dots are stripped first, so "VDA." and "DE," also count as particles.
        name = name.replaceAll("[,|.]", "");
        return (name.equals("DE") || name.equals("DEL") || name.equals("LA") || name.equals("LAS") || name.equals("LOS") || name.equals("VDA") || name.equals("VIUDA"));
    }

    /**
     * Set surname (and first surname and second surname if present)
     */
    private void setSurname(List<String[]> names, IDDocumentHelper resultDocument) {
        String surname = null;
        double diff = 0;
        boolean found = false;
        // With one candidate it is taken as is, and with two or more the lowest score wins. An
        // empty list leaves the document untouched.
        if (names.size() == 1) {
            surname = names.get(0)[0];
            diff = Double.parseDouble(names.get(0)[1]);
            found = true;
        } else {
            if (names.size() >= 2) {
                // Take the candidate with the lowest distance
                int res = this.getMinName(names);
                if (res != -1) {
                    surname = names.get(res)[0];
                    diff = Double.parseDouble(names.get(res)[1]);
                    found = true;
                }
            }
        }
        // Set the best name in the final name
        if (found) {
            resultDocument.setSurname(surname);
            // A two-word surname is split directly into first and second surname.
            if (surname.split(" ").length == 2) {
                resultDocument.setFirstSurname(surname.split(" ")[0]);
                resultDocument.setSecondSurname(surname.split(" ")[1]);
            } else {
                String[] splited = surname.split(" ");
                String lastName = "";
                String name = "";
                for (int x = 0; x < splited.length; x++) {
                    String s = splited[x];
                    // The loop reads the first surname from the document itself, so a value
                    // already set there sends every word to the second surname. For "DE LEON
                    // GARCIA LOPEZ" the first surname ends at "LEON" and the rest gives "GARCIA
                    // LOPEZ". A single word such as "PEREZ" sets only the first surname.
                    if (resultDocument.getFirstSurname() == null) {
                        // Construct the first surname including leading particles
                        name = name + s + " ";
                        // Particles and words shorter than three letters stay attached to the
                        // first surname until another word ends it.
                        if (s.length() >= 3 && !isNameParticle(s))
                            resultDocument.setFirstSurname(name.substring(0, name.length() - 1));
                    } else {
                        lastName = lastName + s + " ";
                        // If it's the last
                        if (x == (splited.length - 1))
                            resultDocument.setSecondSurname(lastName.substring(0, lastName.length() - 1));
                    }
                }
            }
            // The average distance is truncated to an int, e.g. 0.5 becomes 0.
            resultDocument.getDistances().setSurnameDistance((int) diff);
        }
    }

    /**
     * Get the best name between a list.
     */
    private int getMinName(List<String[]> names) {
        // Returns -1 only for an empty list. Because the comparison is <=, the last of equally
        // scored candidates wins, except that the first score of 0 ends the scan at once.
        int index = -1;
        if (!names.isEmpty()) {
            index = 0;
            double minVal = Double.parseDouble(names.get(0)[1]);
            for (int i = 0; i < names.size(); i++) {
                double val = Double.parseDouble(names.get(i)[1]);
                if (val <= minVal) {
                    minVal = val;
                    index = i;
                    if (val == 0)
                        break;
                }
            }
        }
        return index;
    }

}
