/*
 * Runs MEXIDCardCURPParser over OCR lines of a Mexican ID card that hold an elector key and a
 * CURP. The holder's surnames and name are set on the helper before parsing. getLines takes the
 * lines out of the raw OCR data, and parse writes the CURP, RFC, elector key, their validations
 * and the birth date into the MEXIDCard. One test has the letter O read in place of zeros in the
 * CURP date; the other has a birth in 2005.
 */
package com.renrolia.mobbscan.document.mex;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.mex.parser.MEXIDCardCURPParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.service.MEXIDDocumentCorrectionsService;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The CURP and elector key block of the Mexican ID card, from OCR text lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MEXIDCardCURPTest {

    @Test
    public void curpWithLettersReadInItsDateIsMendedAndFillsTheCard() {
        // Installs a logger creator through LoggerFactory's static setter before parsing.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        MEXIDCard card = new MEXIDCard();
        IDDocumentHelper helper = new IDDocumentHelper(card);
        // The document type is set on the helper before parsing.
        helper.setDocumentType(MobbScanDocumentType.MEXIDCardC);
        // The keys' opening GOVL agrees with these names by the CURP rule: first letter and first
        // inner vowel of the first surname, then the initials of the second surname and of the
        // name.
        helper.setFirstSurname("GOMEZ");
        helper.setSecondSurname("VELAZQUEZ");
        helper.setName("LORENA");

        IDDocumentRawData rawData = new IDDocumentRawData();
        // The zeros of the birth date 800705 were read as the letter O.
        rawData.setOcrResult(Arrays.asList(
                "CLAVE DE ELECTOR GOVLMR80070505M100",
                "CURP GOVL8OO7O5MCLMRS01"));
        MEXIDCardCURPParser parser = new MEXIDCardCURPParser(new MEXIDDocumentCorrectionsService());
        // getLines turns the raw OCR result into the lines that parse reads.
        parser.parse(parser.getLines(rawData), helper);

        // 8OO7O5 becomes 800705 once each letter O in the date is read as zero.
        assertEquals("GOVL800705MCLMRS01", card.getCurp());
        assertEquals(MobbScanValidationState.VALID, card.getValidationCurp());
        // In this example the RFC is the first 13 characters of the mended CURP.
        assertEquals("GOVL800705MCL", card.getRfc());
        // The key comes without the CLAVE DE ELECTOR label that came before it on the line.
        assertEquals("GOVLMR80070505M100", card.getClaveElector());
        assertEquals(MobbScanValidationState.VALID, card.getValidationClaveElector());
    }

    @Test
    public void curpOfABirthAfter2000GivesAFourDigitYearOfThatCentury() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        MEXIDCard card = new MEXIDCard();
        IDDocumentHelper helper = new IDDocumentHelper(card);
        helper.setDocumentType(MobbScanDocumentType.MEXIDCardC);
        helper.setFirstSurname("GOMEZ");
        helper.setSecondSurname("VELAZQUEZ");
        helper.setName("LORENA");

        IDDocumentRawData rawData = new IDDocumentRawData();
        // Born 05/07/2005: the letter at position 17 marks a birth from 2000 on.
        rawData.setOcrResult(Arrays.asList(
                "CLAVE DE ELECTOR GOVLMR05070509M100",
                "CURP GOVL050705MCLMRSA1"));
        MEXIDCardCURPParser parser = new MEXIDCardCURPParser(new MEXIDDocumentCorrectionsService());
        parser.parse(parser.getLines(rawData), helper);

        // 050705 with the letter A at position 17 gives the year 2005.
        assertEquals("05/07/2005", card.getDateOfBirth());
    }
}
