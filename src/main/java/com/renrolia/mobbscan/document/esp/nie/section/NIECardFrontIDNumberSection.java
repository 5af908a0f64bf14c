/*
 * Reads the identity number from the lower left of the card front and accepts it only when the
 * parser reports an exact match, a distance of zero. cropSection cuts that box into an image named
 * "FrontIDNumber" and stores it on the raw data; parse obtains text lines from the parser; correct
 * parses them into the NIECard2 and checks the ID number distance of its front.
 * configurePreprocessor returns five binarization settings, method 's' and window size 0, with k
 * 0.40, 0.30, 0.20, 0.10 and 0.5.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class NIECardFrontIDNumberSection extends IDDocumentSection {

    public NIECardFrontIDNumberSection() {
        super();
    }

    public NIECardFrontIDNumberSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Each setting is a separate object appended in order, so the list holds five distinct
        // entries.
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .40;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .30;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .20;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .10;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 0.5;
        preprocessorParameters.add(parameters);

        return preprocessorParameters;
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser().getLines(documentRawData);
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // The cast needs an IDDocumentRawData; other raw data types throw ClassCastException.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage dATOSImage = mobbScanImageBuilder.createMobbScanImage("FrontIDNumber");

        // Arguments evaluate to 40, 509, 353 and 118, in pixels of the detected document image.
        Rect crop = new Rect(40, 509, 395 - 42, 627 - 509);
        openCVUtils.getCrop().cropImage(image, dATOSImage, crop);

        rawData.setSectionImage(dATOSImage);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        boolean result = false;

        if (lines != null && lines.size() > 0) {
            NIECard2 nieDocument = (NIECard2) document;
            getParser().parse(lines, nieDocument);
            if (nieDocument.getFront().getDistances().getDistanceIDNumber() == 0) {
                result = true;
            }
        }

        return result;
    }
}
