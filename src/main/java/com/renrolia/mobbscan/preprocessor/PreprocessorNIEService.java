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
 * Applies the NIE preprocessing to the image, and then binarization
 */
public abstract class PreprocessorNIEService extends Preprocessor {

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
        if (openCVSectionImage == null) {
            // 0: read as grayscale
            openCVSectionImage = openCVUtils.readImage(sectionImage, 0);
        }

        // Preprocessed image after removing rgb ch
        OpenCVImage noReds = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC3");
        OpenCVImage preprocessedGrayImage = openCVUtils.createImage(openCVSectionImage.rows(), openCVSectionImage.cols(), "8UC1");

        // The NIE step fills the three-channel noReds buffer before binarization; noReds is
        // released afterwards.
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

        // The section image is released even though it may be the same object still cached in
        // docData.
        openCVSectionImage.release();
        preprocessedGrayImage.release();
        noReds.release();

    }



}
