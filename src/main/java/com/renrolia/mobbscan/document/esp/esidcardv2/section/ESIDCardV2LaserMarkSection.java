package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Text section for the laser mark area. Its position and size come from the constants below
 * through the getters.
 */
public class ESIDCardV2LaserMarkSection extends IDDocumentTextSection {

    /**
     * The constant TOP.
     */
    public final static int TOP = 400;
    /**
     * The constant LEFT.
     */
    public final static int LEFT = 85;
    /**
     * The constant WIDTH.
     */
    public final static int WIDTH = 200;
    /**
     * The constant HEIGHT.
     */
    public final static int HEIGHT = 150;

    /**
     * Instantiates a new ES id card v 2 laser mark section.
     */
    public ESIDCardV2LaserMarkSection() {
        super();
    }

    /**
     * Instantiates a new ES id card v 2 laser mark section.
     *
     * @param ocrEngine    the ocr engine
     * @param preProcessor the pre processor
     * @param parser       the parser
     */
    public ESIDCardV2LaserMarkSection(OCREngine ocrEngine, Preprocessor preProcessor, Parser parser) {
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

    /**
     * Correct.
     *
     * @param idDocument the id document
     * @param lines      the lines
     * @param tries      the current iteration
     * @return the boolean
     */
    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int tries) {
        // Succeeds as soon as the parser leaves a non-null laser mark on the document. There is no
        // repeat-count or iteration condition.
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // Unlike the other sections, this one does not check lines for null or empty before
        // parsing, so their handling is left to the parser.
        getParser().parse(lines, idDocument);
        ESIDCard2 documentNew = (ESIDCard2) idDocument;
        if (documentNew.getLaserMark() != null) {
            result = true;
        }
        long endTime = System.currentTimeMillis();
        // A random UUID keys each timing entry, so every call adds a separate entry.
        Timer.getInstance().addTimeCorrectionBack(UUID.randomUUID().toString(), (endTime - startTime));
        return result;
    }

    /**
     * @return the pre processor instances
     */
    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> preprocessorList = new ArrayList<PreprocessorParameters>();

        // Only the first entry sets a method. The others keep whatever default method
        // BinarizationPreprocessorParameters has.
        BinarizationPreprocessorParameters preprocessorBin1 = new BinarizationPreprocessorParameters();
        preprocessorBin1.method = 'w';
        preprocessorBin1.windowsSize = 0;
        preprocessorBin1.k = 0.5;
        preprocessorList.add(preprocessorBin1);

        BinarizationPreprocessorParameters preprocessorBin2 = new BinarizationPreprocessorParameters();
        preprocessorBin2.windowsSize = 0;
        preprocessorBin2.k = 0.2;
        preprocessorList.add(preprocessorBin2);

        BinarizationPreprocessorParameters preprocessorBin5 = new BinarizationPreprocessorParameters();
        preprocessorBin5.windowsSize = 0;
        preprocessorBin5.k = 0.3;
        preprocessorList.add(preprocessorBin5);

        BinarizationPreprocessorParameters preprocessorBin6 = new BinarizationPreprocessorParameters();
        preprocessorBin6.windowsSize = 0;
        preprocessorBin6.k = 0.1;
        preprocessorList.add(preprocessorBin6);

        BinarizationPreprocessorParameters preprocessorBin7 = new BinarizationPreprocessorParameters();
        preprocessorBin7.windowsSize = 0;
        preprocessorBin7.k = 0.4;
        preprocessorList.add(preprocessorBin7);
        return preprocessorList;
    }

    /**
     * Gets field name.
     *
     * @return the field name
     */
    @Override
    public String getFieldName() {
        return "laserMark";
    }

    /**
     * Gets left.
     *
     * @return the left
     */
    @Override
    public int getLeft() {
        return LEFT;
    }

    /**
     * Gets top.
     *
     * @return the top
     */
    @Override
    public int getTop() {
        return TOP;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    @Override
    public int getWidth() {
        return WIDTH;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    @Override
    public int getHeight() {
        return HEIGHT;
    }

}
