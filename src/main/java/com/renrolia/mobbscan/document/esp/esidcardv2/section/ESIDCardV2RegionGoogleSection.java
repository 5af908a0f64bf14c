/*
 * Reads a fixed strip of the card as region text. cropSection cuts the strip from the detected
 * document image, configurePreprocessor gives a single exposure-and-sharpness setting, and parse
 * returns the parser's lines. correct feeds those lines through the parser and asks
 * isSectionComplete whether reading can stop. Each correct call also records its elapsed
 * milliseconds in the shared Timer.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ESIDCardV2RegionGoogleSection extends IDDocumentTextSection {
    /**
     * Instantiates a new ESID card v 2 region google section.
     */
    public ESIDCardV2RegionGoogleSection() {
        super();
    }

    /**
     * Instantiates a new ESID card v 2 region google section.
     *
     * @param ocrEngine    the ocr engine
     * @param preProcessor the pre processor
     * @param parser       the parser
     */
    public ESIDCardV2RegionGoogleSection(OCREngine ocrEngine, Preprocessor preProcessor, Parser parser) {
        super(ocrEngine, preProcessor, parser);
    }

    /**
     * Parse.
     *
     * @param documentRawData the document raw data
     * @return the list
     */
    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int iteration) {
        // Timing starts before the parse, whose cast throws ClassCastException unless the
        // configured parser is an ESIDCardsParser; that exception propagates and no time is
        // recorded.
        long startTime = System.currentTimeMillis();
        ((ESIDCardsParser) this.getParser()).parse(lines, idDocument);
        boolean licenseCorrect = false;
        // Documents that are not an IDDocumentHelper are parsed but reported as incomplete.
        if (idDocument instanceof IDDocumentHelper){
            licenseCorrect = isSectionComplete((IDDocumentHelper) idDocument, iteration);
        }

        long endTime = System.currentTimeMillis();
        // A random UUID gives each measurement a new key.
        Timer.getInstance().addTimeCorrectionRegion(UUID.randomUUID().toString(), (endTime - startTime));

        return licenseCorrect;
    }

    /**
     * Crop section.
     *
     * @param documentRawData  the document raw data
     * @param imageBuilderMRZs the image builder
     */
    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilderMRZs) {
        IDDocumentRawData documentRawDataTemp = (IDDocumentRawData) documentRawData;

        MobbScanImage imageMRZs;
        MobbScanImage detectedDocumentImage;
        detectedDocumentImage = documentRawDataTemp.getDetectedDocumentImage();
        // The image is named Region, not after getFieldName().
        imageMRZs = imageBuilderMRZs.createMobbScanImage("Region");

        // Fixed rectangle built from 10, 293, 506 and 100, applied to the detected document image
        // with no scaling.
        Rect cropMRZZone = new Rect(10, 293, 506, 100);

        openCVUtils.getCrop().cropImage(detectedDocumentImage, imageMRZs, cropMRZZone);
        documentRawDataTemp.setSectionImage(imageMRZs);
    }

    /**
     * Configure pre processor.
     *
     * @return the list
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorList = new ArrayList<>();
        // Added with its default field values as the only entry in the list.
        ExposureAndSharpnessPreprocessorParameters preprocessor2 = new ExposureAndSharpnessPreprocessorParameters();
        preprocessorList.add(preprocessor2);
        return preprocessorList;
    }

    @Override
    public String getFieldName() {
        return "RegionGoogle";
    }
}
