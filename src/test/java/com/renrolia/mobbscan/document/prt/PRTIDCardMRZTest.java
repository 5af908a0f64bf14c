/*
 * Feeds three 30-character MRZ lines through PRTIDCardMRZParser into a fresh PRTIDCardHelper from
 * the document factory, then checks the fields and validation states left on the card. setUp
 * builds a new parser for each test and gives it an ESPCorrectionsService backed by XML ISO 3166
 * data. Each test hands the parser its own new card, so no card state carries from one test to the
 * next.
 */
package com.renrolia.mobbscan.document.prt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.document.prt.idcard.parser.PRTIDCardMRZParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.service.esp.ESPCorrectionsService;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.xml.XML_ISO3166Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The TD1 MRZ of the Portuguese citizen card, read into the card the PRT sections work on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PRTIDCardMRZTest {

    private PRTIDCardMRZParser parser;

    @Before
    public void setUp() {
        // LoggerFactory gets its creator first, before the service and parser are built.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        ESPCorrectionsService corrections = new ESPCorrectionsService();
        corrections.setIso3166Service(new XML_ISO3166Data());
        parser = new PRTIDCardMRZParser();
        parser.setIdCardsCorrections(corrections);
    }

    @Test
    public void mrzFillsTheCard() {
        // The factory must return a PRTIDCardHelper for PRTIDCard; any other helper makes this
        // cast throw ClassCastException.
        PRTIDCardHelper card = (PRTIDCardHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.PRTIDCard);
        // Line two opens with the birth date as YYMMDD plus its check digit, 8503150, which the
        // card must show as 15/03/1985. Line one's 123456789<ZZ14 comes back as 123456789ZZ1,
        // without the < filler and without the trailing check digit 4.
        parser.parse(new ArrayList<>(Arrays.asList(
                "I<PRT123456789<ZZ14<<<<<<<<<<<",
                "8503150F3001019PRT<<<<<<<<<<<6",
                "SILVA<<ANA<MARIA<<<<<<<<<<<<<<")), card);

        assertEquals(MobbScanValidationState.VALID, card.getValidationMRZ());
        assertEquals("123456789ZZ1", card.getDocumentNumber());
        assertEquals("SILVA", card.getSurname());
        assertEquals("15/03/1985", card.getDateOfBirth());
        assertEquals("PRT", card.getNationality());
    }

    @Test
    public void wrongDocumentNumberCheckDigitLeavesTheMrzNotValid() {
        PRTIDCardHelper card = (PRTIDCardHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.PRTIDCard);
        // These are the lines above with only that check digit changed, from 4 to 5. That one
        // failed check is enough to make the whole MRZ NOT_VALID.
        parser.parse(new ArrayList<>(Arrays.asList(
                "I<PRT123456789<ZZ15<<<<<<<<<<<",
                "8503150F3001019PRT<<<<<<<<<<<6",
                "SILVA<<ANA<MARIA<<<<<<<<<<<<<<")), card);

        assertEquals(MobbScanValidationState.NOT_VALID, card.getValidationMRZCheckDocumentNumber());
        assertEquals(MobbScanValidationState.NOT_VALID, card.getValidationMRZ());
    }
}
