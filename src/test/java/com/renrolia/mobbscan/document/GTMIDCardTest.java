/*
 * Exercises the Guatemalan card's name parsing from front OCR lines and from MRZ lines, both
 * against the shared test dictionary. It also covers merging a front side captured earlier into
 * the back's result. The names service keeps loaded lists in static maps, so they are cleared
 * before and after every test, and each test loads DICTIONARY itself.
 */
package com.renrolia.mobbscan.document;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.dao.AdministrativeDivisionDAO;
import com.renrolia.mobbscan.dao.NamesDictionary;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardMRZParser;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardNameParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.DynamicAdministrativeDivisionCorrectionService;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.pojos.result.ResultGTMIDCard;
import com.renrolia.mobbscan.service.esp.ESPCorrectionsService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.vo.AdministrativeDivision;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Guatemalan ID card: the name section of the front read from OCR text lines, and a front side
 * captured earlier merged into the result of the back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GTMIDCardTest {

    /** A names database where each value read and its one-letter neighbour are both real names. */
    private static final NamesDictionary DICTIONARY = new NamesDictionary(
            Arrays.asList("OSCAR DANIEL", "OSCAR DANILO", "OSCAR", "OSMAR"), Arrays.asList("ANA LUCIA"),
            Arrays.asList("ROSALES", "ROSALEZ", "PINEDA", "PINEDO"));

    @Before
    @After
    public void forgetLoadedNames() {
        NamesDictionary.forgetLoadedNames();
    }

    /**
     * Each call makes a fresh service and parser and wraps a new GTMIDCard in the helper. The OCR
     * lines go through getLines before parse.
     */
    private static IDDocumentHelper parseNameSection(String... lines) {
        DynamicLoadingNameSurnameService names = new DynamicLoadingNameSurnameService();
        names.setNameSurnameDAO(DICTIONARY);
        GTMIDCardNameParser parser = new GTMIDCardNameParser(names);
        IDDocumentHelper helper = new IDDocumentHelper(new GTMIDCard());
        IDDocumentRawData rawData = new IDDocumentRawData();
        rawData.setOcrResult(Arrays.asList(lines));
        parser.parse(parser.getLines(rawData), helper);
        return helper;
    }

    @Test
    public void namesOneOrTwoLettersFromTheSampleValuesAreKept() {
        // Labels precede their values: NOMBRE then the name, APELLIDO then both surnames. Each
        // value read is itself a dictionary entry, so its one-letter neighbours OSCAR DANIEL,
        // ROSALES and PINEDA do not replace it.
        IDDocumentHelper helper = parseNameSection("NOMBRE", "OSCAR DANILO", "APELLIDO", "ROSALEZ", "PINEDO");

        GTMIDCard card = (GTMIDCard) helper.getDocument();
        assertEquals("ROSALEZ", card.getFirstSurname());
        assertEquals("PINEDO", card.getSecondSurname());
        assertEquals("OSCAR DANILO", card.getName());
    }

    @Test
    public void mrzSurnameAndNameOneLetterFromSampleValuesAreKept() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        DynamicLoadingNameSurnameService names = new DynamicLoadingNameSurnameService();
        names.setNameSurnameDAO(DICTIONARY);
        GTMIDCardMRZParser parser = new GTMIDCardMRZParser(names);
        // The MRZ parser gets an ESP corrections service and an administrative-division corrector
        // whose DAO has no rows.
        parser.setIdCardsCorrections(new ESPCorrectionsService());
        DynamicAdministrativeDivisionCorrectionService divisions = new DynamicAdministrativeDivisionCorrectionService();
        divisions.setAdministrativeDivisionDAO(new AdministrativeDivisionDAO() {
            public List<AdministrativeDivision> findAdministrativeDivisionByCountryCode(String countryIsoCode) {
                return new ArrayList<>();
            }

            public List<AdministrativeDivision> findAdministrativeDivisionSecondRegionByFourthLevel(String countryCode, String fourthLevel) {
                return new ArrayList<>();
            }
        });
        parser.setAdministrativeDivisionCorrector(divisions);
        // The helper comes from the factory for the GTM card type.
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.GTMIDCard);
        // Three 30-character lines, with surname and name in the third, passed as a modifiable
        // ArrayList.
        parser.parse(new ArrayList<>(Arrays.asList(
                "IDGTM24567890150101A1234<<<123",
                "8501013M3001019GTM<<<<<<<<<<<4",
                "ROSALEZ<<OSMAR<<<<<<<<<<<<<<<<")), helper);

        // ROSALEZ and OSMAR stay as read, though ROSALES and OSCAR are each one letter away.
        assertEquals("ROSALEZ", helper.getSurname());
        assertEquals("OSMAR", helper.getName());
    }

    @Test
    public void previousFrontSideAsAPlainCardIsComparedWithTheBack() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        // The back side holds only a personal number, and the factory builds the back-side result
        // around it.
        IDDocumentHelper back = new IDDocumentHelper(new GTMIDCard());
        back.setPersonalNumber("2456789010101");
        ResultGTMIDCard result = (ResultGTMIDCard) MobbScanDocumentFactory.getResultIDCard(
                MobbScanDocumentType.GTMIDCard, MobbScanDocumentSide.BACK, back);

        // The front captured earlier, as a card of its own without nested sides.
        GTMIDCard front = new GTMIDCard();
        front.setPersonalNumber("2456789010101");
        // The front carries the same 13-digit number, so the comparison gives VALID and a match
        // score of 100.0, returned as a string.
        result.fillDocumentWithPreviousFrontSide(front);

        assertEquals(MobbScanValidationState.VALID, result.getDocument().getValidationPersonalNumberBothSidesMatch());
        assertEquals("100.0", result.getDocument().getValidationBothSidesMatchScore());
    }
}
