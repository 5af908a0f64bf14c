/*
 * Contract for the image side of document capture: finding and cropping a document in raw image
 * data, rectifying it, classifying its type, checking which side is shown, and scoring how much it
 * looks like a document or a photocopy. Most methods read a DocumentRawData input and receive a
 * MobbScanImageBuilder for the images they produce. Several also take an int fileSource and a
 * resourcesPath. Results come back as int codes, booleans, a float score, a document type, a side
 * string or a batch of detections.
 */
package com.renrolia.mobbscan.detector;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscandetector.DetectionResultBatch;

public interface IDDocumentDetector {

	public int detect(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);

	public boolean detectRotatedFace(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);

	/**
	 * Returns the detector's code, 0 when the image was rectified.
	 */
	public int rectifyImage(MobbScanImage inputImage,
			MobbScanDocumentType documentType, MobbScanDocumentSide documentSide,
			int fileSource, String resourcesPath);

	/**
	 * Side and type arrive here as an int and a String, whereas rectifyImage takes the enum types
	 * for the same information.
	 */
	public float documentAppearance(MobbScanImage documentImage, int documentSide, String documentType, int fileSource, String resourcesPath);

	public int photocopyAppearance(MobbScanImage image);

	/**
	 * Unlike detectFromWeb, this variant also receives fullRawData and a scale, and it reports
	 * only success or failure as a boolean.
	 */
	public boolean detectAndCropFromWeb(DocumentRawData rawData, DocumentRawData fullRawData,
			int documentSide, int scale, String documentType, int fileType, boolean addMargin, MobbScanImageBuilder imageBuilder);

	public int detectFromWeb(DocumentRawData rawData, int documentSide,
			String documentType, int fileType, boolean addMargin, MobbScanImageBuilder imageBuilder);

	public MobbScanDocumentType classifyDocument(DocumentRawData rawData,
			int documentSide, String documentType, int fileSource,
			MobbScanImageBuilder imageBuilder);

	public String checkDocumentSide(String documentType, String documentSide,
			MobbScanImage image, int fileSource, String resourcesPath);

	/**
	 * Returns a whole DetectionResultBatch instead of the single int code that detect gives.
	 */
	public DetectionResultBatch detectFromBatch(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);
}
