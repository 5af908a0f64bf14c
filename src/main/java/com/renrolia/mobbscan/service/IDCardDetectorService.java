/*
 * Finds, straightens, crops, classifies and scores identity-document images, using a native
 * detector (mobbScanDetector) and, for some inputs, a remote DNN detection service first. Most
 * public methods read the input through openCVUtils into native OpenCVImage objects, pass them to
 * the detector, write any produced image back through openCVUtils, and release the native images
 * they created. Results are carried on the IDDocumentRawData passed in: its detected-document
 * image is assigned before detection, so later steps such as classifyDocument and the DNN crops
 * read from it. The four collaborators are injected through setters and must be set before the
 * methods that use them run. parseDocumentType turns document type names into the integer codes
 * the detector expects.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.detector.IDDocumentDetector;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.exception.WrongImageException;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.pojos.request.DetectionRequestDNN;
import com.renrolia.mobbscan.pojos.result.ResultDetectionDNN;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.ImageConversion;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.Timer;
import com.renrolia.mobbscandetector.DetectionResult;
import com.renrolia.mobbscandetector.DetectionResultBatch;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The {@link IDCardDetectorService} is the main class to provide identification document detection through one of these options:
 * <ul>
 * <li>MobbScan-DNN</li>
 * <li>MobbScan-Detector</li>
 * </ul>
 */
public class IDCardDetectorService implements IDDocumentDetector {

	/**
	 * One logger shared by every instance; it records timings, fallbacks and failures.
	 */
	static final Logger LOG = LoggerFactory.getLogger(IDCardDetectorService.class);
	
	/**
	 * Native detector behind every detection, rectification, classification and scoring call in
	 * this class.
	 */
	protected MobbScanDetectorInterface mobbScanDetector;
	/**
	 * Reads, creates, resizes, writes and crops OpenCVImage objects; each native image obtained
	 * here is released by the method that asked for it.
	 */
	protected OpenCVUtils openCVUtils;
	/**
	 * Turns image files into Base64 strings for DNN requests and writes Base64 images from DNN
	 * responses back to files.
	 */
	protected ImageConversion imageConversion;
	/**
	 * Remote DNN detection client; only detectFromWeb and detectAndCropFromWeb call it, and only
	 * when the raw document enables it and the file type is 0, 2 or 3.
	 */
	protected MobbScanDNNService mobbScanDNNService;		

	/**
	 * Returns true when the image can be read and either its width is 1011 or its height is 637;
	 * one match is enough, so a 1011x500 image counts. A null or missing image returns false
	 * without being read. Width and height are taken before the native image is released.
	 */
	public boolean hasMobbScanDimensions(MobbScanImage image){
		boolean isMobbScanDimension = false;
		if (image != null && image.exists()){
			OpenCVImage openCVImage = openCVUtils.readImage(image);
			int imageWidth = openCVImage.width();
			int imageHeight = openCVImage.height();
			openCVImage.release();
			if (imageWidth == 1011 || imageHeight == 637){
				isMobbScanDimension = true;
			}
		}
		return isMobbScanDimension;
	}
	
	/**
	 * Stretches an image to exactly 1011x637, ignoring its aspect ratio, and writes the result to
	 * outputImage. Returns true only when a resize was written. A null source, a missing file or
	 * any exception during the work gives false; exceptions are logged, not rethrown.
	 */
	public boolean resizeImageWithoutAspectRatio(MobbScanImage srcImage,  MobbScanImage outputImage) {
		int targetWidth = 1011;
		int targetHeight = 637;
		Size newImageSize = new Size (targetWidth,targetHeight);
		
		boolean imageResized = false;
		if (srcImage != null){
			try {
				if (srcImage.exists()) {
					LOG.debug("Trying to resize the image = " + srcImage);
					OpenCVImage srcOpenCVImage = openCVUtils.readImage(srcImage);
					
					// The longer side counts as width and the shorter as height, so a 637x2000
					// portrait image is compared as 2000 wide and 637 high.
					int originalWidth = Math.max(srcOpenCVImage.width(), srcOpenCVImage.height());
					int originalHeight = Math.min(srcOpenCVImage.width(), srcOpenCVImage.height());	
									
					// The resize is skipped when either normalised side already equals its target,
					// or when either side is zero. A 2000x637 image is therefore left alone and
					// false is returned, because its height already matches.
					if (originalHeight != newImageSize.getHeight() && originalWidth != newImageSize.getWidth() && originalHeight > 0 && originalWidth > 0){

						OpenCVImage newOpenCVImage = openCVUtils.createImage();
						// newOpenCVImage starts as a copy of the source, and resize then fills it
						// at the target size.
						srcOpenCVImage.copyTo(newOpenCVImage);
						
						openCVUtils.resize(srcOpenCVImage, newOpenCVImage, newImageSize);
						openCVUtils.writeImage(outputImage, newOpenCVImage);

						// Free memory
						newOpenCVImage.release();
						imageResized = true;
					}
					// The source is released whether or not a resize was written.
					srcOpenCVImage.release();
				}
				else {
					LOG.debug("The image not exists trying to resize the image = " + srcImage);
				}
			} catch (Exception e) {
				LOG.warn("Error reading image on resize operation" + e.getCause());
			}
		}
		
		return imageResized;
	}	
	
	/**
	 * Writes the image with both sides doubled, using the longer side as the new width. A 600x800
	 * portrait input becomes a 1600x1200 output. There is no null or existence check, so the
	 * source must be readable.
	 */
	public void resizeImage2DoubleSize(MobbScanImage srcImage,  MobbScanImage outputImage) {
		OpenCVImage srcOpenCVImage = openCVUtils.readImage(srcImage);
		
		// The orientation is normalised here, so a portrait input comes out landscape-shaped,
		// because the target Size always puts the larger value first.
		int originalWidth = Math.max(srcOpenCVImage.width(), srcOpenCVImage.height());
		int originalHeight = Math.min(srcOpenCVImage.width(), srcOpenCVImage.height());
		
		int widthResized = originalWidth * 2;
		int heightResized = originalHeight * 2;
			
		Size newImageSize = new Size (widthResized,heightResized);

		OpenCVImage newOpenCVImage = openCVUtils.createImage();
		srcOpenCVImage.copyTo(newOpenCVImage);
		
		openCVUtils.resize(srcOpenCVImage, newOpenCVImage, newImageSize);
		openCVUtils.writeImage(outputImage, newOpenCVImage);

		// Free memory
		srcOpenCVImage.release();
		newOpenCVImage.release();
	}
	
	/**
	 * Writes the image with both sides halved, using the longer side as the new width. Integer
	 * division truncates, so 1011x637 becomes 505x318. The source must be readable, as nothing
	 * checks it first.
	 */
	public void resizeImage2HalfSize(MobbScanImage srcImage,  MobbScanImage outputImage) {
		OpenCVImage srcOpenCVImage = openCVUtils.readImage(srcImage);
		
		int originalWidth = Math.max(srcOpenCVImage.width(), srcOpenCVImage.height());
		int originalHeight = Math.min(srcOpenCVImage.width(), srcOpenCVImage.height());
		
		int widthResized = originalWidth / 2;
		int heightResized = originalHeight / 2;
			
		Size newImageSize = new Size (widthResized,heightResized);

		OpenCVImage newOpenCVImage = openCVUtils.createImage();
		srcOpenCVImage.copyTo(newOpenCVImage);
		
		openCVUtils.resize(srcOpenCVImage, newOpenCVImage, newImageSize);
		openCVUtils.writeImage(outputImage, newOpenCVImage);

		// Free memory
		srcOpenCVImage.release();
		newOpenCVImage.release();
	}

