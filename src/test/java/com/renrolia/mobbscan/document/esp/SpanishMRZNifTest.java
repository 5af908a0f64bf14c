/*
 * Parses three-line TD1 MRZs of the Spanish ID card v2 and of the NIE with their MRZ parsers. All
 * parsers share one ESPCorrectionsService carrying country data, ISO 3166 data and a names DAO
 * with a few fixed names. The cases are a control letter read as a digit, a NIE whose letter fails
 * the check, and a first line with an extra leading character. Each parser fills a helper from
 * MobbScanDocumentFactory that the test then reads.
 */
package com.renrolia.mobbscan.document.esp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.parser.ESIDCardV2MRZParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.parser.NIECardMRZParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.service.esp.ESPCorrectionsService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.vo.NameSurname;
import com.renrolia.mobbscan.xml.XMLCountryData;
import com.renrolia.mobbscan.xml.XML_ISO3166Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MRZ of the Spanish ID card and of the foreigner's card (NIE), from OCR text lines, with the
 * control letter of the personal number checked by the tax-number rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpanishMRZNifTest {

    /**
     * Built anew before each test, so no state carries over between them through this object.
     */
    private ESPCorrectionsService corrections;

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        corrections = new ESPCorrectionsService();
        corrections.setCountryService(new XMLCountryData());
        corrections.setIso3166Service(new XML_ISO3166Data());
        // Returns the same lists for every country; GARCIA, LOPEZ and BENALI are the surnames on
        // the test MRZs, and AHMED and MARIA are the given names.
        corrections.setNameSurnameDAO(new NameSurnameDAO() {
            public List<NameSurname> findMenNamesByCountryCode(String country) {
                return names("AHMED");
            }

            public List<NameSurname> findWomenNamesByCountryCode(String country) {
                return names("MARIA");
            }

            public List<NameSurname> findSurnamesByCountryCode(String country) {
                return names("GARCIA", "LOPEZ", "BENALI");
            }
        });
    }

    @Test
    public void idCardControlLetterReadAsDigitIsMended() {
        ESIDCard2 card = (ESIDCard2) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.ESPIDCardV2);
        // The control letter Z of 12345678Z was read as the digit 2.
        new ESIDCardV2MRZParser(corrections).parse(lines(
                "IDESPCAA1234569123456782<<<<<<",
                "8503150F3001019ESP<<<<<<<<<<<1",
                "GARCIA<LOPEZ<<MARIA<<<<<<<<<<<"), card);

        // The misread 2 is replaced by Z, the letter the number 12345678 takes.
        assertEquals("12345678Z", card.getPersonalNumber());
        assertEquals(MobbScanValidationState.VALID, card.getValidationPersonalNumber());
        // Set because the number above was changed from what the MRZ said.
        assertTrue(card.isManualCorrectionOnPersonalNumber());
        assertEquals("CAA123456", card.getDocumentNumber());
        assertEquals("15/03/1985", card.getDateOfBirth());
    }

    @Test
    public void nieWithWrongControlLetterFailsTheCheck() {
        NIECard2 valid = (NIECard2) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.NIE);
        new NIECardMRZParser(corrections).parse(lines(
                "IRESPE123456782<X1234567L<<<<<",
                "8503150M3001019MAR<<<<<<<<<<<6",
                "BENALI<<AHMED<<<<<<<<<<<<<<<<<"), valid);
        // X1234567 with L passes, so the same lines with only the letter changed make the failing
        // case below.
        assertEquals("X1234567L", valid.getPersonalNumber());
        assertEquals(MobbScanValidationState.VALID, valid.getValidationPersonalNumber());

        NIECard2 wrong = (NIECard2) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.NIE);
        // X1234567 takes the letter L; K is no OCR confusion of it.
        new NIECardMRZParser(corrections).parse(lines(
                "IRESPE123456782<X1234567K<<<<<",
                "8503150M3001019MAR<<<<<<<<<<<6",
                "BENALI<<AHMED<<<<<<<<<<<<<<<<<"), wrong);
        // Both the letter check and the MRZ check fail, and the letter is not swapped for L.
        assertEquals(MobbScanValidationState.NOT_VALID, wrong.getValidationPersonalNumber());
        assertEquals(MobbScanValidationState.NOT_VALID, wrong.getValidationMRZCheckPersonalNumber());
    }

    @Test
    public void nieFirstLineWithAStrayLeadingCharacterIsRealigned() {
        NIECard2 card = (NIECard2) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.NIE);
        // The OCR read a stray "K" before the 30 characters of line 1.
        new NIECardMRZParser(corrections).parse(lines(
                "KIXESPE123456782<X1234567L<<<<<",
                "8503150M3001019MAR<<<<<<<<<<<6",
                "BENALI<<AHMED<<<<<<<<<<<<<<<<<"), card);

        // With the stray K dropped, the remaining 30 characters read as code IX and state ESP.
        assertEquals("IX", card.getDocumentCode());
        assertEquals("ESP", card.getIssuingState());
        assertEquals("X1234567L", card.getPersonalNumber());
        // The document number's check digit holds once the line is realigned.
        assertEquals(MobbScanValidationState.VALID, card.getValidationMRZCheckDocumentNumber());
    }

    /**
     * Returns a modifiable ArrayList copy rather than the fixed-size view from Arrays.asList.
     */
    private static List<String> lines(String... lines) {
        return new ArrayList<>(Arrays.asList(lines));
    }

    /**
     * Entries carry only a value and an equal raw form.
     */
    private static List<NameSurname> names(String... values) {
        List<NameSurname> list = new ArrayList<>();
        for (String value : values) {
            NameSurname name = new NameSurname();
            name.setNameValue(value);
            name.setNameRaw(value);
            list.add(name);
        }
        return list;
    }
}
