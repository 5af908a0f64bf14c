/*
 * Selects a province from OCR lines longer than two characters and sends it to the
 * AdministrativeDivisionCorrector's second-level correction for "PER" with the fixed value 1.
 * getLines trims the lines, and parse takes the last one. The corrector must be set before parse
 * runs.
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
 * Province parser for Peruvian documents version 1.
 */
public class PERIDCardV1ProvinceParser extends Parser {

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
            // The length is checked before trimming, so padded short lines can pass and shrink
            // after the trim.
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
            String rawProvince = lines.get(0);
            // When there are several lines, the last one replaces the first.
            if (lines.size() > 1) {
                rawProvince = lines.get(lines.size() - 1);
            }
            // The chosen line is cleaned with the removeLastSingleCharacter method inherited from
            // Parser before correction.
            rawProvince = removeLastSingleCharacter(rawProvince);
            administrativeDivisionCorrector.secondLevelCorrection(idDocumentHelper, rawProvince, 1, "PER");
        }
    }

}
