/*
 * Reads the back side of an ESIDCard2 from OCR lines and fills in the city and region of birth,
 * the parents, the address and the current city. parse runs the steps in a fixed order, and each
 * step passes an index to the next. setRegionAndCityOfBirth returns the line after a matched birth
 * region, setParents searches from there and returns the line after the parents, and setAddress
 * scans from that point. setCurrentCity then checks the last three lines on its own. City and
 * region lookups go through administrativeDivisionCorrector and accept a match within 30% of the
 * line length in edits.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinParents;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.ESPIDCardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link ESIDCardsParser}
 */

public class ESIDCardV2BackParser extends ESIDCardsParser {

    /**
     * Must be set before parse. The no-arg constructor leaves it unset, and both division lookups
     * call it directly.
     */
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public ESIDCardV2BackParser() {
        super();
    }

    public ESIDCardV2BackParser(
            IDDocumentCorrections idCardsCorrections,
            AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        super(idCardsCorrections);
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(
            AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    /**
     * Lines of zero or one character are dropped. A null raw list gives an empty list, not null.
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> resultLines = getRawLines(rawData);
        if (resultLines != null) {
            for (String line : resultLines) {
                if (line.length() > 1) lines.add(line);
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument idCard) {
        // Returning on an empty list also keeps the last address fallback from reading
        // lines.get(0).
        if (lines.isEmpty()) return;
        ESIDCard2 document = (ESIDCard2) idCard;
        int firstNonEmptyLine;
        firstNonEmptyLine = setRegionAndCityOfBirth(lines, document);
        firstNonEmptyLine = setParents(lines, document, firstNonEmptyLine);
        setAddress(lines, document, firstNonEmptyLine);
        setCurrentCity(lines, document);
    }

    private int setRegionAndCityOfBirth(List<String> lines, ESIDCard2 document) {
        int firstNonEmptyLine = 0;
        boolean cityNotFound = true;
        int triesCity = 2;
        int triesRegion = 2;
        for (int index = 0; index < lines.size(); index++) {
            String currentLine = lines.get(index);
            if (cityNotFound && triesCity > 0) {
                triesCity--;
                // The tolerance is floor(0.30 × length). A 10-character line allows 3 edits, and a
                // line of 3 characters or fewer must match exactly.
                int distance = (int) Math.floor(0.30 * currentLine.length());
                LevenshteinResult result =
                        administrativeDivisionCorrector.getFourthLevelByDistance(
                                currentLine, distance, "ESP");

                if (result.getDistance() <= distance) {
                    document.setCityOfBirth(result.getResult());
                    cityNotFound = false;
                }
            } else if (triesRegion > 0) {
                triesRegion--;
                int distance = (int) Math.floor(0.30 * currentLine.length());
                LevenshteinResult result =
                        administrativeDivisionCorrector.getSecondLevelByDistance(
                                currentLine, distance, "ESP");
                if (result.getDistance() <= distance) {
                    // A region match on the second tried line overwrites both the region and the
                    // returned index.
                    if (index + 1 < lines.size()) firstNonEmptyLine = index + 1;
                    document.setRegionOfBirth(result.getResult());
                }
            } else {
                break;
            }
        }
        return firstNonEmptyLine;
    }

    /**
     * Searches from the given index the line holding the parents (separated by " / ") and
     * stores them in the document.
     *
     * @return index of the line after the parents, or 0 if there is none
     */
    private int setParents(List<String> lines, ESIDCard2 document, int firstNonEmptyLine) {
        String line;
        while (firstNonEmptyLine < lines.size()) {
            // Dots are removed before looking for the " / " separator, and the dot-free line is
            // what gets stored.
            line = lines.get(firstNonEmptyLine).replace(".", "");

            if (line.contains(" / ")) {
                document.setParents(line.trim());
                // if Levenshtein distance of original parents haven't been done
                int sumParentDistance = document.getDistances().getParentDistance();
                List<LevenshteinParents> lsParents = document.getDistances().getLsParents();

                // A zero sum skips correction, so the parents text is stored but no candidate is
                // added to lsParents.
                if (sumParentDistance != 0) {
                    int parent1Distance = document.getDistances().getParentDistance1();
                    int parent2Distance = document.getDistances().getParentDistance2();
                    LevenshteinParents parents = new LevenshteinParents();
                    String sanitizedParents = getIdCardsCorrections().parentsSeparator(document.getParents());
                    String[] parentsSplit = sanitizedParents.split("/");
                    // Only a separated string that splits into exactly two parts produces a
                    // candidate.
                    if (parentsSplit.length == 2) {
                        parents.setInputParent(parentsSplit[0] + " / " + parentsSplit[1]);

                        // The first part is looked up with "M" and the second with "F". When a
                        // stored distance is zero, that parent is copied from the last lsParents
                        // entry, so the list must not be empty in that case.
                        if (parent1Distance != 0) {
                            // split parent
                            LevenshteinResult result = getIdCardsCorrections().nameByDistance(parentsSplit[0].trim(), "M", false);
                            // The tolerance is the smaller of 30% of the trimmed part length and
                            // the stored distance, so a stored distance never grows. Example: a
                            // 10-character part with a stored distance of 2 gives min(3, 2) = 2. A
                            // result that is too far leaves parent1 unset on this candidate.
                            int distance =
                                    Math.min(
                                            (int) Math.floor(0.3 * (parentsSplit[0].trim().length())),
                                            parent1Distance);
                            if (result.getDistance() <= distance) {
                                document
                                        .getDistances()
                                        .setParentDistance1(result.getDistance());
                                parents.setParent1(result);
                            }
                        } else {
                            parents.setParent1(lsParents.get(lsParents.size() - 1).getParent1());
                        }
                        if (parent2Distance != 0) {
                            LevenshteinResult result = getIdCardsCorrections().nameByDistance(parentsSplit[1].trim(), "F", false);
                            int distance =
                                    Math.min(
                                            (int) Math.floor(0.3 * (parentsSplit[1].trim().length())),
                                            parent2Distance);
                            if (result.getDistance() <= distance) {
                                document
                                        .getDistances()
                                        .setParentDistance2(result.getDistance());
                                parents.setParent2(result);
                            }
                        } else {
                            parents.setParent2(lsParents.get(lsParents.size() - 1).getParent2());
                        }
                        // The candidate is appended even if neither parent was accepted.
                        lsParents.add(parents);
                    }
                }
                break;
            } else firstNonEmptyLine++;
        }
        // If no line contains " / ", the loop ends at lines.size() and 0 is returned. The same
        // happens when the parents line is the last line, so the address search then restarts from
        // the top.
        firstNonEmptyLine = firstNonEmptyLine + 1 < lines.size() ? firstNonEmptyLine + 1 : 0;
        return firstNonEmptyLine;
    }

    /**
     * Runs up to three passes. The first takes the first corrected line from the start index that
     * passes isESPAddress. A later passing line replaces it only when the line after it is within
     * 5 edits of "LUGAR DE DOMICILIO".
     */
    private void setAddress(List<String> lines, ESIDCard2 document, int firstNonEmptyLine) {
        // find address
        String address;
        boolean addressFound = false;

        while (firstNonEmptyLine < lines.size()) {
            address = lines.get(firstNonEmptyLine);

            // correction for address
            address = getIdCardsCorrections().addressCorrection(address);
            // The corrected text, not the raw line, is both checked and stored.
            if (ESPIDCardUtils.isESPAddress(address)) {

                // if this address is the first correct address found or
                // if last candidate line matches "LUGAR DE DOMICILIO" insert the address
                if (!addressFound) {
                    document.setAddress(address);
                    addressFound = true;
                } else {
                    // if capture process founds another address thats
                    // highly probable the first one was mismatched
                    // we search the expression "LUGAR DE  DOMICILIO"
                    if (firstNonEmptyLine + 1 < lines.size()
                            && lines.get(firstNonEmptyLine + 1) != null
                            && StringUtils.getLevenshteinDistance(
                            lines.get(firstNonEmptyLine + 1),
                            "LUGAR DE DOMICILIO")
                            <= 5) {
                        document.setAddress(address);
                    }
                }
            }
            firstNonEmptyLine++;
        }

        // Fallback: takes the line just before any line within 5 edits of the label. Because the
        // loop does not stop, the last such occurrence wins.
        if (!addressFound) {
            for (int i = 0; i < lines.size(); i++) {
                // if the levenshtein distance is acceptable
                // we insert the line before the expression
                // "LUGAR DE DOMICILIO" as the address
                if (i > 0 && StringUtils.getLevenshteinDistance(lines.get(i), "LUGAR DE DOMICILIO") <= 5) {
                    document.setAddress(
                            getIdCardsCorrections().addressCorrection(lines.get(i - 1)));
                    addressFound = true;
                }
            }
        }

        // Last fallback: the second-to-last line, or the only line when there is just one.
        if (!addressFound) {
            if (lines.size() >= 2)
                document.setAddress(
                        getIdCardsCorrections().addressCorrection(lines.get(lines.size() - 2)));
            else document.setAddress(getIdCardsCorrections().addressCorrection(lines.get(0)));
        }
    }

    /**
     * Walks backwards from the last line and stops after three lines, as j counts 2, 1, 0. Each
     * match overwrites the city, so the match nearest the top of those three lines wins.
     */
    private void setCurrentCity(List<String> lines, ESIDCard2 document) {
        // find city (fourth level administrative division) in the last lines
        for (int i = lines.size() - 1, j = 2; i >= 0; i--, j--) {
            String line = lines.get(i);

            // check if correct city
            int distance = (int) Math.floor(0.30 * line.length());

            LevenshteinResult result =
                    administrativeDivisionCorrector.getFourthLevelByDistance(
                            line, distance, "ESP", document.getRegion());

            if (result.getDistance() <= distance) {
                document.setCity(result.getResult());

                // The region is derived from the city only while it is still null. Later
                // iterations then pass the derived region to the lookup.
                if (document.getRegion() == null) {
                    // correction for region
                    document.setRegion(
                            getIdCardsCorrections().regionByCity(document.getCity()));
                }
            }

            // only try 3 times
            if (j == 0) break;
        }
    }
}
