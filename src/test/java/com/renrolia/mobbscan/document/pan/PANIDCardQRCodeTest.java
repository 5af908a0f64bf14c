/*
 * Feeds the decoded QR text of a Panamanian ID card to PANIDCardQRCodeParser and checks the
 * PANIDCardQRCode it attaches to the card. The fields are separated by pipes and may come split
 * over several lines. The first test shows the pieces joined, values trimmed and upper-cased, and
 * the empty field skipped. The second shows that a payload with too few fields leaves the card
 * without QR data.
 */
package com.renrolia.mobbscan.document.pan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pan.parser.PANIDCardQRCodeParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * The QR code of the Panamanian ID card, from its decoded text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PANIDCardQRCodeTest {

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    @Test
    public void payloadSplitOverLinesFillsTheCard() {
        // The card starts without QR data; parse attaches it through the helper.
        PANIDCard card = new PANIDCard();
        // The decoder returned the payload in two pieces; empty fields are dropped.
        new PANIDCardQRCodeParser().parse(Arrays.asList(
                "8-123-456|Juan |PEREZ||M|PANAMA|15/03/1985|panameña|O+|01/02/20",
                "20|01/02/2030| 0123456 "), new IDDocumentHelper(card));

        PANIDCardQRCode qrCode = card.getPanidCardQRCode();
        assertEquals("8-123-456", qrCode.getDocumentNumber());
        // "Juan " is trimmed and upper-cased.
        assertEquals("JUAN", qrCode.getName());
        assertEquals("PEREZ", qrCode.getSurname());
        // With the empty field after PEREZ skipped, M lands in the gender slot.
        assertEquals("M", qrCode.getGender());
        assertEquals("PANAMA", qrCode.getPlaceOfBirth());
        assertEquals("15/03/1985", qrCode.getDateOfBirth());
        // Upper-casing keeps the Ñ: panameña becomes PANAMEÑA.
        assertEquals("PANAMEÑA", qrCode.getNationality());
        // The lines are joined with no separator, so "01/02/20" and "20" give 01/02/2020.
        assertEquals("01/02/2020", qrCode.getDateOfIssuing());
        assertEquals("01/02/2030", qrCode.getDateOfExpiry());
        // " 0123456 " loses its surrounding spaces.
        assertEquals("0123456", qrCode.getPersonalNumber());
    }

    @Test
    public void payloadWithMissingFieldsAttachesNothing() {
        PANIDCard card = new PANIDCard();
        // Only four fields, far fewer than the full payload above.
        new PANIDCardQRCodeParser().parse(Collections.singletonList("8-123-456|JUAN|PEREZ|M"),
                new IDDocumentHelper(card));

        assertNull(card.getPanidCardQRCode());
    }
}
