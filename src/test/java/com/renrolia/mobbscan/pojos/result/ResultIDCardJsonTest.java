/*
 * Fills the document held by a result object and writes it to a JSON file in a temporary folder
 * with saveResultIDCardJSON. A new result object then reads it back with getIDCardByJSON, and the
 * test compares the fields. The file name is the document type, then the side, then .json; that is
 * the name the reader is expected to find from the same folder, type and side. The read-back also
 * pins defaults: a check never set returns NOT_CHECKED, and an appearance score never set returns
 * -1.
 */
package com.renrolia.mobbscan.pojos.result;

import static org.junit.Assert.assertEquals;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.document.td1.TD1IDCard;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.tools.LoggerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * A scanned document saved as the result JSON of the samples folder and read back.
 */
public class ResultIDCardJsonTest {

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so files saved by one test
     * are never seen by another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedResultReadsBackWithItsFieldsValidationsAndScores() throws Exception {
        // There is no setUp in this class, so each test sets the logger creator itself.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        ResultTD1IDCard result = new ResultTD1IDCard();
        result.setCode("OK");
        result.setDescription("SCAN_DOCUMENT_SUCCESS");
        TD1IDCard card = result.getDocument();
        card.setDocumentType(MobbScanDocumentType.TD1IDCard);
        card.setDocumentNumber("100200300");
        card.setSurname("ERIKSSON");
        card.setName("ANNA MARIA");
        card.setDateOfBirth("12/08/1974");
        card.setValidationMRZ(MobbScanValidationState.VALID);
        // The score 87.5 must come back unchanged. With 50 as the second argument, the test
        // expects the front appearance state to read back VALID.
        card.setValidationFrontAppearanceScore(87.5f, 50f);

        // The path ends with the separator, so the type and side names appended below form a file
        // name inside the folder.
        String path = folder.getRoot().getPath() + File.separator;
        result.saveResultIDCardJSON(path + MobbScanDocumentType.TD1IDCard + MobbScanDocumentSide.BACK + ".json");
        // The reader gets the folder, not the file, together with the same type and side used to
        // build the saved name.
        IDDocument read = new ResultTD1IDCard().getIDCardByJSON(path, MobbScanDocumentType.TD1IDCard, MobbScanDocumentSide.BACK);

        assertEquals("100200300", read.getDocumentNumber());
        assertEquals("ERIKSSON", read.getSurname());
        assertEquals("ANNA MARIA", read.getName());
        assertEquals("12/08/1974", read.getDateOfBirth());
        assertEquals(MobbScanValidationState.VALID, read.getValidationMRZ());
        assertEquals(MobbScanValidationState.NOT_CHECKED, read.getValidationMRZCheckComposite());
        assertEquals(87.5f, read.getValidationFrontAppearanceScore(), 0f);
        assertEquals(MobbScanValidationState.VALID, read.getValidationFrontAppearance());
        assertEquals(-1f, read.getValidationBackAppearanceScore(), 0f);
    }

    @Test
    public void savedSalvadoranCardReadsBackItsBothSidesScore() throws Exception {
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
        ResultSLVIDCardV1 result = new ResultSLVIDCardV1();
        result.setCode("OK");
        result.setDescription("SCAN_DOCUMENT_SUCCESS");
        SLVIDCardV1 card = result.getDocument();
        card.setDocumentType(MobbScanDocumentType.SLVIDCardV1);
        card.setDocumentNumber("012345678");
        // The both-sides score is held as text and compared as text after the round trip.
        card.setValidationBothSidesMatchScore("95");

        String path = folder.getRoot().getPath() + File.separator;
        result.saveResultIDCardJSON(path + MobbScanDocumentType.SLVIDCardV1 + MobbScanDocumentSide.BACK + ".json");
        // The cast holds only if reading back for SLVIDCardV1 yields an SLVIDCardV1.
        SLVIDCardV1 read = (SLVIDCardV1) new ResultSLVIDCardV1().getIDCardByJSON(path, MobbScanDocumentType.SLVIDCardV1, MobbScanDocumentSide.BACK);

        assertEquals("012345678", read.getDocumentNumber());
        assertEquals("95", read.getValidationBothSidesMatchScore());
    }
}
