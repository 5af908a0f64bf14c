/*
 * Parses passport MRZ lines with PassportMRZParser backed by a small in-memory names dictionary.
 * It checks which values misread names are corrected to and which distances are recorded.
 */
package com.renrolia.mobbscan.corrector;

import static org.junit.Assert.assertEquals;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.dao.NamesDictionary;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.passport.Passport;
import com.renrolia.mobbscan.document.passport.parser.PassportMRZParser;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;

import org.junit.Test;

import java.util.Arrays;

/**
 * Passport MRZ text lines whose name and surnames were misread, corrected with the name and
 * surname dictionaries of the passport's nationality.
 */
public class NameSurnameCorrectorTest {

    /**
     * Each call builds a new service, parser and TD3-typed passport helper. The OCR lines go
     * through getLines before parse.
     */
    private static IDDocumentHelper parse(String line1, String line2) {
        DynamicLoadingNameSurnameService names = new DynamicLoadingNameSurnameService();
        // Men's names, women's names and surnames, each ranked in the order given.
        names.setNameSurnameDAO(new NamesDictionary(Arrays.asList("JUAN", "MARIO"),
                Arrays.asList("MARIA", "MARTA", "ANA"), Arrays.asList("GARCIA", "GARZA", "LOPEZ", "LOZANO")));
        PassportMRZParser parser = new PassportMRZParser(names);
        IDDocumentHelper helper = new IDDocumentHelper(new Passport());
        helper.setDocumentType(MobbScanDocumentType.TD3);
        IDDocumentRawData rawData = new IDDocumentRawData();
        rawData.setOcrResult(Arrays.asList(line1, line2));
        parser.parse(parser.getLines(rawData), helper);
        return helper;
    }

    @Test
    public void misreadNameAndSurnamesTakeTheDictionaryValues() {
        // GARCLA and LOPFZ are each one letter off GARCIA and LOPEZ, and MAPIA is one letter off
        // MARIA.
        IDDocumentHelper helper = parse(
                "P<ARGGARCLA<LOPFZ<<MAPIA<<<<<<<<<<<<<<<<<<<<",
                "AAA1234565ARG8503013F3006151<<<<<<<<<<<<<<<6");

        assertEquals("GARCIA", helper.getFirstSurname());
        assertEquals("LOPEZ", helper.getSecondSurname());
        assertEquals("GARCIA LOPEZ", helper.getSurname());
        // The surname distance adds both surnames' one-letter edits: 1 + 1 = 2.
        assertEquals(2, helper.getDistances().getSurnameDistance());
        assertEquals("MARIA", helper.getName());
        assertEquals(1, helper.getDistances().getNameDistance());
    }

    @Test
    public void surnameNotInTheDictionaryIsKeptAsReadAndLeftToCheck() {
        // QUISPE has no dictionary entry, while ANA matches one exactly.
        IDDocumentHelper helper = parse(
                "P<ARGQUISPE<<ANA<<<<<<<<<<<<<<<<<<<<<<<<<<<<",
                "AAA1234565ARG8503013F3006151<<<<<<<<<<<<<<<6");

        assertEquals("QUISPE", helper.getSurname());
        // A surname kept as read, with no match, records a distance of 100.
        assertEquals(100, helper.getDistances().getSurnameDistance());
        assertEquals("ANA", helper.getName());
        assertEquals(0, helper.getDistances().getNameDistance());
    }
}
