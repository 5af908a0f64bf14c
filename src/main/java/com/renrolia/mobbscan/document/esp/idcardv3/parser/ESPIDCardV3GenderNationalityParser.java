/*
 * Extracts nationality and gender from short OCR lines of a Spanish ID card. It writes the values
 * into the document and their distances into the helper's distance store, so that a later, closer
 * candidate can replace an earlier one.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser nationalidad DNI.
 */
public class ESPIDCardV3GenderNationalityParser extends Parser {

    public ESPIDCardV3GenderNationalityParser() {

    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String sline : rawLines) {
            if (sline.length() > 0) {
                // All spaces are removed, so a line read as F ESP becomes FESP and passes the
                // four-character test in parse.
                sline = sline.replaceAll(" ", "");
                if (sline.length() > 0) {
                    lines.add(sline);
                }
            }
        }
        return lines;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.renrolia.mobbscan.parser.Parser#parse(java.util.List,
     * com.renrolia.mobbscan.document.IDDocument)
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        IDDocumentHelperDistances distances = documentHelper.getDistances();

        for (String line : lines) {
            parseNationality(line, document, distances);
            // A four-character line is read as a gender letter plus a three-letter code, so MESP
            // takes its gender from M.
            if (line.length() == 4) {
                parseGender(line, document, distances);
            }
        }
    }

    protected void parseGender(String line, IDDocument document, IDDocumentHelperDistances distances) {
        // Only the first character is checked, so the caller must pass a non-empty string. A tie
        // with the stored distance also replaces it, so the latest equal candidate wins.
        line = line.substring(0, 1);
        LevenshteinResult gender = StringCorrections.genderCorrectionWithDistance(line);
        if (gender.getDistance() <= distances.getGenderDistance() && gender.getResult() != null) {
            distances.addOCRValue1Candidate(gender.getResult());
            document.setGender(gender.getResult());
            distances.setGenderDistance(gender.getDistance());
        }
    }

    protected void parseNationality(String line, IDDocument document, IDDocumentHelperDistances distances) {
        // Any line containing ESP or ESF is set to ESP with distance 0.
        if (line.contains("ESP") || line.contains("ESF")) {
            document.setNationality("ESP");
            distances.setNationalityDistance(0);
        } else if (line.contains("FESF") || line.contains("MESF") || line.contains("FFSP")
                || line.contains("MFSP") || line.contains("ESSP")) {
            document.setNationality("ESP");
            distances.setNationalityDistance(0);
        } else if (line.length() == 4) {
            // Characters 1 to 3 form the code and the gender letter is dropped, so FXSP is matched
            // as XSP.
            line = line.substring(1, 4);

            LevenshteinResult nationality = StringCorrections.nationalityByDistance(line);
            if (nationality.getDistance() < distances.getNationalityDistance()) {
                // Stores the corrected result, but only when strictly closer than the best so far.
                document.setNationality(nationality.getResult());
                distances.setNationalityDistance(nationality.getDistance());
            }
        }
    }

}
