/*
 * Parses a three-line TD1 MRZ of a Bulgarian ID card with BGRIDCardMRZParser and checks the
 * personal number and its two validation states. The parser gets a names service whose DAO returns
 * one fixed name for any country, and it gets corrections from ESPCorrectionsService. The parser
 * writes the fields into a document helper from MobbScanDocumentFactory, and the test then reads
 * them back from it.
 */
package com.renrolia.mobbscan.document.bgr;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.bgr.idcard.parser.BGRIDCardMRZParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.service.esp.ESPCorrectionsService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.vo.NameSurname;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The TD1 MRZ of the Bulgarian ID card, whose optional data holds the personal number (EGN) with
 * its own check digit as last digit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGRIDCardMRZTest {

    /**
     * Rebuilt before each test.
     */
    private BGRIDCardMRZParser parser;

    @Before
    public void setUp() {
        // Installs a logger creator through LoggerFactory's static setter before anything is
        // parsed.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        DynamicLoadingNameSurnameService names = new DynamicLoadingNameSurnameService();
        // Answers the same single entry whatever country is asked for: IVAN for men, MARIA for
        // women, IVANOV for surnames, matching the name line of the MRZ.
        names.setNameSurnameDAO(new NameSurnameDAO() {
            public List<NameSurname> findMenNamesByCountryCode(String country) {
                return names("IVAN");
            }

            public List<NameSurname> findWomenNamesByCountryCode(String country) {
                return names("MARIA");
            }

            public List<NameSurname> findSurnamesByCountryCode(String country) {
                return names("IVANOV");
            }
        });
        parser = new BGRIDCardMRZParser(names);
        // The corrections service here is ESPCorrectionsService, set on the parser after
        // construction.
        parser.setIdCardsCorrections(new ESPCorrectionsService());
    }

    @Test
    public void personalNumberIsCheckedWithItsOwnLastDigit() {
        // The factory's helper for BGRIDCard is filled in place by parse, then read back.
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.BGRIDCard);
        // EGN 7501010010 ends in its check digit 0; the composite check digit of the line is 7.
        parser.parse(new ArrayList<>(Arrays.asList(
                "IDBGR1234567897<<<<<<<<<<<<<<<",
                "7501012M3001019BGR7501010010<7",
                "IVANOV<<IVAN<<<<<<<<<<<<<<<<<<")), helper);

        assertEquals("7501010010", helper.getPersonalNumber());
        // Checks the personal number by its own trailing check digit.
        assertEquals(MobbScanValidationState.VALID, helper.getValidationPersonalNumber());
        // Checks the personal number against the MRZ check digits, independently of the check
        // above.
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZCheckPersonalNumber());
    }

    /**
     * Entries carry only a value and an equal raw form, with no country code or ranking.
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
