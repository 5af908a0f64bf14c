package com.renrolia.mobbscan.detector;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscandetector.DetectionResultBatch;

public interface IDDocumentDetector {

	/**
	 * The int result is a detection status code.
	 */
	public int detect(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);

	public boolean detectRotatedFace(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);

	/**
	 * assumedAngle is the rotation the caller expects the image to have before it is rectified.
	 */
	public int rectifyImage(MobbScanImage wholeImage,
			MobbScanDocumentType documentType, MobbScanDocumentSide documentSide,
			int assumedAngle, String tif);

	public float documentAppearance(MobbScanImage image, int heightOffset, String issuingState, int attemptNumber, String location);

	public int photocopyAppearance(MobbScanImage photocopy);

	public boolean detectAndCropFromWeb(DocumentRawData rawData, DocumentRawData auxRawData,
			int heightOffset, int attemptNumber, String location, int rotate, boolean firstSide, MobbScanImageBuilder imageBuilder);

	public int detectFromWeb(DocumentRawData rawData, int source,
			String documentType, int XCoord, boolean sensors, MobbScanImageBuilder imageBuilder);

	public MobbScanDocumentType classifyDocument(DocumentRawData front,
			int thirdTD3Line, String location, int attemptNumber,
			MobbScanImageBuilder imageBuilder);

	public String checkDocumentSide(String roi, String winName,
			MobbScanImage documentSide, int heightOffset, String location);

	public DetectionResultBatch detectFromBatch(DocumentRawData rawData, MobbScanImageBuilder imageBuilder);
}
