/*
 * Carries a recognised ID document, its Android bitmap, crop offsets and MRZ dimensions.
 * AbstractDetectionResult accepts this object through setDocumentData, and DocumentOutcome keeps
 * it there.
 */
package com.renrolia.mobbscan.api.detection.pojo.document;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.document.IDDocument;

public class DocumentData {

    /**
     * Crop origin offsets; both are 0 until their setters run.
     */
    private int cropY;
    private int cropX;

    /**
     * Null until setDocument is called; stored by reference as passed in.
     */
    private IDDocument document;

    /**
     * Bitmap reference kept as given, so changes made to the bitmap elsewhere show up here.
     */
    private Bitmap documentImage;

    private int mrzWidth;
    private int mrzHeight;

    public void setCropX(int cropX) {
        this.cropX = cropX;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public IDDocument getDocument() {
        return document;
    }

    public Bitmap getDocumentImage() {
        return documentImage;
    }

    public int getMrzWidth() {
        return mrzWidth;
    }

    public int getMrzHeight() {
        return mrzHeight;
    }

    public void setDocument(IDDocument document) {
        this.document = document;
    }

    public void setDocumentImage(Bitmap documentImage) {
        this.documentImage = documentImage;
    }

    public void setSpecialCode(String specialCode) {

    }

    public void setDocumentWithSpecialCode(boolean documentWithSpecialCode) {

    }

    public void setDocumentRotation(int rotation) {
    }

    public void setDocumentSkew(int skew) {
    }
}
