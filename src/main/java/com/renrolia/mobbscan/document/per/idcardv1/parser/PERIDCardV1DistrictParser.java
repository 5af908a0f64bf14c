/*
 * Chooses the last OCR line longer than two characters as the district. It passes that line to the
 * corrector's third-level correction for "PER", with a distance that grows with the text length.
 * Lines are trimmed in getLines, and the corrector field must be set before parse runs.
 */
package com.renrolia.mobbscan.document.per.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * District parser for Peruvian documents version 1.
 */
public class PERIDCardV1DistrictParser extends Parser {

    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<String>();
        List<String> rawLines = getRawLines(documentRawData);
        for (String line : rawLines) {
            if (line.length() > 2) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {
        if (lines.size() > 0) {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
            String rawDistrict = lines.get(0);
            if (lines.size() > 1) {
                // When there are several lines, the last one wins over the first.
                rawDistrict = lines.get(lines.size() - 1);
            }
            double p = 0.3;
            int distance = 0;
            // The distance is 30% of the length rounded up: a 7-character name gives ceil(2.1) =
            // 3, and a 3-character name gives ceil(0.9) = 1.
            distance = (int) Math.ceil(rawDistrict.length() * p);
            administrativeDivisionCorrector.thirdLevelCorrection(idDocumentHelper, rawDistrict, distance, "PER");
        }
    }

}
