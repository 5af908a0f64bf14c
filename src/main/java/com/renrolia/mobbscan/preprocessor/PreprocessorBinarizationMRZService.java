package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;

/**
 * Extends the preprocessor class
 * Binarizes the section image for MRZ further processes
 */
public abstract class PreprocessorBinarizationMRZService extends Preprocessor {

    private Logger LOG = LoggerFactory.getLogger(PreprocessorBinarizationMRZService.class);

    @Override
    public void preprocess(DocumentRawData rawData, PreprocessorParameters parameters, MobbScanImageBuilder mobbScanImageBuilder) {


        BinarizationPreprocessorParameters params = (BinarizationPreprocessorParameters) parameters;

        IDDocumentRawData docData = (IDDocumentRawData)rawData;

        // Release the previous preprocessed image
        deleteOnlyPreprocessedImage(docData);

        // Gets current section images for this step
        MobbScanImage sectionImage = docData.getSectionImage();

        // Sets in which image we will store the result, with expected parameters in the name
        MobbScanImage outputImage = mobbScanImageBuilder.createMobbScanImage(
                "preprocessed-" + docData.getSectionImage().getName() + "-" +
                        params.method + "-" + params.windowsSize + "-" + params.k);

        OpenCVImage openCVSectionImage = docData.getOpenCVSectionImage();
        // An empty cached image is treated like a missing one. The new read is cached in docData
        // for later steps.
        if (openCVSectionImage == null || openCVSectionImage.empty()) {
            // 0: read as grayscale
            openCVSectionImage = openCVUtils.readImage(sectionImage, 0);
            // This cached image is released below, yet docData still holds the reference to it.
            docData.setOpenCVSectionImage(openCVSectionImage);
        }

        OpenCVImage preprocessedGrayImage = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC1");


        int error = mobbScanPreprocessor.preProcessImage(openCVSectionImage, preprocessedGrayImage, params.method, params.windowsSize, (float)params.k);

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

    }



}
