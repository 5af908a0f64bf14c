/*
 * Runs two MRZ lines through ROUIDCardMRZParser into an IDDocumentHelper that wraps a new
 * ROUIDCard. It checks the personal number the parser assembles and the validation states it sets.
 * Both tests share the name line and differ only in the optional data of line two.
 */
package com.renrolia.mobbscan.document.rou;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.rou.idcard.parser.ROUIDCardMRZParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The TD2 MRZ of the Romanian ID card, whose optional data and birth date make up the personal
 * numeric code (CNP).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ROUIDCardMRZTest {

    /**
     * The surname comes before <<, so POPESCU is what the helper must report as the surname.
     */
    private static final String LINE1 = "IDROUPOPESCU<<ION<<<<<<<<<<<<<<<<<<<";

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    @Test
    public void personalNumberIsRebuiltAndChecked() {
        IDDocumentHelper helper = new IDDocumentHelper(new ROUIDCard());
        // The 13-digit number is the first optional-data digit, then the birth date, then the
        // other six optional digits. Optional data 1400125 and birth date 850315 give 1 + 850315 +
        // 400125 = 1850315400125.
        new ROUIDCardMRZParser().parse(Arrays.asList(LINE1, "RX12345676ROU8503150M300101914001257"), helper);

        assertEquals("1850315400125", helper.getPersonalNumber());
        assertEquals(MobbScanValidationState.VALID, helper.getValidationPersonalNumber());
        assertEquals("POPESCU", helper.getSurname());
    }

    @Test
    public void personalNumberWithAMisreadDigitFailsTheCheck() {
        IDDocumentHelper helper = new IDDocumentHelper(new ROUIDCard());
        // Only the optional data differs: 1400125 is read as 1490125. Both the helper's
        // personal-number check and the MRZ check for it must reject that.
        new ROUIDCardMRZParser().parse(Arrays.asList(LINE1, "RX12345676ROU8503150M300101914901257"), helper);

        assertEquals(MobbScanValidationState.NOT_VALID, helper.getValidationPersonalNumber());
        assertEquals(MobbScanValidationState.NOT_VALID, helper.getValidationMRZCheckPersonalNumber());
    }
}
