/*
 * Runs six card types' front name sections through one helper, complete, which seeds an MRZ result
 * and returns whether the section accepts the front lines. Each test pairs a case that must pass,
 * MUÑOZ on the front against MUNOZ in the MRZ, with one that must fail, GOMEZ against LOPEZ. The
 * names service's static lists are cleared around every test.
 */
package com.renrolia.mobbscan.document;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.dao.NamesDictionary;
import com.renrolia.mobbscan.document.deu.idcardaf.parser.DEUIDCardAFNameParser;
import com.renrolia.mobbscan.document.deu.idcardaf.section.DEUIDCardAFNameSection;
import com.renrolia.mobbscan.document.deu.idcardv2.parser.DEUIDCardV2NameParser;
import com.renrolia.mobbscan.document.deu.idcardv2.section.DEUIDCardV2NameSection;
import com.renrolia.mobbscan.document.gtm.idcard.parser.GTMIDCardNameParser;
import com.renrolia.mobbscan.document.gtm.idcard.section.GTMIDCardNameSection;
import com.renrolia.mobbscan.document.mex.idcardde.parser.MEXIDCardDENameParser;
import com.renrolia.mobbscan.document.mex.idcardde.section.MEXIDCardDENameSection;
import com.renrolia.mobbscan.document.mex.idcarddeflite.parser.MEXIDCardDEFLiteNameParser;
import com.renrolia.mobbscan.document.mex.idcarddeflite.section.MEXIDCardDEFLiteNameSection;
import com.renrolia.mobbscan.document.mex.idcardf.parser.MEXIDCardFNameParser;
import com.renrolia.mobbscan.document.mex.idcardf.section.MEXIDCardFNameSection;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.DynamicLoadingNameSurnameService;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The front name sections of cards whose back (MRZ) was read first: the name parser moves the MRZ
 * names to the back fields, reads the front lines, and the section is complete only when the front
 * names, with Ñ read as N, match the MRZ ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NameSectionTest {

    /**
     * Built fresh in setUp for each test and handed to each parser.
     */
    private DynamicLoadingNameSurnameService names;

    @Before
    @After
    public void forgetLoadedNames() {
        NamesDictionary.forgetLoadedNames();
    }

    @Before
    public void setUp() {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        names = new DynamicLoadingNameSurnameService();
        // JUAN is the only entry, matching the name set on every helper. There are no women's
        // names or surnames.
        names.setNameSurnameDAO(new NamesDictionary(Arrays.asList("JUAN"), new ArrayList<String>(),
                new ArrayList<String>()));
    }

    /** Reads the front lines after an MRZ that gave these names, as IDDocumentSection.scan does. */
    private static boolean complete(IDDocumentTextSection section, Parser parser, MobbScanDocumentType type,
                                    String mrzFirstSurname, String mrzSecondSurname, String... frontLines) {
        // The factory helper for the card type carries the MRZ surnames and the name JUAN before
        // the front is read.
        IDDocumentHelper helper = (IDDocumentHelper) MobbScanDocumentFactory.getDocumentHelper(type);
        helper.setFirstSurname(mrzFirstSurname);
        helper.setSecondSurname(mrzSecondSurname);
        helper.setName("JUAN");
        // The section gets its parser before parse runs. correct then receives the helper, the
        // parsed front and 0.
        section.setParser(parser);
        IDDocumentRawData rawData = new IDDocumentRawData();
        rawData.setOcrResult(Arrays.asList(frontLines));
        return section.correct(helper, section.parse(rawData), 0);
    }

    @Test
    public void deuIDCardAFSurnamesAreCheckedAgainstTheMRZ() {
        // The AF parser takes the names service in its constructor; the other parsers get it
        // through setNameSurnameCorrector.
        assertTrue(complete(new DEUIDCardAFNameSection(), new DEUIDCardAFNameParser(names),
                MobbScanDocumentType.DEUIDCardAF, "MUNOZ", "GARCIA", "MUÑOZ", "GARCIA", "JUAN"));
        assertFalse(complete(new DEUIDCardAFNameSection(), new DEUIDCardAFNameParser(names),
                MobbScanDocumentType.DEUIDCardAF, "LOPEZ", "GARCIA", "GOMEZ", "GARCIA", "JUAN"));
    }

    @Test
    public void deuIDCardV2SurnameIsCheckedAgainstTheMRZ() {
        DEUIDCardV2NameParser parser = new DEUIDCardV2NameParser();
        parser.setNameSurnameCorrector(names);
        // This MRZ has no second surname. The front lists the surname, a GEB. line and the name.
        assertTrue(complete(new DEUIDCardV2NameSection(), parser,
                MobbScanDocumentType.DEUIDCardV2, "MUNOZ", null, "MUÑOZ", "GEB. GARCIA", "JUAN"));
        assertFalse(complete(new DEUIDCardV2NameSection(), parser,
                MobbScanDocumentType.DEUIDCardV2, "LOPEZ", null, "GOMEZ", "GEB. GARCIA", "JUAN"));
    }

    @Test
    public void gtmIDCardSurnamesAreCheckedAgainstTheMRZ() {
        GTMIDCardNameParser parser = new GTMIDCardNameParser();
        parser.setNameSurnameCorrector(names);
        // GTM lines follow the card's labels: NOMBRE with the name, then APELLIDO with both
        // surnames.
        assertTrue(complete(new GTMIDCardNameSection(), parser, MobbScanDocumentType.GTMIDCard,
                "MUNOZ", "GARCIA", "NOMBRE", "JUAN", "APELLIDO", "MUÑOZ", "GARCIA"));
        assertFalse(complete(new GTMIDCardNameSection(), parser, MobbScanDocumentType.GTMIDCard,
                "LOPEZ", "GARCIA", "NOMBRE", "JUAN", "APELLIDO", "GOMEZ", "GARCIA"));
    }

    @Test
    public void mexIDCardDESurnamesAreCheckedAgainstTheMRZ() {
        MEXIDCardDENameParser parser = new MEXIDCardDENameParser();
        parser.setNameSurnameCorrector(names);
        // The Mexican DE lines put NOMBRE first, then both surnames, then the name.
        assertTrue(complete(new MEXIDCardDENameSection(), parser, MobbScanDocumentType.MEXIDCardD,
                "MUNOZ", "GARCIA", "NOMBRE", "MUÑOZ", "GARCIA", "JUAN"));
        assertFalse(complete(new MEXIDCardDENameSection(), parser, MobbScanDocumentType.MEXIDCardD,
                "LOPEZ", "GARCIA", "NOMBRE", "GOMEZ", "GARCIA", "JUAN"));
    }

    @Test
    public void mexIDCardDEFLiteSurnamesAreCheckedAgainstTheMRZ() {
        MEXIDCardDEFLiteNameParser parser = new MEXIDCardDEFLiteNameParser();
        parser.setNameSurnameCorrector(names);
        // Same front lines and expected outcomes as the DE card, through the DEF Lite parser and
        // section.
        assertTrue(complete(new MEXIDCardDEFLiteNameSection(), parser, MobbScanDocumentType.MEXIDCardDEFLite,
                "MUNOZ", "GARCIA", "NOMBRE", "MUÑOZ", "GARCIA", "JUAN"));
        assertFalse(complete(new MEXIDCardDEFLiteNameSection(), parser, MobbScanDocumentType.MEXIDCardDEFLite,
                "LOPEZ", "GARCIA", "NOMBRE", "GOMEZ", "GARCIA", "JUAN"));
    }

    @Test
    public void mexIDCardFSurnamesAreCheckedAgainstTheMRZ() {
        MEXIDCardFNameParser parser = new MEXIDCardFNameParser();
        parser.setNameSurnameCorrector(names);
        // The F card is checked with the same lines and outcomes.
        assertTrue(complete(new MEXIDCardFNameSection(), parser, MobbScanDocumentType.MEXIDCardF,
                "MUNOZ", "GARCIA", "NOMBRE", "MUÑOZ", "GARCIA", "JUAN"));
        assertFalse(complete(new MEXIDCardFNameSection(), parser, MobbScanDocumentType.MEXIDCardF,
                "LOPEZ", "GARCIA", "NOMBRE", "GOMEZ", "GARCIA", "JUAN"));
    }
}
