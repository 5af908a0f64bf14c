/*
 * Feeds the decoded URL of a Chilean ID card's QR code to CHLIDCardQRCodeParser and checks the
 * fields it puts on an IDDocumentHelper wrapped around a new CHLIDCardE. The personal number comes
 * from the RUN query parameter without its check digit, and the document number is the serial
 * parameter.
 */
package com.renrolia.mobbscan.document.chl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.chl.idcarde.CHLIDCardE;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardQRCodeParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The QR code of the Chilean ID card, from its decoded URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CHLIDCardQRCodeTest {

    @Before
    public void setUp() {
        // Installs a logger creator through LoggerFactory's static setter before parsing.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    @Test
    public void sevenDigitRunAndLaterExpiryAreRead() {
        IDDocumentHelper helper = new IDDocumentHelper(new CHLIDCardE());
        // RUN 1234567-4 has seven digits; the card expires on 14/03/2034.
        new CHLIDCardQRCodeParser().parse(Collections.singletonList(
                "https://portal.sidiv.registrocivil.cl/docstatus?RUN=1234567-4&type=CEDULA"
                        + "&serial=123456789&mrz=123456789285031413403140"), helper);

        // The RUN 1234567-4 loses its dash and check digit.
        assertEquals("1234567", helper.getPersonalNumber());
        // Equals the serial parameter, 123456789.
        assertEquals("123456789", helper.getDocumentNumber());
        assertEquals("14/03/1985", helper.getDateOfBirth());
        // The expiry falls in the 2000s while the birth date above falls in the 1900s.
        assertEquals("14/03/2034", helper.getDateOfExpiry());
    }
}
