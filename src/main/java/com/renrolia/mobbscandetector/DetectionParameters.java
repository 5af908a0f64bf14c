package com.renrolia.mobbscandetector;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;

/**
 * This object holds the detection parameters.
 * 
 */
public class DetectionParameters {

	/**
	 * Input image.
	 * 
	 */
	private MobbScanImage inputImage = null;

	/**
	 * Output image.
	 * 
	 */
	private MobbScanImage outputImage = null;

	/**
	 * Document or region type in which detection must be made
	 * 
	 */
	private MobbScanDocumentType documentType = null;

	/**
	 * Whether to return cropped image
	 * 
	 */
	private boolean returnCroppedImage = false;

	/**
	 * Whether to return MRZ coordinates
	 * 
	 */
	private boolean returnMRZCoordinates = false;
	
	/**
	 * Whether to return Face coordinates
	 * 
	 */
	private boolean returnFaceCoordinates = false;

	
	/**
	 * The license id has no default beyond null and is not checked here. It is passed on as given.
	 */
	private String licenseId = null;
	
	/**
	 * Empty constructor
	 */
	public DetectionParameters() {
	
	}

	/**
	 * Constructor to initialize object
	 *  
	 * @param inputImage Input image (See inputImage field)
	 * @param outputImage Output image (See outputImage field)
	 * @param documentType Document type
	 * @param returnCroppedImage Whether to return cropped image
	 * @param returnMRZCoordinates Whether to return MRZ coordinates
	 * @param returnFaceCoordinates Whether to return Face coordinates
	 * @param licenseId License id
	 * 
	 */
	public DetectionParameters(final MobbScanImage inputImage,
			final MobbScanImage outputImage,
			final MobbScanDocumentType documentType,
			final boolean returnCroppedImage,
			final boolean returnMRZCoordinates,
			final boolean returnFaceCoordinates,
			final String licenseId) {
		// Images and the document type are stored by reference, so later changes to those objects
		// by the caller show through this instance. The empty constructor leaves the images and
		// document type null and all three flags false. Callers using it must set the fields they
		// need.
		this.inputImage = inputImage;
		this.outputImage = outputImage;
		this.documentType = documentType;
		this.returnCroppedImage = returnCroppedImage;
		this.returnMRZCoordinates = returnMRZCoordinates;
		this.returnFaceCoordinates = returnFaceCoordinates;
		this.licenseId = licenseId;
	}

	/**
	 * @return the inputImage
	 * 
	 *         Input image.
	 * 
	 */
	public MobbScanImage getInputImage() {
		// The getters return the stored references directly, and the setters take any value,
		// including null.
		return inputImage;
	}

	/**
	 * @param inputImage
	 *            the inputImage to set
	 * 
	 *            Input image.
	 * 
	 */
	public void setInputImage(MobbScanImage inputImage) {
		this.inputImage = inputImage;
	}

	/**
	 * @return the outputImage
	 * 
	 *         Output image.
	 * 
	 */
	public MobbScanImage getOutputImage() {
		return outputImage;
	}

	/**
	 * @param outputImage
	 *            the outputImage to set
	 * 
	 *            Output image.
	 * 
	 */
	public void setOutputImage(MobbScanImage outputImage) {
		this.outputImage = outputImage;
	}

	/**
	 * @return the documentType
	 * 
	 *         Document type in which detection must be made
	 * 
	 */
	public MobbScanDocumentType getDocumentType() {
		return documentType;
	}

	/**
	 * @param documentType
	 *            the documentType to set
	 * 
	 *            Document or region type in which detection must be made
	 * 
	 */
	public void setDocumentType(MobbScanDocumentType documentType) {
		this.documentType = documentType;
	}

	/**
	 * @return the returnCroppedImage
	 * 
	 *         Whether to return cropped image
	 * 
	 */
	public boolean isReturnCroppedImage() {
		return returnCroppedImage;
	}

	/**
	 * @param returnCroppedImage
	 *            the returnCroppedImage to set
	 * 
	 *            Whether to return cropped image
	 * 
	 */
	public void setReturnCroppedImage(boolean returnCroppedImage) {
		this.returnCroppedImage = returnCroppedImage;
	}

	/**
	 * @return the returnMRZCoordinates
	 * 
	 *         Whether to return MRZ coordinates
	 * 
	 */
	public boolean isReturnMRZCoordinates() {
		return returnMRZCoordinates;
	}

	/**
	 * @param returnMRZCoordinates
	 *            the returnMRZCoordinates to set
	 * 
	 *            Whether to return MRZ coordinates
	 * 
	 */
	public void setReturnMRZCoordinates(boolean returnMRZCoordinates) {
		this.returnMRZCoordinates = returnMRZCoordinates;
	}
	
	/**
	 * @return the returnFaceCoordinates
	 * 
	 *         Whether to return Face coordinates
	 * 
	 */
	public boolean isReturnFaceCoordinates() {
		return returnFaceCoordinates;
	}

	/**
	 * @param returnFaceCoordinates
	 *            the returnFaceCoordinates to set
	 * 
	 *            Whether to return Face coordinates
	 * 
	 */
	public void setReturnFaceCoordinates(boolean returnFaceCoordinates) {
		this.returnFaceCoordinates = returnFaceCoordinates;
	}

	/**
	 * @return the licenseId
	 * 
	 */
	public String getLicenseId() {
		return licenseId;
	}

	/**
	 * @param licenseId
	 *            the licenseId to set
	 * 
	 */
	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	
}
