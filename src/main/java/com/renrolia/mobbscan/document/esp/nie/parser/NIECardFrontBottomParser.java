/*
 * Reads the lower block of a NIE card front: the expiry date, the province and the locality, each
 * written onto the NIECard2 and its front. Region and city candidates are matched against known
 * names through the corrections lookups. The front's Distances object holds the best distance
 * found so far, so across repeated calls a value is only replaced by a strictly closer match.
 * parse fills the region before the city because the city lookup is filtered by the front's
 * region.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIECardFrontBottomParser extends ESIDCardsParser {
    public NIECardFrontBottomParser() {
    }

    public NIECardFrontBottomParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String rawLine: rawLines) {
            // Empty lines are skipped before trimming, so a line of only spaces still becomes an
            // empty string in the result.
            if (rawLine.length() > 0) {
                lines.add(rawLine.trim());
            }
        }
        return lines;
    }

    @Override
    public void parse(final List<String> lines, final IDDocument helperBase) {
        NIECard2 document = (NIECard2) helperBase;
        NIECardFront front = document.getFront();
        NIECardFront.Distances distances = front.getDistances();
        try{
            if (lines.size() > 0) {
                // Expiry is only searched while it is not already VALID, so a date found by an
                // earlier pass is kept.
                if (!document.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)){

                    setDateOfExpiry(lines, document);
                    document.getFront().setDateOfExpiry(document.getDateOfExpiry());
                }

                int distanceRegion = distances.getDistanceRegion();
                // A stored distance of 0 means an exact region was already found, so the search is
                // skipped.
                if (distanceRegion != 0) {
                    setRegion(lines,  front, distanceRegion, distances,document);
                }

                int distanceCity = distances.getDistanceCity();
                if (distanceCity != 0) {
                    setCity(lines, front, distanceCity, distances,document);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setRegion(final List<String> lines, final NIECardFront front, int distanceRegion, NIECardFront.Distances distances,NIECard2 helperBase) {
        for (String line : lines) {
            // First form: the label PROV appears anywhere in the line; it and the text IXESP are
            // stripped and the rest is looked up as a region name.
            Matcher matcherWithoutCorrection = Pattern.compile("PROV").matcher(line);
            if (matcherWithoutCorrection.find()) {
                String region = line.replaceAll("PROV", "").trim();
                region = region.replaceAll("IXESP","").trim();
                LevenshteinResult result = getIdCardsCorrections().regionByDistance(region);
                // Only a strictly smaller distance than the stored one is accepted; otherwise the
                // next line is tried.
                if (result.getDistance() < distanceRegion) {
                    helperBase.getFront().setRegion(result.getResult());
                    int distance = result.getDistance();
                    distances.setRegion(result.getResult());
                    distances.setDistanceRegion(distance);
                    return;
                }else {
                    continue;
                }
            }

            if (line.length() < 4) {
                continue;
            }

            String region = line.substring(0,  4);
            // Second form: a misread label in the first four characters, accepted within edit
            // distance 2 of PROV; "PR0V MADRID" gives distance 1 and leaves "MADRID" for the
            // lookup.
            if (StringUtils.getLevenshteinDistance(region, "PROV") <= 2){
                region = line.replaceAll(region,"").trim();
                region = region.replaceAll("IXESP","").trim();
                LevenshteinResult result = getIdCardsCorrections().regionByDistance(region);
                if (result.getDistance() < distanceRegion) {
                    helperBase.getFront().setRegion(result.getResult());
                    int distance = result.getDistance();
                    distances.setRegion(result.getResult());
                    distances.setDistanceRegion(distance);
                    return;
                }
            }
        }
    }

    protected void setCity(final List<String> lines, final NIECardFront front, int distanceCity, NIECardFront.Distances distances,NIECard2 helperBase) {
        for (String line : lines) {
            // Same two forms as the region search, with LOCAL matched literally or, in the first
            // five characters, within edit distance 3; no IXESP removal is done here.
            Matcher matcherWithoutCorrection = Pattern.compile("LOCAL").matcher(line);
            if (matcherWithoutCorrection.find()) {
                String city = line.replaceAll("LOCAL", "").trim();
                // The candidate is matched against the front's current region, which is why parse
                // runs setRegion first.
                LevenshteinResult result = getIdCardsCorrections().cityByDistance(city, front.getRegion());
                if (result.getDistance() < distanceCity) {
                    helperBase.getFront().setCity(result.getResult());
                    int distance = result.getDistance();
                    distances.setRegion(result.getResult());
                    distances.setDistanceCity(distance);
                    return;
                }else {
                    continue;
                }
            }
            if (line.length() < 5) {
                continue;
            }

            String city = line.substring(0,  5);

            if (StringUtils.getLevenshteinDistance(city, "LOCAL") <= 3){
                city = line.replaceAll(city,"").trim();
                LevenshteinResult result = getIdCardsCorrections().cityByDistance(city, front.getRegion());
                if (result.getDistance() < distanceCity) {
                    helperBase.getFront().setCity(result.getResult());
                    int distance = result.getDistance();
                    distances.setRegion(result.getResult());
                    distances.setDistanceCity(distance);
                    return;
                }
            }
        }
    }

    protected void setDateOfExpiry(final List<String> lines, NIECard2 helperBase) {
        for (String line : lines) {
            // The character class below removes commas, hyphens, dots, slashes and spaces, so
            // "12.05.2030" becomes "12052030" before formatting.
            Matcher matcher = Pattern.compile("[0-9]{2}[.-][0-9]{2}[.-][0-9]{4}").matcher(line);
            if (matcher.find()) {
                String value = formatDate(line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]",""));

                // A match that fails the calendar check marks the date NOT_VALID and the scan
                // moves on to the next line.
                if (value == null){
                    helperBase.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                    continue;
                }
                // Every "/15" in the formatted date becomes "/19", so "01/01/1580" is stored as
                // "01/01/1980".
                if (value.contains("/15")) {
                    value = value.replace("/15", "/19");
                }
                helperBase.setDateOfExpiry(value);
                helperBase.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                return;
            }
        }
    }

    /**
     * Reads eight digits as ddMMyyyy, so "12052030" becomes "12/05/2030"; returns null when
     * StringCorrections rejects it under that pattern.
     */
    protected String formatDate(String number) {
        String fixedDateOfBirth = number.substring(0, 2) + "/" + number.substring(2, 4) + "/" + number.substring(4, 8);
        Boolean dateValid = StringCorrections.isDateValidFormat(fixedDateOfBirth, "dd/MM/yyyy");
        return dateValid ? fixedDateOfBirth : null;
    }
}
