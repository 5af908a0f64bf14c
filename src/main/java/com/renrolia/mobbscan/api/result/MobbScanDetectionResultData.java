package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;

/**
 * Stores the data detected from a {@link com.renrolia.mobbscan.api.MobbScanDocumentSide} capture.
 */
public class MobbScanDetectionResultData {

	/**
	 * Fields are protected so subclasses such as the MRZ result can fill them directly; all start
	 * null.
	 */
	protected Bitmap image;
	protected Bitmap unCroppedImage;
    protected MobbScanDocumentSide documentSide;

	/**
	 * Nothing is set here; getImage, getUnCroppedImage and getDocumentSide return null until the
	 * setters are called.
	 */
	public MobbScanDetectionResultData(){
	}

    /**
     * Retrieves the document side representing this result
     * @return document side associated with the data
     */
    public MobbScanDocumentSide getDocumentSide() {
        return documentSide;
    }

    /**
     * Returns the captured {@link Bitmap}.
     * @return the captured image
     */
	public Bitmap getImage() {
		return image;
	}
	/**
	 * Returns the uncropped image.
	 * @return uncropped image, or null if it has not been set.
	 */
	public Bitmap getUnCroppedImage() {
		return unCroppedImage;
	}

	public void setDocumentSide(MobbScanDocumentSide documentSide) {
		this.documentSide = documentSide;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public void setUnCroppedImage(Bitmap unCroppedImage) {
		this.unCroppedImage = unCroppedImage;
	}
}
