/*
 * Reads and checks the MRZ lines of this card. cropSection cuts a region that starts at the MRZ
 * constants and stops 20 pixels short of the image's right and bottom edges, and parse turns OCR
 * output into lines. correct feeds those lines to the parser, which fills the document, then
 * judges completeness and may overwrite the first surname with the most repeated OCR reading.
 * configurePreprocessor lists ten settings, and its length also tells correct which execution is
 * the last.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1Constants;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.ExposureAndSharpnessPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PERIDCardV1MRZSection extends IDDocumentMRZSection {


    public PERIDCardV1MRZSection() {
        super();
    }

    public PERIDCardV1MRZSection(OCREngine engine, Preprocessor preprocessor, Parser parser) {
        super(engine, preprocessor, parser);
    }

    @Override
    public List<String> parse(DocumentRawData rawData) {
        return getParser().getLines(rawData);
    }

    @Override
    public boolean correct(IDDocument document, List<String> mrz, int numberExecution) {

        // Start time for the correction timer recorded at the end, whether or not parsing fails.
        long start = System.currentTimeMillis();

        boolean isComplete = false;
        // The cast requires the document to implement IDDocumentHelper; otherwise
        // ClassCastException is thrown before any parsing.
        IDDocumentHelper helper = (IDDocumentHelper) document;

        // Null or empty input skips parsing and leaves isComplete false, but the surname override
        // below can still run on the last execution.
        if (mrz != null && mrz.size() > 0) {
            try {
                getParser().parse(mrz, document);
                // Complete only when the MRZ check passes and both the name and surname distances
                // are exactly 0.
                if (helper.isMRZValid() &&
                        helper.getDistances().getNameDistance() == 0 &&
                        helper.getDistances().getSurnameDistance() == 0) {
                    isComplete = true;
                }

                // Set to 100 after every parse that does not throw, whatever its result.
                helper.getDistances().setSecondSurnameDistance(100);
            } catch (Exception ex) {
                // Any parse failure is printed to standard error and swallowed, so the call
                // returns false instead of throwing.
                System.err.println("Error PERIDCardV1 MRZ. Error = " + ex.getMessage());
            }
        }

        // A fresh list is built only to count it; with the ten settings below, execution 9 is
        // treated as the last.
        int numberMethods = configurePreprocessor().size();

        if (isComplete || numberExecution == numberMethods - 1) {
            Map.Entry<String, Integer> mostRepeat = helper.getDistances().getOcrBestValue1();

            // The override needs four things: an OCR best value, a nonzero first-surname distance,
            // a reading that differs from the current first surname ignoring case, and a count
            // above numberExecution / 2 + 1 with integer division. At execution 9 the bound is 5,
            // so six matching readings are needed; on an early complete pass at execution 2 the
            // bound is 2, so three are needed.
            if (mostRepeat != null) {
                if (helper.getDistances().getFirstSurnameDistance() != 0) {
                    if (!helper.getFirstSurname().equalsIgnoreCase(mostRepeat.getKey())
                            && mostRepeat.getValue() > ((numberExecution / 2) + 1)) {
                        // String.replace swaps every occurrence of the old surname in the MRZ
                        // text. Both first surname and surname are then set to the new value so
                        // they match the MRZ.
                        String newMRZ = helper.getMrz().replace(helper.getFirstSurname(), mostRepeat.getKey());
                        helper.setMrz(newMRZ);
                        helper.setFirstSurname(mostRepeat.getKey());
                        helper.setSurname(mostRepeat.getKey());
                    }
                }
            }

        }

        // Each call logs its elapsed milliseconds under a new random key, keeping separate calls
        // apart.
        Timer.getInstance().addTimeCorrectionMRZ(UUID.randomUUID().toString(), System.currentTimeMillis() - start);

        return isComplete;
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // The order is one exposure-and-sharpness step, one 'm' setting with a 30 window and k
        // 0.1, four 's' settings with k 0.2 to 0.5, then five 'w' settings with k 0.2 to 0.6.
        List<PreprocessorParameters> parameters = new ArrayList<>();

        ExposureAndSharpnessPreprocessorParameters exposure = new ExposureAndSharpnessPreprocessorParameters();
        parameters.add(exposure);

        BinarizationPreprocessorParameters binarizationMethod1 = new BinarizationPreprocessorParameters();
        binarizationMethod1.method = 'm';
        binarizationMethod1.windowsSize = 30;
        binarizationMethod1.k = 0.1;
        parameters.add(binarizationMethod1);


        BinarizationPreprocessorParameters binarizationMethod2 = new BinarizationPreprocessorParameters();
        binarizationMethod2.method = 's';
        binarizationMethod2.windowsSize = 0;
        binarizationMethod2.k = 0.2;
        parameters.add(binarizationMethod2);

        BinarizationPreprocessorParameters binarizationMethod3 = new BinarizationPreprocessorParameters();
        binarizationMethod3.method = 's';
        binarizationMethod3.windowsSize = 0;
        binarizationMethod3.k = 0.3;
        parameters.add(binarizationMethod3);

        BinarizationPreprocessorParameters binarizationMethod4 = new BinarizationPreprocessorParameters();
        binarizationMethod4.method = 's';
        binarizationMethod4.windowsSize = 0;
        binarizationMethod4.k = 0.4;
        parameters.add(binarizationMethod4);

        BinarizationPreprocessorParameters binarizationMethod5 = new BinarizationPreprocessorParameters();
        binarizationMethod5.method = 's';
        binarizationMethod5.windowsSize = 0;
        binarizationMethod5.k = 0.5;
        parameters.add(binarizationMethod5);

        // Wolf intentions
        BinarizationPreprocessorParameters binarizationMethod6 = new BinarizationPreprocessorParameters();
        binarizationMethod6.method = 'w';
        binarizationMethod6.windowsSize = 0;
        binarizationMethod6.k = 0.2;
        parameters.add(binarizationMethod6);

        BinarizationPreprocessorParameters binarizationMethod7 = new BinarizationPreprocessorParameters();
        binarizationMethod7.method = 'w';
        binarizationMethod7.windowsSize = 0;
        binarizationMethod7.k = 0.3;
        parameters.add(binarizationMethod7);

        BinarizationPreprocessorParameters binarizationMethod8 = new BinarizationPreprocessorParameters();
        binarizationMethod8.method = 'w';
        binarizationMethod8.windowsSize = 0;
        binarizationMethod8.k = 0.4;
        parameters.add(binarizationMethod8);

        BinarizationPreprocessorParameters binarizationMethod9 = new BinarizationPreprocessorParameters();
        binarizationMethod9.method = 'w';
        binarizationMethod9.windowsSize = 0;
        binarizationMethod9.k = 0.5;
        parameters.add(binarizationMethod9);

        BinarizationPreprocessorParameters binarizationMethod10 = new BinarizationPreprocessorParameters();
        binarizationMethod10.method = 'w';
        binarizationMethod10.windowsSize = 0;
        binarizationMethod10.k = 0.6;
        parameters.add(binarizationMethod10);

        return parameters;
    }

    @Override
    protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder builder) {
        IDDocumentRawData raw = (IDDocumentRawData) rawData;
        MobbScanImage image = raw.getDetectedDocumentImage();

        MobbScanImage croppedImage = builder.createMobbScanImage(getFieldName());

        // The document image is read only for its size and released at once.
        OpenCVImage img = openCVUtils.readImage(image);
        // The longer side is used as width and the shorter as height. For a 1000 by 630 image, the
        // region ends 20 pixels inside, at x 980 and y 610.
        int w = Math.max(img.width(), img.height());
        int h = Math.min(img.width(), img.height());
        img.release();

        Rect roi = new Rect(PERIDCardV1Constants.MRZ_LEFT, PERIDCardV1Constants.MRZ_TOP,
                w - PERIDCardV1Constants.MRZ_LEFT - 20, h - PERIDCardV1Constants.MRZ_TOP - 20);

        openCVUtils.getCrop().cropImage(image, croppedImage, roi);
        raw.setSectionImage(croppedImage);
    }
}
