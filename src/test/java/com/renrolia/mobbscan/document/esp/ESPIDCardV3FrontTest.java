package com.renrolia.mobbscan.document.esp;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.idcardv3.parser.ESPIDCardV3GenderNationalityParser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The front of the Spanish ID card 3.0, from OCR text lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ESPIDCardV3FrontTest {

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    /**
     * Gender and nationality arrive as one token, F followed by the code. A 1 in the code is taken
     * as the letter I, so F1TA yields ITA.
     */
    @Test
    public void misreadNationalityTakesTheCorrectedCode() {
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(MobbScanDocumentType.ESPIDCardV3);
        // Gender F and nationality ITA, with the I read as the digit 1.
        new ESPIDCardV3GenderNationalityParser().parse(Collections.singletonList("F1TA"), helper);

        assertEquals("ITA", helper.getNationality());
        assertEquals("F", helper.getGender());
    }
}
