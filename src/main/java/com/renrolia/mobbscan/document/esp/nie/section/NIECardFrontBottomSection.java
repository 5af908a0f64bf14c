/*
 * Reads the lower band of the card front and accepts a reading only when the date of expiry
 * validates and the parser reports a region distance of zero. cropSection cuts the band into an
 * image named "FrontBottom" and stores it on the raw data; parse obtains text lines from the
 * parser; correct parses those lines into the NIECard2 and checks both results.
 * configurePreprocessor returns four binarization settings, all method 's' and window size 0, with
 * k 0.70, 0.90, 1.00 and 0.50 in that order.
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

public class NIECardFrontBottomSection extends IDDocumentSection {

    public NIECardFrontBottomSection(){
        super();
    }

    public NIECardFrontBottomSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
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
        // Throws ClassCastException unless the raw data is an IDDocumentRawData, since the
        // detected image and section image live on that subtype.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage dATOSImage = mobbScanImageBuilder.createMobbScanImage("FrontBottom");

        // Arguments evaluate to 350, 340, 525 and 120, in pixels of the detected document image;
        // the top at 340 sits just under the middle band, which ends at 330.
        Rect crop = new Rect(350, 340, 530 - 5, 480 - 360);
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
            getParser().parse(lines, nieDocument);
            if (nieDocument.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID) && nieDocument.getDistances().getRegionDistance() == 0) {
                result = true;
            }
        }

        return result;
    }
}
