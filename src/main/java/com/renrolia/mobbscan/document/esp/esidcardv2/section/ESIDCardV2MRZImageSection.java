/*
 * Produces the card's MRZ image: cropSection cuts a band from the detected document image only
 * when the builder's image for this field is still empty, then widens a narrow result to 1011
 * pixels. The default band comes from the LEFT, TOP, WIDTH and HEIGHT constants through the
 * overridable getters. Documents wider than 1011 columns instead get a band proportional to their
 * size.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Size;

public class ESIDCardV2MRZImageSection extends IDDocumentImageSection {

    /**
     * The constant TOP.
     */
    public final static int TOP = 369;
    /**
     * The constant LEFT.
     */
    public final static int LEFT = 20;
    /**
     * The constant WIDTH.
     */
    public final static int WIDTH = 971;
    /**
     * The constant HEIGHT.
     */
    public final static int HEIGHT = 242;

    /**
     * Gets field name.
     *
     * @return the field name
     */
    @Override
    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }

    /**
     * Crop section.
     *
     * @param documentRawData the document raw data
     * @param imageBuilder    the image builder
     */
    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder imageBuilder) {
        MobbScanImage detectedDocumentImage = ((IDDocumentRawData) documentRawData).getDetectedDocumentImage();

        // Reference width: wider documents switch to the proportional crop, and narrower crops are
        // scaled up to it.
        int originalWidth = 1011;

        MobbScanImage sectionImage = imageBuilder.createMobbScanImage(this.getFieldName());

        OpenCVImage sectionMat = openCVUtils.readImage(sectionImage);

        OpenCVImage documentMat = openCVUtils.readImage(detectedDocumentImage);

        int left = getLeft();
        int top = getTop();
        int width = getWidth();
        int height = getHeight();
        Rect crop = new Rect(left, top, width, height);

        // A non-empty image means one already exists under this field name, so cropping and
        // resizing are skipped and only the mats are released.
        if (sectionMat.empty()) {
            // For example, a 2022 by 1276 document gives a rectangle at (0, 638) sized about
            // 1981.6 by 612.5, which covers rows from half to 98 percent of the height.
            if (documentMat.cols() > originalWidth) {
                // Larger images get a crop proportional to their size
                crop = new Rect(0.0, 0.5 * documentMat.rows(), 0.98 * documentMat.cols(), 0.48 * documentMat.rows());
            }
            // A fresh image is created for the crop rather than reusing the one read above.
            sectionImage = imageBuilder.createMobbScanImage(this.getFieldName());
            openCVUtils.getCrop().cropImage(detectedDocumentImage, sectionImage, crop);
            sectionMat = openCVUtils.readImage(sectionImage);
            if (!sectionMat.empty()) {
                if (sectionMat.cols() < originalWidth) {
                    // Keeps the aspect ratio with integer division; for example, a 506 by 126 crop
                    // becomes 1011 by 251.
                    int newHeight = sectionMat.rows() * originalWidth / sectionMat.cols();
                    Size newSize = new Size(originalWidth, newHeight);
                    openCVUtils.resize(sectionMat, sectionMat, newSize);
                    // Writes the resized pixels back so the stored image is enlarged, not just the
                    // mat.
                    openCVUtils.writeImage(sectionImage, sectionMat);
                }
            }
        }
        // Frees the native memory held by both mats on both the skip and crop paths.
        sectionMat.release();
        documentMat.release();
    }

    /**
     * Gets left.
     *
     * @return the left
     */
    @Override
    public int getLeft() {
        return LEFT;
    }

    /**
     * Gets top.
     *
     * @return the top
     */
    @Override
    public int getTop() {
        return TOP;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    @Override
    public int getWidth() {
        return WIDTH;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    @Override
    public int getHeight() {
        return HEIGHT;
    }
}
