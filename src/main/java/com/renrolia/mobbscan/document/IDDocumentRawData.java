/*
 * Holds what is gathered while scanning one document: the original, detected, section,
 * preprocessed, forensic, backup and QR code images, the OCR lines and their file path, rotation
 * and quality measures, and settings such as DNN service URLs, timeouts and engine flags. Section
 * code stores intermediate images here and reads them back, so each image is state shared between
 * steps. initSection frees the per-section working images unless the section image belongs to a
 * downloadable type. deleteAllFiles releases the main images.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IDDocumentRawData extends DocumentRawData {
	
	private String licenseId;
	private MobbScanImage originalImage;
	private MobbScanImage detectedDocumentImage;
	private MobbScanImage sectionImage;
	/**
	 * Released and nulled by initSection, but not released by deleteAllFiles.
	 */
	private OpenCVImage openCVSectionImage;			// Internal use for Sections.
	private MobbScanImage preprocessedImage;
	private MobbScanImage forensicAnalysisImage;
	private List<String> ocrResult;					// Each string in the list is a line of text
	private String ocrResultPath;					// Path to the file with the OCR result
	/**
	 * Neither initSection nor deleteAllFiles releases this image.
	 */
	private MobbScanImage qrCodeImage;
	/**
	 * Null means no angle has been set; the boxed Double keeps that case apart from an angle of 0.
	 */
	private Double angle = null;
	/**
	 * This and focusedValue stay 0 until a setter stores a value.
	 */
	private double appearanceValue = 0;
	private double focusedValue = 0;
	private int aux = 0;
	/**
	 * When true, initSection keeps the preprocessed image instead of releasing it.
	 */
	private boolean debugMode = false;
	private String resourcesPath;
	private boolean scanDocumentOrigin = false;
	private boolean thirdPartyOCREnabled = false;
	private boolean mobbScanDNNDetectionEnabled = false;
	private boolean mobbScanDNNClassificationEnabled = false;
	private boolean mobbScanDNNVerificationEnabled = false;
	private boolean calamariOCREnabled = false;
	private int fileSource;
	private String mobbScanDNNDetectionURL;
	private String mobbScanDNNClassificationURL;
	private String mobbScanDNNVerificationURL;
	private int mobbScanDNNDetectionTimeout;
	private int mobbScanDNNClassificationTimeout;
	private int mobbScanDNNVerificationTimeout;
	/**
	 * Not released by deleteAllFiles, unlike originalImage.
	 */
	private MobbScanImage backupOriginalImage;

   /**
    * Leaves every field at its default; callers fill it through the setters.
    */
   public IDDocumentRawData() {

   }

   /**
    * Copy constructor.
    * 
    * @param documentRawData The raw data to copy from.
    */
   public IDDocumentRawData(IDDocumentRawData
		   documentRawData) {
      // Copies references only, so both objects share the same image and list instances, and an
      // image released through one is the same image seen by the other. licenseId, debugMode,
      // scanDocumentOrigin, thirdPartyOCREnabled and qrCodeImage are not copied and keep their
      // defaults in the new object.
      this.originalImage = documentRawData.originalImage;
      this.detectedDocumentImage = documentRawData.detectedDocumentImage;
      this.sectionImage = documentRawData.sectionImage;
      this.openCVSectionImage = documentRawData.openCVSectionImage;
      this.preprocessedImage = documentRawData.preprocessedImage;
      this.forensicAnalysisImage = documentRawData.forensicAnalysisImage;
      this.ocrResult = documentRawData.ocrResult;
      this.ocrResultPath = documentRawData.ocrResultPath;
      this.angle = documentRawData.angle;
      this.appearanceValue = documentRawData.appearanceValue;
      this.focusedValue = documentRawData.focusedValue;
      this.aux = documentRawData.aux;
      this.resourcesPath = documentRawData.resourcesPath;
      this.fileSource = documentRawData.fileSource;
      this.mobbScanDNNDetectionEnabled = documentRawData.mobbScanDNNDetectionEnabled;
      this.mobbScanDNNClassificationEnabled = documentRawData.mobbScanDNNClassificationEnabled;
      this.mobbScanDNNVerificationEnabled = documentRawData.mobbScanDNNVerificationEnabled;
      this.mobbScanDNNDetectionURL = documentRawData.mobbScanDNNDetectionURL;
      this.mobbScanDNNClassificationURL = documentRawData.mobbScanDNNClassificationURL;
      this.mobbScanDNNVerificationURL = documentRawData.mobbScanDNNVerificationURL;
      this.mobbScanDNNDetectionTimeout = documentRawData.mobbScanDNNDetectionTimeout;
      this.mobbScanDNNClassificationTimeout = documentRawData.mobbScanDNNClassificationTimeout;
      this.mobbScanDNNVerificationTimeout = documentRawData.mobbScanDNNVerificationTimeout;
      this.calamariOCREnabled = documentRawData.calamariOCREnabled;
      this.backupOriginalImage = documentRawData.backupOriginalImage;
      
   }
   
   /**
    * Removes the file at path if it exists; a null path or a missing file does nothing, and the
    * boolean result of File.delete is ignored, so a failed delete goes unreported.
    */
   public void deleteFile(String path) {

	      if (path != null) {

	         File file = new File(path);
	         if (file.exists()) {
	            file.delete();
	         }
	      }
	   }
   

   /**
    * The section image name decides what survives. A section image whose name equals one listed
    * type's toString() in any letter case keeps everything. Any other name, or no section image at
    * all, releases the section image, the preprocessed image and the OpenCV section image and
    * nulls their fields.
    */
   @Override
   public void initSection() {
	   // The download check runs before anything is released, because it reads the section image
	   // name that the first release step clears.
	   if(!isAvailableForDownload()) {
	       
	       if(this.getSectionImage()!=null) {
	       
	    	   // release is called before the field is cleared; clearing the field alone would
	    	   // leave the image unreleased.
	    	   this.getSectionImage().release();
	    	   this.setSectionImage(null);
	    	   
	       }
	       
	       // In debug mode the preprocessed image stays set and unreleased.
	       if(this.getPreprocessedImage()!=null && !this.isDebugMode()) {
	    	   this.getPreprocessedImage().release();
	    	   this.setPreprocessedImage(null);
	       }
	       
	       if(this.getOpenCVSectionImage()!=null) {
	    
	    	   this.getOpenCVSectionImage().release();
	    	   this.setOpenCVSectionImage(null);
	       }
	       
	   }
   }
   /**
    * A missing image is skipped; every other image is still released.
    */
   public void deleteAllFiles() {

	   // The fields are not nulled after release, so the getters still return the released images.
	   // openCVSectionImage, qrCodeImage and backupOriginalImage are not released here.
	   if (this.getSectionImage() != null) this.getSectionImage().release();
	   if (this.getPreprocessedImage() != null) this.getPreprocessedImage().release();
	   if (this.getOriginalImage() != null) this.getOriginalImage().release();
	   if (this.getDetectedDocumentImage() != null) this.getDetectedDocumentImage().release();
	   if (this.getForensicAnalysisImage() != null) this.getForensicAnalysisImage().release();
       
   }

   
   /**
    * Returns true only when a section image exists and its name equals the toString() of one of
    * the nine listed types, ignoring case.
    */
   public boolean isAvailableForDownload() {
	   boolean isDownloadableSection = false;
	   // The list is rebuilt on every call; its order only affects how soon the loop breaks, not
	   // the result.
	   List<MobbScanImageType> downloadableSectionsList = new ArrayList<>();
	   downloadableSectionsList.add(MobbScanImageType.FRONT);
	   downloadableSectionsList.add(MobbScanImageType.BACK);
	   downloadableSectionsList.add(MobbScanImageType.MRZ);
	   downloadableSectionsList.add(MobbScanImageType.FACE_DOCUMENT);
	   downloadableSectionsList.add(MobbScanImageType.FACE_NOW);
	   downloadableSectionsList.add(MobbScanImageType.SIGNATURE);
	   downloadableSectionsList.add(MobbScanImageType.FINGERPRINT);
	   downloadableSectionsList.add(MobbScanImageType.PDF417);
	   downloadableSectionsList.add(MobbScanImageType.QRCode);
	   
	   for(MobbScanImageType downloadableSection : downloadableSectionsList) {
		   // A null section image never matches, so the loop finishes and false is returned.
		   if(this.getSectionImage()!=null && downloadableSection.toString().equalsIgnoreCase(this.getSectionImage().getName())) {
			   isDownloadableSection= true;
			   break;
		   }
	   
	   }
	   return isDownloadableSection;
   }
   
	/**
	 * Set by setCalamariOCREnabled and carried over by the copy constructor.
	 */
	public boolean getCalamariOCREnabled() {
		return calamariOCREnabled;
	}
	
	public void setCalamariOCREnabled(boolean enabled) {
		this.calamariOCREnabled = enabled;
	}
   
   public MobbScanImage getOriginalImage() {
		return originalImage;
	}

	/**
	 * Replacing the original image does not release the previous one; releasing it is left to
	 * deleteAllFiles or the caller.
	 */
	public void setOriginalImage(MobbScanImage originalImage) {
		this.originalImage = originalImage;
	}

	public MobbScanImage getDetectedDocumentImage() {
		return detectedDocumentImage;
	}

	public void setDetectedDocumentImage(MobbScanImage detectedDocumentImage) {
		this.detectedDocumentImage = detectedDocumentImage;
	}

	public MobbScanImage getSectionImage() {
		return sectionImage;
	}

	public void setSectionImage(MobbScanImage sectionImage) {
		this.sectionImage = sectionImage;
	}

	public OpenCVImage getOpenCVSectionImage() {
		return openCVSectionImage;
	}

	public void setOpenCVSectionImage(OpenCVImage openCVSectionImage) {
		this.openCVSectionImage = openCVSectionImage;
	}

	public MobbScanImage getPreprocessedImage() {
		return preprocessedImage;
	}

	public void setPreprocessedImage(MobbScanImage preprocessedImage) {
		this.preprocessedImage = preprocessedImage;
	}
	
	public MobbScanImage getForensicAnalysisImage() {
		return forensicAnalysisImage;
	}

	public void setForensicAnalysisImage(MobbScanImage forensicAnalysisImage) {
		this.forensicAnalysisImage = forensicAnalysisImage;
	}
	
	public MobbScanImage getBackupOriginalImage() {
		return backupOriginalImage;
	}

	public void setBackupOriginalImage(MobbScanImage backupOriginalImage) {
		this.backupOriginalImage = backupOriginalImage;
	}

	public List<String> getOcrResult() {
		return ocrResult;
	}

	public void setOcrResult(List<String> ocrResult) {
		this.ocrResult = ocrResult;
	}

	public String getOcrResultPath() {
		return ocrResultPath;
	}

	public void setOcrResultPath(String ocrResultPath) {
		this.ocrResultPath = ocrResultPath;
	}

	/**
	 * Returns null when no angle was set, so callers that unbox to double must check for null
	 * first.
	 */
	public Double getAngle() {
		return angle;
	}

	public void setAngle(Double angle) {
		this.angle = angle;
	}

	public double getAppearanceValue() {
		return appearanceValue;
	}

	public void setAppearanceValue(double appearanceValue) {
		this.appearanceValue = appearanceValue;
	}

	public double getFocusedValue() {
		return focusedValue;
	}

	public void setFocusedValue(double focusedValue) {
		this.focusedValue = focusedValue;
	}

	
	public int getAux() {
		return aux;
	}

	public void setAux(int aux) {
		this.aux = aux;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public String getResourcesPath() {
		return resourcesPath;
	}

	public void setResourcesPath(String resourcesPath) {
		this.resourcesPath = resourcesPath;
	}

	public boolean isThirdPartyOCREnabled() {
		return thirdPartyOCREnabled;
	}

	public void setThirdPartyOCREnabled(boolean thirdPartyOCREnabled) {
		this.thirdPartyOCREnabled = thirdPartyOCREnabled;
	}

	public int getFileSource() {
		return fileSource;
	}

	public void setFileSource(int fileSource) {
		this.fileSource = fileSource;
	}
	
	public String getLicenseId() {
		return licenseId;
	}
	
	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	/**
	 * The DNN flags default to false; only their setters or the copy constructor change them.
	 */
	public boolean isMobbScanDNNDetectionEnabled() {
		return mobbScanDNNDetectionEnabled;
	}

	public void setMobbScanDNNDetectionEnabled(boolean mobbScanDNNDetectionEnabled) {
		this.mobbScanDNNDetectionEnabled = mobbScanDNNDetectionEnabled;
	}

	public boolean isMobbScanDNNClassificationEnabled() {
		return mobbScanDNNClassificationEnabled;
	}

	public void setMobbScanDNNClassificationEnabled(boolean mobbScanDNNClassificationEnabled) {
		this.mobbScanDNNClassificationEnabled = mobbScanDNNClassificationEnabled;
	}

	public boolean isMobbScanDNNVerificationEnabled() {
		return mobbScanDNNVerificationEnabled;
	}

	public void setMobbScanDNNVerificationEnabled(boolean mobbScanDNNVerificationEnabled) {
		this.mobbScanDNNVerificationEnabled = mobbScanDNNVerificationEnabled;
	}

	public String getMobbScanDNNDetectionURL() {
		return mobbScanDNNDetectionURL;
	}

	public void setMobbScanDNNDetectionURL(String mobbScanDNNDetectionURL) {
		this.mobbScanDNNDetectionURL = mobbScanDNNDetectionURL;
	}

	public String getMobbScanDNNClassificationURL() {
		return mobbScanDNNClassificationURL;
	}

	public void setMobbScanDNNClassificationURL(String mobbScanDNNClassificationURL) {
		this.mobbScanDNNClassificationURL = mobbScanDNNClassificationURL;
	}

	public String getMobbScanDNNVerificationURL() {
		return mobbScanDNNVerificationURL;
	}

	public void setMobbScanDNNVerificationURL(String mobbScanDNNVerificationURL) {
		this.mobbScanDNNVerificationURL = mobbScanDNNVerificationURL;
	}

	/**
	 * The timeout fields default to 0 when never set; no unit is fixed in this class.
	 */
	public int getMobbScanDNNDetectionTimeout() {
		return mobbScanDNNDetectionTimeout;
	}

	public void setMobbScanDNNDetectionTimeout(int mobbScanDNNDetectionTimeout) {
		this.mobbScanDNNDetectionTimeout = mobbScanDNNDetectionTimeout;
	}

	public int getMobbScanDNNClassificationTimeout() {
		return mobbScanDNNClassificationTimeout;
	}

	public void setMobbScanDNNClassificationTimeout(int mobbScanDNNClassificationTimeout) {
		this.mobbScanDNNClassificationTimeout = mobbScanDNNClassificationTimeout;
	}

	public int getMobbScanDNNVerificationTimeout() {
		return mobbScanDNNVerificationTimeout;
	}

	public void setMobbScanDNNVerificationTimeout(int mobbScanDNNVerificationTimeout) {
		this.mobbScanDNNVerificationTimeout = mobbScanDNNVerificationTimeout;
	}

	public boolean isScanDocumentOrigin() {
		return scanDocumentOrigin;
	}

	public void setScanDocumentOrigin(boolean scanDocumentOrigin) {
		this.scanDocumentOrigin = scanDocumentOrigin;
	}

	/**
	 * IDDocumentQRCodeImageSection stores its cropped QR image here.
	 */
	public void setQrCodeImage(MobbScanImage qrCodeImageSection) {
		this.qrCodeImage = qrCodeImageSection;

	}

	/**
	 * Null until setQrCodeImage runs, and not carried over by the copy constructor.
	 */
	public MobbScanImage getQrCodeImage() {
		return qrCodeImage;
	}
}
