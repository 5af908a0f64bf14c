/*
 * Crops the rectangle at 5, 380, 975 wide and 240 high out of the detected document image into an
 * image named after MobbScanImageType.MRZ. It skips the crop when an image under that name already
 * holds pixels. setOpenCVUtils must be called before cropSection, because cropSection uses
 * openCVUtils straight away.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Rect;

public class ESPIDCardV3MRZImageSection extends IDDocumentImageSection {

    private OpenCVUtils openCVUtils;

    /* Section area */
    @Override
    public int getLeft(){return 5;};
    @Override
    public  int getTop(){return 380;};
    @Override
    public  int getWidth(){ return 975;};
    @Override
    public  int getHeight(){return 240;};

    @Override
    public String getFieldName(){return MobbScanImageType.MRZ.toString();};

    /**
     * Crop the MRZ zone
     */
    @Override
    protected void cropSection(DocumentRawData idDocumentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        // The cast requires the raw data to be an IDDocumentRawData; any other subtype throws
        // ClassCastException here.
        MobbScanImage imgDocument = ((IDDocumentRawData) idDocumentRawData).getDetectedDocumentImage();

        MobbScanImage cropMobbScanImage = mobbScanImageBuilder.createMobbScanImage(getFieldName());
        OpenCVImage cvCropImage = openCVUtils.readImage(cropMobbScanImage);

        // An MRZ image that is already present, for example one that was supplied earlier, is kept
        // rather than overwritten.
        if (cvCropImage.empty()) { // If MobbScanImage is not loaded yet (generated or provided by user)

            Rect boundaries = new Rect(getLeft(), getTop(), getWidth(), getHeight());
            MobbScanImage mobbScanImage = mobbScanImageBuilder.createMobbScanImage(getFieldName());
            openCVUtils.getCrop().cropImage(imgDocument, mobbScanImage, boundaries);
        }
        // Runs on both paths, so the image loaded only for the emptiness check is always released.
        cvCropImage.release();
    }

    @Override
    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }
}
