/*
 * Reads the personal number strip of the card. cropSection cuts a band from the constant left and
 * top offsets to the far end of the image's longer side, and parse turns OCR output into lines.
 * correct has the parser fill the document and reports completion when the personal number
 * validates. configurePreprocessor offers three 's' settings with k 0.2 to 0.4, followed by three
 * 'w' settings with k 0.3 to 0.5.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1Constants;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardV1PersonalNumberSection extends IDDocumentSection {

    public PERIDCardV1PersonalNumberSection() {
        super();
    }

    public PERIDCardV1PersonalNumberSection(OCREngine engine, Preprocessor preprocessor, Parser parser) {
        super(engine, preprocessor, parser);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationMethod1 = new BinarizationPreprocessorParameters();
        binarizationMethod1.method = 's';
        binarizationMethod1.windowsSize = 0;
        binarizationMethod1.k = 0.2;
        parameters.add(binarizationMethod1);

        BinarizationPreprocessorParameters binarizationMethod2 = new BinarizationPreprocessorParameters();
        binarizationMethod2.method = 's';
        binarizationMethod2.windowsSize = 0;
        binarizationMethod2.k = 0.3;
        parameters.add(binarizationMethod2);

        BinarizationPreprocessorParameters binarizationMethod3 = new BinarizationPreprocessorParameters();
        binarizationMethod3.method = 's';
        binarizationMethod3.windowsSize = 0;
        binarizationMethod3.k = 0.4;
        parameters.add(binarizationMethod3);

        BinarizationPreprocessorParameters binarizationMethod4 = new BinarizationPreprocessorParameters();
        binarizationMethod4.method = 'w';
        binarizationMethod4.windowsSize = 0;
        binarizationMethod4.k = 0.3;
        parameters.add(binarizationMethod4);

        BinarizationPreprocessorParameters binarizationMethod5 = new BinarizationPreprocessorParameters();
        binarizationMethod5.method = 'w';
        binarizationMethod5.windowsSize = 0;
        binarizationMethod5.k = 0.4;
        parameters.add(binarizationMethod5);

        BinarizationPreprocessorParameters binarizationMethod6 = new BinarizationPreprocessorParameters();
        binarizationMethod6.method = 'w';
        binarizationMethod6.windowsSize = 0;
        binarizationMethod6.k = 0.5;
        parameters.add(binarizationMethod6);

        return parameters;
    }

    @Override
    protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder builder) {
        IDDocumentRawData raw = (IDDocumentRawData) rawData;
        MobbScanImage image = raw.getDetectedDocumentImage();

        // The image name is the literal PersonalNumber rather than the result of getFieldName.
        MobbScanImage croppedImage = builder.createMobbScanImage("PersonalNumber");

        OpenCVImage img = openCVUtils.readImage(image);
        // Only the longer side is needed, because the band runs from PERSONAL_NUMBER_LEFT to that
        // edge. With a longer side of 1000, the width is 1000 minus PERSONAL_NUMBER_LEFT, while
        // the height stays the fixed PERSONAL_NUMBER_HEIGHT.
        int w = Math.max(img.width(), img.height());

        Rect roi = new Rect(PERIDCardV1Constants.PERSONAL_NUMBER_LEFT, PERIDCardV1Constants.PERSONAL_NUMBER_TOP,
                w - PERIDCardV1Constants.PERSONAL_NUMBER_LEFT, PERIDCardV1Constants.PERSONAL_NUMBER_HEIGHT);

        openCVUtils.getCrop().cropImage(image, croppedImage, roi);
        raw.setSectionImage(croppedImage);

        // The image opened for its size is released only after the crop, which reads from the
        // MobbScanImage and not from img.
        img.release();
    }

    @Override
    public List<String> parse(DocumentRawData rawData) {
        // Line extraction is left entirely to the parser.
        return getParser().getLines(rawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> ocrResultLines, int numberExecution) {

        boolean isComplete = false;

        // Null or empty OCR output returns false without touching the document.
        if (ocrResultLines != null && ocrResultLines.size() > 0) {
            // Unlike the MRZ section, parser exceptions are not caught here and reach the caller.
            getParser().parse(ocrResultLines, document);
            IDDocumentHelper helper = (IDDocumentHelper) document;
            // Only a VALID personal number completes the section; any other state returns false,
            // and numberExecution plays no part.
            if (helper.getValidationPersonalNumber() == MobbScanValidationState.VALID) {
                isComplete = true;
            }
        }
        return isComplete;
    }
}
