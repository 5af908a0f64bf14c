/*
 * Handles the card's MRZ band. It crops a strip across the lower part of the detected document
 * image and supplies seven binarization settings. It returns the parser's lines, and it accepts a
 * try only when parsing leaves a valid MRZ with name and surname distances each at most 1. Each
 * correct call also measures its own duration and passes it to the shared Timer. One constructor
 * relies on the base defaults, and the other passes an OCR engine, preprocessor and parser
 * straight to IDDocumentSection.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * MRZ Section of Chilean ID Card E document.
 **/
public class CHLIDCardEMRZSection extends IDDocumentSection {

    static final Logger LOG = LoggerFactory.getLogger(CHLIDCardEMRZSection.class);

    public CHLIDCardEMRZSection() {
        super();
    }

    public CHLIDCardEMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }


    @Override
    public List<String> parse(final DocumentRawData data) {
        return getParser().getLines(data);
    }

    /**
     * The clock starts before the null check, so empty and failed tries are timed too.
     */
    @Override
    public boolean correct(final IDDocument iDDocument, final List<String> lines, int iterationNumber) {
        long start = System.currentTimeMillis();
        boolean isValid = false;
        if(null != lines && lines.size() > 0) {
            // Any exception from parsing or the cast is logged and leaves the result false.
            try {
                super.getParser().parse(lines, iDDocument);
                IDDocumentHelper document = (IDDocumentHelper)iDDocument;
                // All three conditions must hold: a valid MRZ is still rejected if the name or
                // surname distance is 2 or more.
                if( document.isMRZValid() && document.getDistances().getNameDistance() <= 1
                        && document.getDistances().getSurnameDistance() <= 1) {
                    isValid = true;
                }
            } catch (Exception e) {
                LOG.error("Error parsing MRZ of CHLIDCardE document", e);
            }
        }

        long correctMRZTime = System.currentTimeMillis() - start;
        // A fresh random UUID is the key, so each call passes a different key to the Timer.
        Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), correctMRZTime);

        return isValid;
    }

    /**
     * Three settings with method 's' (k 0.1, 0.2, 0.3) are followed by four with method 'w' (k
     * 0.1, 0.2, 0.3, 0.5). windowsSize is 0 in all seven.
     */
    @Override
    public List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> preprocessorParams = new ArrayList<>();

        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.1;
        preprocessorParams.add(params1);
        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.2;
        preprocessorParams.add(params2);
        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        params3.method = 's';
        params3.windowsSize = 0;
        params3.k = 0.3;
        preprocessorParams.add(params3);

        BinarizationPreprocessorParameters params5 = new BinarizationPreprocessorParameters();
        params5.method = 'w';
        params5.windowsSize = 0;
        params5.k = 0.1;
        preprocessorParams.add(params5);
        BinarizationPreprocessorParameters params6 = new BinarizationPreprocessorParameters();
        params6.method = 'w';
        params6.windowsSize = 0;
        params6.k = 0.2;
        preprocessorParams.add(params6);
        BinarizationPreprocessorParameters params7 = new BinarizationPreprocessorParameters();
        params7.method = 'w';
        params7.windowsSize = 0;
        params7.k = 0.3;
        preprocessorParams.add(params7);
        BinarizationPreprocessorParameters params8 = new BinarizationPreprocessorParameters();
        params8.method = 'w';
        params8.windowsSize = 0;
        params8.k = 0.5;
        preprocessorParams.add(params8);

        return preprocessorParams;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData iDDocumentRawData = (IDDocumentRawData) documentRawData;
        MobbScanImage documentImage = iDDocumentRawData.getDetectedDocumentImage();

        // The image is read only to learn its dimensions and is released right after. The crop
        // then works from documentImage itself.
        OpenCVImage openCVImage = openCVUtils.readImage(documentImage);

        int startX = 30;
        // Starting at y 414 with a height of 203, the strip reaches y 617.
        int startY = 414;
        // The width uses the longer side, so it is the same in either orientation, minus the
        // 30-pixel left offset and a 20-pixel right margin. For example, a 1000x630 image gives
        // 1000 - 30 - 20 = 950, a box from x 30 to 980.
        int width = Math.max(openCVImage.width(), openCVImage.height()) - startX - 20;
        int height = 203;

        Rect rect = new Rect(startX, startY, width, height);
        openCVImage.release();
        MobbScanImage mrzImage = mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.MRZ.toString());
        openCVUtils.getCrop().cropImage(documentImage, mrzImage, rect);
        iDDocumentRawData.setSectionImage(mrzImage);
    }
}
