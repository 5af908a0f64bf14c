/*
 * Defines the back-of-card text section of the v2 card. It lists five binarization settings, crops
 * a fixed area from the detected document image and hands the raw data to the parser's getLines
 * for candidates. It judges each candidate set by parsing it and then reading the card's
 * accumulated distance. correct relaxes its threshold once retries pass one, and records how long
 * each correction took.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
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

public class ESIDCardV2BackSection extends IDDocumentTextSection {

    public ESIDCardV2BackSection() {}

    public ESIDCardV2BackSection(OCREngine ocrEngine,
                                 Preprocessor preprocessor,
                                 Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // The settings are returned in insertion order. All five use windowsSize 0 and differ only
        // in k; only the first sets a method ('w'), and the rest keep whatever method
        // BinarizationPreprocessorParameters defaults to.
        List<PreprocessorParameters> preprocessorConfigurations = new ArrayList<>();

        BinarizationPreprocessorParameters windowsSize0Method = new BinarizationPreprocessorParameters();
        windowsSize0Method.method = 'w';
        windowsSize0Method.windowsSize = 0;
        windowsSize0Method.k = 0.5;
        preprocessorConfigurations.add(windowsSize0Method);

        BinarizationPreprocessorParameters docps13 = new BinarizationPreprocessorParameters();
        docps13.windowsSize = 0;
        docps13.k = 0.2;
        preprocessorConfigurations.add(docps13);

        BinarizationPreprocessorParameters docps14 = new BinarizationPreprocessorParameters();
        docps14.windowsSize = 0;
        docps14.k = 0.3;
        preprocessorConfigurations.add(docps14);

        BinarizationPreprocessorParameters docps18 = new BinarizationPreprocessorParameters();
        docps18.windowsSize = 0;
        docps18.k = 0.1;
        preprocessorConfigurations.add(docps18);

        BinarizationPreprocessorParameters docps20 = new BinarizationPreprocessorParameters();
        docps20.windowsSize = 0;
        docps20.k = 0.4;
        preprocessorConfigurations.add(docps20);


        return preprocessorConfigurations;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imagesFactory) {

        IDDocumentRawData firstRawData = ((IDDocumentRawData)documentRawData);
        MobbScanImage firstImage = firstRawData.getDetectedDocumentImage();
        MobbScanImage backBlockImage = imagesFactory.createMobbScanImage(getFieldName());
        // The crop box comes from getLeft, getTop, getWidth and getHeight, so changing those
        // getters moves the crop: here x 5, y 5, 990 wide and 300 high.
        Rect rboundingBox = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        openCVUtils.getCrop().cropImage(firstImage,
                backBlockImage,
                rboundingBox);


        // The crop travels onward on the raw data as its section image; nothing is returned.
        firstRawData.setSectionImage(backBlockImage);

    }

    @Override
    public String getFieldName() {
        return "BackBlock";
    }

    @Override
    public int getHeight() {
        return 300;
    }

    @Override
    public int getLeft() {
        return 5;
    }

    @Override
    public int getTop() {
        return 5;
    }

    @Override
    public int getWidth() {
        return 990;
    }

    @Override
    public boolean correct(IDDocument document, List<String> candidates, int numberOfRetries) {
        long startTime = System.currentTimeMillis();
        getParser().parse(candidates, document);

        // This is read after parse, so the value includes whatever that parse call just wrote into
        // the card's distances.
        int accumDistances = ((ESIDCard2)document).getDistances().getAccumDistances();
        // The set is accepted on an exact match, or on a distance of at most 1 once
        // numberOfRetries exceeds 1. For example, accumDistances 1 with numberOfRetries 1 gives
        // false, and with numberOfRetries 2 gives true.
        boolean correctCandidates = accumDistances == 0 || (accumDistances <= 1 && numberOfRetries>1);

        long estimatedTime = System.currentTimeMillis() - startTime;
        // Each call logs its elapsed milliseconds under a freshly generated random UUID key, so
        // separate calls get separate keys.
        Timer.getInstance().addTimeCorrectionBack(UUID.randomUUID().toString(), estimatedTime);
        return correctCandidates;
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        // Candidate lines come straight from the section parser's getLines on the raw data, with
        // no filtering here.
        return getParser().getLines(documentRawData);
    }
}
