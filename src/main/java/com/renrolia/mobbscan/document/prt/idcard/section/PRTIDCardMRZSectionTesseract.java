/*
 * Handles the MRZ section for a variant named after the Tesseract engine. cropSection stores a
 * fixed box from the detected document image as the section image. configurePreprocessor supplies
 * seven binarization settings. parse gets text lines from the parser. correct checks whether the
 * document's MRZ validation is already VALID and, only if it is not, feeds the lines to the parser
 * and checks again. isSectionComplete reports the same VALID test without parsing. Both correct
 * and isSectionComplete read state that the parser leaves on the document.
 */
package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PRTIDCardMRZSectionTesseract extends IDDocumentMRZSection {

    public PRTIDCardMRZSectionTesseract() {
        super();
    }

    public PRTIDCardMRZSectionTesseract(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData){

        return getParser().getLines(documentRawData) ;
    }

    /**
     * Uses equals on the validation state, so a null state throws a NullPointerException instead
     * of returning false.
     */
    public boolean isSectionComplete(final IDDocumentHelper idDocumentHelper, int iteration){

        return idDocumentHelper.getValidationMRZ().equals(MobbScanValidationState.VALID);
    }

    public boolean correct(final IDDocument idDocument, List<String> stringList, int iteration) {

        long timeParseInit = System.currentTimeMillis();

        boolean correct = false;

        // A document that is already VALID, for example from an earlier pass, returns true
        // immediately and is never reparsed, so a valid MRZ cannot be overwritten here.
        correct = idDocument.getValidationMRZ().equals(MobbScanValidationState.VALID);

        // Parsing runs only when there are lines and the MRZ is not yet valid. With an empty or
        // null list and an invalid state, the result stays false.
        if (null != stringList && stringList.size() > 0 && !correct) {

            getParser().parse(stringList, idDocument);

            // The cast requires idDocument to be a PRTIDCardHelper. The check above read the state
            // through IDDocument without a cast.
            if (((PRTIDCardHelper) idDocument).getValidationMRZ() == MobbScanValidationState.VALID) {
                correct = true;
            }
            else {
                // A parse that still leaves the MRZ invalid yields false.
                correct = false;
            }
        }

        // The elapsed time is logged under a new random key, including on the early VALID path.
        Timer.getInstance().addTimeCorrectionMRZ(
                UUID.randomUUID().toString(),
                System.currentTimeMillis() - timeParseInit);

        return correct;

    }

    /**
     * Builds seven settings in a fixed order: method 's' with k of 0.1, 0.2 and 0.3, then method
     * 'w' with k of 0.1, 0.2, 0.3 and 0.5. Every entry has windowsSize 0. The list is returned to
     * the caller in that order.
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> preprocessorParametersList = new ArrayList<PreprocessorParameters>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        preprocessorParametersList.add(binarizationPreprocessorParameters);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters2 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters2.method = 's';
        binarizationPreprocessorParameters2.windowsSize = 0;
        binarizationPreprocessorParameters2.k = 0.2;
        preprocessorParametersList.add(binarizationPreprocessorParameters2);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters3 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters3.method = 's';
        binarizationPreprocessorParameters3.windowsSize = 0;
        binarizationPreprocessorParameters3.k = 0.3;
        preprocessorParametersList.add(binarizationPreprocessorParameters3);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters4 = new BinarizationPreprocessorParameters();
        // From here on the method changes to 'w'. This group gets four k values, where the 's'
        // group got three.
        binarizationPreprocessorParameters4.method = 'w';
        binarizationPreprocessorParameters4.windowsSize = 0;
        binarizationPreprocessorParameters4.k = 0.1;
        preprocessorParametersList.add(binarizationPreprocessorParameters4);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters5 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters5.method = 'w';
        binarizationPreprocessorParameters5.windowsSize = 0;
        binarizationPreprocessorParameters5.k = 0.2;
        preprocessorParametersList.add(binarizationPreprocessorParameters5);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters6 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters6.method = 'w';
        binarizationPreprocessorParameters6.windowsSize = 0;
        binarizationPreprocessorParameters6.k = 0.3;
        preprocessorParametersList.add(binarizationPreprocessorParameters6);

        BinarizationPreprocessorParameters binarizationPreprocessorParameters7 = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters7.method = 'w';
        binarizationPreprocessorParameters7.windowsSize = 0;
        binarizationPreprocessorParameters7.k = 0.5;
        // k of 0.5 appears only for method 'w'.
        preprocessorParametersList.add(binarizationPreprocessorParameters7);

        return preprocessorParametersList;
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

        // The box spans x 5 to 1005 and y 370 to 610, matching the Calamari section.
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
