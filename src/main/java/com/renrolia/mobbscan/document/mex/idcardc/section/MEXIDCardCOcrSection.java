/*
 * OCR section of this card, complete once the helper holds a code of exactly OCR_LENGTH
 * characters. cropSection picks the original image, or the detected document image when the
 * original is unusable. It rotates that image with ROTATE_RIGHT and crops the section rectangle
 * from the rotated result. The crop is stored as the section image, and the intermediate OpenCV
 * images are released.
 */
package com.renrolia.mobbscan.document.mex.idcardc.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCOcrSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int iteration) {

        // This mirrors the length check that MEXIDCardCOcrParser applies before storing the code,
        // so a stored code always satisfies it.
        return helper.getOcr() != null && helper.getOcr().length() == IDDocumentConstants.OCR_LENGTH;
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {

        List<PreprocessorParameters> parametersList = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.3;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.2;
        parametersList.add(binarizationPreprocessorParameters);

        binarizationPreprocessorParameters = new BinarizationPreprocessorParameters();
        binarizationPreprocessorParameters.method = 's';
        binarizationPreprocessorParameters.windowsSize = 0;
        binarizationPreprocessorParameters.k = 0.1;
        parametersList.add(binarizationPreprocessorParameters);

        return parametersList;
    }

    @Override
    protected void cropSection(final DocumentRawData documentRawData, final MobbScanImageBuilder mobbScanImageBuilder) {

        // The cast requires IDDocumentRawData, otherwise a ClassCastException is thrown.
        final IDDocumentRawData idDocumentRawData = (IDDocumentRawData)documentRawData;

        MobbScanImage originalImage = idDocumentRawData.getOriginalImage();
        // openCVUtils is inherited from the section base class.
        OpenCVImage original = openCVUtils.readImage(originalImage);
        // Fall back to the detected document image when the original is empty or not 1011x637
        if (original.empty() || original.width() != IDDocumentConstants.WIDTH || original.height() != IDDocumentConstants.HEIGHT) {
            MobbScanImage detectedDocumentImage = idDocumentRawData.getDetectedDocumentImage();
            // The detected document image is used without its own size check.
            original = openCVUtils.readImage(detectedDocumentImage);
        }

        // The rectangle comes from this section's left, top, width and height. It is applied after
        // rotation, so those values are coordinates in the rotated image.
        Rect cropWindow = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        // The output image is created under this section's field name; cropImage below writes into
        // it.
        MobbScanImage cropped = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());

        // Rotation produces a new OpenCVImage, which is released together with original at the
        // end.
        OpenCVImage rotated = openCVUtils.getRotate().rotateImage(original, IDDocumentConstants.ROTATE_RIGHT);
        openCVUtils.getCrop().cropImage(rotated, cropped, cropWindow);

        // The crop is handed to the raw data as the section image, so it is not released here.
        idDocumentRawData.setSectionImage(cropped);
        // Both OpenCV images are released only after cropping has finished with them.
        original.release();
        rotated.release();
    }
}