	/**
	 * Looks for a possibly rotated face in the original image and writes the face crop to a new
	 * "detected" image on the raw document. Returns true only when the detector produced a
	 * non-empty face image. documentRawData must be an IDDocumentRawData, otherwise the cast
	 * throws ClassCastException. An unreadable input is logged and returns false.
	 */
	@Override
	public boolean detectRotatedFace(final DocumentRawData documentRawData, final MobbScanImageBuilder mobbScanImageBuilder) {	
		long initTime;
		boolean isFaceDetected = false;
		OpenCVImage originalImage = null;
		OpenCVImage faceImage = null;
		IDDocumentRawData rawDocument;
		try {
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			// The detected image is assigned before the input is checked, so the raw document
			// points to a "detected" image even when nothing is written to it.
			rawDocument.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage("detected"));
			// Throw WrongImageException error if image is not valid
			originalImage = checkImageIsValid(rawDocument.getOriginalImage());
			faceImage = openCVUtils.createImage();
			// The resources path from the raw document is passed on to the detector with the
			// images.
			mobbScanDetector.detectRotatedFace(originalImage,faceImage,rawDocument.getResourcesPath());
						
			// An image with zero columns or rows means the detector found no face.
			if (faceImage.cols() > 0 && faceImage.rows() > 0){
				// Write output image
				openCVUtils.writeImage(rawDocument.getDetectedDocumentImage(), faceImage);
				isFaceDetected = true;
			}
			else {
				LOG.warn("Not face detected from image = " + rawDocument.getOriginalImage().getValue());
			}
			LOG.debug("Face detection operation took = " + (System.currentTimeMillis() - initTime) +  " ms.");
			
		} catch (WrongImageException e) {
			LOG.warn("Document not detected, error trying to read input image "+ e.getImage().getValue());
		}
		finally {
			if (originalImage != null)
				originalImage.release();
			if (faceImage != null)
				faceImage.release();
		}
		return isFaceDetected;
	}

	
	/**
	 * Rectifies an image and, when the detector returns 0, overwrites inputImage with the
	 * rectified result. Returns the detector's code, or -1 if an exception stopped the work before
	 * the detector answered. Because every exception is caught, the release steps after the try
	 * block always run.
	 */
	@Override
	public int rectifyImage(MobbScanImage inputImage, MobbScanDocumentType documentType, MobbScanDocumentSide documentSide, int fileSource, String resourcesPath) {
		
		OpenCVImage srcImage = null;
		OpenCVImage outputImage = null;
		int rectifyCode = -1;
		
		try {
			srcImage = openCVUtils.readImage(inputImage);
			outputImage = openCVUtils.createImage();
			
			// If Unknown document type is ESP, use Spanish ID Card classifier to rectify document
			int docType = parseDocumentType(documentType.toString());
			if (docType == parseDocumentType(MobbScanDocumentType.UNKNOWN.toString()) && documentType.toString().equals(MobbScanDocumentType.ESP.toString())){
				docType =  parseDocumentType(MobbScanDocumentType.ESPIDCard.toString());
			}
			
			// The side enum is converted to the detector's integer side code.
			rectifyCode = mobbScanDetector.rectifyImage(srcImage, outputImage, docType, documentSide.toInteger(), fileSource, resourcesPath);
			if (rectifyCode == 0) {
				// The rectified output replaces the input file itself; no separate output image is
				// created.
				openCVUtils.writeImage(inputImage, outputImage);
				LOG.info("Input image has been rectified!");
			}
			else {
				LOG.warn("Input image has not been rectified correctly.");
			}
		}
		catch (Exception e) {
			LOG.error("Error rectifying the input image with MobbScan-Detector: " + e.getMessage());
		}
		
		if (srcImage != null)
			srcImage.release();
		if (outputImage != null)
			outputImage.release();
		
		return rectifyCode;		
	}

	/**
	 * Finds out which side an image shows. It first rectifies the image as the claimed side; if
	 * the detector does not return 0, it tries the opposite side. Returns the side that rectifies,
	 * or null when neither does or an exception occurs. For example, a claimed "FRONT" that fails
	 * and a "BACK" that returns 0 gives "BACK". The rectified output is never written; only the
	 * detector's code matters.
	 */
	@Override
	public String checkDocumentSide(String documentType, String documentSide, MobbScanImage srcImage, int fileSource, String resourcesPath) {
		OpenCVImage srcOpenCVImage = null;
		OpenCVImage outputImage = null;
		
		int rectifyCode = -1;
		String otherSide = null;
		// Any side string other than BACK, including FRONT or an unrecognised value, makes BACK
		// the side to try second. A null documentSide throws NullPointerException here, before the
		// try block.
		if (documentSide.equals(MobbScanDocumentSide.BACK.toString()))
			otherSide = MobbScanDocumentSide.FRONT.toString();
		else
			otherSide = MobbScanDocumentSide.BACK.toString();
		
		try {
			srcOpenCVImage = openCVUtils.readImage(srcImage);
			outputImage = openCVUtils.createImage();
			
			// If Unknown document type is ESP, use Spanish ID Card classifier to rectify document
			int docType = parseDocumentType(documentType);
			// As in rectifyImage, an ESP type name maps to 900 and is replaced by the ESPIDCard
			// code 0.
			if (docType == parseDocumentType(MobbScanDocumentType.UNKNOWN.toString()) && documentType.equals(MobbScanDocumentType.ESP.toString())){
				docType =  parseDocumentType(MobbScanDocumentType.ESPIDCard.toString());
			}
			
			// srcOpenCVImage and outputImage are reused for the second attempt and are
			// released in the finally block on every return path.
			rectifyCode = mobbScanDetector.rectifyImage(srcOpenCVImage, outputImage, docType, MobbScanDocumentSide.parseDocumentSide(documentSide).toInteger(), fileSource, resourcesPath);
			if (rectifyCode == 0) {
				return documentSide;
			}
			else {
				LOG.warn("MobbScan-Detector: It can not be verified that input image is a " + documentSide + " image. Checking the other side...");
				rectifyCode =  mobbScanDetector.rectifyImage(srcOpenCVImage, outputImage, docType, MobbScanDocumentSide.parseDocumentSide(otherSide).toInteger(), fileSource, resourcesPath);
				if (rectifyCode == 0) {
					return otherSide;
				}
				else {
					return null;
				}
			}
		}
		catch (Exception e) {
			LOG.error("Error checking the side of the input image with MobbScan-Detector: " + e.getMessage());
		}
		finally {
			if (srcOpenCVImage != null)
				srcOpenCVImage.release();
			if (outputImage != null)
				outputImage.release();
		}
		
		// Reached only when an exception was caught, because both rectification attempts return
		// from inside the try block.
		return null;
	}
	
	/**
	 * Detects a document in two stages: locate it, then correct its perspective. The detected
	 * image is written only when both stages return 0. Returns the code of the last stage that
	 * ran, so a nonzero value can come from either stage. An invalid input returns -1.
	 */
	@Override
	public int detect(final DocumentRawData documentRawData, final MobbScanImageBuilder mobbScanImageBuilder) {
		long initTime;
		OpenCVImage originalImage = null;
		OpenCVImage outputImage = null;
		OpenCVImage outputImage2 = null;
		IDDocumentRawData rawDocument;
		int detectionResult = -1;		
		try {
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			String imageName = rawDocument.getOriginalImage().getName();
			// The detected image takes the original name up to "_original", so "scan_original.jpg"
			// becomes "scan". A name without the marker is used as it is.
			if (imageName.indexOf("_original") != -1)
				imageName = imageName.substring(0,imageName.indexOf("_original"));
			rawDocument.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage(imageName));
			// Throw WrongImageException error if image is not valid
			originalImage = checkImageIsValid(rawDocument.getOriginalImage());
			outputImage = openCVUtils.createImage();
			// Only the result code of the returned object is used here; the located document in
			// outputImage is what the perspective stage works on.
			detectionResult = mobbScanDetector.detectDocument(originalImage, outputImage).getResult();
			if (detectionResult == 0) {

				outputImage2 = openCVUtils.createImage();
				
				// detectionResult is overwritten, so a nonzero value here means the document was
				// located but its perspective was not corrected.
				detectionResult = mobbScanDetector.correctDocumentPerspective(originalImage,outputImage,outputImage2);
				
				if (detectionResult == 0){
					// Write output image
					openCVUtils.writeImage(rawDocument.getDetectedDocumentImage(), outputImage2);
				}
				else {
					LOG.warn("detect -> DNI Detected but not perspective correction = " + rawDocument.getOriginalImage());
				}
			}
			// The time is recorded for both successful and failed detection, but not when the
			// input image was invalid, because that path jumps to the catch block.
			Timer.getInstance().addTimeDetector(rawDocument.getOriginalImage().getName(), rawDocument.getDetectedDocumentImage().getName(), System.currentTimeMillis() - initTime);
		
		} catch (WrongImageException e) {
			LOG.warn("Document not detected, error trying to read input image "+ e.getImage().getValue());
		}
		finally {
			if (originalImage != null)
				originalImage.release();
			if (outputImage != null)
				outputImage.release();
			if (outputImage2 != null)
				outputImage2.release();
		}
		return detectionResult;
	}	
	
	/**
	 * Detects and crops a document from web, mobile, file or script sources. When the DNN is
	 * enabled and the file type is 0, 2 or 3, the DNN service is tried first; otherwise, or when
	 * the DNN reports an error, the native detector is chosen by document type and file type.
	 * Returns 0 on detection and -1 when nothing was detected or the input was invalid; other
	 * detector codes pass through unchanged. When the DNN succeeds, its cropped document has
	 * already been written by parseResultDetection, so cropResult stops a second write.
	 */
	@Override
	public int detectFromWeb(final DocumentRawData documentRawData, int documentSide, final String documentType, int fileType, boolean addMargin, final MobbScanImageBuilder mobbScanImageBuilder) {
		long initTime;
		OpenCVImage originalImage = null;
		OpenCVImage outputImage = null;
		IDDocumentRawData rawDocument = null;
		int result = -1;

		// Set to 1 when MobbScan-DNN already detected and cropped the document
		int cropResult = 0;	
		try {

			LOG.debug("[detectFromWeb] Starting document detection");
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			String imageName = rawDocument.getOriginalImage().getName();
			if (imageName.indexOf("_original") != -1)
				imageName = imageName.substring(0,imageName.indexOf("_original"));			
			rawDocument.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage(imageName));
			// Throw WrongImageException error if image is not valid
			originalImage = checkImageIsValid(rawDocument.getOriginalImage());
			outputImage = openCVUtils.createImage();

			DetectionResult rectifyInfo = new DetectionResult();
			// rectifyInfo starts as a failure for the requested type, so result stays -1 when no
			// detector branch replaces it.
			rectifyInfo.setDetectionResult(-1, parseDocumentType(documentType));

			// First we try to detect the document area using MobbScan-DNN (if it is active), trying to determine in this way the approximated location of the face and/or mrz
			DetectionRequestDNN detectionRequestDNN = new DetectionRequestDNN();
			boolean isMobbScanDNNEnabled = rawDocument.isMobbScanDNNDetectionEnabled();
			ResultDetectionDNN resultDetectionDNN = new ResultDetectionDNN();
			// The file type check limits the DNN to types 0, 2 and 3; for types 1 and 5,
			// resultDetectionDNN keeps its fresh default value.
			if (isMobbScanDNNEnabled && (fileType==2 || fileType==0 || fileType==3)){ // Only enabled for manually added and for mobile images
				LOG.debug("MobbScan-DNN detection service is enabled");
				detectionRequestDNN = parseDetectionRequest(rawDocument, documentType, MobbScanDocumentSide.parseDocumentSide(documentSide).toString());
				resultDetectionDNN = mobbScanDNNService.detectDocumentDNN(detectionRequestDNN);
				// Any DNN result other than "ERROR" is parsed, but parseResultDetection gives code
				// 0 only for "SUCCESS"; every other non-error value yields -1. In that case the
				// native fallback below does not run, and -1 is returned.
				if (!resultDetectionDNN.getDetectionResult().equals("ERROR")){		
					rectifyInfo = parseResultDetection(resultDetectionDNN,rawDocument);
					result = rectifyInfo.getResult();
					// Crop the face and MRZ found by MobbScan-DNN
					cropFaceAndMRZ(rectifyInfo, rawDocument, mobbScanImageBuilder);
					if (result == 0) {
						cropResult = 1;
					}
				}
			}
			
			
			// Perform detection only if MobbScan-DNN is not enabled, it did not find the document at first place or it failed to communicate with it
			if (!isMobbScanDNNEnabled || StringUtils.isEmpty(resultDetectionDNN.getDetectionResult()) || resultDetectionDNN.getDetectionResult().equals("ERROR")){
				if (!isMobbScanDNNEnabled)
					LOG.debug("MobbScan-DNN detection service is not enabled. Performing detection with MobbScan-Detector");
				else if (StringUtils.isEmpty(resultDetectionDNN.getDetectionResult()))
					LOG.debug("MobbScan-DNN did not detect any document. Trying again with MobbScan-Detector");
				else if (resultDetectionDNN.getDetectionResult().equals("ERROR"))
					LOG.debug("MobbScan-DNN finished with error (not available). Trying again with MobbScan-Detector");

				// Passports go to the passport detector for every file type and skip the file-type
				// dispatch below.
				if (PassportUtilCommons.checkDocumentIsPassport(documentType)){
					rectifyInfo = mobbScanDetector.detectPassport(originalImage, outputImage, fileType, addMargin, PassportUtilCommons.parsePassportDocumentType(documentType),rawDocument.getResourcesPath());
					result = rectifyInfo.getResult();	
				}
				else { // is a ID Document
					// File type codes follow the code's own labels: 1 web, 0 mobile, 2 and 3
					// manual, 5 the script path.
					if (fileType == 1) { // Imagen web			
						rectifyInfo = mobbScanDetector.detectDocumentFromWebcam(originalImage, outputImage, documentSide, parseDocumentType(documentType), fileType, addMargin,rawDocument.getResourcesPath());
					} 
					else if (fileType == 0){ // Imagen móvil
						rectifyInfo = mobbScanDetector.detectDocumentFromMobile(originalImage, outputImage, documentSide, parseDocumentType(documentType), fileType, addMargin,rawDocument.getResourcesPath());
					}
					else if (fileType == 2 || fileType == 3) { // Imagen manual
						// Types 2 and 3 are both sent to the detector as 2, and fileType is set to
						// 2, so later log lines report 2 for either.
						rectifyInfo = mobbScanDetector.detectDocumentFromFile(originalImage, outputImage, documentSide, parseDocumentType(documentType), 2, addMargin,rawDocument.getResourcesPath());
						fileType = 2;
					} 
					else if (fileType == 5){
						rectifyInfo = mobbScanDetector.detectDocumentFromJavascript(originalImage, outputImage, documentSide, parseDocumentType(documentType), fileType, addMargin,rawDocument.getResourcesPath());
					}
					// rectifyInfo is null only when a detector call returned null. An unlisted
					// file type such as 4 leaves the initial failure object in place, so result
					// stays -1.
					if (rectifyInfo != null){
						result = rectifyInfo.getResult();
					}
					else{
						LOG.warn("[detectFromWeb] filSource or documentType not supported. fileSource="+fileType + ", documentType="+documentType);
					}				
				}
			}

			// Only a native detection is written from outputImage; a DNN success (cropResult 1)
			// already has its image on disk.
			if (result == 0 && cropResult == 0) {

				// Write output image
				openCVUtils.writeImage(rawDocument.getDetectedDocumentImage(), outputImage);

			} else if (result == -1) {
				// Nonzero codes other than -1 are neither written nor logged here; they are only
				// returned.
				LOG.debug("[detectFromWeb] Document not detected = " + rawDocument.getOriginalImage().getValue() + ", result="+result);
			}

			// Free memory
			outputImage.release();
			originalImage.release();

			// Timing is recorded only on the normal path, after the native images are released.
			Timer.getInstance().addTimeDetector(rawDocument.getOriginalImage().getName(), rawDocument.getDetectedDocumentImage().getName(), System.currentTimeMillis() - initTime);

			return result;

		} catch (WrongImageException e) {
			LOG.error("[detectFromWeb] Document not detected, error trying to read input image " + e.getImage().getValue());
			// result is still -1 here, because checkImageIsValid runs before any detection can
			// change it.
			return result;
		}

	}	

	/**
	 * Looks for both sides of a document in one image. Each side the detector returns as a
	 * non-empty image is written to a new "front" or "back" image and attached to the batch
	 * result. Returns null when the input image is invalid. The detected-document image is
	 * assigned only for naming and timing; the sides are written to their own images.
	 */
	@Override
	public DetectionResultBatch detectFromBatch(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
		long initTime;		
		OpenCVImage originalImage = null;
		OpenCVImage outputImage1 = null;
		OpenCVImage outputImage2 = null;
		IDDocumentRawData rawDocument;
		DetectionResultBatch detectionResult = null;
		try {
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			String imageName = rawDocument.getOriginalImage().getName();
			if (imageName.indexOf("_original") != -1)
				imageName = imageName.substring(0,imageName.indexOf("_original"));			
			rawDocument.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage(imageName));
			// Throw WrongImageException error if image is not valid
			originalImage = checkImageIsValid(rawDocument.getOriginalImage());
			outputImage1 = openCVUtils.createImage();
			outputImage2 = openCVUtils.createImage();
			detectionResult = mobbScanDetector.detectDocumentFromFileBatch(originalImage, outputImage1, outputImage2,rawDocument.getResourcesPath());
			// An empty output image means that side was not found, so no "front" image is created
			// or attached.
			if (!outputImage1.empty()) {
				MobbScanImage outputImage1MobbcamImage = mobbScanImageBuilder.createMobbScanImage("front"); 
				detectionResult.setFrontSide(outputImage1MobbcamImage);
				openCVUtils.writeImage(outputImage1MobbcamImage, outputImage1);
			}
			// The back side is handled independently of the front, so a result can carry either
			// side, both or neither.
			if (!outputImage2.empty()) {
				MobbScanImage outputImage2MobbcamImage = mobbScanImageBuilder.createMobbScanImage("back");
				detectionResult.setBackSide(outputImage2MobbcamImage);
				openCVUtils.writeImage(outputImage2MobbcamImage, outputImage2);
			}
			originalImage.release();
			outputImage1.release();
			outputImage2.release();
			// Timing is skipped when the input is invalid, because that path goes straight to the
			// catch block.
			Timer.getInstance().addTimeDetector(rawDocument.getOriginalImage().getName(), rawDocument.getDetectedDocumentImage().getName(), System.currentTimeMillis() - initTime);

		} catch (WrongImageException e) {
			LOG.warn("Error processing image on detectFromBatch process, image="+e.getImage().getValue());
		}
		
		return detectionResult;
	}

	/**
	 * Detects and crops a document using a working image and a full-resolution image of the same
	 * capture; scale is passed to the native web detector with both. The DNN is tried first under
	 * the same conditions as in detectFromWeb. Returns true when the final result code is 0,
	 * whether the DNN or the native detector found the document. An invalid input keeps the
	 * initial -1 and returns false.
	 */
	@Override
	public boolean detectAndCropFromWeb(final DocumentRawData documentRawData, final DocumentRawData documentFullRawData, int documentSide, int scale, final String documentType, final int fileType, boolean addMargin, final MobbScanImageBuilder mobbScanImageBuilder) {
		long initTime;
		OpenCVImage originalImage = null;
		OpenCVImage originalImageFull = null;
		OpenCVImage outputImageFullScale = null;
		IDDocumentRawData rawDocument = null;
		IDDocumentRawData rawDocumentFull = null;
		DetectionResult surfaceDetectionResult = new DetectionResult();
		surfaceDetectionResult.setDetectionResult(-1, parseDocumentType(documentType));
		
		// Set to 1 when MobbScan-DNN already detected and cropped the document
		int croppingIMGResult = 0;
		try {
			
			LOG.debug("[detectAndCropFromWeb] Starting document detection");
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			rawDocumentFull = (IDDocumentRawData) documentFullRawData;
			// A detected image already set by the caller is kept, so the caller can choose where
			// the crop is written; only a missing one gets a new "detected" image.
			if (rawDocument.getDetectedDocumentImage() == null)
				rawDocument.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage("detected"));

			// The full-resolution document always gets a new "full" image, but the crop below is
			// written to rawDocument's detected image.
			rawDocumentFull.setDetectedDocumentImage(mobbScanImageBuilder.createMobbScanImage("full"));
			// Throw WrongImageException error if image is not valid
			originalImage = checkImageIsValid(rawDocument.getOriginalImage());
			originalImageFull = checkImageIsValid(rawDocumentFull.getOriginalImage());
			outputImageFullScale = openCVUtils.createImage();

			// First we try to detect the document area using MobbScan-DNN (if it is active), trying to determine in this way the approximated location of the face and/or mrz
			DetectionRequestDNN detectionRequestDNN = new DetectionRequestDNN();
			boolean isMobbScanDNNEnabled = rawDocument.isMobbScanDNNDetectionEnabled();
			ResultDetectionDNN resultDetectionDNN = new ResultDetectionDNN();
			// The DNN runs only for file types 0, 2 and 3, as in detectFromWeb.
			if (isMobbScanDNNEnabled && (fileType==2 || fileType==0 || fileType==3)){ // Only enabled for manually added and for mobile images
				LOG.debug("MobbScan-DNN detection service is enabled");
				detectionRequestDNN = parseDetectionRequest(rawDocument, documentType, MobbScanDocumentSide.parseDocumentSide(documentSide).toString());
				resultDetectionDNN = mobbScanDNNService.detectDocumentDNN(detectionRequestDNN);
				if (!resultDetectionDNN.getDetectionResult().equals("ERROR")){
					// surfaceDetectionResult holds the parsed DNN outcome, and its code decides
					// the boolean that is returned.
					surfaceDetectionResult = parseResultDetection(resultDetectionDNN,rawDocument);
					// Crop the face and MRZ found by MobbScan-DNN
					cropFaceAndMRZ(surfaceDetectionResult, rawDocument, mobbScanImageBuilder);
					if (surfaceDetectionResult.getResult() == 0) { 
						croppingIMGResult = 1;
					}
				}
			}
			// Perform detection only if MobbScan-DNN is not enabled, it did not find the document at first place or it failed to communicate with it
			if (!isMobbScanDNNEnabled || StringUtils.isEmpty(resultDetectionDNN.getDetectionResult()) || resultDetectionDNN.getDetectionResult().equals("ERROR")){
				if (!isMobbScanDNNEnabled)
					LOG.debug("MobbScan-DNN detection service is not enabled. Performing detection with MobbScan-Detector");
				else if (resultDetectionDNN.getDetectionResult().equals("ERROR"))
					LOG.debug("MobbScan-DNN finished with error (not available). Trying again with MobbScan-Detector");
				// Manual file types always go to the file detector as type 2 with margin forced
				// on, ignoring addMargin. Every other type uses the full-resolution image and
				// scale.
				if (fileType == 2 || fileType == 3) { // Imagen manual			
					surfaceDetectionResult = mobbScanDetector.detectDocumentFromFile(originalImage, outputImageFullScale, documentSide, parseDocumentType(documentType), 2, true,rawDocument.getResourcesPath());
				}
				else {
					surfaceDetectionResult = mobbScanDetector.detectAndCropDocumentFromWeb(originalImage, originalImageFull, outputImageFullScale, documentSide, scale, parseDocumentType(documentType), fileType,addMargin,rawDocument.getResourcesPath());
				}
			}
					
			// Only a native detection is written here, because a DNN success has already written
			// its own cropped document.
			if (surfaceDetectionResult.getResult() == 0 && croppingIMGResult == 0) {

				// Write output image
				openCVUtils.writeImage(rawDocument.getDetectedDocumentImage(), outputImageFullScale);

			} else {
				LOG.warn("[detectAndCropFromWeb] Document not detected (result = "+surfaceDetectionResult.getResult()+") and not perspective correction = " + rawDocument.getOriginalImage());
			}
			
			Timer.getInstance().addTimeDetector(rawDocument.getOriginalImage().getName(), rawDocument.getDetectedDocumentImage().getName(), System.currentTimeMillis() - initTime);
			
			// Free memory
			originalImage.release();
			originalImageFull.release();
			outputImageFullScale.release();
			
		} catch (WrongImageException e) {
			LOG.warn("[detectAndCropFromWeb] Document not detected, error trying to read input image " + e.getImage().getValue());
		}
		
		// The boolean reflects whichever path set surfaceDetectionResult last.
		return surfaceDetectionResult.getResult() == 0;
	}	

	/**
	 * Classifies the already detected document image, so a detect method must have set and written
	 * it first. The result starts as the type named by documentType and is replaced only when the
	 * detector's code matches one of the listed cases; an unlisted code such as 99 keeps the input
	 * type. For the back side (1), the MRZ region the detector reports is also cropped to a "mrz"
	 * image. An invalid detected image is logged and the input type is returned.
	 */
	@Override
	public MobbScanDocumentType classifyDocument(final DocumentRawData documentRawData, int documentSide, String documentType, int fileSource, MobbScanImageBuilder mobbScanImageBuilder) {
		long initTime;
		OpenCVImage documentImage = null;
		OpenCVImage checkMRZImage = null;
		MobbScanImage checkMRZMobbScanImage = null;
		IDDocumentRawData rawDocument;
		MobbScanDocumentType classifiedDocumentType = MobbScanDocumentType.getMobbScanDocumentType(documentType);
		try {
			
			initTime = System.currentTimeMillis();
			rawDocument = (IDDocumentRawData) documentRawData;
			// Throw WrongImageException error if image is not valid
			documentImage = checkImageIsValid(rawDocument.getDetectedDocumentImage());
			
			DetectionResult detectionResult = mobbScanDetector.classifyDocument(documentImage, documentSide, parseDocumentType(documentType), fileSource, rawDocument.getResourcesPath());
			
			
			// Only the back side gets an MRZ crop; front-side calls ignore any MRZ coordinates the
			// detector returns.
			if (documentSide == 1) { // MRZ is on BACK side
				if (detectionResult.getMrzWidth() > 0 && detectionResult.getMrzHeight() > 0){
					checkMRZImage = openCVUtils.createImage();

					Rect mrzRect = new Rect(detectionResult.getMrzXcoordinate(), detectionResult.getMrzYcoordinate(), detectionResult.getMrzWidth(), detectionResult.getMrzHeight());
					// The MRZ box is first enlarged by extendMRZCoordinates and then clamped to
					// the image bounds, so the crop cannot go outside the detected image.
					Rect validatedMrzRect = openCVUtils.extendMRZCoordinates(mrzRect);
					
		    		validatedMrzRect = openCVUtils.checkBBIsNotOutOfBounds(validatedMrzRect, rawDocument.getDetectedDocumentImage());
		    		checkMRZMobbScanImage = mobbScanImageBuilder.createMobbScanImage("mrz");
		    		openCVUtils.getCrop().cropImage(rawDocument.getDetectedDocumentImage(), checkMRZMobbScanImage,validatedMrzRect);
		    		// The crop is read back into checkMRZImage and written again to the same
		    		// image; checkMRZImage is released in the finally block.
		    		checkMRZImage = openCVUtils.readImage(checkMRZMobbScanImage);
		    		openCVUtils.writeImage(checkMRZMobbScanImage, checkMRZImage);
		    		LOG.debug("MRZ found and the crop image has been stored to "+checkMRZMobbScanImage.getValue());
	
		    	} else {
					// MRZ not found when it has to be on document
					LOG.debug("MRZ not found on document on classification step. Image = "+rawDocument.getDetectedDocumentImage().getValue());
		    	}
			}
			// The detector codes are matched in order and the first match wins. For example, 3
			// gives ESPIDCardV3, 200 gives TD2IDCard, and 900, the default from parseDocumentType,
			// gives TD1IDCard.
			if (detectionResult != null){
				// Map the detector classification code to the document type
				if (detectionResult.getDocumentType() == 100){
					classifiedDocumentType =  MobbScanDocumentType.TD1IDCard;
				}
				if (detectionResult.getDocumentType() == 200){
					classifiedDocumentType =  MobbScanDocumentType.TD2IDCard;
				}
				else if (detectionResult.getDocumentType() == 900){
					classifiedDocumentType =  MobbScanDocumentType.TD1IDCard;
				}
				else if (detectionResult.getDocumentType() == 1){
					classifiedDocumentType =  MobbScanDocumentType.ESPIDCardV1;
				}
				else if (detectionResult.getDocumentType() == 2){
					classifiedDocumentType =  MobbScanDocumentType.ESPIDCardV2;
				}
				else if (detectionResult.getDocumentType() == 3){
					classifiedDocumentType =  MobbScanDocumentType.ESPIDCardV3;
				}
				else if (detectionResult.getDocumentType() == 4){
					classifiedDocumentType =  MobbScanDocumentType.Passport_TD3;
				}
				else if (detectionResult.getDocumentType() == 5){
					classifiedDocumentType =  MobbScanDocumentType.NIE;
				}
				else if (detectionResult.getDocumentType() == 7){
					classifiedDocumentType =  MobbScanDocumentType.MEXIDCardC;
				}	
				else if (detectionResult.getDocumentType() == 26){
					classifiedDocumentType =  MobbScanDocumentType.MEXIDCardCLite;
				}		
				else if (detectionResult.getDocumentType() == 8){
					classifiedDocumentType =  MobbScanDocumentType.MEXIDCardD;
				}		
				else if (detectionResult.getDocumentType() == 27){
					classifiedDocumentType =  MobbScanDocumentType.MEXIDCardDEFLite;
				}					
				else if (detectionResult.getDocumentType() == 11){
					classifiedDocumentType =  MobbScanDocumentType.ITAIDCard;
				}
				else if (detectionResult.getDocumentType() == 12){
					classifiedDocumentType =  MobbScanDocumentType.ROUIDCard;
				}
				else if (detectionResult.getDocumentType() == 13){
					classifiedDocumentType =  MobbScanDocumentType.DEUIDCardV1;
				}	
				else if (detectionResult.getDocumentType() == 14){
					classifiedDocumentType =  MobbScanDocumentType.DEUIDCardV2;
				}
				else if (detectionResult.getDocumentType() == 15){
					classifiedDocumentType =  MobbScanDocumentType.HRVIDCard;
				}
				else if (detectionResult.getDocumentType() == 16){
					classifiedDocumentType =  MobbScanDocumentType.HUNIDCard;
				}
				else if (detectionResult.getDocumentType() == 17){
					classifiedDocumentType =  MobbScanDocumentType.POLIDCard;
				}
				else if (detectionResult.getDocumentType() == 18){
					classifiedDocumentType =  MobbScanDocumentType.DEUIDCardAF;
				}				
				else if (detectionResult.getDocumentType() == 19){
					classifiedDocumentType =  MobbScanDocumentType.AUTIDCard;
				}
				else if (detectionResult.getDocumentType() == 24){
					classifiedDocumentType =  MobbScanDocumentType.GTMIDCard;
				}
				else if (detectionResult.getDocumentType() == 34){
					classifiedDocumentType =  MobbScanDocumentType.COLIDCardExt;
				}
				else if (detectionResult.getDocumentType() == 33){
					classifiedDocumentType =  MobbScanDocumentType.CUBIDCard;
				}
				else if (detectionResult.getDocumentType() == 27){
					classifiedDocumentType =  MobbScanDocumentType.IDDocumentMRZ;
				}			
				else if (detectionResult.getDocumentType() == 100){
					classifiedDocumentType =  MobbScanDocumentType.TD1IDCard;
				}		
				else if (detectionResult.getDocumentType() == 200){
					classifiedDocumentType =  MobbScanDocumentType.TD1IDCard;
				}
				else if (detectionResult.getDocumentType() == 22){
					classifiedDocumentType =  MobbScanDocumentType.SLVIDCardCA4;
				}
				else if (detectionResult.getDocumentType() == 28){
					classifiedDocumentType =  MobbScanDocumentType.EURDrivingLicense;
				}
				else if (detectionResult.getDocumentType() == 35){
					classifiedDocumentType =  MobbScanDocumentType.ESPIDCardRP;
				}
				else if (detectionResult.getDocumentType() == 36){
					classifiedDocumentType =  MobbScanDocumentType.ESPIDCardTIE;
				}
				else if (detectionResult.getDocumentType() == 68){
					classifiedDocumentType =  MobbScanDocumentType.MYSIDCard;
				}
				else if (detectionResult.getDocumentType() == 69){
					classifiedDocumentType =  MobbScanDocumentType.MEXIDCardGH;
				}
				else if (detectionResult.getDocumentType() == 71){
					classifiedDocumentType =  MobbScanDocumentType.IDNIDCard;
				}
				else if (detectionResult.getDocumentType() == 72){
					classifiedDocumentType =  MobbScanDocumentType.SLVIDCardNIT;
				}
				else if (detectionResult.getDocumentType() == 73){
					classifiedDocumentType =  MobbScanDocumentType.CRIIDCardV1;
				}
				else if (detectionResult.getDocumentType() == 74){
					classifiedDocumentType =  MobbScanDocumentType.CRIIDCardV2;
				}
				else if (detectionResult.getDocumentType() == 75){
					classifiedDocumentType =  MobbScanDocumentType.PANIDCardV1;
				}
				else if (detectionResult.getDocumentType() == 76){
					classifiedDocumentType =  MobbScanDocumentType.PANIDCardV2;
				}
				else if (detectionResult.getDocumentType() == 77){
					classifiedDocumentType =  MobbScanDocumentType.MEXPassport;
				}
				else if (detectionResult.getDocumentType() == 78){
					classifiedDocumentType =  MobbScanDocumentType.SLVPassport;
				}
				else if (detectionResult.getDocumentType() == 85){
					classifiedDocumentType =  MobbScanDocumentType.PANIDCard;
				}
			}
			LOG.debug("Document classification (MobbScan-Detector) ended successfuly ["+ classifiedDocumentType.toString() + " - " + getDocumentSideAsString(documentSide) + "] and took "
					+ (System.currentTimeMillis() - initTime) + " mss");
			
		} catch (WrongImageException e) {
			LOG.warn("Document not detected, error trying to read input image at document classification step (MobbScan-Detector)"+ e.getImage().getValue());
		}
		finally {
			if (documentImage != null)
				documentImage.release();
			if (checkMRZImage != null)
				checkMRZImage.release();
		}
		
		return classifiedDocumentType;
	}

	/**
	 * Returns the detector's appearance score for a document image, or 0.0 when the type name does
	 * not resolve to a known MobbScanDocumentType. The type is resolved only for this check; the
	 * detector receives the integer code from parseDocumentType.
	 */
	@Override
	public float documentAppearance(MobbScanImage documentImage, int documentSide, String documentType, int fileSource, String resourcesPath){
		MobbScanDocumentType documentTypeCheck = null;
		long initTime = 0;
		float score = 0.0f;
		documentTypeCheck = MobbScanDocumentType.getMobbScanDocumentType(documentType);
		if (documentTypeCheck == null){
			LOG.debug("Checking document appearance error. Document type = " +documentType+" is not available.");
		}
		else {
			initTime = System.currentTimeMillis();
			OpenCVImage inputImage = openCVUtils.readImage(documentImage);
			score = mobbScanDetector.documentVerification(inputImage,parseDocumentType(documentType),documentSide, fileSource, resourcesPath);	
			LOG.debug("Checking document appearance ("+getDocumentSideAsString(documentSide) +" Score: "+String.valueOf(score) + ") took = " + (System.currentTimeMillis() - initTime) + " ms." );
			inputImage.release();
		}
		return score;
	}

	/**
	 * Passes the face image to the detector and returns its integer photocopy score unchanged. The
	 * elapsed time is logged at debug level. The image is read without a validity check.
	 */
	@Override
	public int photocopyAppearance(MobbScanImage faceImage){
		
		long initTime = System.currentTimeMillis();		
		OpenCVImage inputImage = openCVUtils.readImage(faceImage);
		int score = mobbScanDetector.photocopyAppearance(inputImage);	
		LOG.debug("Checking photocopy appearance (MobbScan-Detector). Score: " + score + ". It took = " + (System.currentTimeMillis() - initTime) + " ms");
		inputImage.release();
		return score;
	}

	/**
	 * 
	 * Verifies if the input image is valid.
	 * 
	 * @param origImage image to check.
	 * @return {@link OpenCVImage} object representing the input image.
	 * 
	 * @throws WrongImageException if the image is not valid.
	 */
	protected OpenCVImage checkImageIsValid(final MobbScanImage origImage) throws WrongImageException {

		// The caller owns the returned image and must release it, as every caller here does.
		OpenCVImage image = openCVUtils.readImage(origImage);
		
		// Check image is valid, otherwise throw an exception and stop detection process
		if (!image.isValid()) {

			throw new WrongImageException(origImage);
		}
		return image;
	}
	
	/**
	 * Checks an MRZ crop. Returns an empty Rect when the crop is acceptable, or when the crop
	 * image is empty. Otherwise it returns a box over the lower third of the detected document,
	 * and cropFaceAndMRZ treats a non-empty box as a signal to crop again.
	 */
	private Rect checkMRZIsValid(MobbScanImage mrzImage, IDDocumentRawData rawDocument){
		OpenCVImage mrz = openCVUtils.readImage(mrzImage);
		Rect docRect = new Rect();
		if (!mrz.empty()){
			// Integer division makes the ratio a whole number: a 900x100 crop gives 9 and passes,
			// while 1000x100 gives 10 and fails. The empty check above ensures rows is not zero
			// here.
			boolean validMRZProportion = (((mrz.cols()/mrz.rows()) < 10) ? true : false);
			
			if (!mrz.isValid() || !validMRZProportion){
				OpenCVImage documentImage = openCVUtils.readImage(rawDocument.getDetectedDocumentImage());
				// Use the lower third of the detected document as MRZ area
				docRect = new Rect(0, documentImage.rows()/3*2, documentImage.width() - 1, documentImage.height()/3 - 1);
				
				documentImage.release();
			}
		}

		mrz.release();
		return docRect;		
	}
	
	/**
	 * Maps a document type name to the detector's integer code. A null result from
	 * getMobbScanDocumentType, or a type missing from the switch such as UNKNOWN, ESP or TD3,
	 * gives 900. Related types do not share ranges, for example MEXIDCard 6 and MEXIDCardLite 25,
	 * so each code has to be looked up here.
	 */
	protected int parseDocumentType(String strDocType) {

		int docType = 900;
		MobbScanDocumentType mobbScanDocType = MobbScanDocumentType.getMobbScanDocumentType(strDocType);
		if (mobbScanDocType != null) {
			switch (mobbScanDocType) {
			case ESPIDCard:
				docType = 0;
				break;
			case ESPIDCardV1:
				docType = 1;
				break;
			case ESPIDCardV2:
				docType = 2;
				break;
			case ESPIDCardV3:
				docType = 3;
				break;
			case Passport_TD3:
				docType = 4;
				break;
			case NIE:
				docType = 5;
				break;
				
			case TD1IDCard:
				docType = 100;
				break;
			case TD2IDCard:
				docType = 200;
				break;
			case SLVIDCardV1:
				docType = 21;
				break;
			case SLVIDCardCA4:
				docType = 22;
				break;
			case MEXIDCard:
				docType = 6;
				break;
			case MEXIDCardLite:
				docType = 25;
				break;
			case MEXIDCardC:
				docType = 7;
				break;
			case MEXIDCardCLite:
				docType = 26;
				break;
			case MEXIDCardD:
				docType = 8;
				break;
			case MEXIDCardE:
				docType = 30;
				break;
			case MEXIDCardF:
				docType = 31;
				break;					
			case MEXIDCardDEFLite:
				docType = 27;
				break;				
			case ITAIDCard:
				docType = 11;
				break;
			case COLIDCardV3:
				docType = 9;
				break;
			case PERIDCardV1:
				docType = 10;
				break;
			case ROUIDCard:
				docType = 12;
				break;
			case DEUIDCardV1:
				docType = 13;
				break;				
			case DEUIDCardV2:
				docType = 14;
				break;
			case HRVIDCard:
				docType = 15;
				break;	
			case HUNIDCard:
				docType = 16;
				break;	
			case POLIDCard:
				docType = 17;
				break;			
			case DEUIDCardAF:
				docType = 18;
				break;			
			case AUTIDCard:
				docType = 19;
				break;	
			case GTMIDCard:
				docType = 24;
				break;
			case COLIDCardExt:
				docType = 34;
				break;
			case CUBIDCard:
				docType = 33;
				break;
			case IDDocumentMRZ:
				docType = 20;
				break;
			case EURDrivingLicense:
				docType = 28; // Driving license
				break;
			case ESPIDCardRP:
				docType = 35; 
				break;
			case ESPIDCardTIE:
				docType = 36; 
				break;	
			case CHEIDCard:
				docType = 23; 
				break;	
			case BGRIDCard:
				docType = 29; 
				break;		
			case PRTIDCard:
				docType = 32;
				break;
			case MYSIDCard:
				docType = 68;
				break;
			case SLVIDCardNIT:
				docType = 72;
				break;
			case CRIIDCardV1:
				docType = 73;
				break;
			case CRIIDCardV2:
				docType = 74;
				break;					
			case PANIDCardV1:
				docType = 75;
				break;
			case PANIDCardV2:
				docType = 76;
				break;
			case MEXPassport:
				docType = 77;
				break;
				
				
			case PANIDCard:
				docType = 85;
				break;
			case SLVDrivingLicense:
				docType = 70;
				break;
			case IDNIDCard:
				docType = 71;
				break;	
			case SLVPassport:
				docType = 78;
				break;
				
			case DEUIDCard:
				docType = 79;
				break;
			case COLIDCard:
				docType = 80;
				break;
			case CRIIDCard:
				docType = 81;
				break;
			case SLVIDCard: 
				docType = 82;
				break;
			case CHLIDCard: 
				docType = 83;
				break;
			case PERIDCard:
				docType = 84;
				break;				
			default:
				break;
			}
		}

		return docType;
	}
	
	/**
	 * Builds the DNN request from the raw document. The scan id is the name of the original
	 * image's parent directory, so /data/scans/abc123/img.jpg gives "abc123". The image is sent as
	 * Base64, and a cropped document is always requested back. The service URL and timeout come
	 * from the raw document.
	 */
	private DetectionRequestDNN parseDetectionRequest(IDDocumentRawData rawDocument, String documentType, String documentSide){
		DetectionRequestDNN detectionRequest = new DetectionRequestDNN();
		File file = new File(rawDocument.getOriginalImage().getPath());
		String scanId = file.getParent().substring(file.getParent().lastIndexOf(File.separator)+1);
		String imageBase64 = imageConversion.imageFileToStringBase64(rawDocument.getOriginalImage());
		// The detailed type name is reduced to TD1, TD2 or TD3 by getMobbScanDNNDocumentType; the
		// face and MRZ flags below depend on that reduced value.
		detectionRequest.setDocumentType(getMobbScanDNNDocumentType(documentType).toString());
		detectionRequest.setImageBase64(imageBase64);
		detectionRequest.setLicenseId("");
		detectionRequest.setReturnCroppedImage(true);
		detectionRequest.setServiceURL(rawDocument.getMobbScanDNNDetectionURL());
		detectionRequest.setServiceTimeout(rawDocument.getMobbScanDNNDetectionTimeout());
		detectionRequest.setDocumentSide(documentSide);
		
		
		// For TD1, the front requests face coordinates only and every other side requests MRZ
		// coordinates only. TD2 and TD3 request both on any side.
		if (detectionRequest.getDocumentType().equals(MobbScanDocumentType.TD1.toString())){
			if (documentSide.equals(MobbScanDocumentSide.FRONT.toString())){
				detectionRequest.setReturnFaceCoordinates(true);
				detectionRequest.setReturnMRZCoordinates(false);
			}
			else {
				detectionRequest.setReturnFaceCoordinates(false);
				detectionRequest.setReturnMRZCoordinates(true);
			}
		}
		else if (detectionRequest.getDocumentType().equals(MobbScanDocumentType.TD2.toString())){
			detectionRequest.setReturnFaceCoordinates(true);
			detectionRequest.setReturnMRZCoordinates(true);
		}
		else if (detectionRequest.getDocumentType().equals(MobbScanDocumentType.TD3.toString())){
			detectionRequest.setReturnFaceCoordinates(true);
			detectionRequest.setReturnMRZCoordinates(true);
		}
		
		detectionRequest.setScanId(scanId);
		
		return detectionRequest;
	}
	
	/**
	 * Turns a DNN response into a DetectionResult. Only "SUCCESS" gives code 0. In that case the
	 * returned document image is written over rawDocument's detected image, and the face and MRZ
	 * boxes are copied from the "x", "y", "w" and "h" keys. Every other response gives -1. The
	 * type code is always that of TD3, which parseDocumentType maps to 900, whatever type was
	 * requested.
	 */
	private DetectionResult parseResultDetection(ResultDetectionDNN resultDetectionDNN, IDDocumentRawData rawDocument){
		DetectionResult detectionResult = new DetectionResult();
		if (resultDetectionDNN.getDetectionResult().equals("SUCCESS")){
			Map<String, String> faceCroppedImageMap = new HashMap<String, String>();
	        Map<String, String> mrzCroppedImageMap = new HashMap<String, String>();
			String documentIMGAsSTRBase64 = resultDetectionDNN.getDocumentIMG();
			// Writing the DNN crop here is why detectFromWeb and detectAndCropFromWeb skip writing
			// their own output when the DNN succeeds.
			imageConversion.imageBae64ToFile(documentIMGAsSTRBase64,rawDocument.getDetectedDocumentImage());
			detectionResult.setDetectionResult(0, parseDocumentType(MobbScanDocumentType.TD3.toString()));								
			// The stored value must be a HashMap or null; any other Map type makes this cast throw
			// ClassCastException. A missing or empty map leaves the face box at its defaults.
			Map<String, Integer> faceCoordinates = (HashMap<String, Integer>) resultDetectionDNN.getCoordinates().get("face_coordinates");
			if (faceCoordinates != null && !faceCoordinates.isEmpty()){
				// We set the face coordinates to the detectionResult 
				detectionResult.setFaceXcoordinate(faceCoordinates.get("x"));
				detectionResult.setFaceYcoordinate(faceCoordinates.get("y"));
				detectionResult.setFaceWidth(faceCoordinates.get("w"));
				detectionResult.setFaceHeight(faceCoordinates.get("h"));																								
			}
			
			// The MRZ box is handled the same way as the face box; without it, the MRZ fields keep
			// their defaults.
			Map<String, Integer> mrzCoordinates = (HashMap<String, Integer>) resultDetectionDNN.getCoordinates().get("mrz_coordinates");
			if (mrzCoordinates != null && !mrzCoordinates.isEmpty()){
				// We set the MRZ coordinates to the detectionResult 
				detectionResult.setMrzXcoordinate(mrzCoordinates.get("x"));
				detectionResult.setMrzYcoordinate(mrzCoordinates.get("y"));
				detectionResult.setMrzWidth(mrzCoordinates.get("w"));
				detectionResult.setMrzHeight(mrzCoordinates.get("h"));																								
			}
		}
		else {
			detectionResult.setDetectionResult(-1, parseDocumentType(MobbScanDocumentType.TD3.toString()));
		}
		return detectionResult;
	}
	
	/**
	 * Crop MRZ and face zone based on coordinates previously detected with MobbScan-DNN
	 */
	private void cropFaceAndMRZ(DetectionResult detectionResult, IDDocumentRawData rawDocument, MobbScanImageBuilder mobbScanImageBuilder){
		// Only a successful DNN detection (code 0) is cropped, and both crops read from the
		// detected image that parseResultDetection already wrote.
		if (detectionResult.getResult() == 0){
        	Rect mrzRect = new Rect(detectionResult.getMrzXcoordinate(),detectionResult.getMrzYcoordinate(),detectionResult.getMrzWidth(),detectionResult.getMrzHeight());
        	Rect faceRect = new Rect(detectionResult.getFaceXcoordinate(),detectionResult.getFaceYcoordinate(),detectionResult.getFaceWidth(),detectionResult.getFaceHeight());    
        	
        	// A non-empty MRZ box is enlarged, clamped to the image and cropped. checkMRZIsValid
        	// then returns either an empty box or the lower-third fallback; a fallback box crops
        	// again over the same MRZ image.
        	if (mrzRect.area() > 0) {
        		LOG.debug("Document detection (DNN): Using MRZ coordinates to crop image section");
    			Rect validatedMRZRect = openCVUtils.extendMRZCoordinates(mrzRect);							
    			validatedMRZRect = openCVUtils.checkBBIsNotOutOfBounds(validatedMRZRect, rawDocument.getDetectedDocumentImage());
    			MobbScanImage mrzMobbScanImage = mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.MRZ.toString());
    			openCVUtils.getCrop().cropMRZPassport(rawDocument.getDetectedDocumentImage(), mrzMobbScanImage, validatedMRZRect);
    			
    			Rect checkedMRZRect = checkMRZIsValid(mrzMobbScanImage,rawDocument);
    			if (checkedMRZRect.area() > 0) {
    				LOG.debug("Document detection (DNN): returned MRZ coordinates do not pass aspect ration check. Cropping image section with static coordinates");
    				openCVUtils.getCrop().cropMRZPassport(rawDocument.getDetectedDocumentImage(), mrzMobbScanImage, checkedMRZRect);
    			}
            }
            // The face is cropped with the DNN's raw box; it is neither enlarged nor clamped to
            // the image bounds.
            if (faceRect.area() > 0) {
        		LOG.debug("Document detection (DNN): Using face coordinates to crop image section");
    			MobbScanImage faceMobbScanImage = mobbScanImageBuilder.createMobbScanImage(MobbScanImageType.FACE_DOCUMENT.toString());
    			openCVUtils.getCrop().cropImage(rawDocument.getDetectedDocumentImage(), faceMobbScanImage, faceRect);
            }
		}
	}
	
	/**
	 * Reduces a detailed type name to the DNN's coarse format. Passport_TD3 gives TD3;
	 * DEUIDCardV1, ROUIDCard and TD2IDCard give TD2; every other name gives TD1. A null name
	 * throws NullPointerException, because a switch on a null String does.
	 */
	private MobbScanDocumentType getMobbScanDNNDocumentType(String documentType){
		MobbScanDocumentType type = MobbScanDocumentType.TD1;
		switch (documentType){
			case "Passport_TD3":
				type = MobbScanDocumentType.TD3;
				break;
			case "DEUIDCardV1":
				type = MobbScanDocumentType.TD2;
				break;
			case "ROUIDCard":
				type = MobbScanDocumentType.TD2;
				break;
			case "TD2IDCard":
				type = MobbScanDocumentType.TD2;
				break;
		}
		return type;
	}
	
	/**
	 * Rejects a DNN detection that lacks a feature the request asked for: it sets the code to -1,
	 * keeps the document type, and returns the same object. For TD1, the front needs a face width
	 * above zero and the back needs an MRZ width above zero. For TD2 and TD3, only the back is
	 * checked, for both features; their front is never rejected.
	 */
	private DetectionResult falsePositiveControl(DetectionResult detectionResult, DetectionRequestDNN detectionRequestDNN) {
		if (detectionRequestDNN.getDocumentType().equals(MobbScanDocumentType.TD1.toString())){
			if (detectionRequestDNN.getDocumentSide().equals(MobbScanDocumentSide.FRONT.toString())){
				if (detectionRequestDNN.isReturnFaceCoordinates() && detectionResult.getFaceWidth() == 0){
					LOG.debug("Detection (MobbScan-DNN). Document was detected but not face found on it. Refusing detection due to false positive controls.");
					detectionResult.setDetectionResult(-1, detectionResult.getDocumentType());
				}

			}
			else if (detectionRequestDNN.getDocumentSide().equals(MobbScanDocumentSide.BACK.toString())){
				if (detectionRequestDNN.isReturnMRZCoordinates() && detectionResult.getMrzWidth() == 0){
					LOG.debug("Detection (MobbScan-DNN). Document was detected but not MRZ found on it. Refusing detection due to false positive controls.");
					detectionResult.setDetectionResult(-1, detectionResult.getDocumentType());
				}
			}
		}
		else if (detectionRequestDNN.getDocumentType().equals(MobbScanDocumentType.TD2.toString()) || detectionRequestDNN.getDocumentType().equals(MobbScanDocumentType.TD3.toString())){
			if (detectionRequestDNN.getDocumentSide().equals(MobbScanDocumentSide.BACK.toString())) {
				if (detectionRequestDNN.isReturnMRZCoordinates() && detectionResult.getMrzWidth() == 0){
					LOG.debug("Detection (MobbScan-DNN). Document was detected but not MRZ found on it. Refusing detection due to false positive controls.");
					detectionResult.setDetectionResult(-1, detectionResult.getDocumentType());
				}
				
				if (detectionRequestDNN.isReturnFaceCoordinates() && detectionResult.getFaceWidth() == 0){
					LOG.debug("Detection (MobbScan-DNN). Document was detected but not face found on it. Refusing detection due to false positive controls.");
					detectionResult.setDetectionResult(-1, detectionResult.getDocumentType());
				}
			}
		}			
		
		return detectionResult;
	}
					

	/**
	 * Within this class the collaborators are assigned only through these setters, and each must
	 * be called before the methods that depend on it.
	 */
	public void setMobbScanDetector(final MobbScanDetectorInterface mobbScanDetector) {
		this.mobbScanDetector = mobbScanDetector;
	}

	public void setOpenCVUtils(final OpenCVUtils openCVUtils) {
		this.openCVUtils = openCVUtils;
	}	
	
	public void setMobbScanDNNService(final MobbScanDNNService mobbScanDNNService) {
		this.mobbScanDNNService = mobbScanDNNService;
	}
	
	public void setImageConversion(final ImageConversion imageConversion) {
		this.imageConversion = imageConversion;
	}
	
	/**
	 * Turns a side code into text for log messages: 0 gives FRONT, 1 gives BACK, and any other
	 * value, such as 2 or -1, gives UNKNOWN.
	 */
	protected String getDocumentSideAsString(int documentSide) {
		
		if (documentSide == 0)
			return "FRONT";
		else if (documentSide == 1)
			return "BACK";
		else
			return "UNKNOWN";
	}
}
