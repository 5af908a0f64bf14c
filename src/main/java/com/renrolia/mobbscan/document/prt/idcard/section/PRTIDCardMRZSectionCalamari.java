/*
 * Handles the MRZ section for a variant named after the Calamari engine. cropSection cuts a fixed
 * box out of the detected document image and stores it as the section image. parse asks the parser
 * for the text lines. correct feeds those lines back to the parser, which fills in the document.
 * correct then reports whether the document's MRZ validation came out VALID, and records how long
 * the check took.
 */
package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.List;
import java.util.UUID;

public class PRTIDCardMRZSectionCalamari extends IDDocumentMRZSection {

    public PRTIDCardMRZSectionCalamari() {
        super();
    }

    public PRTIDCardMRZSectionCalamari(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {

        return getParser().getLines(documentRawData);
    }

    /**
     * Returns false without parsing when the list is null or empty. Otherwise it parses and
     * returns true only if the resulting MRZ validation is VALID.
     */
    public boolean correct(final IDDocument idDocument, List<String> stringList, int iteration) {

        long timeParseInit = System.currentTimeMillis();

        boolean correct = false;

        if (null != stringList && stringList.size() > 0) {

            getParser().parse(stringList, idDocument);
            // The cast requires idDocument to be a PRTIDCardHelper, otherwise a ClassCastException
            // is thrown.
            MobbScanValidationState mrzValidation =
                    ((PRTIDCardHelper) idDocument).getValidationMRZ();


            if (mrzValidation == MobbScanValidationState.VALID) {
                correct = true;
            }
        }

        // Each call logs its elapsed time under a fresh random key, so repeated calls add separate
        // entries. This also happens when no parsing took place.
        Timer.getInstance().addTimeCorrectionMRZ(
                UUID.randomUUID().toString(),
                System.currentTimeMillis() - timeParseInit);

        return correct;

    }

    @Override
    protected void cropSection(final DocumentRawData documentRawData,
                               final MobbScanImageBuilder mobbScanImageBuilder) {

        // The cast requires the raw data to be an IDDocumentRawData.
        final IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        final MobbScanImage detectedDocumentImage = rawData.getDetectedDocumentImage();
        final MobbScanImage mrzImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());

        final Rect sectionRect = new Rect(this.getLeft(), this.getTop(), this.getWidth(),
                this.getHeight());

        // The box spans x 5 to 1005 and y 370 to 610 of the detected image.
        openCVUtils.getCrop().cropImage(detectedDocumentImage, mrzImage, sectionRect);

        rawData.setSectionImage(mrzImage);
    }

    @Override
    public int getLeft() {
        return 5;
    }

    @Override
    public int getTop() {
        return 370;
    }

    @Override
    public int getWidth() {
        return 1000;
    }

    @Override
    public int getHeight() {
        return 240;
    }
}
