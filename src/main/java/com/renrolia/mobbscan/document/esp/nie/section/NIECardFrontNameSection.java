/*
 * Reads the name lines from the upper band of the card front and accepts a reading when the
 * parser's distances for name and both surnames add up to 2 or less. cropSection cuts the band
 * into an image named "FrontName" and stores it on the raw data; parse gets text lines from the
 * parser; correct parses those lines into the NIECard2. Unlike the other text sections here,
 * configurePreprocessor mixes three binarization methods, 'm', 's' and 'w', in seven settings.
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

public class NIECardFrontNameSection extends IDDocumentSection {

    public NIECardFrontNameSection(){
        super();
    }

    public NIECardFrontNameSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorParameters = new ArrayList<>();

        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'm';
        parameters.windowsSize = 0;
        parameters.k = .10;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .10;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .20;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = .30;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'w';
        parameters.windowsSize = 0;
        parameters.k = .10;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'w';
        parameters.windowsSize = 0;
        parameters.k = .20;
        preprocessorParameters.add(parameters);

        parameters = new BinarizationPreprocessorParameters();
        parameters.method = 'w';
        parameters.windowsSize = 0;
        parameters.k = .30;
        preprocessorParameters.add(parameters);

        return preprocessorParameters;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // The cast needs an IDDocumentRawData, since the detected image and section image are read
        // and written through that subtype.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage namesImage = mobbScanImageBuilder.createMobbScanImage("FrontName");

        // Arguments evaluate to 350, 130, 661 and 80, so the band spans x 350 to 1011 and y 130 to
        // 210; its bottom edge meets the top of the middle band.
        Rect crop = new Rect(350, 130, 1011 - 350, 210 - 130);
        openCVUtils.getCrop().cropImage(image, namesImage, crop);

        rawData.setSectionImage(namesImage);
    }


    @Override
    public List<String> parse(DocumentRawData documentRawData) { return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        boolean result = false;

        if (lines != null && lines.size() > 0) {
            NIECard2 nieDocument = (NIECard2) document;
            getParser().parse(lines, nieDocument);
            if (nieDocument.getFront().getDistances().getDistanceName() + nieDocument.getFront().getDistances().getDistanceSurname1() +
                    nieDocument.getFront().getDistances().getDistanceSurname2() <= 2) {
                result = true;
            }
        }

        return result;
    }


}
