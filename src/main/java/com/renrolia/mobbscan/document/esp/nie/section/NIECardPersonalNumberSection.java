/*
 * Reads the personal number of an NIE card from a fixed box, 260 by 70 at left 310 and top 515.
 * parse takes text lines from the parser. correct has the parser fill a NIECard2 and succeeds only
 * when that card marks the personal number VALID. configurePreprocessor supplies five binarization
 * settings to try. isSectionComplete reads the same VALID state from a document helper instead of
 * the card.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a personal number section.
 */
public class NIECardPersonalNumberSection
        extends IDDocumentTextSection {

    /**
     * Constructor.
     */
    public NIECardPersonalNumberSection() {

        super();
    }

    /**
     * Constructor.
     *
     * @param ocrEngine ocrEngine
     * @param preprocessor preprocessor
     * @param parser parser
     */
    public NIECardPersonalNumberSection(OCREngine ocrEngine, Preprocessor preprocessor,
            Parser parser) {

        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {

        // This passes the parser's lines through unchanged.
        return getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int idx) {
        // Starts false, so empty input and any state other than VALID both give false.
        boolean result = false;

        // A null or empty list skips parsing and returns false.
        if (lines != null && lines.size() > 0) {

            // This cast is not guarded by a try. A document that is not a NIECard2 throws to the
            // caller, and so does any exception from parsing.
            NIECard2 card = (NIECard2) document;
            getParser().parse(lines, card);
            // Only VALID counts; every other validation state leaves the result false.
            if (card.getValidationPersonalNumber() == MobbScanValidationState.VALID) {
                result = true;
            }
        }

        return result;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        // There are five 's' entries, all with windowsSize 0. Their k runs 0.4, 0.3, 0.2, 0.1 and
        // then 0.5.
        List<PreprocessorParameters> paramsList = new ArrayList<>();

        BinarizationPreprocessorParameters params1 = new BinarizationPreprocessorParameters();
        params1.method = 's';
        params1.windowsSize = 0;
        params1.k = 0.4;

        paramsList.add(params1);

        BinarizationPreprocessorParameters params2 = new BinarizationPreprocessorParameters();
        params2.method = 's';
        params2.windowsSize = 0;
        params2.k = 0.3;

        paramsList.add(params2);

        BinarizationPreprocessorParameters params3 = new BinarizationPreprocessorParameters();
        params3.method = 's';
        params3.windowsSize = 0;
        params3.k = 0.2;

        paramsList.add(params3);

        BinarizationPreprocessorParameters params4 = new BinarizationPreprocessorParameters();
        params4.method = 's';
        params4.windowsSize = 0;
        params4.k = 0.1;

        paramsList.add(params4);

        BinarizationPreprocessorParameters params5 = new BinarizationPreprocessorParameters();
        params5.method = 's';
        params5.windowsSize = 0;
        params5.k = 0.5;

        paramsList.add(params5);

        return paramsList;
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper documentHelper, int idx) {

        // Completeness is read from the helper's state, not from the lines, so it matches correct
        // only when the helper holds the same personal-number result.
        return documentHelper
                .getValidationPersonalNumber() == MobbScanValidationState.VALID;
    }

    @Override
    public String getFieldName() {
        return "PersonalNumber";
    }

    @Override
    public int getHeight() {
        // With getLeft, getTop and getWidth this gives a 260 by 70 box whose far corner is at 570,
        // 585.
        return 70;
    }

    @Override
    public int getLeft() {
        return 310;
    }

    @Override
    public int getTop() {
        return 515;
    }

    @Override
    public int getWidth() {
        return 260;
    }
}
