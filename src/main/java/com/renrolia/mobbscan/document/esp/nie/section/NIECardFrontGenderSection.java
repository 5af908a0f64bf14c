/*
 * Reads the gender field from a small fixed box on the card front and accepts a reading whose
 * gender distance, as computed by the parser, is at most 2. cropSection cuts the box into an image
 * named "FrontGender" and stores it on the raw data; parse asks the parser for text lines; correct
 * parses those lines into the NIECard2 and inspects the distances of its front.
 * configurePreprocessor returns five binarization settings, all with method 's' and window size 0.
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

public class NIECardFrontGenderSection extends IDDocumentSection {

    public NIECardFrontGenderSection(){
        super();
    }

    public NIECardFrontGenderSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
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
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage dATOSImage = mobbScanImageBuilder.createMobbScanImage("FrontGender");

        // Width and height are written as end minus start: 915 - 815 = 100 and 450 - 400 = 50, so
        // the box spans x 815 to 915 and y 400 to 450.
        Rect crop = new Rect(815, 400, 915 - 815, 450 - 400);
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
            if (nieDocument.getFront().getDistances().getDistanceGender() <= 2) {
                result = true;
            }
        }

        return result;
    }
}
