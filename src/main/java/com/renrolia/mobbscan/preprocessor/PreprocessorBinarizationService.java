/*
 * Produces a document section's preprocessed image in one of two ways chosen by the parameter
 * type. ExposureAndSharpnessPreprocessorParameters make it write a copy of the section image
 * scaled to twice its width and height, named with an "original" suffix. Any other parameters must
 * be BinarizationPreprocessorParameters, whose method, window size and k drive preProcessImage on
 * the grayscale section image, which is then cached back on the raw data for later steps.
 */
package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Timer;

/**
 * Extends the preprocessor class
 * Binarizes the section image, or only resizes it when exposure and sharpness parameters are given
 */
public class PreprocessorBinarizationService extends Preprocessor {

    @Override
    public void preprocess(DocumentRawData rawData, PreprocessorParameters parameters, MobbScanImageBuilder mobbScanImageBuilder) {

        long t1 = System.currentTimeMillis();

        IDDocumentRawData docData = (IDDocumentRawData)rawData;

        // Releases the previous preprocessed and section images
        deletePreprocessedImage(docData);

        MobbScanImage sectionImage = docData.getSectionImage();

        if (parameters instanceof ExposureAndSharpnessPreprocessorParameters){

            // Resizes the preprocessed result
            MobbScanImage outputImage = mobbScanImageBuilder.createMobbScanImage(
                    "preprocessed-" + docData.getSectionImage().getName() + "-" + "original");

            // A 300x200 section image is written as 600x400.
            resize(sectionImage, outputImage);

            docData.setPreprocessedImage(outputImage);

            // This early return means the resize branch records no Timer entry.
            return;

        }

        // Parameters that are neither exposure nor binarization types throw ClassCastException
        // here.
        BinarizationPreprocessorParameters params = (BinarizationPreprocessorParameters)parameters;

        // Preprocessed image
        MobbScanImage outputImage = mobbScanImageBuilder.createMobbScanImage(
                "preprocessed-" + docData.getSectionImage().getName() + "-" +
                        params.method + "-" + params.windowsSize + "-" + params.k);

        OpenCVImage openCVSectionImage = docData.getOpenCVSectionImage();
        if (openCVSectionImage == null || openCVSectionImage.empty()){
            // 0: read as grayscale
            openCVSectionImage = openCVUtils.readImage(sectionImage, 0);
            docData.setOpenCVSectionImage(openCVSectionImage);
        }
        OpenCVImage preprocessedGrayImage = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC1");

        // This method is run, storing the result image
        mobbScanPreprocessor.preProcessImage(openCVSectionImage, preprocessedGrayImage, params.method, params.windowsSize, (float)params.k);

        // The buffer is written whatever preProcessImage returned, because its result code is not
        // checked here.
        openCVUtils.writeImage(outputImage, preprocessedGrayImage);

        docData.setPreprocessedImage(outputImage);

        // The section image is not released because docData keeps it for later steps.
        preprocessedGrayImage.release();

        Timer.getInstance().addTimePreprocessor(docData.getOriginalImage().getName(),
                outputImage.getName(),
                System.currentTimeMillis() - t1);

    }



}
