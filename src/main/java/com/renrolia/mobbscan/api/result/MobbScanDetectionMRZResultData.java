package com.renrolia.mobbscan.api.result;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Data relating to the MRZ result
 */
public class MobbScanDetectionMRZResultData extends MobbScanDetectionResultData {

    /**
     * The scanned document
     */
	private IDDocument document;

    /**
     * The height of the MRZ bitmap
     */
	private int mrzHeight;

    /**
     * The width of the MRZ bitmap
     */
	private int mrzWidth;

	/**
	 * All fields start at their defaults: document null, width and height 0, until the setters
	 * run.
	 */
	public MobbScanDetectionMRZResultData(){
		super();
	}

    /**
     * Retrieves the current IDDocument entity
     * @return the IDDocument
     */
	public IDDocument getDocument() {
		return document;
	}

    /**
     * Retrieves the height of the MRZ image
     * @return the height of the MRZ
     */
	public int getMrzHeight() {
		return mrzHeight;
	}

    /**
     * Retrieves the width of the MRZ image
     * @return the width of the MRZ
     */
	public int getMrzWidth() {
		return mrzWidth;
	}

    /**
     * Sets the document
     * @param document to set
     */
	public void setDocument(IDDocument document) {
		this.document = document;
	}

    /**
     * Sets the height of the MRZ
     * @param mrzHeight to set
     */
	public void setMrzHeight(int mrzHeight) {
		this.mrzHeight = mrzHeight;
	}

    /**
     * Sets the width of the MRZ
     * @param mrzWidth to set
     */
	public void setMrzWidth(int mrzWidth) {
		this.mrzWidth = mrzWidth;
	}
}
