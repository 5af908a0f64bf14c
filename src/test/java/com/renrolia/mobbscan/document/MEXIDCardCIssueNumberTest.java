/*
 * Parses a single OCR line of the Mexican C card's issue-number region. It checks that the number
 * is stored and that a state-of-birth validation set beforehand is unchanged.
 */
package com.renrolia.mobbscan.document;

import static org.junit.Assert.assertEquals;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.document.mex.idcardc.parser.MEXIDCardCIssueNumberParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Test;

import java.util.Collections;

/**
 * The issue number region of the Mexican ID card C, from OCR text lines.
 */
public class MEXIDCardCIssueNumberTest {

    @Test
    public void singleIssueNumberLineFillsTheCardAndKeepsTheStateOfBirthCheck() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        MEXIDCard card = new MEXIDCard();
        IDDocumentHelper helper = new IDDocumentHelper(card);
        helper.setDocumentType(MobbScanDocumentType.MEXIDCardC);
        // Set to VALID before parsing, so the test can see that the parser leaves it alone.
        card.setValidationStateOfBirth(MobbScanValidationState.VALID);
        IDDocumentRawData rawData = new IDDocumentRawData();
        rawData.setOcrResult(Collections.singletonList("EMISION 03"));
        MEXIDCardCIssueNumberParser parser = new MEXIDCardCIssueNumberParser();
        parser.parse(parser.getLines(rawData), helper);

        // Only the digits after EMISION are stored, with the leading zero kept.
        assertEquals("03", card.getIssueNumber());
        assertEquals(MobbScanValidationState.VALID, card.getValidationStateOfBirth());
    }
}
