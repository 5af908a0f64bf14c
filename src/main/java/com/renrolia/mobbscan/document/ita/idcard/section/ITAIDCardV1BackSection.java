/*
 * Back section of the Italian ID card. It hands line cleanup and field extraction to the injected
 * Parser and reports whether the section is complete. parse returns the parser's cleaned lines.
 * correct then runs the parser on those lines and asks isSectionComplete for the verdict,
 * recording the elapsed time either way.
 */
package com.renrolia.mobbscan.document.ita.idcard.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ITAIDCardV1BackSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(ITAIDCardV1BackSection.class);

    /**
     * Default constructor
     */
    public ITAIDCardV1BackSection() {
        super();
    }

    /**
     * Custom constructor for OCR engines
     * @param ocrEngine OCR Engine to get text from image
     * @param preprocessor Preprocessor to adapt image improving OCR reliability
     * @param parser Parser to manage data
     */
    public ITAIDCardV1BackSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine ,preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData rawData) {
        return getParser().getLines(rawData);
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int correctionId) {
        long timeCorrection = System.currentTimeMillis();
        boolean correctSection = false;

        // Null or empty lines return false without calling the parser.
        if (lines != null && lines.size() > 0) {
            try {
                getParser().parse(lines, idDocument);

                // A document that is not an IDDocumentHelper throws here. The exception is caught
                // below, and the method returns false.
                IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;

                correctSection = isSectionComplete(documentHelper, correctionId);

            } catch (Exception e) {
                LOG.error("Unexpected error on ITAIDCardV1BackSection back section = " + e.getMessage());
            }
        }

        // Elapsed time is recorded even on failure, under a new random key on each call.
        Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), System.currentTimeMillis() - timeCorrection);

        return correctSection;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // An empty list: no preprocessing settings for this section.
        return new ArrayList<>();
    }

}
