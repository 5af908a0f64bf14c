/*
 * Checks two parsers for the front of the Spanish ID card 3.0 under Robolectric. Each writes into
 * an IDDocumentHelper taken from MobbScanDocumentFactory for the ESPIDCardV3 type. One test feeds
 * a single OCR line to the gender and nationality parser. The other runs the name and surname
 * parser over OCR lines held in an IDDocumentRawData, using a name service whose lists come from
 * an in-memory DAO. Each test gets its own helper, and the only state shared across tests is the
 * static logger creator.
 */
package com.renrolia.mobbscan.document.esp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3GenderNationalityParser;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3NameSurnameParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.vo.NameSurname;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The front of the Spanish ID card 3.0, from OCR text lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ESPIDCardV3FrontTest {

    @Before
    public void setUp() {
        // LoggerFactory keeps its creator in static state, so setting it before every test gives
        // each test the same creator whatever order the tests run in.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    @Test
    public void misreadNationalityTakesTheCorrectedCode() {
        // The cast exposes the field getters used by the assertions; the parser fills this helper
        // and the test reads it back.
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.ESPIDCardV3);
        // Gender F and nationality ITA, with the I read as the digit 1.
        new ESPIDCardV3GenderNationalityParser().parse(Collections.singletonList("F1TA"), helper);

        assertEquals("ITA", helper.getNationality());
        assertEquals("F", helper.getGender());
    }

    @Test
    public void sixUnlabelledLinesGiveTheSurnamesFromTwoLines() {
        DynamicLoadingNameSurnameService names = new DynamicLoadingNameSurnameService();
        // The anonymous DAO ignores the country code and always returns the same fixed lists, so
        // the service only ever sees JUAN as a man's name, MARIA as a woman's name and GARCIA and
        // LOPEZ as surnames.
        names.setNameSurnameDAO(new NameSurnameDAO() {
            public List<NameSurname> findMenNamesByCountryCode(String country) {
                return entries("JUAN");
            }

            public List<NameSurname> findWomenNamesByCountryCode(String country) {
                return entries("MARIA");
            }

            public List<NameSurname> findSurnamesByCountryCode(String country) {
                return entries("GARCIA", "LOPEZ");
            }
        });
        ESPIDCardV3NameSurnameParser parser = new ESPIDCardV3NameSurnameParser(names);
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.ESPIDCardV3);
        IDDocumentRawData rawData = new IDDocumentRawData();
        // No APELLIDOS or NOMBRE label was read, so the six-line default layout places the values.
        rawData.setOcrResult(Arrays.asList("ESPANA", "DOCUMENTO NACIONAL DE IDENTIDAD",
                "GARCIA", "LOPEZ", "MARIA", "SEXO NACIONALIDAD"));
        // getLines draws the lines to parse from the raw data's OCR result, and parse places the
        // recognised values into the helper.
        parser.parse(parser.getLines(rawData), helper);

        assertEquals("GARCIA", helper.getFirstSurname());
        assertEquals("LOPEZ", helper.getSecondSurname());
        assertEquals("MARIA", helper.getName());
    }

    /**
     * Builds one NameSurname per value, all with country code ESP and with the same text as raw
     * name and value; ranking is the 1-based position, so entries("GARCIA", "LOPEZ") ranks GARCIA
     * 1 and LOPEZ 2.
     */
    private static List<NameSurname> entries(String... values) {
        List<NameSurname> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            NameSurname entry = new NameSurname();
            entry.setCountryCode("ESP");
            entry.setNameRaw(values[i]);
            entry.setNameValue(values[i]);
            entry.setRanking(i + 1);
            entries.add(entry);
        }
        return entries;
    }
}
