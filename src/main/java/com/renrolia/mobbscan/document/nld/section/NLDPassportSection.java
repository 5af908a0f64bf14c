/*
 * Runs the NLD passport parser over a trimmed copy of the detected document image. cropSection
 * cuts a 10-pixel border off the image and stores the result as the section image. parse turns the
 * OCR output into lines, and correct feeds those lines to the parser. correct reports success only
 * when the parser leaves the helper's second-level distance at 0. Preprocessing uses a single
 * binarization setting.
 */
package com.renrolia.mobbscan.document.nld.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NLDPassportSection extends IDDocumentTextSection {

    public NLDPassportSection() {
    }

    public NLDPassportSection(final OCREngine ocrEngine, final Preprocessor preprocessor, final Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    @Override
    public List<String> parse(final DocumentRawData data) {
        return getParser().getLines(data);
    }

    @Override
    public boolean correct(final IDDocument document, final List<String> data, final int numTries) {
        long startTimeMillis = System.currentTimeMillis();
        boolean done = false;

        // Null or empty data returns false without calling the parser. The document is cast to
        // IDDocumentHelper, and any exception is printed and treated as not done.
        if (data != null && data.size() > 0) {
            try {
                getParser().parse(data, document);
                if (((IDDocumentHelper) document).getDistances().getAdSecondLevelDistance() == 0) {
                    done = true;
                }
            } catch (Exception e) {
                System.out.println("Unexpected error on NLDPassport section = " + e.getMessage());
            }
        }

        // Each call records its elapsed time under its own random UUID key, even when no data was
        // parsed.
        Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), System.currentTimeMillis() - startTimeMillis);
        return done;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        // Only one pass is configured here, with k set to 0.3, whereas the MYS sections also try
        // 0.2 and 0.1.
        BinarizationPreprocessorParameters param = new BinarizationPreprocessorParameters();
        param.method = 's';
        param.windowsSize = 0;
        param.k = 0.3;
        parameters.add(param);

        return parameters;
    }

    @Override
    protected void cropSection(DocumentRawData data, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData dData = (IDDocumentRawData) data;
        MobbScanImage image = dData.getDetectedDocumentImage();
        OpenCVImage src = openCVUtils.readImage(image);

        //Trim a 10px border from each side of the image
        if (!src.empty() && src.cols() > 0 && src.rows() > 0) {
            // Example: a 1000x600 image gives a region at (10,10) that is 980 wide and 580 high.
            Rect roi = new Rect(10, 10, src.cols() - 20, src.rows() - 20);
            // The destination image is named after the section's field name. When the source image
            // is empty, the detected image is used uncropped instead.
            MobbScanImage dst = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());

            openCVUtils.getCrop().cropImage(image, dst, roi);
            dData.setSectionImage(dst);
        } else {
            dData.setSectionImage(image);
        }
    }
}
