package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanDocumentFactory;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanOperationMode;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentService;
import com.renrolia.mobbscan.pojos.ClassificationResult;
import com.renrolia.mobbscan.pojos.ScanProcess;
import com.renrolia.mobbscan.pojos.ScanProcess.ScanProcessStatus;
import com.renrolia.mobbscan.pojos.request.ClassificationRequestDNN;
import com.renrolia.mobbscan.pojos.result.ResultClassificationDNN;
import com.renrolia.mobbscan.pojos.result.ResultIDCard;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDCardScanService {

	final static boolean DEBUG = true;

	private IDDocumentService documentService;
	private ScanProcessService scanProcessService;
	protected MobbScanDNNService mobbScanDNN;

	static final Logger LOG = LoggerFactory.getLogger(IDCardScanService.class);

	protected BlackListService blackListService;

	/**
	 * Side codes passed to the document service as documentSide.
	 */
	public static final int FRONT_SIDE = 0;
	public static final int BACK_SIDE = 1;

	/**
	 * Sets the document service.
	 * 
	 * @param documentService The document service to set.
	 */
	public void setDocumentService(IDDocumentService documentService) {
		this.documentService = documentService;
	}

	/**
	 * Sets the scan process service.
	 * 
	 * @param scanProcessService The scan process service to set.
	 */
	public void setScanProcessService(ScanProcessService scanProcessService) {
		this.scanProcessService = scanProcessService;
	}

	/**
	 * Method to reassign value to attribute protected mobbScanDNN.
	 * 
	 * @param mobbScanDNN MobbScanDNN object.
	 */
	public void setMobbScanDNN(MobbScanDNNService mobbScanDNN) {
		this.mobbScanDNN = mobbScanDNN;
	}

	/**
	 * Method to reassign value to attribute protected blackListService.
	 * 
	 * @param blackListService blackListService object.
	 */
	public void setBlackListService(BlackListService blackListService) {
		this.blackListService = blackListService;
	}

	/**
	 * Merges the scan results of the front and back sides of a document.
	 * 
	 * @param idCardBack    The ID card document for the back side.
	 * @param idCardFront   The ID card document for the front side.
	 * @param scanProcess   The scan process associated with the document scan.
	 * @param documentType  The type of the ID card document.
	 * @return The merged scan result of the ID card document.
	 */
	public ResultIDCard getScanResult(IDDocument idCardBack, IDDocument idCardFront,
			ScanProcess scanProcess, String documentType) {
		MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.getMobbScanDocumentType(documentType);
		ResultIDCard resultIDCard = MobbScanDocumentFactory.getResultIDCard(mobbScanDocumentType,
				MobbScanDocumentSide.BACK, idCardBack);
		ResultIDCard frontResultIDCard = MobbScanDocumentFactory.getResultIDCard(mobbScanDocumentType,
				MobbScanDocumentSide.FRONT, idCardFront);

		// Cross-side validations and the copy of front data both need the front result document.
		// They run before the type is set and before the extra validations, so the blacklist check
		// sees the merged document.
		resultIDCard.fillBothSidesValidations(frontResultIDCard.getDocument());
		resultIDCard.fillDocumentWithFrontSide(frontResultIDCard.getDocument());

		resultIDCard.setCode("OK");
		resultIDCard.setDescription("SCAN_DOCUMENT_SUCCESS");
		MobbScanDocumentType type = reclassifyDocumentIfNecessary(idCardFront, mobbScanDocumentType);
		resultIDCard.getDocument().setDocumentType(type);
		resultIDCard.fillExtraValidations(blackListService);

		// The scan process is marked COMPLETE only when both sides are present. The result itself
		// is returned with code OK either way.
		if (idCardFront != null && idCardBack != null) {

			mergeDocumentValidations(idCardFront, idCardBack, resultIDCard);

			if (scanProcess != null) {
				scanProcess.setStatus(ScanProcessStatus.COMPLETE.toString());
				scanProcess.setDocumentType(documentType);
				scanProcessService.updateScanProcess(scanProcess);
			}

		} else {
			LOG.debug("getScanResult error, front and/or back document are empty.");
		}
		return resultIDCard;
	}

	/**
	 * Starts from the three validation states of the first argument, then lets the second argument
	 * only downgrade each one to NOT_VALID. A VALID or other state in the second argument never
	 * overrides the first, so each merged state is NOT_VALID when either side is NOT_VALID for it.
	 */
	private void mergeDocumentValidations(IDDocument idCardFront, IDDocument idCardBack, ResultIDCard resultIDCard) {

		resultIDCard.getDocument().setValidationDocument(idCardFront.getValidationDocument());
		resultIDCard.getDocument().setValidationDocumentContent(idCardFront.getValidationDocumentContent());
		resultIDCard.getDocument().setValidationDocumentForensics(idCardFront.getValidationDocumentForensics());

		if (MobbScanValidationState.NOT_VALID == idCardBack.getValidationDocument()) {

			resultIDCard.getDocument().setValidationDocument(MobbScanValidationState.NOT_VALID);
		}
		if (MobbScanValidationState.NOT_VALID == idCardBack.getValidationDocumentContent()) {

			resultIDCard.getDocument().setValidationDocumentContent(MobbScanValidationState.NOT_VALID);
		}
		if (MobbScanValidationState.NOT_VALID == idCardBack.getValidationDocumentForensics()) {

			resultIDCard.getDocument().setValidationDocumentForensics(MobbScanValidationState.NOT_VALID);
		}
	}

	/**
	 * Gets the scan result of an ID card document based on the current scanning operation mode and
	 * document side.
	 * 
	 * @param scan         The scanned document (either front or back side).
	 * @param otherScan    The scanned document from the other side (either front or back side).
	 * @param scanProcess  The scan process object.
	 * @param documentType The document type.
	 * @param documentSide The side of the document being scanned (front or back).
	 * @return The scan result of the ID card document.
	 */
	public ResultIDCard getScanResult(IDDocument scan, IDDocument otherScan, ScanProcess scanProcess,
			String documentType, MobbScanDocumentSide documentSide) {
		MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.getMobbScanDocumentType(documentType);
		ResultIDCard resultIDCard = MobbScanDocumentFactory.getResultIDCard(mobbScanDocumentType, documentSide, scan);
		resultIDCard.setCode("OK");
		resultIDCard.setDescription("SCAN_DOCUMENT_SUCCESS");

		resultIDCard.getDocument().setDocumentType(mobbScanDocumentType);

		resultIDCard.fillExtraValidations(blackListService);

		// A null scan process only logs. The result is still returned with code OK.
		if (scanProcess != null) {

			LOG.debug("Document Type: " + documentType + ". Scanning status: "
					+ scanProcess.getStatus() + ". Document side: " + documentSide);

			scanProcess.setDocumentType(documentType);
			// Status machine for one-side-at-a-time scans. A first side in PENDING_BOTH_SIDES
			// moves the status to pending the other side. The matching side in PENDING_BACK_SIDE
			// or PENDING_FRONT_SIDE completes the process. A side that does not match the pending
			// status leaves the status unchanged, and only the document type is set on the object.
			if (ScanProcessStatus.PENDING_BOTH_SIDES.toString().equalsIgnoreCase(scanProcess.getStatus())) {

				if (documentSide == MobbScanDocumentSide.BACK) {
					scanProcess.setStatus(ScanProcessStatus.PENDING_FRONT_SIDE.toString());
				} else if (documentSide == MobbScanDocumentSide.FRONT) {
					scanProcess.setStatus(ScanProcessStatus.PENDING_BACK_SIDE.toString());
				}

				scanProcessService.updateScanProcess(scanProcess);

			} else if (ScanProcessStatus.PENDING_BACK_SIDE.toString().equalsIgnoreCase(scanProcess.getStatus())) {

				if (documentSide == MobbScanDocumentSide.BACK) {

					// The operation mode decides whether the earlier scan fills front or back
					// data. A missing earlier scan just skips the fill, and the process is still
					// marked COMPLETE.
					if (MobbScanOperationMode.SCAN_BOTH_SIDES.toString()
							.equalsIgnoreCase(scanProcess.getOperationMode())) {
						LOG.debug("Completing document information with front side information");

						if (otherScan != null) {
							resultIDCard.fillDocumentWithPreviousFrontSide(otherScan);
						}

					} else if (MobbScanOperationMode.SCAN_ONLY_BACK.toString()
							.equalsIgnoreCase(scanProcess.getOperationMode())) {
						LOG.debug("Completing document information with back side information");

						if (otherScan != null) {
							resultIDCard.fillDocumentWithPreviousBackSide(otherScan);
						}

					} else {
						LOG.warn("Operation mode not available for current mode.");
					}

					// Add extra validations
					resultIDCard.fillExtraValidations(blackListService);

					scanProcess.setStatus(ScanProcessStatus.COMPLETE.toString());
					scanProcessService.updateScanProcess(scanProcess);
				}

			} else if (ScanProcessStatus.PENDING_FRONT_SIDE.toString().equalsIgnoreCase(scanProcess.getStatus())) {

				if (documentSide == MobbScanDocumentSide.FRONT) {

					if (MobbScanOperationMode.SCAN_BOTH_SIDES.toString()
							.equalsIgnoreCase(scanProcess.getOperationMode())) {

						// In both-sides mode, a front scan arriving last is completed with the
						// earlier back side.
						if (otherScan != null)
							resultIDCard.fillDocumentWithPreviousBackSide(otherScan);
					} else if (MobbScanOperationMode.SCAN_ONLY_FRONT.toString()
							.equalsIgnoreCase(scanProcess.getOperationMode())) {
						LOG.debug("Completing document information with front side information");

						if (otherScan != null) {
							resultIDCard.fillDocumentWithPreviousFrontSide(otherScan);
						}

					} else {
						LOG.warn("Operation mode not available for current mode.");
					}

					// Add extra validations
					resultIDCard.fillExtraValidations(blackListService);

					scanProcess.setStatus(ScanProcessStatus.COMPLETE.toString());
					scanProcessService.updateScanProcess(scanProcess);
				}
			}
		} else {
			LOG.warn("Scan process is null. THIS SHOULD NOT HAPPENS!");
		}

		return resultIDCard;
	}

	/**
	 * Classify a document and return the corresponding MobbScanDocumentType as a string.
	 * 
	 * @param inputDocumentType        The input document type as a string.
	 * @param isDocumentCreated        True if the document is cropped.
	 * @param documentSide             The document side.
	 * @param rawData                  The document raw data.
	 * @param fileSource               The file source.
	 * @param mobbScanImageBuilder The MobbScanImageBuilder instance.
	 * @return The MobbScanDocumentType of the input document as a string.
	 */
	public String classifyDocument(String inputDocumentType, boolean isDocumentCreated, int documentSide,
			IDDocumentRawData rawData, int fileSource, MobbScanImageBuilder mobbScanImageBuilder) {
		// TD1IDCard is the starting value only; both branches below replace it.
		MobbScanDocumentType documentType = MobbScanDocumentType.TD1IDCard;

		if (isDocumentCreated && (MobbScanDocumentType.ESPIDCard.toString().equals(inputDocumentType)
				|| MobbScanDocumentType.MEXIDCard.toString().equals(inputDocumentType))) {
			documentType = classifyDocumentBySide(rawData, documentSide, inputDocumentType, fileSource,
					mobbScanImageBuilder);

		} else {

			documentType = MobbScanDocumentType.getMobbScanDocumentType(inputDocumentType);
		}

		return documentType.toString();
	}

	/**
	 * Classify a document based on its back and front sides.
	 *
	 * @param inputDocumentType        The input document type.
	 * @param documentTypeBySide       The document type used for a side without raw data.
	 * @param rawBack                  The raw data of the back side of the document.
	 * @param rawFront                 The raw data of the front side of the document.
	 * @param fileSource               The file source.
	 * @param mobbScanImageBuilder The MobbScanImageBuilder instance.
	 * @return                         The classified document type.
	 */
	public String classifyDocument(String inputDocumentType, MobbScanDocumentType documentTypeBySide,
			IDDocumentRawData rawBack, IDDocumentRawData rawFront, int fileSource,
			MobbScanImageBuilder mobbScanImageBuilder) {

		// Starts null so that a missing back side can be told apart in the Mexican and Spanish
		// classifiers.
		MobbScanDocumentType documentTypeBack = null;
		// Without front raw data, the given type stands for the front side
		MobbScanDocumentType documentTypeFront = documentTypeBySide;

		// It's using the generic ESP document type
		if (MobbScanDocumentType.ESP.toString().equals(inputDocumentType)) {
			inputDocumentType = MobbScanDocumentType.ESPIDCard.toString();
		}

		if ((MobbScanDocumentType.ESPIDCard.toString().equals(inputDocumentType))
				|| MobbScanDocumentType.MEXIDCard.toString().equals(inputDocumentType)
				|| MobbScanDocumentType.MEXIDCardLite.toString().equals(inputDocumentType)) {
			if (MobbScanDocumentType.ESPIDCard.toString().equals(inputDocumentType)) {

				if (rawBack != null) {
					documentTypeBack = MobbScanDocumentType.ESPIDCard;
				}

				if (rawFront != null) {
					documentTypeFront = MobbScanDocumentType.ESPIDCard;
				}

			} else {
				if (rawBack != null) {
					documentTypeBack = MobbScanDocumentType.MEXIDCard;
				}

				if (rawFront != null) {
					documentTypeFront = MobbScanDocumentType.MEXIDCard;
				}
			}

			// A side with raw data is classified by the document service. A back side without raw
			// data takes documentTypeBySide, and a front side without raw data keeps it from the
			// initialisation above.
			if (rawBack != null) {
				documentTypeBack = classifyDocumentBySide(rawBack, BACK_SIDE, inputDocumentType, fileSource,
						mobbScanImageBuilder);
			} else {
				documentTypeBack = documentTypeBySide;
			}

			if (rawFront != null) {
				documentTypeFront = classifyDocumentBySide(rawFront, FRONT_SIDE, inputDocumentType, fileSource,
						mobbScanImageBuilder);
			}

			// The pair of side types is reduced to one type. A result that is still the generic
			// ESPIDCard becomes ESPIDCardV2.
			if (MobbScanDocumentType.ESPIDCard.toString().equals(inputDocumentType)) {

				inputDocumentType = classifyESPIDCard(documentTypeFront, documentTypeBack);

				if (MobbScanDocumentType.ESPIDCard.toString().equals(inputDocumentType)) {
					inputDocumentType = MobbScanDocumentType.ESPIDCardV2.toString();
				}
			} else if (MobbScanDocumentType.MEXIDCard.toString().equals(inputDocumentType)) {
				inputDocumentType = classifyMEXIDCard(documentTypeFront, documentTypeBack);
			} else if (MobbScanDocumentType.MEXIDCardLite.toString().equals(inputDocumentType)) {
				inputDocumentType = classifyMEXIDCardLite(documentTypeFront, documentTypeBack);
			}
		} else {

			// These generic types have no side-based classification here, so each one is mapped to
			// a fixed default variant. Any other input type is returned as given.
			if (MobbScanDocumentType.PERIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic PERIDCard document type. Because it can't be classified by DNN, we process it as PERIDCardE...");
				inputDocumentType = MobbScanDocumentType.PERIDCardE.toString();
			} else if (MobbScanDocumentType.CHLIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic CHLIDCard document type. Because it can't be classified by DNN, we process it as CHLIDCardE...");
				inputDocumentType = MobbScanDocumentType.CHLIDCardE.toString();
			} else if (MobbScanDocumentType.COLIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic COLIDCard document type. Because it can't be classified by DNN, we process it as COLIDCardV3...");
				inputDocumentType = MobbScanDocumentType.COLIDCardV3.toString();
			} else if (MobbScanDocumentType.SLVIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic SLVIDCard document type. Because it can't be classified by DNN, we process it as SLVIDCardV1...");
				inputDocumentType = MobbScanDocumentType.SLVIDCardV1.toString();
			} else if (MobbScanDocumentType.CRIIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic CRIIDCard document type. Because it can't be classified by DNN, we process it as CRIIDCardV2...");
				inputDocumentType = MobbScanDocumentType.CRIIDCardV2.toString();
			} else if (MobbScanDocumentType.DEUIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic DEUIDCard document type. Because it can't be classified by DNN, we process it as DEUIDCardV2...");
				inputDocumentType = MobbScanDocumentType.DEUIDCardV2.toString();
			} else if (MobbScanDocumentType.PANIDCard.toString().equals(inputDocumentType)) {
				LOG.warn(
						"It's using the generic PANIDCard document type. Because it can't be classified by DNN, we process it as PANIDCardV2...");
				inputDocumentType = MobbScanDocumentType.PANIDCardV2.toString();
			}
		}

		return inputDocumentType;
	}

	/**
	* Method to classify a document using DNN networks
	*
	* @param inputDocumentType        The input document type as a string.
	* @param documentTypeBySide       The document type of the back side.
	* @param rawBack                  Raw data of the document back side.
	* @param rawFront                 Raw data of the document front side.
	* @return String with the final document type classification
	*/
	public String classifyDocumentDNN(String inputDocumentType, MobbScanDocumentType documentTypeBySide,
			IDDocumentRawData rawBack, IDDocumentRawData rawFront, MobbScanImageBuilder mobbScanImageBuilder) {
		LOG.debug("Classifying document (DNN). Generic document type: " + inputDocumentType);
		ResultClassificationDNN classificationDNNBack = new ResultClassificationDNN();
		ResultClassificationDNN classificationDNNFront = new ResultClassificationDNN();
		if (rawBack != null) {
			ClassificationRequestDNN classificationRequestDNN = new ClassificationRequestDNN();
			// The detected (cropped) image is preferred, and the original image is used only when
			// no detected image exists. Both the scan id and the request image follow the same
			// choice.
			File imageFile = new File((rawBack.getDetectedDocumentImage() != null ? rawBack.getDetectedDocumentImage()
					: rawBack.getOriginalImage()).getPath());
			List<String> side = new ArrayList<>();
			side.add("back");
			// The scan id is the last segment of the image's parent directory. For example,
			// /data/scans/abc123/front.jpg gives abc123. The image path must therefore have a
			// parent directory.
			classificationRequestDNN.setScanId(
					imageFile.getParent().substring(imageFile.getParent().lastIndexOf(File.separator) + 1));
			classificationRequestDNN.setLicenseId(rawBack.getLicenseId());
			// The model family defaults to TD1. Only TD2IDCard and EURDrivingLicense inputs switch
			// it.
			classificationRequestDNN.setDocumentType(MobbScanDocumentType.TD1);
			if (inputDocumentType.equals(MobbScanDocumentType.TD2IDCard.toString()))
				classificationRequestDNN.setDocumentType(MobbScanDocumentType.TD2);
			else if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString()))
				classificationRequestDNN.setDocumentType(MobbScanDocumentType.EURDrivingLicense);
			if (rawBack.getDetectedDocumentImage() != null)
				classificationRequestDNN.setImage(rawBack.getDetectedDocumentImage());
			else
				classificationRequestDNN.setImage(rawBack.getOriginalImage());
			// The service call is made only for non-driving-licence documents. The tag and side
			// filters restrict the ranking the service returns.
			if (!classificationRequestDNN.getDocumentType().equals(MobbScanDocumentType.EURDrivingLicense)) {
				classificationRequestDNN.setServiceURL(rawBack.getMobbScanDNNClassificationURL());
				classificationRequestDNN.setServiceTimeout(rawBack.getMobbScanDNNClassificationTimeout());
				classificationRequestDNN.setIncludeSide(side);
				classificationRequestDNN.setIncludeTags(parseClassificationTag(inputDocumentType));
				classificationDNNBack = mobbScanDNN.classifyDocumentDNN(classificationRequestDNN);
			} else {
				// For EURDrivingLicense the back side is not sent to the DNN service. A synthetic
				// SUCCESS result is built with the back side at score 1.0 under key "0", so
				// getFinalDocumentType always sees two non-null codes when a front was also
				// classified.
				ClassificationResult classificationTmp = new ClassificationResult();
				HashMap<String, ClassificationResult> classificationRanking = new HashMap<>();
				classificationDNNBack.setClassificationResultCode("SUCCESS");
				classificationTmp.setDocumenType(MobbScanDocumentType.EURDrivingLicense);
				classificationTmp.setDocumentSide(MobbScanDocumentSide.BACK);
				classificationTmp.setClassificationScore(1.0);
				classificationRanking.put(String.valueOf(0), classificationTmp);
				classificationDNNBack.setClassificationResultRanking(classificationRanking);
			}
		}
		if (rawFront != null) {
			ClassificationRequestDNN classificationRequestDNN = new ClassificationRequestDNN();
			File imageFile = new File((rawFront.getDetectedDocumentImage() != null ? rawFront.getDetectedDocumentImage()
					: rawFront.getOriginalImage()).getPath());
			List<String> side = new ArrayList<>();
			side.add("front");
			classificationRequestDNN.setScanId(
					imageFile.getParent().substring(imageFile.getParent().lastIndexOf(File.separator) + 1));
			classificationRequestDNN.setLicenseId(rawFront.getLicenseId());
			classificationRequestDNN.setDocumentType(MobbScanDocumentType.TD1);
			if (inputDocumentType.equals(MobbScanDocumentType.TD2IDCard.toString()))
				classificationRequestDNN.setDocumentType(MobbScanDocumentType.TD2);
			else if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString()))
				classificationRequestDNN.setDocumentType(MobbScanDocumentType.EURDrivingLicense);
			if (rawFront.getDetectedDocumentImage() != null)
				classificationRequestDNN.setImage(rawFront.getDetectedDocumentImage());
			else
				classificationRequestDNN.setImage(rawFront.getOriginalImage());
			// Unlike the back side, the front side is always sent to the service, including for
			// EURDrivingLicense.
			classificationRequestDNN.setServiceURL(rawFront.getMobbScanDNNClassificationURL());
			classificationRequestDNN.setServiceTimeout(rawFront.getMobbScanDNNClassificationTimeout());
			classificationRequestDNN.setIncludeSide(side);
			classificationRequestDNN.setIncludeTags(parseClassificationTag(inputDocumentType));
			classificationDNNFront = mobbScanDNN.classifyDocumentDNN(classificationRequestDNN);
		}
		return  getFinalDocumentType(classificationDNNFront, classificationDNNBack, inputDocumentType);
	}

	/**
	* Get classification tags to use in DNN APIs
	* @param inputDocumentType generic type of the document
	* @return List of tags to apply to classify document
	*/
	private List<String> parseClassificationTag(String inputDocumentType) {
		List<String> includeTag = new ArrayList<>();
		// A null input type gives an empty tag list rather than an exception.
		if (inputDocumentType != null)  {
			if (inputDocumentType.equals(MobbScanDocumentType.TD1IDCard.toString()) || inputDocumentType.equals(MobbScanDocumentType.TD2IDCard.toString())) {
				includeTag.add("EUR");
				includeTag.add("LTM");
				includeTag.add("ASI");
			} else if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString())) {
				includeTag.add("DrivingLicense");
			} else {
				// Other document types use their first three characters as the tag. For example,
				// MEXIDCard gives MEX. An input shorter than three characters would make substring
				// throw StringIndexOutOfBoundsException.
				includeTag.add(inputDocumentType.substring(0,3));
			}
		}
		return includeTag;
	}

	/**
	* Method used to classify the final document type using the front side and the back side classification.
	* @param classificationResultFront Front side document classification.
	* @param classificationResultBack Back side document classification.
	* @param inputDocumentType Input document type classification.
	* @return String with the document classification estimated
    */
	private String getFinalDocumentType(ResultClassificationDNN classificationResultFront, ResultClassificationDNN classificationResultBack, String inputDocumentType) {
		ClassificationResult classificationTmp = new ClassificationResult();
		// Both sides count only when both result codes are non-null. A side that was never
		// requested keeps the code of a fresh ResultClassificationDNN, and the single-side
		// branches below rely on that. If either code is ERROR, nothing is merged and
		// classificationTmp stays empty.
		if (classificationResultFront.getClassificationResultCode() != null && classificationResultBack.getClassificationResultCode() != null) {
			if (!classificationResultFront.getClassificationResultCode().equals("ERROR") && !classificationResultBack.getClassificationResultCode().equals("ERROR")) {
				// NOT_VALID_DOCUMENT on either side rejects the whole document, even if the other
				// side classified well.
				if (classificationResultFront.getClassificationResultCode().equals("NOT_VALID_DOCUMENT") || classificationResultBack.getClassificationResultCode().equals("NOT_VALID_DOCUMENT")) {
					return "NOT_VALID_DOCUMENT";
				}
				classificationTmp = mergeDocumentTypeBothSides(classificationResultFront, classificationResultBack, inputDocumentType);
			}

		} else if (classificationResultFront.getClassificationResultCode() != null) {
			if (classificationResultFront.getClassificationResultCode().equals("NOT_VALID_DOCUMENT"))
				return "NOT_VALID_DOCUMENT";
			classificationTmp = getFirstMatchingResult(classificationResultFront, inputDocumentType);

		} else if (classificationResultBack.getClassificationResultCode() != null) {
			if (classificationResultBack.getClassificationResultCode().equals("NOT_VALID_DOCUMENT"))
				return "NOT_VALID_DOCUMENT";
			classificationTmp = getFirstMatchingResult(classificationResultBack, inputDocumentType);

		}
		// An empty ClassificationResult reaches this point in several cases: a service ERROR on
		// either side, no ranked type in the allowed list, or a merge that left the type empty. In
		// all of them the input type is returned unchanged, not NOT_VALID_DOCUMENT.
		if (classificationTmp.getDocumenType() != null) {
			// Score thresholds on the chosen top result. For generic TD1IDCard, TD2IDCard or
			// EURDrivingLicense, a score below 0.8 keeps the generic type instead of rejecting.
			// For MEXIDCard, 0.75 or more is accepted, so 0.77 gives the specific Mexican type.
			// Any other type at 0.77 is rejected as NOT_VALID_DOCUMENT. A MEXIDCard at 0.70 misses
			// its own branch and is rejected by the 0.8 rule.
			if (inputDocumentType.equals(MobbScanDocumentType.TD1IDCard.toString()) && classificationTmp.getClassificationScore() < 0.8) {
				LOG.debug("Document classification (DNN). Input document type was generic TD1IDCard and top-1 document score was below threshold. Generic TD1 type assigned.");
				inputDocumentType = MobbScanDocumentType.TD1IDCard.toString();
			} else if (inputDocumentType.equals(MobbScanDocumentType.TD2IDCard.toString()) && classificationTmp.getClassificationScore() < 0.8) {
				LOG.debug("Document classification (DNN). Input document type was generic TD2IDCard and top-1 document score was below threshold. Generic TD2 type assigned.");
				inputDocumentType = MobbScanDocumentType.TD2IDCard.toString();
			} else if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString()) && classificationTmp.getClassificationScore() < 0.8) {
				LOG.debug("Document classification (DNN). Input document type was generic EURDrivingLicense and top-1 document score was below threshold. Generic EURDrivingLicense type assigned.");
				inputDocumentType = MobbScanDocumentType.EURDrivingLicense.toString();
			} else if (inputDocumentType.equals(MobbScanDocumentType.MEXIDCard.toString()) && classificationTmp.getClassificationScore() >= 0.75) {
				inputDocumentType = classificationTmp.getDocumenType().toString();
			} else if (classificationTmp.getClassificationScore() < 0.8) {
				LOG.debug("Document classification (DNN). Top-1 document score is below threshold. Process rejected due to false positive control.");
				return "NOT_VALID_DOCUMENT";
			} else {
				inputDocumentType = classificationTmp.getDocumenType().toString();
			}
		} else {
			LOG.warn("The document " + inputDocumentType + " has not been classified");
		}

		LOG.debug("Final classification result: " + inputDocumentType);
		return inputDocumentType;
	}

	/**
	* Method to get the best document classification from each side.
	* @param classificationResult Document classification data.
	* @param inputDocumentType input document type.
	* @return ClassificationResult with the best document classification
    */
	private ClassificationResult getFirstMatchingResult(ResultClassificationDNN classificationResult, String inputDocumentType) {
		ClassificationResult classificationTmp = new ClassificationResult();
		ArrayList<MobbScanDocumentType> listDocsToApply = new ArrayList<>();
		
		// Allowed specific types for each generic input type. A ranked type outside the list is
		// skipped, so adding a new variant means adding it here too.
		if (inputDocumentType.equals(MobbScanDocumentType.ESPIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV3);
		} else if (inputDocumentType.equals(MobbScanDocumentType.ESP.toString())) {
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV3);
			listDocsToApply.add(MobbScanDocumentType.NIE);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardRP);
			listDocsToApply.add(MobbScanDocumentType.EURDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardTIE);
		} else if (inputDocumentType.equals(MobbScanDocumentType.PRT.toString())) {
			listDocsToApply.add(MobbScanDocumentType.TD1IDCard);
			listDocsToApply.add(MobbScanDocumentType.PRTIDCard);
			listDocsToApply.add(MobbScanDocumentType.PRTIDCardRT);
		} else if (inputDocumentType.equals(MobbScanDocumentType.NIE.toString())) {
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardRP);
			listDocsToApply.add(MobbScanDocumentType.NIE);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardTIE);
		} else if (inputDocumentType.equals(MobbScanDocumentType.MEXIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardC);
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardD);
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardGH);
		} else if (inputDocumentType.equals(MobbScanDocumentType.PERIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.PERIDCardE);
			listDocsToApply.add(MobbScanDocumentType.PERIDCardV1);
		} else if (inputDocumentType.equals(MobbScanDocumentType.CHLIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.CHLIDCardE);
		} else if (inputDocumentType.equals(MobbScanDocumentType.COLIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.COLIDCardV3);
			listDocsToApply.add(MobbScanDocumentType.COLIDCardExt);
		} else if (inputDocumentType.equals(MobbScanDocumentType.SLVIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardCA4);
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardNIT);
		} else if (inputDocumentType.equals(MobbScanDocumentType.CRIIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.CRIIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.CRIIDCardV2);
		} else if (inputDocumentType.equals(MobbScanDocumentType.DEUIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.DEUIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.DEUIDCardAF);
		} else if (inputDocumentType.equals(MobbScanDocumentType.PANIDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.PANIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.PANIDCardV2);
		} else if (inputDocumentType.equals(MobbScanDocumentType.TD1IDCard.toString())) {
			
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardV3);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardRP);
			listDocsToApply.add(MobbScanDocumentType.NIE);
			listDocsToApply.add(MobbScanDocumentType.EURDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ISRDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardC);
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardD);
			listDocsToApply.add(MobbScanDocumentType.MEXIDCardGH);
			listDocsToApply.add(MobbScanDocumentType.DEUIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.DEUIDCardAF);
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardCA4);
			listDocsToApply.add(MobbScanDocumentType.PRTIDCard);
			listDocsToApply.add(MobbScanDocumentType.POLIDCard);
			listDocsToApply.add(MobbScanDocumentType.ITAIDCard);
			listDocsToApply.add(MobbScanDocumentType.HRVIDCard);
			listDocsToApply.add(MobbScanDocumentType.CHLIDCardE);
			listDocsToApply.add(MobbScanDocumentType.CHEIDCard);
			listDocsToApply.add(MobbScanDocumentType.BGRIDCard);
			listDocsToApply.add(MobbScanDocumentType.AUTIDCard);
			listDocsToApply.add(MobbScanDocumentType.GTMIDCard);
			listDocsToApply.add(MobbScanDocumentType.PERIDCardE);
			listDocsToApply.add(MobbScanDocumentType.PERIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.COLIDCardV3);
			listDocsToApply.add(MobbScanDocumentType.CUBIDCard);
			listDocsToApply.add(MobbScanDocumentType.COLIDCardExt);
			listDocsToApply.add(MobbScanDocumentType.MYSIDCard);
			listDocsToApply.add(MobbScanDocumentType.IDNIDCard);
			listDocsToApply.add(MobbScanDocumentType.SLVIDCardNIT);
			listDocsToApply.add(MobbScanDocumentType.CRIIDCardV1);
			listDocsToApply.add(MobbScanDocumentType.CRIIDCardV2);
			listDocsToApply.add(MobbScanDocumentType.TD1IDCard);
			listDocsToApply.add(MobbScanDocumentType.ESPIDCardTIE);
		} else if (inputDocumentType.equals(MobbScanDocumentType.TD2IDCard.toString())) {
			listDocsToApply.add(MobbScanDocumentType.ROUIDCard);
			listDocsToApply.add(MobbScanDocumentType.DEUIDCardV1);
		} else if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString())) {
			listDocsToApply.add(MobbScanDocumentType.EURDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ITADrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.PRTDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.MLTDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.DNKDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ESPDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.NLDDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.IRLDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.GBRDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.CHEDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.FRADrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.GRCDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.LUXDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ESTDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.NORDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.SVNDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.AUTDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ISLDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.FINDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.ROUDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.SWEDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.HRVDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.POLDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.HUNDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.LVADrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.CZEDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.BELDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.BGRDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.LTUDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.SVKDrivingLicense);
			listDocsToApply.add(MobbScanDocumentType.CYPDrivingLicense);
		}

		// The first entry whose type is in listDocsToApply wins, visiting entries in the ranking
		// map's iteration order. An empty list, for an input type not handled above, never
		// matches, and the result keeps a null type.
		for (Map.Entry<String, ClassificationResult> entry : classificationResult.getClassificationResultRanking().entrySet()) {
			if (listDocsToApply.contains(entry.getValue().getDocumenType())) {
				classificationTmp.setDocumenType(entry.getValue().getDocumenType());
				classificationTmp.setDocumentSide(entry.getValue().getDocumentSide());
				classificationTmp.setClassificationScore(entry.getValue().getClassificationScore());
				break;
			}
		}
		return classificationTmp;
	}

	/**
	* Method to merge classification from front and back sides
	* @param classificationResultFront ClassificationResult with ranking of documents.
	* @param classificationResultBack ClassificationResult with ranking of documents.
	* @param inputDocumentType generic type of document.
	* @return ClassificationResult
    */
	private ClassificationResult mergeDocumentTypeBothSides(ResultClassificationDNN classificationResultFront, ResultClassificationDNN classificationResultBack, String inputDocumentType){

		ClassificationResult classificationTmp = new ClassificationResult();
		ClassificationResult matchingResultFront = getFirstMatchingResult(classificationResultFront, inputDocumentType);
		ClassificationResult matchingResultBack = getFirstMatchingResult(classificationResultBack, inputDocumentType);

		// For driving licences only the front match is used, and the back ranking is ignored. If
		// the front had no allowed type, the result has a null type.
		if (inputDocumentType.equals(MobbScanDocumentType.EURDrivingLicense.toString())) {
			LOG.debug("EURDrivingLicense document type. Final result is set to front document type");
			classificationTmp.setDocumenType(matchingResultFront.getDocumenType());
			classificationTmp.setClassificationScore(matchingResultFront.getClassificationScore());
			return classificationTmp;
		}

		if (inputDocumentType.equals(MobbScanDocumentType.MEXIDCard.toString())) {
			LOG.debug("MEXIDCard document type. Final result will depend more on the back side than the front side");
			classificationTmp = mergeMEXIDCardBothSides(matchingResultFront, matchingResultBack);
			return classificationTmp;
		}

		// If either side has no allowed type, the result stays empty, so getFinalDocumentType
		// returns the input type unchanged.
		if (matchingResultFront.getDocumenType() == null || matchingResultBack.getDocumenType() == null) {
			LOG.debug("Front or back document type is null, so it is not posible to return a final classification.");

		} else if(matchingResultFront.getDocumenType() == matchingResultBack.getDocumenType()){
			LOG.debug("Front and back document types are the same");
			classificationTmp.setDocumenType(matchingResultFront.getDocumenType());
			classificationTmp.setClassificationScore(Math.max(matchingResultFront.getClassificationScore(), matchingResultBack.getClassificationScore()));

		} else if (matchingResultFront.getClassificationScore() >= matchingResultBack.getClassificationScore()) {
			LOG.debug("Front and back document types are different. Front: " + matchingResultFront.getDocumenType().toString() + " Back: " + matchingResultBack.getDocumenType().toString());
			LOG.debug("Front confidence is higher. Front: " + String.valueOf(matchingResultFront.getClassificationScore()) + " Back: " + String.valueOf(matchingResultBack.getClassificationScore()));
			classificationTmp.setDocumenType(matchingResultFront.getDocumenType());
			classificationTmp.setClassificationScore(matchingResultFront.getClassificationScore());
		} else {
			LOG.debug("Front and back document types are different. Front: " + matchingResultFront.getDocumenType().toString() + " Back: " + matchingResultBack.getDocumenType().toString());
			LOG.debug("Back confidence is higher. Front: " + String.valueOf(matchingResultFront.getClassificationScore()) + " Back: " + String.valueOf(matchingResultBack.getClassificationScore()));
			classificationTmp.setDocumenType(matchingResultBack.getDocumenType());
			classificationTmp.setClassificationScore(matchingResultBack.getClassificationScore());
		}
        return classificationTmp;

    }

	/**
	* Method to classify a mexican document with both sides.
	* @param resultFront ClassificationResult of the front side.
	* @param resultBack ClassificationResult of the back side.
	* @return ClassificationResult with the best document classification.
    */
	private ClassificationResult mergeMEXIDCardBothSides(ClassificationResult resultFront, ClassificationResult resultBack) {
		
		ClassificationResult classificationTmp = new ClassificationResult();
		double diff = 0;

		// Equal types, including both null, take the back type with the higher of the two scores.
		// A tie in score with different types goes to back.
		if (resultFront.getDocumenType() == resultBack.getDocumenType()) {
			LOG.debug("Front and back Mexican document types are the same");
			classificationTmp.setDocumenType(resultBack.getDocumenType());
			classificationTmp.setClassificationScore(Math.max(resultFront.getClassificationScore(), resultBack.getClassificationScore()));

		} else if (resultBack.getClassificationScore() >= resultFront.getClassificationScore()) {
			LOG.debug("Mexican back confidence is higher. Front: " + resultFront.getClassificationScore() + " Back: " + resultBack.getClassificationScore());
			classificationTmp.setDocumenType(resultBack.getDocumenType());
			classificationTmp.setClassificationScore(resultBack.getClassificationScore());

		} else {

			LOG.debug("Mexican front confidence is higher. Front: " + resultFront.getClassificationScore() + " Back: " + resultBack.getClassificationScore());
			LOG.debug("We must check the difference between scores");
			// Front scored higher than back. If back is under 0.75, front must lead by at least
			// 0.1, or the result stays empty. Example: front 0.90, back 0.70 gives diff 0.20, so
			// front wins. Front 0.78, back 0.70 gives diff 0.08, so the result is empty.
			if (resultBack.getClassificationScore() < 0.75) {
				diff = resultFront.getClassificationScore() - resultBack.getClassificationScore();

				if (diff < 0.1) {
					LOG.debug("Back and front conficendes are not enough, setting empty type");

				} else {
					LOG.debug("Mexican back confidence is not enough, setting front document type");
					classificationTmp.setDocumenType(resultFront.getDocumenType());
					classificationTmp.setClassificationScore(resultFront.getClassificationScore());
				}

			} else {

				// Back is at least 0.75, so a lead of 0.1 or more is needed before front overrides
				// it. Example: front 0.85, back 0.80 gives diff 0.05, so back is kept. Front 0.95,
				// back 0.80 gives diff 0.15, so front is used.
				diff = resultFront.getClassificationScore() - resultBack.getClassificationScore();

				if (diff < 0.1) {
					LOG.debug("Difference between scores is not enough, setting back document type");
					classificationTmp.setDocumenType(resultBack.getDocumenType());
					classificationTmp.setClassificationScore(resultBack.getClassificationScore());

				} else {
					LOG.debug("Difference between scores is enough, setting front document type");
					classificationTmp.setDocumenType(resultFront.getDocumenType());
					classificationTmp.setClassificationScore(resultFront.getClassificationScore());
				}
			}
		}

		return classificationTmp;
	}

	/**
	 * Classifies one side of a document with the document service and returns the corresponding
	 * MobbScanDocumentType.
	 * 
	 * @param rawData The raw data of the document side.
	 * @param documentSide The side of the document.
	 * @param docTypeToScan The type of the document to be scanned.
	 * @param fileSource The file source.
	 * @param mobbScanImageBuilder The MobbScanImageBuilder instance.
	 * @return The MobbScanDocumentType of the scanned document.
	 */
	private MobbScanDocumentType classifyDocumentBySide(IDDocumentRawData rawData, int documentSide,
			String docTypeToScan, int fileSource, MobbScanImageBuilder mobbScanImageBuilder) {
		return documentService.classifyDocument(rawData, documentSide, docTypeToScan, fileSource, mobbScanImageBuilder);
	}

	/**
	 * Fills the document type with the front side if the document type is ESPIDCard.
	 *
	 * @param documentType        The document type.
	 * @param documentTypeBySide  The document type of the side already classified.
	 * @param scanId              The scan ID.
	 * @param basePath            The base path for the ESPIDCard document type.
	 * @return String             The document type filled with the front side.
	 */
	public String fillDocumentTypeWithFrontSide(String documentType, String documentTypeBySide,
			String scanId, String basePath) {
		// If the document type is ESPIDCard, fill it with the front side
		if (documentType.equals(MobbScanDocumentType.ESPIDCard.toString())) {
			// The front-side version is read from the JSON file saved earlier under basePath.
			String espidCardDocumentTypeFromFileSystem = getESPIDCardDocumentTypeFromFileSystem(
					basePath, MobbScanDocumentSide.FRONT);
			if (espidCardDocumentTypeFromFileSystem.equals(MobbScanDocumentType.ESPIDCardV1.toString())
					|| espidCardDocumentTypeFromFileSystem.equals(MobbScanDocumentType.ESPIDCardV2.toString())
					|| espidCardDocumentTypeFromFileSystem.equals(MobbScanDocumentType.ESPIDCardV3.toString())) {
				// When a front version file exists, the two sides are reconciled. Otherwise, a
				// still-generic ESPIDCard side becomes TD1IDCard.
				documentTypeBySide = classifyESPIDCard(espidCardDocumentTypeFromFileSystem, documentTypeBySide);
			} else if (documentTypeBySide.equals(MobbScanDocumentType.ESPIDCard.toString())) {
				documentTypeBySide = MobbScanDocumentType.TD1IDCard.toString();
			}
		}
		return documentTypeBySide;
	}

	/**
	 * Get the ESP ID card document type from the file system.
	 *
	 * @param path  The path of the file system.
	 * @param side  The side of the ID card (FRONT or BACK).
	 * @return      The document type of the ESP ID card.
	 */
	private String getESPIDCardDocumentTypeFromFileSystem(String path, MobbScanDocumentSide side) {

		// Set the default document type to "TD1IDCard"
		String type = MobbScanDocumentType.TD1IDCard.toString();

		// Create File objects for each version of the ESP ID card document type
		File v1File = new File(path + MobbScanDocumentType.ESPIDCardV1.toString() + side + ".json");
		File v2File = new File(path + MobbScanDocumentType.ESPIDCardV2.toString() + side + ".json");
		File v3File = new File(path + MobbScanDocumentType.ESPIDCardV3.toString() + side + ".json");

		// Determine the document type based on which files exist
		if (v3File.exists()) {
			type = MobbScanDocumentType.ESPIDCardV3.toString();
		} else if (v2File.exists()) {
			type = MobbScanDocumentType.ESPIDCardV2.toString();
		} else if (v1File.exists()) {
			type = MobbScanDocumentType.ESPIDCardV1.toString();
		}

		return type;
	}

	/**
	 * Classification of Mexican ID cards based on both the front and back document types.
	 * 
	 * @param documentTypeFront The type of the front document.
	 * @param documentTypeBack  The type of the back document.
	 * @return                  The classified document type.
	 */
	private String classifyMEXIDCard(MobbScanDocumentType documentTypeFront,
			MobbScanDocumentType documentTypeBack) {

		String documentType = MobbScanDocumentType.TD1IDCard.toString();

		// If the front document type is not available, classify based on the back document type
		if (documentTypeFront == null) {
			documentType = documentTypeBack.toString();
			LOG.debug("Front type document not available");
		} else if (documentTypeBack == null) {
			// If the back document type is not available, classify based on the front document type
			// If the front document type is MEXIDCard, we classify it as MEXIDCardD, else we return
			// the front document type
			if (documentTypeFront == MobbScanDocumentType.MEXIDCard) {
				documentType = MobbScanDocumentType.MEXIDCardD.toString();
			} else {
				LOG.debug("Back type document not available");
				documentType = documentTypeFront.toString();
			}
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCard
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardC) {
			// MEXIDCardC
			documentType = MobbScanDocumentType.MEXIDCardC.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCard
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardD) {
			// MEXIDCardD
			documentType = MobbScanDocumentType.MEXIDCardD.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCard
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardE) {
			// MEXIDCardE
			documentType = MobbScanDocumentType.MEXIDCardE.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardC
				&& documentTypeBack == MobbScanDocumentType.MEXIDCard) {
			// MEXIDCardC
			documentType = MobbScanDocumentType.MEXIDCardC.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardD
				&& documentTypeBack == MobbScanDocumentType.MEXIDCard) {
			// MEXIDCardD
			documentType = MobbScanDocumentType.MEXIDCardD.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardE
				&& documentTypeBack == MobbScanDocumentType.MEXIDCard) {
			// MEXIDCardE
			documentType = MobbScanDocumentType.MEXIDCardE.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardC
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardD) {
			// MEXIDCardC
			LOG.debug("Classifing front side like MEXIDCardC and back side like MEXIDCardD");
			documentType = MobbScanDocumentType.MEXIDCardC.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardD
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardC) {
			// MEXIDCardD
			LOG.debug("Classifing front side like MEXIDCardD and back side like MEXIDCardC");
			documentType = MobbScanDocumentType.MEXIDCardD.toString();
		} else if (documentTypeFront == documentTypeBack) {
			documentType = documentTypeFront.toString();
			LOG.debug("Classifing front and back sides alike");
		}

		LOG.debug("Document type set to: " + documentType);

		return documentType;
	}


	/**
	 * Classifies a given MEXIDCardLite based on the document types of the front and back of the card.
	 * 
	 * @param documentTypeFront represents the type of the document on the front of the card.
	 * @param documentTypeBack represents the type of the document on the back of the card.
	 * @return either the classified document type or "TD1IDCard" if the document cannot be classified.
	 */
	private String classifyMEXIDCardLite(MobbScanDocumentType documentTypeFront,
			MobbScanDocumentType documentTypeBack) {

		String documentType = MobbScanDocumentType.TD1IDCard.toString();

		// If the front document type is not available, classify based on the back document type
		if (documentTypeFront == null) {
			documentType = documentTypeBack.toString();
			LOG.debug("Front type document not available");
		} else if (documentTypeBack == null) {
			// If the back document type is not available, classify based on the front document type
			// If the front document type is MEXIDCardLite, we classify it as MEXIDCardDEFLite, else we return
			// the front document type
			if (documentTypeFront == MobbScanDocumentType.MEXIDCardLite) {
				documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();
			} else {
				LOG.debug("Back type document not available");
				documentType = documentTypeFront.toString();
			}
			// MEXIDCardCLite
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardCLite) {
			// MEXIDCardCLite
			documentType = MobbScanDocumentType.MEXIDCardCLite.toString();

			// MEXIDCardDEFLite
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardDEFLite) {
			documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();

		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardDEFLite) {
			documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();

		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardCLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardLite) {
			documentType = MobbScanDocumentType.MEXIDCardCLite.toString();

		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardDEFLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardLite) {
			documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();

		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardDEFLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardLite) {
			documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();

		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardCLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardDEFLite) {
			// MEXIDCardCLite
			LOG.debug("Classifing front side like MEXIDCardCLite and back side like MEXIDCardDEFLite");
			documentType = MobbScanDocumentType.MEXIDCardCLite.toString();
		} else if (documentTypeFront == MobbScanDocumentType.MEXIDCardDEFLite
				&& documentTypeBack == MobbScanDocumentType.MEXIDCardCLite) {
			// MEXIDCardDEFLite
			LOG.debug("Classifing front side like MEXIDCardDEFLite and back side like MEXIDCardCLite");
			documentType = MobbScanDocumentType.MEXIDCardDEFLite.toString();

		} else if (documentTypeFront == documentTypeBack) {
			documentType = documentTypeFront.toString();
			LOG.debug("Classifing front and back sides alike");
		}

		LOG.debug("Document type set to: " + documentType);

		return documentType;
	}

	/**
	 * Classifies an ESPIDCard document based on the front and back document types.
	 * 
	 * @param frontStringDocType The front document type as a string.
	 * @param backStringDocType  The back document type as a string.
	 * @return The classified document type as a string.
	 */
	private String classifyESPIDCard(String frontStringDocType, String backStringDocType) {
		MobbScanDocumentType frontDocType = MobbScanDocumentType.getMobbScanDocumentType(frontStringDocType);
		MobbScanDocumentType backDocType = MobbScanDocumentType.getMobbScanDocumentType(backStringDocType);

		return classifyESPIDCard(frontDocType, backDocType);
	}

	/**
	 * Classifies an ESPIDCard document based on the front and back document types.
	 *
	 * @param frontDocType The front document type as an instance of MobbScanDocumentType.
	 * @param backDocType  The back document type as an instance of MobbScanDocumentType.
	 * @return The classified document type as a string.
	 */
	private String classifyESPIDCard(MobbScanDocumentType frontDocType, MobbScanDocumentType backDocType) {
		String documentType;

		// Start with the default document type.
		documentType = MobbScanDocumentType.ESPIDCard.toString();

		// If the front document type is not available, set the document type to the back document
		// type.
		if (frontDocType == null) {
			documentType = backDocType.toString();

			// If the back document type is not available, set the document type to the front document
			// type.
		} else if (backDocType == null) {
			documentType = frontDocType.toString();

			// If both the front and back documents are generic ESPIDCard documents, use ESPIDCardV2.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCard
				&& backDocType == MobbScanDocumentType.ESPIDCard) {
			LOG.debug("Error classifying both sides. Set ESPIDCardV2 as default");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();

			// If the front document type is ESPIDCardV2 and the back document type is ESPIDCardV3, set
			// the document type to ESPIDCardV2.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV2
				&& backDocType == MobbScanDocumentType.ESPIDCardV3) {
			LOG.debug("Classifying front side as ESPIDCardV2 and back side as ESPIDCardV3. Set to ESPIDCardV2");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();

			// If the front document type is ESPIDCardV3 and the back document type is ESPIDCardV2, set
			// the document type to ESPIDCardV3.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV3
				&& backDocType == MobbScanDocumentType.ESPIDCardV2) {
			LOG.debug("Classifying front side as ESPIDCardV3 and back side as ESPIDCardV2. Set to ESPIDCardV3");
			documentType = MobbScanDocumentType.ESPIDCardV3.toString();

			// If the front document type is ESPIDCardV2 and the back document type is ESPIDCard, set the
			// document type to ESPIDCardV2.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV2
				&& backDocType == MobbScanDocumentType.ESPIDCard) {
			LOG.debug("Classifying front side as ESPIDCardV2 and back side as ESPIDCard. Set to ESPIDCardV2");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();

			// If the front document type is ESPIDCardV3 and the back document type is ESPIDCard, set the
			// document type to ESPIDCardV3.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV3
				&& backDocType == MobbScanDocumentType.ESPIDCard) {
			LOG.debug("Classifying front side as ESPIDCardV3 and back side as ESPIDCard. Set to ESPIDCardV3");
			documentType = MobbScanDocumentType.ESPIDCardV3.toString();

			// If the front document type is ESPIDCard and the back document type is ESPIDCardV2, set the
			// document type to ESPIDCardV2.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCard
				&& backDocType == MobbScanDocumentType.ESPIDCardV2) {
			LOG.debug("Classifying back side as ESPIDCardV2 and front side as ESPIDCard. Set to ESPIDCardV2");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();

			// If the front document type is ESPIDCard and the back document type is ESPIDCardV3, set the
			// document type to ESPIDCardV3.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCard
				&& backDocType == MobbScanDocumentType.ESPIDCardV3) {
			LOG.debug("Classifying back side as ESPIDCardV3 and front side as ESPIDCard. Set to ESPIDCardV3");
			documentType = MobbScanDocumentType.ESPIDCardV3.toString();

			// If the front document type is ESPIDCardV1 and the back document type is ESPIDCardV2, set
			// the document type to ESPIDCardV1.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV1
				&& backDocType == MobbScanDocumentType.ESPIDCardV2) {
			LOG.debug("Classifying back side as ESPIDCardV2 and front side as ESPIDCardV1. Set to ESPIDCardV1");
			documentType = MobbScanDocumentType.ESPIDCardV1.toString();

			// If the front document type is ESPIDCardV1 and the back document type is ESPIDCardV3, set
			// the document type to ESPIDCardV3.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV1
				&& backDocType == MobbScanDocumentType.ESPIDCardV3) {
			LOG.debug("Classifying back side as ESPIDCardV3 and front side as ESPIDCardV1. Set to ESPIDCardV3");
			documentType = MobbScanDocumentType.ESPIDCardV3.toString();

			// If the front document type is ESPIDCardV2 and the back document type is ESPIDCardV1, set
			// the document type to ESPIDCardV2.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV2
				&& backDocType == MobbScanDocumentType.ESPIDCardV1) {
			LOG.debug("Classifying back side as ESPIDCardV1 and front side as ESPIDCardV2. Set to ESPIDCardV2");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();

			// If the front document type is ESPIDCardV3 and the back document type is ESPIDCardV1, set
			// the document type to ESPIDCardV1.
		} else if (frontDocType == MobbScanDocumentType.ESPIDCardV3
				&& backDocType == MobbScanDocumentType.ESPIDCardV1) {
			LOG.debug("Classifying back side as ESPIDCardV1 and front side as ESPIDCardV3. Set to ESPIDCardV1");
			documentType = MobbScanDocumentType.ESPIDCardV1.toString();

			// If the front and back document types are the same, use that as the document type.
		} else if (frontDocType == backDocType) {
			documentType = frontDocType.toString();
			LOG.debug("Document classification with both sides finished successfully. Final type set to = "
					+ documentType);

			// Otherwise, use ESPIDCardV2.
		} else {
			LOG.warn("Unexpected error classifying document with both sides. Set ESPIDCardV2 as default");
			documentType = MobbScanDocumentType.ESPIDCardV2.toString();
		}

		return documentType;
	}

	/**
	 * Method to classify the side of a given document using DNN.
	 * 
	 * @param inputDocumentType Document type
	 * @param rawData Raw data associated with the document
	 * @return String representing the side of the document
	 */
	public String classifyOnlyDocumentSideDNN(String inputDocumentType, IDDocumentRawData rawData) {
		if (rawData != null) {
			ClassificationRequestDNN classificationRequestDNN = new ClassificationRequestDNN();
			MobbScanImage imageToClassify;
			if (rawData.getDetectedDocumentImage() != null)
				imageToClassify = rawData.getDetectedDocumentImage();
			else { 
				// With neither a detected nor an original image there is nothing to send, so null
				// is returned before any request is built.
				if (rawData.getOriginalImage() == null) {
					LOG.error("There is no image to classify!");
					return null;
				} else
					imageToClassify = rawData.getOriginalImage();
			}
				File imageFile = new File(imageToClassify.getPath());
				List<String> side = new ArrayList<>();
				// An empty side list is sent, so the ranking is not filtered by side. The side is
				// then read from the top result.
				classificationRequestDNN.setIncludeSide(side);

				classificationRequestDNN.setScanId(
						imageFile.getParent().substring(imageFile.getParent().lastIndexOf(File.separator) + 1));
				classificationRequestDNN.setLicenseId(rawData.getLicenseId());
				classificationRequestDNN.setDocumentType(MobbScanDocumentType.TD1);
				classificationRequestDNN.setImage(imageToClassify);
				classificationRequestDNN.setServiceURL(rawData.getMobbScanDNNClassificationURL());
				classificationRequestDNN.setServiceTimeout(rawData.getMobbScanDNNClassificationTimeout());

				classificationRequestDNN.setIncludeTags(parseClassificationTag(inputDocumentType));

				ResultClassificationDNN classificationDNN = mobbScanDNN.classifyDocumentDNN(classificationRequestDNN);
				return getFinalDocumentSide(classificationDNN);
		} else {
			LOG.error("Input rawData is null! It can not be classified.");
		}

		return null;
	}

	/**
	* Gets the document side from the top result of a DNN classification.
    *
    * @param classificationResultDNN Classification result object. 
	* @return String representing the side of the document, or null if it can not be decided.
	*/
	private String getFinalDocumentSide(ResultClassificationDNN classificationResultDNN) {
		if (classificationResultDNN.getClassificationResultCode() != null) {
			if (classificationResultDNN.getClassificationResultCode().equals("ERROR") || classificationResultDNN.getClassificationResultCode().equals("NOT_VALID_DOCUMENT")) {
				LOG.error("Classification service returned an error. We can not check the document side.");
				return null;
			} else {
				// The entry under key "0" is taken as the top result. It must be present whenever
				// the code is neither ERROR nor NOT_VALID_DOCUMENT.
				ClassificationResult classificationTmp = classificationResultDNN.getClassificationResultRanking().get("0");
				// The side is only trusted at a score of 0.9 or more, which is stricter than the
				// 0.8 used for type classification. Below that, null is returned and the side
				// stays undecided.
				if (classificationTmp.getClassificationScore() >= 0.9) {
					LOG.info("Classification service returned that input image is a " + classificationTmp.getDocumentSide().toString().toUpperCase() + " image");
					return classificationTmp.getDocumentSide().toString();
				} else {
					LOG.info("Classification service returned a result without enough confidence!");
					return  null;
				}
			}
		} else {
			LOG.error("Classification service returned an error. We can not check the document side.");
			return null;
		}
	}
	/**
	 * Returns the given type unchanged; idCardFront is not read.
	 */
	private MobbScanDocumentType reclassifyDocumentIfNecessary(IDDocument idCardFront,
			MobbScanDocumentType documentType) {
		return documentType;
	}


}
