/*
 * Holds the result of processing several images or document sides together, as a plain mutable bag
 * of values with no logic of its own. Each constructor fills one group of fields: the two side
 * images with a document count, the count with per-side result codes, or an MRZ count with its
 * image and position. Every field a constructor does not take keeps the Java default, 0 for ints
 * and null for object fields. Callers then read or overwrite any field through its getter and
 * setter pair.
 */
package com.renrolia.mobbscandetector;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;

public class DetectionResultBatch {
    private int numOfDocumentDetected;
    /**
     * No constructor sets the two document types, so they stay null until setFrontDocumentType or
     * setBackDocumentType is called.
     */
    private MobbScanDocumentType frontDocumentType;
    private MobbScanDocumentType backDocumentType;
    private int numOfMRZDetected;
    private MobbScanImage mrzImage;
    private int mrzPosition;
    private int frontSideResult;
    private int backSideResult;
    private MobbScanImage frontSide;
    private MobbScanImage backSide;

    public DetectionResultBatch() {}

    /**
     * Leaves both side result codes and all MRZ fields at 0, so a reader gets 0 for them whether
     * or not a value was ever stored.
     */
    public DetectionResultBatch(MobbScanImage frontSide, MobbScanImage backSide, int numOfDocumentDetected) {
        this.frontSide = frontSide;
        this.backSide = backSide;
        this.numOfDocumentDetected = numOfDocumentDetected;
    }

    public DetectionResultBatch(int numOfDocumentDetected, int frontSideResult, int backSideResult) {
        this.numOfDocumentDetected = numOfDocumentDetected;
        this.frontSideResult = frontSideResult;
        this.backSideResult = backSideResult;
    }

    /**
     * Keeps the given image reference itself; the front and back side images stay null.
     */
    public DetectionResultBatch(int numOfMRZDetected, MobbScanImage mrz,
                                int mrzPosition) {
        this.numOfMRZDetected = numOfMRZDetected;
        this.mrzImage = mrz;
        this.mrzPosition = mrzPosition;
    }

    public MobbScanImage getFrontSide() {
        return frontSide;
    }

    public void setFrontSide(MobbScanImage frontSide) {
        this.frontSide = frontSide;
    }

    public MobbScanImage getBackSide() {
        return backSide;
    }

    public void setBackSide(MobbScanImage backSide) {
        this.backSide = backSide;
    }

    public int getFrontSideResult() {
        return frontSideResult;
    }

    public void setFrontSideResult(int frontSideResult) {
        this.frontSideResult = frontSideResult;
    }

    public int getBackSideResult() {
        return backSideResult;
    }

    public void setBackSideResult(int backSideResult) {
        this.backSideResult = backSideResult;
    }

    public int getNumOfDocumentDetected() {
        return numOfDocumentDetected;
    }

    /**
     * The parameter named result is stored as the document count, not in either side result code.
     */
    public void setNumOfDocumentDetected(int result) {
        this.numOfDocumentDetected = result;
    }

    public MobbScanDocumentType getFrontDocumentType() {
        return frontDocumentType;
    }

    public void setFrontDocumentType(MobbScanDocumentType frontDocumentType) {
        this.frontDocumentType = frontDocumentType;
    }

    public MobbScanDocumentType getBackDocumentType() {
        return backDocumentType;
    }

    public void setBackDocumentType(MobbScanDocumentType backDocumentType) {
        this.backDocumentType = backDocumentType;
    }

    public int getNumOfMRZDetected() {
        return numOfMRZDetected;
    }

    public void setNumOfMRZDetected(int numOfMRZDetected) {
        this.numOfMRZDetected = numOfMRZDetected;
    }

    public MobbScanImage getMrzImage() {
        return mrzImage;
    }

    public void setMrzImage(MobbScanImage mrzImage) {
        this.mrzImage = mrzImage;
    }

    public int getMrzPosition() {
        return mrzPosition;
    }

    public void setMrzPosition(int mrzPosition) {
        this.mrzPosition = mrzPosition;
    }
}
