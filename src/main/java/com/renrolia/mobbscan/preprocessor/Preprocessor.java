package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Size;

/**
 * Abstract preprocessor class
 */
public abstract class Preprocessor {

    /**
     * Static logger for the base class; subclasses declare their own instance loggers.
     */
    private static final Logger LOG = LoggerFactory.getLogger(Preprocessor.class);


    protected OpenCVUtils openCVUtils;
    protected MobbScanDetectorInterface mobbScanDetector;
    protected MobbScanPreprocessorInterface mobbScanPreprocessor;

    /**
     * Sets the openCV utils to use
     * @param openCVUtils Interface to the underlying preprocessor OpenCV functions
     */
    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }

    /**
     * Sets the mobbscan feature detector
     * @param mobbScanDetector Interface to the library of MSC feature detection
     */
    public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
        this.mobbScanDetector = mobbScanDetector;
    }

    /**
     * Sets the mobbscan preprocessor
     * @param mobbScanPreprocessor Interface to the library of MSC preprocessing functions
     */
    public void setMobbScanPreprocessor(MobbScanPreprocessorInterface mobbScanPreprocessor) {
        this.mobbScanPreprocessor = mobbScanPreprocessor;
    }

    /**
     * Resize the image
     * @param sourceImage The source image object, where the original image is stored
     * @param dstImage The site where to store the modified image
     */
    protected void resize(MobbScanImage sourceImage, MobbScanImage dstImage){
        OpenCVImage src = openCVUtils.readImage(sourceImage);

        OpenCVImage dst = openCVUtils.createImage();

        // Doubles both dimensions, so a 400x300 source becomes 800x600.
        Size size = new Size(src.width() * 2, src.height() * 2);

        openCVUtils.resize(src, dst, size);

        openCVUtils.writeImage(dstImage, dst);

        // Both native images are released here because neither is stored anywhere after the write.
        src.release();
        dst.release();
    }

    /**
     * Deletes the image that the raw data contains, without storing it
     * @param rawData The raw data item whose private current image will be deleted
     */
    protected void deletePreprocessedImage(IDDocumentRawData rawData){
        // We can instead delete images which will not be used and we are not storing.
        // Useful for saving memory during the preprocessing step
        if (rawData.getPreprocessedImage() != null && !rawData.isDebugMode()){
            // In debug mode the preprocessed image is kept so that it can be inspected later; the
            // section image is always released.
            rawData.getPreprocessedImage().release();
            rawData.setPreprocessedImage(null);
        }
        if (rawData.getOpenCVSectionImage() != null) {
            rawData.getOpenCVSectionImage().release();
            rawData.setOpenCVSectionImage(null);
        }
    }

    /**
     * Deletes the image that the raw data contains, without storing it
     *
     * Important change from #deletePreprocessedImage is that it keeps OpenCV image for next steps
     *
     * @param rawData The raw data item whose private current image will be deleted
     */
    protected void deleteOnlyPreprocessedImage(IDDocumentRawData rawData){
        // Unlike deletePreprocessedImage, the cached OpenCV section image stays in rawData so that
        // later steps can reuse it without reading the file again.
        if (rawData.getPreprocessedImage() != null && !rawData.isDebugMode()){
            rawData.getPreprocessedImage().release();
            rawData.setPreprocessedImage(null);
        }
    }

    /**
     * Performs the preprocessing in order to extract several features
     * @param rawData Image in an unprocessed state, after any reference has been detected or not
     * @param params The parameters, in its most abstract form, which can be different for each
     *               type of preprocessor
     * @param mobbScanImageBuilder Factory to create MobbScanImage
     */
    public abstract void preprocess(DocumentRawData rawData, PreprocessorParameters params, MobbScanImageBuilder mobbScanImageBuilder);
}
