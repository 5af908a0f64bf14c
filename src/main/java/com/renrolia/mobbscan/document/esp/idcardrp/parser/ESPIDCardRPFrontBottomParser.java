/*
 * Reads region, city and personal number from the bottom lines of the card front. Each field is
 * filled only when it is still null or empty. Region is resolved before city because the city
 * lookup uses the stored region. Any exception is printed and the fields found so far are kept.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardRPFrontBottomParser extends ESIDCardsParser {

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> rawDataLines = getRawLines(documentRawData);
        List<String> cleanLines = new ArrayList<String>();

        for(String line : rawDataLines) {
            // Blank lines are dropped and the rest are trimmed, so the list indices used below
            // count only non-empty lines.
            if(line.length() > 0) {
                line = line.trim();
                cleanLines.add(line);
            }
        }

        return cleanLines;
    }

    @Override
    public void parse(List<String> stringList, IDDocument document) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
        ESPIDCardRP idCardRP = (ESPIDCardRP)idDocumentHelper.getDocument();

        // Exceptions from the lookups are caught here, so a failure leaves the fields already set
        // and does not stop the caller.
        try {
            if (stringList.size() > 0) {

                if (idCardRP.getRegion() == null || StringUtils.isEmpty(idCardRP.getRegion())) {
                    this.setRegion(stringList, idDocumentHelper);

                }
                if (idDocumentHelper.getCity() == null || StringUtils.isEmpty(idDocumentHelper.getCity())) {
                    this.setCity(stringList, idDocumentHelper);

                }
                if (idDocumentHelper.getPersonalNumber() == null || StringUtils.isEmpty(idDocumentHelper.getPersonalNumber())) {
                    this.setPersonalNumber(stringList, idDocumentHelper);

                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setRegion(List<String> stringList, IDDocument document) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
        ESPIDCardRP idCardRP = (ESPIDCardRP)idDocumentHelper.getDocument();

        // We look for lines with region keyword
        for (int i = 0; i < stringList.size(); i++) {
            int levenshteinDistance = StringUtils.getLevenshteinDistance("PROVINCIA", stringList.get(i));
            // A line within distance 3 of "PROVINCIA" is treated as the label, and the line after
            // it as the value. The label cannot be the last line.
            if (levenshteinDistance <= 3 && i + 1 < stringList.size()) {
                String line = stringList.get(i + 1);
                LevenshteinResult regionWithDistance = this.getIdCardsCorrections().regionByDistance(line);
                // Only region lookups with distance below 3 are accepted; otherwise the search
                // continues with later labels.
                if(regionWithDistance.getDistance() < 3) {
                    idCardRP.setRegion(regionWithDistance.getResult());
                    break;
                }
            }
        }

        // With no label found and exactly three lines, the middle line is tried as the region.
        if(stringList.size() == 3 && (idCardRP.getRegion() == null || idCardRP.getRegion().isEmpty())) {
            String line = stringList.get(1);
            LevenshteinResult regionWithDistance = this.getIdCardsCorrections().regionByDistance(line);
            if(regionWithDistance.getDistance() < 3) {
                idCardRP.setRegion(regionWithDistance.getResult());
            }
        }
    }

    protected void setCity(List<String> stringList, IDDocument document) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
        ESPIDCardRP idCardRP = (ESPIDCardRP)idDocumentHelper.getDocument();

        // We look for lines with district keyword
        for (int i = 0; i < stringList.size(); i++) {
            int levenshteinDistance = StringUtils.getLevenshteinDistance("LOCALIDAD", stringList.get(i));
            if (levenshteinDistance <= 3 && i + 1 < stringList.size()) {
                String line = stringList.get(i + 1);

                // The city lookup is narrowed by the region set just before. It may be null if no
                // region was found.
                LevenshteinResult cityWithDistance = this.getIdCardsCorrections().cityByDistance(line, idCardRP.getRegion());
                if(cityWithDistance.getDistance() < 3) {
                	idDocumentHelper.setCity(cityWithDistance.getResult());
                    break;
                }
            }
        }

        // Without a "LOCALIDAD" label, the first line is tried as the city, under the same below-3
        // distance rule.
        if(stringList.size() > 0 && (idDocumentHelper.getCity() == null || idDocumentHelper.getCity().isEmpty())) {
            String line = stringList.get(0);
            LevenshteinResult cityWithDistance = this.getIdCardsCorrections().cityByDistance(line, idCardRP.getRegion());
            if(cityWithDistance.getDistance() < 3) {
            	idDocumentHelper.setCity(cityWithDistance.getResult());
            }
        }
    }

    protected void setPersonalNumber(List<String> stringList, IDDocument idDocument) {
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper)idDocument;
        for(String line : stringList) {
            // Matches a letter, seven digits, a hyphen or space and a letter. For example,
            // "X1234567-L" becomes "X1234567L" once the separator is removed. Lines without a
            // match leave the validation state unchanged.
            Pattern pattern = Pattern.compile("[A-Z][0-9]{7}[- ][A-Z]");
            Matcher matcher = pattern.matcher(line);

            if(matcher.find()){
                String personalNumber = line.substring(matcher.start(), matcher.end());
                personalNumber = personalNumber.replaceAll("[,-./ ]","");
                idDocumentHelper.setPersonalNumber(personalNumber);
                idDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                break;
            }
        }
    }
}
