package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscandetector.DetectionResultBatch;

/**
 * This service can be used for an arrange of things:
 * <ul>
 * <li>detect an ID card or passport in a photograph or a video frame.
 * <li>detect rotated faces in documents pictures.
 * <li>classify a document.
 * <li>retrieving information from documents.
 * <li>analysing the appearance of an image of a document.
 * </ul>
 */
public interface IDDocumentService {

	/**
	 * Detects if there is an ID card or passport in the {@code documentRawData}
	 * picture.
	 * 
	 * @param documentRawData
	 *            Raw data of the picture to get the ID document.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @return The detection result.
	 */
	int detectIDDocument(DocumentRawData documentRawData,
			MobbScanImageBuilder mobbScanImageBuilder);

	/**
	 * Detects and retrieves the id document for batch processing.
	 * 
	 * @param documentRawData Raw data of the picture to get the document.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @return The batch detection result.
	 */
	DetectionResultBatch detectIDDocumentFromBatchProcess(
			DocumentRawData documentRawData,
			MobbScanImageBuilder mobbScanImageBuilder);

	/**
	 * Detects if there is an ID card or passport in the {@code documentRawData}
	 * picture using a web service.
	 * 
	 * @param documentRawData
	 *            Raw data of the picture to get the ID document.
	 * @param fileSource
	 *            The file source.
	 * @param licenseId
	 *            The license id.
	 * @param timeout
	 *            The timeout of the web call.
	 * @param debugMode
	 *            true for debug mode.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @return The detection result.
	 */
	int detectIDDocumentFromWeb(DocumentRawData documentRawData, int fileSource,
			String licenseId, int timeout, boolean debugMode,
			MobbScanImageBuilder mobbScanImageBuilder);

	/**
	 * Detects if there is an IDentityAccelerator document in the front and back
	 * picture.
	 * 
	 * @param frontPictureRawData The front picture data.
	 * @param backPictureRawData The back picture data.
	 * @param frontFileSource The front file source.
	 * @param backFileSource The back file source.
	 * @param licenseId The license id.
	 * @param timeout The timeout.
	 * @param debugMode TRUE for debug mode.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @return true if the document was detected, false otherwise.
	 */
	boolean detectIDACDocumentFromWeb(DocumentRawData frontPictureRawData,
			DocumentRawData backPictureRawData, int frontFileSource, int backFileSource,
			String licenseId, int timeout, boolean debugMode,
			MobbScanImageBuilder mobbScanImageBuilder);


	/**
	 * Classifies a document from its raw data.
	 */
	MobbScanDocumentType classifyDocument(
			DocumentRawData documentRawData, int fileSource,
			String licenseId, int timeout, MobbScanImageBuilder mobbScanImageBuilder);

	/**
	 * Detects if there is a rotated face in the {@code documentRawData}.
	 *
	 * @param documentRawData
	 *            Raw data of the picture to get the ID document.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @return True / false if there is a rotated face inside his raw data
 	 */
	boolean detectRotatedFace(DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder);

	/**
	 * Retrieves information from the document specifying {@code documentType}
	 * and {@code documentSide}.
	 * 
	 * @param documentRawData
	 *            Raw data that contains the picture(s) of the document(s).
	 * @param documentType
	 *            The type of the document.
	 * @param documentSide
	 *            The side of the document.
	 * @param mobbScanImageBuilder
	 *            The MobbScanImageBuilder object used to create MobbScanImage
	 *            objects.
	 * @param licenseId
	 *            The license id.
	 * @return The document object, containing the data retrieved from the
	 *         document.
	 */
	IDDocument scanIDDocument(DocumentRawData documentRawData,
			MobbScanDocumentType documentType, MobbScanDocumentSide documentSide,
			MobbScanImageBuilder mobbScanImageBuilder, String licenseId);

	/**
	 * Retrieves the photocopy appearance of an image of a document.
	 * 
	 * @param pictureMobbScanImage
	 *            The picture of the document.
	 *
	 * @return The photocopy appearance result.
	 */
	int photocopyAppearance(MobbScanImage pictureMobbScanImage);
	
	/**
	 * Gets the appearance value of a document.
	 *
	 * @param pictureMobbScanImage The mobbScanImage structure of the picture.
	 * @param fileSource The file source.
	 * @param licenseId The license id.
	 * @param timeout The timeout of the web call.
	 * @param LicenseID The license id.
	 * @return The appearance value.
	 */
	float documentAppearance(MobbScanImage pictureMobbScanImage, int fileSource, String licenseId,
			int timeout, String LicenseID);
}
