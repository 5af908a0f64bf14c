/*
 * Feeds two OCR lines of the Colombian card's place-of-birth region to its parser. The parser uses
 * a correction service backed by an in-memory list of departments and cities. The test checks that
 * a misread department is replaced by the one listed with the city that was read.
 */
package com.renrolia.mobbscan.document;

import static org.junit.Assert.assertEquals;

import com.renrolia.mobbscan.dao.AdministrativeDivisionDAO;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3PlaceOfBirthParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.DynamicAdministrativeDivisionCorrectionService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.vo.AdministrativeDivision;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The place of birth region of the Colombian ID card, from OCR text lines, corrected against the
 * country's departments and cities.
 */
public class COLIDCardV3PlaceOfBirthTest {

    @Test
    public void misreadLongDepartmentUnderAShortCityIsCorrected() {
        // A logger creator is installed before the parser runs.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        DynamicAdministrativeDivisionCorrectionService divisions = new DynamicAdministrativeDivisionCorrectionService();
        divisions.setAdministrativeDivisionDAO(new AdministrativeDivisionDAO() {
            // Both departments end in SANTANDER. The shorter one is paired with BUCARAMANGA and
            // the longer one with CUCUTA.
            public List<AdministrativeDivision> findAdministrativeDivisionByCountryCode(String countryIsoCode) {
                List<AdministrativeDivision> rows = new ArrayList<>();
                rows.add(row("NORTE DE SANTANDER", "CUCUTA"));
                rows.add(row("SANTANDER", "BUCARAMANGA"));
                return rows;
            }

            // Returns no rows for lookups by fourth level.
            public List<AdministrativeDivision> findAdministrativeDivisionSecondRegionByFourthLevel(String countryCode, String fourthLevel) {
                return new ArrayList<>();
            }
        });
        COLIDCardV3PlaceOfBirthParser parser = new COLIDCardV3PlaceOfBirthParser();
        parser.setAdministrativeDivisionCorrector(divisions);
        COLIDCardV3 card = new COLIDCardV3();
        IDDocumentRawData rawData = new IDDocumentRawData();
        // Four characters of the 18-character department were misread.
        rawData.setOcrResult(Arrays.asList("CUCUTA", "NORTF DE SAMTAHDFR"));
        // The city line comes before the department line. The helper wraps the card, so the
        // results are read from the card itself.
        parser.parse(parser.getLines(rawData), new IDDocumentHelper(card));

        assertEquals("CUCUTA", card.getCity());
        // Corrected to the department paired with CUCUTA, not the shorter SANTANDER.
        assertEquals("NORTE DE SANTANDER", card.getDepartment());
    }

    /**
     * Builds a Colombian row with the department as first level and the city as second.
     */
    private static AdministrativeDivision row(String department, String city) {
        AdministrativeDivision row = new AdministrativeDivision();
        row.setCountryCode("COL");
        row.setFirstLevel(department);
        row.setSecondLevel(city);
        return row;
    }
}
