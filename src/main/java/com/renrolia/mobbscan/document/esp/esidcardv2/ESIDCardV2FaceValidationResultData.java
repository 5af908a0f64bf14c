/*
 * Extends the shared validation result with two bitmaps: the face taken from the document and the
 * one held in imageFaceNow. Both are null until set, and the getters return the stored references
 * unchanged.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;

public class ESIDCardV2FaceValidationResultData extends MobbScanValidationResultData {

    private Bitmap imageFaceDocument;

    private Bitmap imageFaceNow;

    public Bitmap getImageFaceDocument() {
        return imageFaceDocument;
    }

    public Bitmap getImageFaceNow() {
        return imageFaceNow;
    }

    public void setImageFaceDocument(Bitmap imageFaceDocument) {
        this.imageFaceDocument = imageFaceDocument;
    }

    public void setImageFaceNow(Bitmap imageFaceNow) {
        this.imageFaceNow = imageFaceNow;
    }
}
