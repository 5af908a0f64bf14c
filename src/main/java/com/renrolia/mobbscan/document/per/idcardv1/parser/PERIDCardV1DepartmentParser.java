/*
 * Picks a department name from OCR lines and hands it to the AdministrativeDivisionCorrector for
 * first-level correction with country code "PER". getLines trims every line longer than two
 * characters, and parse then uses the last of those lines. The corrector must be set through its
 * setter before parse runs, because parse calls it without a null check.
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
 * Department parser for Peruvian documents version 1.
 */
public class PERIDCardV1DepartmentParser extends Parser {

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
            // The length test runs before trimming, so a three-character line such as " A " passes
            // and is stored as "A".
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
            String rawDepartment = lines.get(0);
            // With one line that line is used; with more, the last line replaces it, so ["XX
            // LIMA", "LIMA"] yields "LIMA".
            String rawDepartmentMin = rawDepartment;
            if (lines.size() > 1) {
                rawDepartmentMin = lines.get(lines.size() - 1);
            }
            // Passes the fixed value 1 in the position where the district parser passes a distance
            // computed from the text length.
            administrativeDivisionCorrector.firstLevelCorrection(idDocumentHelper, rawDepartmentMin,1, "PER");
        }
    }

}
