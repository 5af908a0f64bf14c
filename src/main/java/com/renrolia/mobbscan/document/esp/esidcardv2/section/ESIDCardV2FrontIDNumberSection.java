/*
 * Defines the front-side ID number section of the v2 card. It has seven binarization settings, a
 * fixed crop of the detected document image and candidate lines taken from the parser's getLines.
 * Its correct check is driven by the document's personal-number validation state: parsing runs
 * only while that state is not VALID, and success is reported only when a call finds it VALID.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class ESIDCardV2FrontIDNumberSection extends IDDocumentTextSection {

    public ESIDCardV2FrontIDNumberSection() {}

    public ESIDCardV2FrontIDNumberSection(OCREngine ocrEngine,
                                          Preprocessor preprocessor,
                                          Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // There are seven settings in insertion order: one 's' with k 0.7, one 'm' with
        // windowsSize 30, one 'w' with k 0.5, then 's' with windowsSize 0 and k 0.2, 0.3, 0.1 and
        // 0.4.
        List<PreprocessorParameters> preprocessorConfigurations = new ArrayList<>();


        BinarizationPreprocessorParameters docps01 = new BinarizationPreprocessorParameters();
        docps01.method = 's';
        docps01.windowsSize = 0;
        docps01.k = 0.7;
        preprocessorConfigurations.add(docps01);

        BinarizationPreprocessorParameters docps02 = new BinarizationPreprocessorParameters();
        docps02.method = 'm';
        docps02.windowsSize = 30;
        docps02.k = 0.1;
        preprocessorConfigurations.add(docps02);

        BinarizationPreprocessorParameters docps03 = new BinarizationPreprocessorParameters();
        docps03.method = 'w';
        docps03.windowsSize = 0;
        docps03.k = 0.5;
        preprocessorConfigurations.add(docps03);

        BinarizationPreprocessorParameters docps04 = new BinarizationPreprocessorParameters();
        docps04.method = 's';
        docps04.windowsSize = 0;
        docps04.k = 0.2;
        preprocessorConfigurations.add(docps04);

        BinarizationPreprocessorParameters docps05 = new BinarizationPreprocessorParameters();
        docps05.method = 's';
        docps05.windowsSize = 0;
        docps05.k = 0.3;
        preprocessorConfigurations.add(docps05);

        BinarizationPreprocessorParameters docps06 = new BinarizationPreprocessorParameters();
        docps06.method = 's';
        docps06.windowsSize = 0;
        docps06.k = 0.1;
        preprocessorConfigurations.add(docps06);

        BinarizationPreprocessorParameters docps07 = new BinarizationPreprocessorParameters();
        docps07.method = 's';
        docps07.windowsSize = 0;
        docps07.k = 0.4;
        preprocessorConfigurations.add(docps07);


        return preprocessorConfigurations;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imagesFactory) {
        IDDocumentRawData firstRawData = ((IDDocumentRawData)documentRawData);
        MobbScanImage firstImage = firstRawData.getDetectedDocumentImage();
        MobbScanImage idNumberImage = imagesFactory.createMobbScanImage(getFieldName());
        // The crop uses its own literal box (x 1, y 522, 303 wide, 115 high) rather than the
        // getters below, so editing getLeft, getTop, getWidth or getHeight does not move it.
        Rect rboundingBox = new Rect(1, 522, 303, 115);
        openCVUtils.getCrop().cropImage(firstImage,
                idNumberImage,
                rboundingBox);


        firstRawData.setSectionImage(idNumberImage);
    }

    @Override
    public String getFieldName() {
        return "FrontIDNumber";
    }

    @Override
    public int getHeight() {
        return 115;
    }

    @Override
    public int getLeft() {
        return 0;
    }

    @Override
    public int getTop() {
        return 522;
    }

    @Override
    public int getWidth() {
        return 345;
    }

    @Override
    public boolean correct(IDDocument document, List<String> candidates, int numberOfRetries) {
        // The result stays false for a null or empty list, which skips parsing entirely.
        boolean correct = false;
        if(candidates != null && candidates.size() > 0) {
            // When the number is not yet VALID, the candidates are parsed into the document, but
            // the result is still false even if the parse changes the state. True comes only from
            // a call that finds VALID already set. For example, a first call that is not VALID
            // parses and returns false; a next call that finds VALID returns true without parsing.
            if(!document.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
                getParser().parse(candidates,document);

            }else if(document.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
                correct = true;
            }
        }
        return correct;
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        // Candidates are whatever the section's parser returns from getLines for this raw data.
        return getParser().getLines(documentRawData);
    }
}
