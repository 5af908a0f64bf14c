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

/**
 * Image section that crops the signature area.
 */
public class ESPIDCardV3SignatureImageSection extends IDDocumentImageSection {

    private OpenCVUtils openCVUtils;

    /* Section area */
    @Override
    public int getLeft() {
        return 410;
    }
    @Override
    public int getTop() {
        return 480;
    }
    @Override
    public int getWidth(){ return 390;};
    @Override
    public int getHeight(){ return 130;};

    @Override
    public String getFieldName(){return MobbScanImageType.SIGNATURE.toString();};



    /**
     * Crops the signature image.
     *
     * It crops from the original image when it already is 1011x637, otherwise from the detected document image.
     */
    @Override
    protected void cropSection(DocumentRawData idDocumentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData rawData =  ((IDDocumentRawData) idDocumentRawData);
        MobbScanImage imgFull = rawData.getOriginalImage();

        OpenCVImage cvCropImage = openCVUtils.readImage(imgFull); // Load image into memory to check its size
        MobbScanImage imageToCrop;

        // An original image that is empty or not exactly 1011x637 is treated as unrectified, so
        // the crop falls back to the detected document image.
        if (cvCropImage.empty() || cvCropImage.width() != 1011 || cvCropImage.height() != 637) {
            imageToCrop = rawData.getDetectedDocumentImage(); // Use the rectified detected document
        }
        else { // The provided imageFull is already rectified
            // An image of exactly 1011x637 is cropped directly, so it is used at full quality
            // without going through detection.
            imageToCrop = imgFull;
        }

        // The image was loaded only to check its size, so it is released before cropping.
        cvCropImage.release();

        // A box at (410, 480) that is 390 wide and 130 high; the signature box ends at row 610,
        // which fits within 637 rows.
        Rect boundaries = new Rect(getLeft(), getTop(), getWidth(), getHeight());
        MobbScanImage cropImage = mobbScanImageBuilder.createMobbScanImage(getFieldName());
        openCVUtils.getCrop().cropImage(imageToCrop, cropImage, boundaries);
    }

    /**
     * Update OpenCVUtils
     */
    @Override
    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }
}
