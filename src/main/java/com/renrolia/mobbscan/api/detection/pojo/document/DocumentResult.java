/*
 * Document detection result layered on the frame data of DetectionResult2. It adds the recognised
 * document, its bitmap, a crop rectangle, special-code data and the native detector's result code,
 * each set by the detecting code and read back unchanged.
 */
package com.renrolia.mobbscan.api.detection.pojo.document;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.detection.pojo.DetectionResult2;
import com.renrolia.mobbscan.document.IDDocument;

/**
 * @hide
 */
public class DocumentResult extends DetectionResult2 {

    /**
     * Null until setDocument is called.
     */
    private IDDocument document;
    /**
     * Starts false. The flag and specialCode are set by separate setters, so code that reports a
     * special code must call both to keep them consistent.
     */
    private boolean documentWithSpecialCode = false;
    /**
     * Null unless setSpecialCode has run, even when the flag above is true.
     */
    private String specialCode;
    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;

    /**
     * Stored by reference; the same Bitmap object is returned by getDocumentImage.
     */
    private Bitmap documentImage;

    /**
     * The native detector's result code: 0 for a detected document, negative for a rejection.
     */
    private int resultCode;

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public void setDocumentWithSpecialCode(boolean documentWithSpecialCode) {
        this.documentWithSpecialCode = documentWithSpecialCode;
    }

    public IDDocument getDocument(){
        return document;
    }

    public Bitmap getDocumentImage() {
        return documentImage;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public int getCropHeight() { return cropHeight; }
    public int getCropWidth() { return cropWidth; }
    public int getCropX() { return cropX; }
    public int getCropY() { return cropY; }

    public boolean isDocumentWithSpecialCode() {
        return documentWithSpecialCode;
    }

    public void setDocument(IDDocument document) {
        this.document = document;
    }

    public void setDocumentImage(Bitmap documentImage) {
        this.documentImage = documentImage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
