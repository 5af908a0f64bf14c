/*
 * Handles the machine-readable zone of an NIE card. cropSection cuts a band of the detected
 * document image and stores it as the section image. configurePreprocessor supplies eight
 * binarization settings, and parse asks the parser for text lines. correct then has the parser
 * fill a NIECard2 from those lines, reports whether that card's MRZ is valid, and records how long
 * the check took. The parser, preprocessor and OCR engine are held by the parent class, so the
 * constructor that sets them must be used before parse or correct run.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class represents an MRZ section.
 */
public class NIECardMRZSection extends IDDocumentMRZSection {

    /**
     * Constructor.
     */
    public NIECardMRZSection() {

        super();
    }

    /**
     * Constructor.
     *
     * @param ocrEngine ocrEngine
     * @param preprocessor preprocessor
     * @param parser parser
     */
    public NIECardMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {

        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {

        // Line extraction is delegated entirely to the parser set in the parent class; this class
        // adds no filtering.
        return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int idx) {
        // Each of the three branches below assigns this, so it is never read unset.
        boolean result;

        // The start time is taken before the empty check, so a timing entry is recorded even when
        // no parsing happens.
        long startTime = System.currentTimeMillis();

        // A null or empty list gives false at once and never reaches the parser.
        if (lines != null && lines.size() > 0) {
            try {
                // The parser writes the parsed fields straight into the passed document. The
                // NIECard2 cast on the next line sits inside the try, so another document type
                // also ends here as false.
                getParser().parse(lines, document);
                result = ((NIECard2) document).isMzrValid();
            } catch (Exception e) {
                // Any failure from parsing or the cast becomes false instead of reaching the
                // caller.
                result = false;
            }
        } else {
            result = false;
        }

        long endTime = System.currentTimeMillis();

        // A fresh random key per call keeps each timing entry separate, so repeated calls never
        // overwrite one another.
        String uuid = UUID.randomUUID().toString();
        Timer.getInstance().addTimeCorrectionMRZ(uuid, endTime - startTime);

        return result;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {

        // The list holds five 's' entries with k 0.5, 0.4, 0.1, 0.2 and 0.3, then three 'w'
        // entries with k 0.1, 0.2 and 0.3. Every entry has windowsSize 0.
        List<PreprocessorParameters> paramsList = new ArrayList<>();

        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.5;

        paramsList.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.4;

        paramsList.add(params2);

        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        params3.method = 's';
        params3.windowsSize = 0;
        params3.k = 0.1;

        paramsList.add(params3);

        BinarizationPreprocessorParameters params4 = new BinarizationPreprocessorParameters();
        params4.method = 's';
        params4.windowsSize = 0;
        params4.k = 0.2;

        paramsList.add(params4);

        BinarizationPreprocessorParameters params5 = new BinarizationPreprocessorParameters();
        params5.method = 's';
        params5.windowsSize = 0;
        params5.k = 0.3;

        paramsList.add(params5);

        BinarizationPreprocessorParameters params6 = new BinarizationPreprocessorParameters();
        params6.method = 'w';
        params6.windowsSize = 0;
        params6.k = 0.1;

        paramsList.add(params6);

        BinarizationPreprocessorParameters params7 = new BinarizationPreprocessorParameters();
        params7.method = 'w';
        params7.windowsSize = 0;
        params7.k = 0.2;

        paramsList.add(params7);

        BinarizationPreprocessorParameters params8 = new BinarizationPreprocessorParameters();
        params8.method = 'w';
        params8.windowsSize = 0;
        params8.k = 0.3;

        paramsList.add(params8);

        return paramsList;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData,
            MobbScanImageBuilder mobbScanImageBuilder) {

        // The raw data must be an IDDocumentRawData; any other type throws here before anything is
        // cropped.
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;

        MobbScanImage detectedDocumentImage = idDocumentRawData.getDetectedDocumentImage();

        MobbScanImage imageCropped = mobbScanImageBuilder
                .createMobbScanImage(getFieldName());

        // The image is read here only to learn its size. The crop itself is taken from
        // detectedDocumentImage.
        OpenCVImage openCVImage = openCVUtils.readImage(detectedDocumentImage);

        // Taking the larger side makes the crop width the same whichever way the image lies.
        int maxDimension = Math.max(openCVImage.width(), openCVImage.height());
        // Only the third argument depends on the image. With a 1000 by 630 image, maxDimension is
        // 1000 and the third argument is 970; the other three stay fixed.
        Rect roi = new Rect(10, 369, maxDimension - 30, 242);

        openCVUtils.getCrop().cropImage(detectedDocumentImage, imageCropped, roi);

        // Storing the crop on the raw data is what passes it on to the OCR and parse steps that
        // follow.
        idDocumentRawData.setSectionImage(imageCropped);

        // The image read above is needed only for its size, so it is released once the crop is
        // stored.
        openCVImage.release();
    }
}
