package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;

/**
 * Applies a removal of the red channel, and then binarization on the section image
 */
public abstract class PreprocessorBinarizationRemoveRedService extends Preprocessor {

    private Logger LOG = LoggerFactory.getLogger(PreprocessorNIEService.class);


    @Override
    public void preprocess(DocumentRawData rawData, PreprocessorParameters parameters, MobbScanImageBuilder mobbScanImageBuilder) {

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
        // Only a null cache triggers a read; an empty cached image is passed through as it is.
        if (openCVSectionImage == null) {
            // 0: read as grayscale
            openCVSectionImage = openCVUtils.readImage(sectionImage, 0);
        }

        // Preprocessed image after removing red ch
        OpenCVImage noReds = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC3");
        // noReds is released at the end of this method.
        OpenCVImage preprocessedGrayImage = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC1");

        // The red-channel removal fills the three-channel noReds buffer, which then becomes the
        // input to binarization.
        mobbScanDetector.preProcessNIE(openCVSectionImage, noReds);

        int error = mobbScanPreprocessor.preProcessImage(noReds, preprocessedGrayImage, params.method, params.windowsSize, (float)params.k);


        if (!preprocessedGrayImage.empty() && error == 0){

            openCVUtils.writeImage(outputImage, preprocessedGrayImage);

        } else if (sectionImage.getPath() != null) {
            String[] splittedPath = sectionImage.getPath().split("/");
            String scanId = splittedPath[splittedPath.length -2];
            LOG.error("ERROR: Empty image on preprocessor module. ScanId: " + scanId);
        }

        // This image is set as the current one for future processes
        docData.setPreprocessedImage(outputImage);

        openCVSectionImage.release();
        preprocessedGrayImage.release();
        noReds.release();

    }



}
