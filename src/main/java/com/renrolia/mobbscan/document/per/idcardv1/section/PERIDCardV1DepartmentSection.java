/*
 * Reads the department region of the card. cropSection cuts a fixed 235 by 60 rectangle at (30,
 * 240) from the detected document image, brightens it, and stores it as the section image.
 * configurePreprocessor supplies one 'm' setting with a 30 window, followed by four 's' settings
 * with k rising from 0.1 to 0.4. isSectionComplete uses a distance kept on the document helper to
 * decide whether the section is done.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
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

public class PERIDCardV1DepartmentSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int numberExecution) {
        // Complete once the first-level distance is 0 or 1, so a reading one step off still
        // counts; numberExecution does not affect the result.
        return helper.getDistances().getAdFirstLevelDistance() <= 1;
    }

    @Override
    protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder builder) {
        IDDocumentRawData raw = (IDDocumentRawData) rawData;
        MobbScanImage image = raw.getDetectedDocumentImage();

        // The region spans x 30 to 265 and y 240 to 300 in the detected image.
        Rect roi = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        MobbScanImage croppedImage = builder.createMobbScanImage(getFieldName());
        openCVUtils.getCrop().cropImage(image, croppedImage, roi);

        // The crop is read back into an OpenCV image so it can be adjusted and written over the
        // same MobbScanImage before it is stored.
        OpenCVImage cropped = openCVUtils.readImage(croppedImage);
        // Depth is kept (-1), and each pixel is scaled by 1.25 and shifted by 50, so a value of
        // 100 becomes 175; this raises both brightness and contrast before binarization.
        cropped.convertTo(cropped, -1, 1.25, 50.0);
        openCVUtils.writeImage(croppedImage, cropped);
        // Released only after writeImage, which still needs its pixels.
        cropped.release();

        raw.setSectionImage(croppedImage);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationMethod1 =
                new BinarizationPreprocessorParameters();
        binarizationMethod1.method = 'm';
        binarizationMethod1.windowsSize = 30;
        binarizationMethod1.k = 0.1;
        parameters.add(binarizationMethod1);

        BinarizationPreprocessorParameters binarizationMethod12 =
                new BinarizationPreprocessorParameters();
        binarizationMethod12.method = 's';
        binarizationMethod12.windowsSize = 0;
        binarizationMethod12.k = 0.1;
        parameters.add(binarizationMethod12);

        BinarizationPreprocessorParameters binarizationMethod2 =
                new BinarizationPreprocessorParameters();
        binarizationMethod2.method = 's';
        binarizationMethod2.windowsSize = 0;
        binarizationMethod2.k = 0.2;
        parameters.add(binarizationMethod2);

        BinarizationPreprocessorParameters binarizationMethod3 =
                new BinarizationPreprocessorParameters();
        binarizationMethod3.method = 's';
        binarizationMethod3.windowsSize = 0;
        binarizationMethod3.k = 0.3;
        parameters.add(binarizationMethod3);

        BinarizationPreprocessorParameters binarizationMethod11 =
                new BinarizationPreprocessorParameters();
        binarizationMethod11.method = 's';
        binarizationMethod11.windowsSize = 0;
        binarizationMethod11.k = 0.4;
        parameters.add(binarizationMethod11);
        return parameters;
    }

    @Override
    public String getFieldName() {
        return "Department";
    }

    @Override
    public int getLeft() {
        return 30;
    }

    @Override
    public int getTop() {
        return 240;
    }

    @Override
    public int getWidth() {
        return 235;
    }

    @Override
    public int getHeight() {
        return 60;
    }
}
