/*
 * Carries the detection result for one document side: a result code, side and type codes, an MRZ
 * box, a face box and a long image value. Its only constructor requires all twelve values at once,
 * so no field is left at a default. Every field has a getter that returns it unchanged and a
 * setter that overwrites it without any check, so negative sizes or unknown codes are kept exactly
 * as given.
 */
package com.renrolia.mobbscandetector;

public class DocumentDetected {
    private int result;
    private int documentSide;
    private int documentType;
    private int mrzXcoordinate;
    private int mrzYcoordinate;
    private int mrzWidth;
    private int mrzHeight;
    private int faceXcoordinate;
    private int faceYcoordinate;
    private int faceWidth;
    private int faceHeight;
    /**
     * A primitive long, not an object reference; getImage and setImage pass the number through
     * unchanged.
     */
    private long image;

    /**
     * Parameters follow the field order: result, side, type, then MRZ x, y, width and height, then
     * face x, y, width and height, then image. Adjacent int arguments can be swapped by mistake
     * without any compile error.
     */
    public DocumentDetected(int result, int documentSide, int documentType, int mrzXcoordinate,
                            int mrzYcoordinate, int mrzWidth, int mrzHeight, int faceXcoordinate,
                            int faceYcoordinate, int faceWidth, int faceHeight, long image) {
        this.result = result;
        this.documentSide = documentSide;
        this.documentType = documentType;
        this.mrzXcoordinate = mrzXcoordinate;
        this.mrzYcoordinate = mrzYcoordinate;
        this.mrzWidth = mrzWidth;
        this.mrzHeight = mrzHeight;
        this.faceXcoordinate = faceXcoordinate;
        this.faceYcoordinate = faceYcoordinate;
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.image = image;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getDocumentSide() {
        return documentSide;
    }

    public void setDocumentSide(int documentSide) {
        this.documentSide = documentSide;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public int getMrzXcoordinate() {
        return mrzXcoordinate;
    }

    public void setMrzXcoordinate(int mrzXcoordinate) {
        this.mrzXcoordinate = mrzXcoordinate;
    }

    public int getMrzYcoordinate() {
        return mrzYcoordinate;
    }

    public void setMrzYcoordinate(int mrzYcoordinate) {
        this.mrzYcoordinate = mrzYcoordinate;
    }

    public int getMrzWidth() {
        return mrzWidth;
    }

    public void setMrzWidth(int mrzWidth) {
        this.mrzWidth = mrzWidth;
    }

    public int getMrzHeight() {
        return mrzHeight;
    }

    public void setMrzHeight(int mrzHeight) {
        this.mrzHeight = mrzHeight;
    }

    public int getFaceXcoordinate() {
        return faceXcoordinate;
    }

    public void setFaceXcoordinate(int faceXcoordinate) {
        this.faceXcoordinate = faceXcoordinate;
    }

    public int getFaceYcoordinate() {
        return faceYcoordinate;
    }

    public void setFaceYcoordinate(int faceYcoordinate) {
        this.faceYcoordinate = faceYcoordinate;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public int getFaceHeight() {
        return faceHeight;
    }

    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }

    public long getImage() {
        return image;
    }

    public void setImage(long image) {
        this.image = image;
    }
}
