/*
 * Binarizes a document's section image and then straightens it with the detector's MRZ deskew,
 * storing the result as the preprocessed image. preprocess releases the previous images, takes the
 * cached OpenCV section image or reads a grayscale one from the section image, and runs
 * preProcessImage into an 8-bit single-channel buffer. Only a non-empty buffer with a zero return
 * is passed to skewMRZ and written out. The output image is set on the raw data whether or not it
 * was written, and the elapsed time is recorded with the Timer under the original and output image
 * names.
 */
package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Timer;

/**
 * Extends the preprocessor class
 * Binarizes the section image and deskews it for MRZ further processes
 */
public abstract class PreprocessorBinarizationDeskewService extends Preprocessor {

    private Logger LOG = LoggerFactory.getLogger(PreprocessorBinarizationDeskewService.class);

    @Override
    public void preprocess(DocumentRawData rawData, PreprocessorParameters parameters, MobbScanImageBuilder mobbScanImageBuilder) {

        long t1 = System.currentTimeMillis();

        // Parameters of any other subclass make this cast throw ClassCastException.
        BinarizationPreprocessorParameters params = (BinarizationPreprocessorParameters) parameters;

        IDDocumentRawData docData = (IDDocumentRawData)rawData;

        // Release the previous preprocessed and section images
        deletePreprocessedImage(docData);

        // Gets current section images for this step
        MobbScanImage sectionImage = docData.getSectionImage();

        // Sets in which image we will store the result, with expected parameters in the name
        MobbScanImage outputImage = mobbScanImageBuilder.createMobbScanImage(
                "preprocessed-" + docData.getSectionImage().getName() + "-" +
                        params.method + "-" + params.windowsSize + "-" + params.k);

        OpenCVImage openCVSectionImage = docData.getOpenCVSectionImage();
        if (openCVSectionImage == null) {
            // 0: read as grayscale
            openCVSectionImage = openCVUtils.readImage(sectionImage, 0);
        }
        OpenCVImage preprocessedGrayImage = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC1");

        int error = mobbScanPreprocessor.preProcessImage(openCVSectionImage, preprocessedGrayImage, params.method, params.windowsSize, (float)params.k);

        if (!preprocessedGrayImage.empty() && error == 0){
            OpenCVImage deskewImage = openCVUtils.createImage();

            mobbScanDetector.skewMRZ(deskewImage, preprocessedGrayImage);

            openCVUtils.writeImage(outputImage, deskewImage);
            deskewImage.release();

        } else {
            if (sectionImage.getPath() != null){
                String[] splittedPath = sectionImage.getPath().split("/");
                // The scan id is the second-to-last path segment, e.g. "scans/scan42/section.png"
                // gives "scan42".
                String scanId = splittedPath[splittedPath.length -2];
                LOG.error("ERROR: Empty image on preprocessor module. ScanId: " + scanId);
            }
            LOG.error("ERROR: Empty image on preprocessor module");
        }

        // This image is set as the current one for future processes
        docData.setPreprocessedImage(outputImage);

        // The section image used here is released and not stored back on docData.
        openCVSectionImage.release();
        preprocessedGrayImage.release();

        Timer.getInstance().addTimePreprocessor(docData.getOriginalImage().getName(),
                outputImage.getName(),
                System.currentTimeMillis() - t1);

    }



}
