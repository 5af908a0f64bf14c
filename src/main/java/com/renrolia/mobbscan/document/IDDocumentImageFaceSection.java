/*
 * Produces the document's face picture instead of text. There is no preprocessing, correct always
 * accepts, and parse yields null. scan only crops. If no FACE_DOCUMENT image exists yet, the
 * injected IDDocumentImageFaceCrop is tried first. If it reports failure, a rectangle is cut from
 * the detected document image: the configured left/top/width/height, or fixed proportions of the
 * image when that box has zero area. setIdDocumentImageFaceCrop must be called before a crop is
 * needed.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.preprocessor.PreprocessorParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.IDDocumentImageFaceCrop;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

import java.util.ArrayList;
import java.util.List;

public class IDDocumentImageFaceSection extends IDDocumentSection {

    private int left;
    private int top;
    private int width;
    private int height;
    private IDDocumentImageFaceCrop idDocumentImageFaceCrop;

    @Override
    protected List<PreprocessorParameters> configurePreprocessor() {
        return new ArrayList<>();
    }

    public IDDocumentImageFaceSection() {
    }

    @Override
    public boolean correct(IDDocument document, List<String> lines, int iteration) {
        return true;
    }

    /**
     * @return the left
     */
    public int getLeft() {
        return left;
    }

    /**
     * @param left the left to set
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * @return the top
     */
    public int getTop() {
        return top;
    }

    /**
     * @param top the top to set
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public List<String> parse(DocumentRawData documentRawData) {
        return null;
    }

    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

    @Override
    protected void cropSection(DocumentRawData documentRawData, MobbScanImageBuilder mobbscanImageBuilder) {
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;

        MobbScanImage inputImage = idDocumentRawData.getDetectedDocumentImage();
        MobbScanImage faceImage = mobbscanImageBuilder.getImage(MobbScanImageType.FACE_DOCUMENT.toString());
        // An existing face image is reused, so repeated scans do not crop again.
        if (!faceImage.exists()) {
            // The cropper is given this builder so that its output is registered under the same
            // image set.
            idDocumentImageFaceCrop.setMobbScanImageBuilder(mobbscanImageBuilder);
            boolean isCropped = idDocumentImageFaceCrop.cropFaceSection(this.getFieldName(), (IDDocumentRawData) documentRawData, idDocumentRawData.getFileSource());
            if (!isCropped) {
                this.cropFace(inputImage, mobbscanImageBuilder);
            }
        }
        // The image looked up before cropping becomes the section image, whichever path ran.
        idDocumentRawData.setSectionImage(faceImage);
    }

    @Override
    public void scan(IDDocument document, DocumentRawData documentRawData, MobbScanImageBuilder mobbscanImageBuilder) {
        this.cropSection(documentRawData, mobbscanImageBuilder);
    }


    protected void cropFace(MobbScanImage inputImage, MobbScanImageBuilder mobbscanImageBuilder) {
        OpenCVImage image = openCVUtils.readImage(inputImage);

        Rect facePosition = new Rect(this.getLeft(), this.getTop(), this.getWidth(), this.getHeight());
        // The box has zero area when width or height is 0, which is the state until the setters
        // are called. In that case a 1000x640 image gives x=50, y=128, width=330 and height=396
        // (the last truncated from 396.8).
        if (facePosition.area() == 0) {
            facePosition.setX((int) (image.cols() * 0.05));
            facePosition.setY((int) (image.rows() * 0.20));
            facePosition.setWidth((int) (image.cols() * 0.33));
            facePosition.setHeight((int) (image.rows() * 0.62));
        }
        // The image was read only for its size, so it is released before cropping.
        image.release();

        this.cropFace(facePosition.getX(), facePosition.getY(), facePosition.getWidth(), facePosition.getHeight(), inputImage, mobbscanImageBuilder);
    }

    /**
     * The image is created under getFieldName, the same name cropSection looks up, so a later scan
     * finds it and skips cropping.
     */
    protected void cropFace(int left, int top, int width, int height, MobbScanImage inputImage, MobbScanImageBuilder mobbscanImageBuilder) {
        Rect facePosition = new Rect(left, top, width, height);
        // crop the input image
        MobbScanImage faceImage = mobbscanImageBuilder.createMobbScanImage(this.getFieldName());
        openCVUtils.getCrop().cropImage(inputImage, faceImage, facePosition);
    }

    public void setIdDocumentImageFaceCrop(IDDocumentImageFaceCrop idDocumentImageFaceCrop) {
        this.idDocumentImageFaceCrop = idDocumentImageFaceCrop;
    }
}
