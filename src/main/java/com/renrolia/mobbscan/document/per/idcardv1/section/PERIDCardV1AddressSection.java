/*
 * Cuts the address region out of the detected document image and supplies five binarization
 * settings for reading it. The rectangle comes from the shared card constants, and cropSection
 * stores the crop on the raw data as the section image. All five settings use method 's' with
 * windowsSize 0 and differ only in k.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1Constants;
import com.renrolia.mobbscan.preprocessor.BinarizationPreprocessorParameters;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardV1AddressSection extends IDDocumentTextSection {

    @Override
    protected void cropSection(DocumentRawData rawData, MobbScanImageBuilder builder) {
        // The cast assumes the caller passes an IDDocumentRawData; any other DocumentRawData
        // subtype throws ClassCastException here.
        IDDocumentRawData raw = (IDDocumentRawData) rawData;
        MobbScanImage image = raw.getDetectedDocumentImage();

        // The new image is named after the field, so the crop carries the label Address.
        MobbScanImage croppedImage = builder.createMobbScanImage(getFieldName());
        // The region is built as left, top, width, height through the getters, so a subclass that
        // overrides them moves the crop too.
        Rect roi = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        openCVUtils.getCrop().cropImage(image, croppedImage, roi);
        raw.setSectionImage(croppedImage);
    }

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        // Entries are added in the fixed order 0.3, 0.4, 0.2, 0.1, 0.5, so list position does not
        // follow ascending k and is the only order callers see.
        List<PreprocessorParameters> parameters = new ArrayList<>();

        BinarizationPreprocessorParameters binarizationMethod1 =
                new BinarizationPreprocessorParameters();
        binarizationMethod1.method = 's';
        binarizationMethod1.windowsSize = 0;
        binarizationMethod1.k = 0.3;
        parameters.add(binarizationMethod1);

        BinarizationPreprocessorParameters binarizationMethod2 =
                new BinarizationPreprocessorParameters();
        binarizationMethod2.method = 's';
        binarizationMethod2.windowsSize = 0;
        binarizationMethod2.k = 0.4;
        parameters.add(binarizationMethod2);

        BinarizationPreprocessorParameters binarizationMethod3 =
                new BinarizationPreprocessorParameters();
        binarizationMethod3.method = 's';
        binarizationMethod3.windowsSize = 0;
        binarizationMethod3.k = 0.2;
        parameters.add(binarizationMethod3);

        BinarizationPreprocessorParameters binarizationMethod11 =
                new BinarizationPreprocessorParameters();
        binarizationMethod11.method = 's';
        binarizationMethod11.windowsSize = 0;
        binarizationMethod11.k = 0.1;
        parameters.add(binarizationMethod11);

        BinarizationPreprocessorParameters binarizationMethod12 =
                new BinarizationPreprocessorParameters();
        binarizationMethod12.method = 's';
        binarizationMethod12.windowsSize = 0;
        binarizationMethod12.k = 0.5;
        parameters.add(binarizationMethod12);
        return parameters;
    }

    @Override
    public String getFieldName() {
        return "Address";
    }

    @Override
    public int getLeft() {
        return PERIDCardV1Constants.ADDRESS_LEFT;
    }

    @Override
    public int getTop() {
        return PERIDCardV1Constants.ADDRESS_TOP;
    }

    @Override
    public int getWidth() {
        return PERIDCardV1Constants.ADDRESS_WIDTH;
    }

    @Override
    public int getHeight() {
        return PERIDCardV1Constants.ADDRESS_HEIGHT;
    }
}
