/*
 * Defines the MRZ image region, 970×250 at left 20, top 375, named after the MRZ image type.
 * cropSection first creates the image for this field through the builder and reads it with OpenCV.
 * Only when that read comes back empty does it crop the fixed rectangle out of the detected
 * document image. The OpenCV handle is released on both paths.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

public class ESPIDCardV1MRZImageSection extends IDDocumentImageSection {

    private static final int TOP = 375;
    private static final int LEFT = 20;
    private static final int HEIGHT = 250;
    private static final int WIDTH = 970;

    @Override
    public int getTop() {
        return TOP;
    }

    @Override
    public int getLeft() {
        return LEFT;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
        MobbScanImage device = idDocumentRawData.getDetectedDocumentImage();
        MobbScanImage sectionImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());
        OpenCVImage openCVImage = openCVUtils.readImage(sectionImage);
        // A non-empty read means the builder already returned image content for this field, so the
        // fixed crop is skipped.
        if (openCVImage.empty()) {
            Rect sectionBounds = new Rect(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
            // A fresh image for the field is created as the crop target.
            sectionImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());
            openCVUtils.getCrop().cropImage(device, sectionImage, sectionBounds);
        }
        // This release runs whether or not the crop happened.
        openCVImage.release();
    }

}
