/*
 * Reads the machine readable zone of an identity document. cropSection doubles the size of the
 * detected document image and stores it as the section image, and configurePreprocessor asks for a
 * single binarization pass. parse turns raw OCR data into text lines through the section's parser,
 * and correct feeds those lines to the same parser to fill the document. The section counts as
 * found only when the parser marks the MRZ valid and leaves a non-empty name and surname on the
 * document, which must be an IDDocumentHelper.
 */
package com.renrolia.mobbscan.document.iddocumentmrz.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * MRZ section. This section will recover MRZ
 */
public class IDDocumentMRZMRZSection extends IDDocumentSection {
    public IDDocumentMRZMRZSection() {
        super();
    }

    /**
     * Passes the OCR engine, preprocessor and parser to the base section; parse and correct both
     * rely on the parser given here.
     */
    public IDDocumentMRZMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return this.getParser().getLines(documentRawData);
    }

    @Override
    public boolean correct(IDDocument idDocument, List<String> lines, int iteration) {
        // Elapsed time is recorded on every call, including calls with no lines and calls where
        // parsing throws, each under a fresh random UUID key.
        long init = System.currentTimeMillis();
        boolean MRZFound = false;
        if (lines != null && lines.size() > 0) {
            // Any exception from parsing or from the casts is printed and swallowed, leaving
            // MRZFound false so the caller sees a failed attempt rather than an error.
            try {
                this.getParser().parse(lines, idDocument);
                MRZFound = ((IDDocumentHelper)idDocument).isMRZValid() && !StringUtils.isEmpty(((IDDocumentHelper)idDocument).getName()) && !StringUtils.isEmpty(((IDDocumentHelper)idDocument).getSurname());
            } catch(Exception e) {
                System.out.println("Unexpected error on Passport MRZ section = " + e.getMessage());
            }
        }

        Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), (System.currentTimeMillis() - init));
        return MRZFound;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> list = new ArrayList<>();
        // The list holds exactly one parameter set, so only one binarization configuration is
        // produced, with the values set below.
        BinarizationPreprocessorParameters parameters = new BinarizationPreprocessorParameters();
        parameters.method = 's';
        parameters.windowsSize = 0;
        parameters.k = 0.3;
        list.add(parameters);

        return list;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilder) {
        IDDocumentRawData iDDocumentRawData = (IDDocumentRawData)documentRawData;
        MobbScanImage sectionImage = iDDocumentRawData.getDetectedDocumentImage();

        OpenCVImage sectionImageCV = openCVUtils.readImage(sectionImage);
        OpenCVImage outputImageCV = openCVUtils.createImage();

        // Both dimensions are doubled, so an 800x500 detected image becomes 1600x1000 before OCR.
        Size size = new Size(sectionImageCV.width()*2, sectionImageCV.height()*2);
        openCVUtils.resize(sectionImageCV, outputImageCV, size);
        // The resized pixels are written into the object returned by getDetectedDocumentImage, and
        // that same object is then set as the section image.
        openCVUtils.writeImage(sectionImage, outputImageCV);
        iDDocumentRawData.setSectionImage(sectionImage);
    }
}
