/*
 * Extracts the document number from a fixed rectangle of the detected card image and accepts a
 * reading once the parser marks that number valid. cropSection stores the cropped region on the
 * raw data as the section image, parse turns raw data into text lines through the section's
 * parser, and correct feeds those lines back into the same parser, which writes fields and
 * validation states onto the NIECard2 instance. configurePreprocessor supplies four binarization
 * settings that differ only in k.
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

public class NIECardDocumentNumberSection extends IDDocumentSection {

    public NIECardDocumentNumberSection(){
        super();
    }

    public NIECardDocumentNumberSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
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
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser().getLines(documentRawData);
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // The cast requires an IDDocumentRawData; any other DocumentRawData subtype throws
        // ClassCastException here.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage image = rawData.getDetectedDocumentImage();

        MobbScanImage documentNumberImage = mobbScanImageBuilder.createMobbScanImage("DocumentNumber");

        // Arguments evaluate to 740, 100, 180 and 40; the coordinates are absolute pixels, so they
        // only line up when the detected document image has the layout size they were chosen for.
        Rect crop = new Rect(740, 100, 210 - 30, 60 - 20);
        openCVUtils.getCrop().cropImage(image, documentNumberImage, crop);

        rawData.setSectionImage(documentNumberImage);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        boolean result = false;

        if (lines != null && lines.size() > 0) {
            NIECard2 nieDocument = (NIECard2) document;
            getParser().parse(lines, nieDocument);
            if (nieDocument.getValidationDocumentNumber().equals(MobbScanValidationState.VALID)) {
                result = true;
            }
        }

        return result;
    }
}
