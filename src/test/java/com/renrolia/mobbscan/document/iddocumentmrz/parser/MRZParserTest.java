/*
 * Exercises the three MRZ layouts: MRZParserTD1 on three 30-character lines, MRZParserTD2 on two
 * of 36 and MRZParserTD3 on two of 44. Each parser takes a fresh helper and the split lines, and
 * returns the helper with its fields and per-check validation states filled in. The tests cover
 * field extraction, check digits, the composite check over optional data, the composed second line
 * the helper keeps, and the expiry check. The last test goes through ScanService.validateMRZ with
 * unbroken text instead of calling a parser.
 */
package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.pojos.result.ScanResult;
import com.renrolia.mobbscan.service.ScanService;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Test;

import java.util.Arrays;

/**
 * MRZ text lines, as ScanService.validateMRZ splits them, parsed into the document's fields.
 */
public class MRZParserTest {

    /**
     * A new IDDocument for each call keeps the tests' fields apart.
     */
    private static IDDocumentHelper newHelper() {
        IDDocumentHelper helper = new IDDocumentHelper(new IDDocument());
        helper.setDocumentType(MobbScanDocumentType.IDDocumentMRZ);
        return helper;
    }

    @Test
    public void td1CardFillsTheFieldsAndValidates() throws Exception {
        // Document number 100200300 has check digit 2, because with weights 7, 3, 1 its non-zero
        // digits give 1×7 + 2×7 + 3×7 = 42. In the third line the double filler separates the
        // surname from the given names, and the given names come back joined by a space.
        IDDocumentHelper helper = MRZParserTD1.parseMRZTD1(newHelper(), Arrays.asList(
                "I<FIN1002003002<<<<<<<<<<<<<<<",
                "7408122F3104150FIN<<<<<<<<<<<2",
                "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"));

        assertEquals("100200300", helper.getDocumentNumber());
        assertEquals("FIN", helper.getIssuingState());
        assertEquals("FIN", helper.getNationality());
        assertEquals("12/08/1974", helper.getDateOfBirth());
        assertEquals("15/04/2031", helper.getDateOfExpiry());
        assertEquals("F", helper.getGender());
        assertEquals("ERIKSSON", helper.getSurname());
        assertEquals("ANNA MARIA", helper.getName());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZ());
    }

    @Test
    public void td1DateOfBirthWithAWrongCheckDigitFailsTheMRZ() throws Exception {
        // Only the check digit after the birth date changes, from 2 to 5. The date still parses
        // and the document number check stays valid, but both the birth-date check and the overall
        // MRZ state fail.
        IDDocumentHelper helper = MRZParserTD1.parseMRZTD1(newHelper(), Arrays.asList(
                "I<FIN1002003002<<<<<<<<<<<<<<<",
                "7408125F3104150FIN<<<<<<<<<<<2",
                "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"));

        assertEquals("12/08/1974", helper.getDateOfBirth());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZCheckDocumentNumber());
        assertEquals(MobbScanValidationState.NOT_VALID, helper.getValidationMRZCheckDateOfBirth());
        assertEquals(MobbScanValidationState.NOT_VALID, helper.getValidationMRZ());
    }

    @Test
    public void td1MexicanCardReadsMAsFemaleAndWritesItBackAsM() throws Exception {
        IDDocumentHelper helper = MRZParserTD1.parseMRZTD1(newHelper(), Arrays.asList(
                "IDMEX1234567897<<1234567890123",
                "8001019M2512316MEX<01<<12345<3",
                "GOMEZ<VELAZQUEZ<<LORENA<<<<<<<"));

        assertEquals("F", helper.getGender());
        assertEquals('M', helper.getMrzLine2().charAt(7));
    }

    @Test
    public void td1SpanishResidenceCardTakesTheNieCheckLetterAfterTheNumber() throws Exception {
        // The optional data after the document number and its check digit starts with a filler and
        // then holds X1234567L. The personal number ends at the letter, and the fillers after it
        // are dropped.
        IDDocumentHelper helper = MRZParserTD1.parseMRZTD1(newHelper(), Arrays.asList(
                "IRESPE123456782<X1234567L<<<<<",
                "8503150M3001019MAR<<<<<<<<<<<6",
                "BENALI<<AHMED<<<<<<<<<<<<<<<<<"));

        assertEquals("X1234567L", helper.getPersonalNumber());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZCheckPersonalNumber());
    }

    @Test
    public void td1GermanCardKeepsItsValidDocumentNumber() throws Exception {
        // The state field D<< comes back as DEU. With A=10 to Z=35 and weights 7, 3, 1, the mixed
        // document number L6WL8GW9H sums to 652, so its check digit is 2.
        IDDocumentHelper helper = MRZParserTD1.parseMRZTD1(newHelper(), Arrays.asList(
                "IDD<<L6WL8GW9H2<<<<<<<<<<<<<<<",
                "7408122F3104150D<<<<<<<<<<<<<2",
                "MUSTERMANN<<ERIKA<<<<<<<<<<<<<"));

        assertEquals("DEU", helper.getIssuingState());
        assertEquals("L6WL8GW9H", helper.getDocumentNumber());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZCheckDocumentNumber());
    }

    @Test
    public void td2CardFillsTheFieldsAndValidates() throws Exception {
        IDDocumentHelper helper = MRZParserTD2.parseMRZTD2(newHelper(), Arrays.asList(
                "I<AUTMUSTERMANN<<ERIKA<<<<<<<<<<<<<<",
                "D231458907AUT7408122F3012316<<<<<<<4"));

        assertEquals("D23145890", helper.getDocumentNumber());
        assertEquals("AUT", helper.getIssuingState());
        assertEquals("AUT", helper.getNationality());
        assertEquals("12/08/1974", helper.getDateOfBirth());
        assertEquals("31/12/2030", helper.getDateOfExpiry());
        assertEquals("MUSTERMANN", helper.getSurname());
        assertEquals("ERIKA", helper.getName());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZ());
    }

    @Test
    public void td2CardWithAZeroPersonalNumberCheckKeepsItsCompositeDigitInTheComposedLine() throws Exception {
        // The 0 just before the composite is optional data, and it adds nothing to the weighted
        // sum. The line the helper composes must still match the input character for character.
        IDDocumentHelper helper = MRZParserTD2.parseMRZTD2(newHelper(), Arrays.asList(
                "I<AUTMUSTERMANN<<ERIKA<<<<<<<<<<<<<<",
                "D231458907AUT7408122F3012316<<<<<<04"));

        assertEquals("D231458907AUT7408122F3012316<<<<<<04", helper.getMrzLine2());
    }

    @Test
    public void td3PassportFillsTheFieldsAndValidates() throws Exception {
        // Document number 925076473 sums to 153 with weights 7, 3, 1, hence check digit 3. The
        // personal number is padded with three fillers to 14 characters before its check 0 and the
        // composite 2, and those fillers are dropped from the returned value.
        IDDocumentHelper helper = MRZParserTD3.parseMRZTD3(newHelper(), Arrays.asList(
                "P<NORNORDMANN<<OLA<PETER<<<<<<<<<<<<<<<<<<<<",
                "9250764733NOR6408125M321031812345678901<<<02"));

        assertEquals("925076473", helper.getDocumentNumber());
        assertEquals("NOR", helper.getIssuingState());
        assertEquals("NOR", helper.getNationality());
        assertEquals("12345678901", helper.getPersonalNumber());
        assertEquals("12/08/1964", helper.getDateOfBirth());
        assertEquals("31/10/2032", helper.getDateOfExpiry());
        assertEquals("M", helper.getGender());
        assertEquals("NORDMANN", helper.getSurname());
        assertEquals("OLA PETER", helper.getName());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationDocumentNotExpired());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationMRZ());
    }

    @Test
    public void optionalDataOfAStateWithoutPersonalNumberStillCountsInTheComposite() throws Exception {
        // In the card, the optional AB12341 adds 138 to the 364 of the filler-only card, and 502
        // gives the composite 2. VALID is expected even though the passport returns no personal
        // number.
        IDDocumentHelper passport = MRZParserTD3.parseMRZTD3(newHelper(), Arrays.asList(
                "P<ITAROSSI<<MARIO<<<<<<<<<<<<<<<<<<<<<<<<<<<",
                "YA12345676ITA8001014M3001019AB1234567<<<<<12"));
        IDDocumentHelper card = MRZParserTD2.parseMRZTD2(newHelper(), Arrays.asList(
                "I<AUTMUSTERMANN<<ERIKA<<<<<<<<<<<<<<",
                "D231458907AUT7408122F3012316AB123412"));

        assertEquals(null, passport.getPersonalNumber());
        assertEquals(MobbScanValidationState.VALID, passport.getValidationMRZ());
        assertEquals("YA12345676ITA8001014M3001019AB1234567<<<<<12", passport.getMrzLine2());
        assertEquals(MobbScanValidationState.VALID, card.getValidationMRZ());
        assertEquals("D231458907AUT7408122F3012316AB123412", card.getMrzLine2());
    }

    @Test
    public void td2AndTd3DocumentsPastTheirExpiryAreMarkedExpired() throws Exception {
        // Each second line carries an earlier expiry with its own check digit; the date still
        // parses while the not-expired check gives NOT_VALID.
        IDDocumentHelper card = MRZParserTD2.parseMRZTD2(newHelper(), Arrays.asList(
                "I<AUTMUSTERMANN<<ERIKA<<<<<<<<<<<<<<",
                "D231458907AUT7408122F2012319<<<<<<<6"));
        IDDocumentHelper passport = MRZParserTD3.parseMRZTD3(newHelper(), Arrays.asList(
                "P<NORNORDMANN<<OLA<PETER<<<<<<<<<<<<<<<<<<<<",
                "9250764733NOR6408125M210318912345678901<<<02"));

        assertEquals("31/12/2020", card.getDateOfExpiry());
        assertEquals(MobbScanValidationState.NOT_VALID, card.getValidationDocumentNotExpired());
        assertEquals("18/03/2021", passport.getDateOfExpiry());
        assertEquals(MobbScanValidationState.NOT_VALID, passport.getValidationDocumentNotExpired());
    }

    @Test
    public void validateMRZSplitsTheTextAndAnswersWhetherTheMRZIsValid() {
        // Only this test sets the logger creator, and it does so before any ScanService exists.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        // The passport text is 88 characters and the card text 90, with no line breaks between
        // them.
        ScanResult passport = new ScanService().validateMRZ(
                "P<NORNORDMANN<<OLA<PETER<<<<<<<<<<<<<<<<<<<<"
                        + "9250764733NOR6408125M321031812345678901<<<02");
        ScanResult card = new ScanService().validateMRZ(
                "I<FIN1002003002<<<<<<<<<<<<<<<"
                        + "7408125F3104150FIN<<<<<<<<<<<2"
                        + "ERIKSSON<<ANNA<MARIA<<<<<<<<<<");

        assertTrue(passport.isSuccess());
        // The card text reuses the wrong birth-date check digit from the earlier TD1 test, so the
        // overall result fails with ERROR_MRZ_VALIDATION.
        assertFalse(card.isSuccess());
        assertEquals("ERROR_MRZ_VALIDATION", card.getErrorReason());
    }
}
