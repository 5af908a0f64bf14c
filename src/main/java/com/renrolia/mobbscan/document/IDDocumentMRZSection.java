/*
 * Reads the MRZ text band of an ID document. The band has a fixed geometry, eight binarization
 * settings to try, and counts as complete once MRZ validation is VALID. cropSection creates the
 * "mrz" image. If that image reads back empty, it checks that the detected and original document
 * images are valid, lets the injected detector locate the MRZ into the section image, and saves
 * it. When the detector returns a non-zero rotation, the original image is overwritten with a
 * rotated copy. setMobbScanDetector must be called before cropping, and every OpenCV image opened
 * here is released in the finally block.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.exception.WrongImageException;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;

import java.util.ArrayList;
import java.util.List;

public class IDDocumentMRZSection extends IDDocumentTextSection {
    static final Logger LOG = LoggerFactory.getLogger(IDDocumentMRZSection.class);

    /**
     * Also serves as the image name registered with the builder.
     */
    public static final String MRZ_FIELD_NAME = "mrz";
    protected MobbScanDetectorInterface mobbScanDetector;

    public IDDocumentMRZSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    public IDDocumentMRZSection() {
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper idDocumentHelper, int iteration) {
        // The section counts as complete only when MRZ validation is VALID. The iteration argument
        // is not used.
        return idDocumentHelper.getValidationMRZ().equals(MobbScanValidationState.VALID);
    }

    @Override
    public List<PreprocessorParameters> configurePreprocessor() {
        // Eight settings in list order: one with method 'p' and window 30, three with 's' at k
        // 0.1, 0.2 and 0.3, and four with 'w' at k 0.1, 0.2, 0.3 and 0.5.
        List<PreprocessorParameters> res = new ArrayList<PreprocessorParameters>();

        BinarizationPreprocessorParameters par1 = new BinarizationPreprocessorParameters();
        par1.method = 'p';
        par1.windowsSize = 30;
        par1.k = 0.1d;
        res.add(par1);

        BinarizationPreprocessorParameters par2 = new BinarizationPreprocessorParameters();
        par2.method = 's';
        par2.windowsSize = 0;
        par2.k = 0.1d;
        res.add(par2);

        BinarizationPreprocessorParameters par3 = new BinarizationPreprocessorParameters();
        par3.method = 's';
        par3.windowsSize = 0;
        par3.k = 0.2d;
        res.add(par3);

        BinarizationPreprocessorParameters par4 = new BinarizationPreprocessorParameters();
        par4.method = 's';
        par4.windowsSize = 0;
        par4.k = 0.3d;
        res.add(par4);

        BinarizationPreprocessorParameters par5 = new BinarizationPreprocessorParameters();
        par5.method = 'w';
        par5.windowsSize = 0;
        par5.k = 0.1d;
        res.add(par5);

        BinarizationPreprocessorParameters par6 = new BinarizationPreprocessorParameters();
        par6.method = 'w';
        par6.windowsSize = 0;
        par6.k = 0.2d;
        res.add(par6);

        BinarizationPreprocessorParameters par7 = new BinarizationPreprocessorParameters();
        par7.method = 'w';
        par7.windowsSize = 0;
        par7.k = 0.3d;
        res.add(par7);

        BinarizationPreprocessorParameters par9 = new BinarizationPreprocessorParameters();
        par9.method = 'w';
        par9.windowsSize = 0;
        par9.k = 0.5d;
        res.add(par9);

        return res;
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbscanImageBuilder) {
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;

        MobbScanImage detectedImage = idDocumentRawData.getDetectedDocumentImage();
        MobbScanImage originalImage = idDocumentRawData.getOriginalImage();
        int left = getLeft();
        int top = getTop();
        // The detector gets width 991 and height 637 - 380 - 20 = 237, not the 1000 and 255
        // returned by getWidth and getHeight; left is 10 and top is 380.
        int width = 991;
        int height = 637 - getTop() - 20;

        // crop the input image
        MobbScanImage mrzImage = mobbscanImageBuilder.createMobbScanImage(this.getFieldName());
        // The section image is set before detection, so it stays set even if the crop is
        // abandoned.
        idDocumentRawData.setSectionImage(mrzImage);

        OpenCVImage sectionImage = null;
        OpenCVImage imageWithBorder = null;
        OpenCVImage originalWithBorder = null;
        try {
            sectionImage = openCVUtils.readImage(mrzImage);
            // Detection runs only when the stored image reads back empty, so an MRZ crop already
            // saved under this name is reused.
            if (sectionImage.empty()) {
                imageWithBorder = checkImageIsValid(detectedImage);
                originalWithBorder = checkImageIsValid(originalImage);
                // The detector fills sectionImage and returns a rotation; 0 means the original
                // image is left as it is.
                int rotation = mobbScanDetector.detectMRZ(imageWithBorder, originalWithBorder, sectionImage, idDocumentRawData.getFileSource(), left, top, width, height, idDocumentRawData.getResourcesPath());
                openCVUtils.writeImage(mrzImage, sectionImage);
                if (rotation != 0) {
                    OpenCVImage rotatedImage = openCVUtils.getRotate().rotateImage(originalWithBorder, rotation);
                    // Overwrites the original image in place, so later readers of it get the
                    // rotated version.
                    openCVUtils.writeImage(originalImage, rotatedImage);
                    rotatedImage.release();
                }
            }
        } catch (WrongImageException e) {
            // An invalid input image only logs a warning; the section image is left as set above.
            LOG.warn("Error when trying to crop MRZ at IDDocumentMRZSection " + e.getImage().getValue());
        } finally {
            // The null checks are needed because the exception can occur before some images are
            // assigned.
            if (originalWithBorder != null) {
                originalWithBorder.release();
            }
            if (imageWithBorder != null) {
                imageWithBorder.release();
            }
            if (sectionImage != null) {
                sectionImage.release();
            }
        }
    }

    /**
     * Reads the image and throws WrongImageException carrying that image when the OpenCV copy is
     * not valid; on success the caller must release the returned image.
     */
    protected OpenCVImage checkImageIsValid(MobbScanImage mobbScanImage) throws WrongImageException {
        OpenCVImage openCVImage = openCVUtils.readImage(mobbScanImage);
        if (!openCVImage.isValid()) {
            throw new WrongImageException(mobbScanImage);
        }
        return openCVImage;
    }

    @Override
    public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
        this.mobbScanDetector = mobbScanDetector;
    }

    @Override
    public String getFieldName() {
        return MRZ_FIELD_NAME;
    }

    @Override
    public int getTop() {
        // This and the other three geometry getters return constants, so this section ignores any
        // configured position or size.
        return 380;
    }

    @Override
    public int getLeft() {
        return 10;
    }

    @Override
    public int getWidth() {
        return 1000;
    }

    @Override
    public int getHeight() {
        return 255;
    }
}
