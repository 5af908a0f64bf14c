/*
 * Reads the middle band of the card front and accepts a reading once the parser marks the date of
 * birth valid. cropSection cuts the band into an image named "FrontMiddle" and stores it on the
 * raw data; parse obtains text lines from the parser; correct parses those lines into the NIECard2
 * and checks only the birth date state. configurePreprocessor returns four binarization settings,
 * method 's' and window size 0, with k 0.70, 0.90, 1.00 and 0.50 in that order.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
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

public class NIECardFrontMiddleSection extends IDDocumentSection {

    public NIECardFrontMiddleSection(){
        super();
    }

    public NIECardFrontMiddleSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .70;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .90;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 1.00;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .50;
        preprocessorParameters.add(parameters);

        return preprocessorParameters;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage dATOSImage = mobbScanImageBuilder.createMobbScanImage("FrontMiddle");

        // Arguments evaluate to 350, 210, 641 and 120, so the band spans x 350 to 991 and y 210 to
        // 330, starting where the name band ends at y 210.
        Rect crop = new Rect(350, 210, 991 - 350, 330 - 210);
        openCVUtils.getCrop().cropImage(image, dATOSImage, crop);

        rawData.setSectionImage(dATOSImage);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        boolean result = false;

        if (lines != null && lines.size() > 0) {
            NIECard2 nieDocument = (NIECard2) document;
            getParser().parse(lines,nieDocument);
            if (nieDocument.getValidationDateOfBirth().equals(MobbScanValidationState.VALID)) {
                result = true;
            }
        }

        return result;
    }
}
