/*
 * Parses a fixed PDF417 text into a COLIDCardV3 with COLIDCardV3PDF417Parser and checks the fields
 * it fills. It then saves a result whose printed-card fields match the barcode except for one
 * misread surname. Finally it reads back the per-field scores written to the JSON at
 * document.pdf417.scores. The scores are stored as strings, 100 meaning the printed value equals
 * the barcode value.
 */
package com.renrolia.mobbscan.document.col;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3PDF417;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3PDF417Parser;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.pojos.result.ResultCOLIDCardV3;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The PDF417 barcode on the back of the Colombian ID card, from its decoded text, and its cross
 * check against the fields read from the printed card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class COLIDCardV3PDF417Test {

    /**
     * Fixed-width text: names are padded with spaces and are trimmed on parsing, and the last
     * eight characters 19800112 are the birth date that becomes 12/01/1980.
     */
    private static final String PAYLOAD = "0123456789000000000000000000000000000000000000001234567890"
            + "PEREZ                  GOMEZ                  JUAN                   CARLOS                0MM19800112";

    @Test
    public void payloadFillsTheCardAndAMisreadSurnameScoresBelowTheOthers() throws Exception {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        COLIDCardV3 card = new COLIDCardV3();
        new COLIDCardV3PDF417Parser().parse(Collections.singletonList(PAYLOAD), new IDDocumentHelper(card));

        COLIDCardV3PDF417 pdf417 = card.getPdf417();
        assertEquals("123456789", pdf417.getDocumentNumber());
        // The digits 1234567890 are grouped in threes from the right with dots: 1.234.567.890.
        assertEquals("1.234.567.890", pdf417.getPersonalNumber());
        assertEquals("PEREZ", pdf417.getFirstSurname());
        assertEquals("GOMEZ", pdf417.getSecondSurname());
        // The two given-name fields JUAN and CARLOS are joined with one space.
        assertEquals("JUAN CARLOS", pdf417.getName());
        assertEquals("M", pdf417.getGender());
        assertEquals("12/01/1980", pdf417.getDateOfBirth());

        // The printed card was read with the first surname PERFZ.
        ResultCOLIDCardV3 result = new ResultCOLIDCardV3();
        // The card held by the result; filling it gives the printed-side values to compare against
        // the barcode.
        COLIDCardV3 read = result.getDocument();
        read.setDocumentNumber("123456789");
        read.setPersonalNumber("1.234.567.890");
        read.setName("JUAN CARLOS");
        read.setFirstSurname("PERFZ");
        read.setSecondSurname("GOMEZ");
        read.setGender("M");
        read.setDateOfBirth("12/01/1980");
        // Attaching the barcode data gives saveResultIDCardJSON something to score the printed
        // fields against.
        read.setPdf417(pdf417);
        File file = File.createTempFile("col", ".json");
        // Writes the result as JSON to the temporary file's path, which is then read back as
        // UTF-8.
        result.saveResultIDCardJSON(file.getPath());

        JSONObject scores = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("document").getJSONObject("pdf417").getJSONObject("scores");
        // Matching fields score exactly "100".
        assertEquals("100", scores.getString("personalNumber"));
        assertEquals("100", scores.getString("secondSurname"));
        // PERFZ differs from PEREZ in one letter, so its score must fall below 100.
        assertTrue(Integer.parseInt(scores.getString("firstSurname")) < 100);
    }
}
