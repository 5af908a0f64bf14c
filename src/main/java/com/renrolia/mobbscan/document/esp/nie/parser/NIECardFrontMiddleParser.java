/*
 * Reads the middle block of a NIE card front, where the birth date and the nationality share a
 * line. The first line holding a valid date supplies the birth date. The text left after removing
 * that date is matched to a country through the corrections lookup and converted to a code by the
 * nationality corrector, which must be set before parse. The front's Distances keeps the best
 * nationality distance, and an exact match marks the front's nationality VALID.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NationalityDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NIECardFrontMiddleParser extends ESIDCardsParser{
    /**
     * Has no default value; with none set, a nationality lookup throws, and parse catches and
     * prints the exception.
     */
    private NationalityDocumentCorrector nationalityDocumentCorrector;

    public NationalityDocumentCorrector getNationalityDocumentCorrector() {
        return nationalityDocumentCorrector;
    }

    public void setNationalityDocumentCorrector(NationalityDocumentCorrector nationalityDocumentCorrector) {
        this.nationalityDocumentCorrector = nationalityDocumentCorrector;
    }

    public NIECardFrontMiddleParser() {
    }

    public NIECardFrontMiddleParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        List<String> lines = new ArrayList<>();
        List<String> rawLines = getRawLines(rawData);
        for (String rawLine: rawLines) {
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
                // Parses when the birth date is not yet VALID, and also whenever nationality is
                // not yet VALID.
                if (!document.getValidationDateOfBirth().equals(MobbScanValidationState.VALID) || !document.getValidationNationality().equals(MobbScanValidationState.VALID)){

                    setDateOfBirth(lines, document, front, distances);
                    document.getFront().setDateOfBirth(document.getDateOfBirth());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setNationality(String line, final NIECardFront front, NIECardFront.Distances distances) {
        int distanceNationality = distances.getDistanceNationality();
        // Every date in the line is removed, so "01-02-1980 FRANCIA" leaves "FRANCIA" for the
        // country lookup.
        String nationality = line.replaceAll("[0-9]{2}[.-][0-9]{2}[.-][0-9]{4}", "").trim();
        // A stored distance of 0 means an exact country is already known, so nothing is changed.
        if (distanceNationality != 0) {
            LevenshteinResult result = getIdCardsCorrections().countryByDistance(nationality);

            // Only a strictly closer country replaces the current one.
            if (result.getDistance() < distanceNationality) {
                front.setNationality(nationalityDocumentCorrector.parseNationalityCode(result.getResult()));
                int distance = result.getDistance();
                distances.setDistanceNationality(distance);
                if (distance == 0) {
                    front.setValidationNationality(MobbScanValidationState.VALID);
                }
            }
        }
    }

    private void setDateOfBirth(final List<String> lines, NIECard2 helperBase, final NIECardFront front, NIECardFront.Distances distances) {
        for (String line : lines) {
            // Same date form as the expiry field: dd, MM and yyyy joined by dots or hyphens, with
            // separators stripped before formatting.
            Matcher matcher = Pattern.compile("[0-9]{2}[.-][0-9]{2}[.-][0-9]{4}").matcher(line);
            if (matcher.find()) {
                String value = formatDate(line.substring(matcher.start(), matcher.end()).replaceAll("[,-./ ]",""));
                // A date that fails validation marks the birth date NOT_VALID and the next line is
                // tried, so nationality is only read from a line whose date is valid.
                if (value == null){
                    helperBase.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                    continue;
                }
                // "/15" is rewritten to "/19", so "03/04/1575" becomes "03/04/1975".
                if (value.contains("/15")) {
                    value = value.replace("/15", "/19");
                }
                helperBase.setDateOfBirth(value);
                helperBase.setValidationDateOfBirth(MobbScanValidationState.VALID);

                // Nationality is read from the same line as the date, and only while the
                // document's nationality is not VALID.
                if (!helperBase.getValidationNationality().equals(MobbScanValidationState.VALID)){
                    setNationality(line, front,distances);
                    helperBase.getFront().setNationality(front.getNationality());
                }

                return;
            }
        }
    }

    /**
     * Turns eight digits ddMMyyyy into dd/MM/yyyy, or null when StringCorrections rejects the
     * result.
     */
    private String formatDate(String number) {
        String fixedDateOfBirth = number.substring(0, 2) + "/" + number.substring(2, 4) + "/" + number.substring(4, 8);
        Boolean dateValid = StringCorrections.isDateValidFormat(fixedDateOfBirth, "dd/MM/yyyy");
        return dateValid ? fixedDateOfBirth : null;
    }
}
