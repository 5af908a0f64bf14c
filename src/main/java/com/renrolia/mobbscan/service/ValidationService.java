package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.MobbScanValidationType;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.pojos.result.ResultMobbScanValidation;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

/**
 * Writes validation evidence and a result JSON under the scan path. Subclasses supply the face
 * matcher.
 */
public abstract class ValidationService extends BaseService {

	// logger
	static final Logger LOG = LoggerFactory.getLogger(ValidationService.class);

	/** Fields */
	public static final String FIELD_SCORE = "score";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_STATE = "state";
	public static final String FIELD_SCAN_ID = "scanId";
	public static final String FIELD_CODE = "code";
	public static final String FIELD_DESCRIPTION = "description";
	public static final String FIELD_VALIDATION = "validation";

	/** Picture suffix file name */
	public static final String FACE_NOW_SUFIX_NAME = "-NOW.jpg";
	public static final String FACE_DOCUMENT_SUFIX_NAME = "-DOCUMENT.jpg";
	public static final String KINEGRAM_ON_SUFIX_NAME = "-ON.jpg";
	public static final String KINEGRAM_OFF_SUFIX_NAME = "-OFF.jpg";
	public static final String LASER_LEFT_SUFIX_NAME = "-LEFT.jpg";
	public static final String LASER_RIGHT_SUFIX_NAME = "-RIGHT.jpg";

	/** Video and JSON file extensions */
	public static final String VIDEO_EXTENSION = ".mp4";
	public static final String JSON_EXTENSION = ".json";

	public static final int FACE_VALIDATION_SCORE = 50;
	
	public static final String TIMESTAMP_FACE_VALIDATION_FILE_NAME = "timestamp.txt";
	public static final String FACE_VALIDATION_BETA_FILES_FOLDER_NAME = "faceValidationData";
	
	protected OpenCVUtils openCVUtils;
	
	public void setOpenCVUtils(OpenCVUtils openCVUtils) {
		this.openCVUtils = openCVUtils;
	}

	protected MobbScanDetectorInterface mobbScanDetector;
	
	public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
		this.mobbScanDetector = mobbScanDetector;
	}
	
	protected MobbScanImageBuilder mobbScanImageBuilder;
	
	public void setMobbScanImageBuilder(MobbScanImageBuilder mobbScanImageBuilder) {
		this.mobbScanImageBuilder = mobbScanImageBuilder;
	}

	/**
	 * Validate the scan with an id by type
	 * 
	 * @param path
	 * @param appId
	 * @param scanId
	 * @param validationType
	 * @param score
	 * @param pictures
	 * @param video
	 * @param timestamp
	 * @return The result of the validation
	 */
	public ResultMobbScanValidation validate(String path, String appId, String scanId, MobbScanValidationType validationType, String score, InputStream pictures[], InputStream video, String timestamp) {

		// Returned unchanged when no branch applies, e.g. a null type, or VIDEO_RECORDING with a
		// null video.
		ResultMobbScanValidation resultMobbScanValidation = new ResultMobbScanValidation();

		if (isFaceValidation(validationType)) {
			resultMobbScanValidation = validateFace(path, appId, scanId, pictures, validationType, timestamp);
		} else if (MobbScanValidationType.ESPIDCardV2_KINEGRAM == validationType || MobbScanValidationType.ESPIDCardV2_LASER_MARK == validationType) {
			// A null or non-numeric score throws here, before any evidence is saved.
			resultMobbScanValidation = validateKinegramLaserMark(path, scanId, validationType, Double.parseDouble(score), pictures, video);
		} else if (MobbScanValidationType.VIDEO_RECORDING == validationType && video != null) {
			resultMobbScanValidation = validateVideoRecording(path, scanId, validationType, video);
		}

		return resultMobbScanValidation;
	}

	/**
	 * Validate if type is Face
	 * 
	 * @param validationType
	 * @return true if is FACE validation type
	 */
	private boolean isFaceValidation(MobbScanValidationType validationType) {
		// Routing depends on enum constant names: any type whose name ends in "FACE" takes the
		// face branch.
		return validationType != null && validationType.toString().endsWith("FACE");
	}

	/**
	 * Validate Face
	 * 
	 * @param path
	 * @param appId
	 * @param scanId
	 * @param pictures
	 * @param validationType
	 * @param currentTimestampValue
	 * @return ResultValidation Return the result of the face validation.
	 */
	private ResultMobbScanValidation validateFace(String path, String appId, String scanId, InputStream[] pictures, MobbScanValidationType validationType, String currentTimestampValue) {
		ResultMobbScanValidation resultMobbScanValidation;

		// full path where are created the beta files
		String fullPathExitFolder;
		String fullPathTimestampFile;
		String fullPathBetaFacePickture;
		String facePickture;
		String faceExtractedDocumentPath;
		String betaFaceExtractedDocumentPath;
		String fullPathBetaFaceJson;
		String faceJsonPath;

		// Paths are built by plain concatenation, so path must end with a separator.
		fullPathExitFolder = path + FACE_VALIDATION_BETA_FILES_FOLDER_NAME + File.separator;
		createFoldder(fullPathExitFolder);

		fullPathTimestampFile = fullPathExitFolder + TIMESTAMP_FACE_VALIDATION_FILE_NAME;
		File timestampFile = new File(fullPathTimestampFile);
		// The value must be in Timestamp.valueOf format ("yyyy-[m]m-[d]d hh:mm:ss[.f...]").
		// Otherwise this throws before any file is written.
		Timestamp receivedTimestamp = Timestamp.valueOf(currentTimestampValue);

		// if timestamp.txt name exist I need to check if more old o more new
		if (timestampFile.exists()) {
			String fileTimestampValue = readFile(fullPathTimestampFile);
			// An empty stored value, or one not newer than the current value, counts as
			// superseded.
			if (fileTimestampValue.isEmpty() || currentTimestampValue.equals(fileTimestampValue) || receivedTimestamp.after(Timestamp.valueOf(fileTimestampValue))) {
				// this is the last timestamp, delete the file
				deleteFile(fullPathTimestampFile);
			}
		}

		// I have to write a new name to timestamp.txt wit name parameter that comes
		writeFile(fullPathTimestampFile, currentTimestampValue);

		// full path where are created the beta files
		fullPathBetaFacePickture = fullPathExitFolder + validationType.toString() + FACE_NOW_SUFIX_NAME;
		// Face evidence goes to the beta folder. pictures[0] is saved under the same name as
		// fullPathBetaFacePickture, and pictures[1] as the -DOCUMENT image.
		saveValidationEvidences(fullPathExitFolder, validationType, pictures, null);
		// Stays -1 when no document image exists, which yields NOT_CHECKED.
		double score = -1;

		// Digital Document path
		String documentPath = getBestFaceDocumentImage(path);
		facePickture = path + validationType.toString() + FACE_NOW_SUFIX_NAME;

		// Face extract CV from Document
		faceExtractedDocumentPath = path + validationType.toString() + FACE_DOCUMENT_SUFIX_NAME;
		betaFaceExtractedDocumentPath = fullPathExitFolder + MobbScanImageType.FACE_DOCUMENT.toString() + ".jpg";

		if (documentPath != null) {
			// The third argument is the beta path that is later copied to
			// faceExtractedDocumentPath.
			score = matchingFace(fullPathBetaFacePickture, documentPath, betaFaceExtractedDocumentPath, appId, scanId);
		} else {
			LOG.warn("["+currentTimestampValue+"] Cannot extract the best image of the document's user photo to perform the face matching, scanId = " + scanId);
		}

		resultMobbScanValidation = new ResultMobbScanValidation("OK", "VALIDATE_SUCCESS");
		resultMobbScanValidation.setScanId(scanId);

		// Bands: below 0 NOT_CHECKED, 0 to under 50 NOT_VALID, 50 and up VALID. For example, 49.9
		// is NOT_VALID and 50 is VALID.
		if (score < 0) {
			resultMobbScanValidation.setState(MobbScanValidationState.NOT_CHECKED);
		} else if (score < FACE_VALIDATION_SCORE) { // Score < 50% state not valid
			resultMobbScanValidation.setState(MobbScanValidationState.NOT_VALID);
		} else {
			resultMobbScanValidation.setState(MobbScanValidationState.VALID);
		}
		
		resultMobbScanValidation.setScore(score);
		resultMobbScanValidation.setType(validationType);

		String outputFileName = validationType.toString();

		// Writes <type>.json into the beta folder, the same file as fullPathBetaFaceJson below. It
		// must exist before the move.
		saveResultMobbScanValidationJSON(resultMobbScanValidation, fullPathExitFolder + outputFileName);

		// file that will have the correct json after moved the files from the beta
		// faceValidationData folder
		fullPathBetaFaceJson = fullPathExitFolder + validationType.toString() + JSON_EXTENSION;
		faceJsonPath = path + validationType.toString() + JSON_EXTENSION;

		// timestamp file already exist, we need to check which timestamp is newer
		if (timestampFile.exists()) {
			// Re-read after matching. If the file now holds a newer timestamp than this request's,
			// this request's beta files are not copied to the scan path.
			String fileTimestampValue = readFile(fullPathTimestampFile);
			// move the beta json and images or leave them
			if (fileTimestampValue.isEmpty() || currentTimestampValue.equals(fileTimestampValue) || receivedTimestamp.after(Timestamp.valueOf(fileTimestampValue))) {
				// 1) --> timestamp is the newer one
				LOG.info("[" + currentTimestampValue + "] Current timestamp is the lastest, moving files from the beta files folder.");
				moveImagesToDefinitiveFolder(fullPathBetaFacePickture, facePickture, betaFaceExtractedDocumentPath, faceExtractedDocumentPath, fullPathBetaFaceJson, faceJsonPath);
			} else {
				// 2) --> timestamp is the previous one
				LOG.info("[" + currentTimestampValue + "] Current timestamp is a previous timestamp, doing nothing");
			}
			// now delete the beta json file in any case
			deleteFile(fullPathBetaFaceJson);
		} else {
			LOG.error("[" + currentTimestampValue + "] Fatal error: timestamp file does not exist!");
		}
		
		return resultMobbScanValidation;
	}

	/**
	 * Extract the best image from the document to match the face
	 * 
	 * @param path
	 * @return String Return the path of the best image to match face, it is null if
	 *         is not found.
	 */
	private String getBestFaceDocumentImage(String path) {
		// Preference order is FRONT, then BACK, then FACE_DOCUMENT. Returns null when none exist.
		String imagePath = path + MobbScanImageType.FRONT.toString() + ".jpg";
		File file = new File(imagePath);

		if (!file.exists()) {
			LOG.debug("getBestFaceDocumentImage (image not exists) --> " + imagePath);
			imagePath = path + MobbScanImageType.BACK.toString() + ".jpg";
			file = new File(imagePath);

			if (!file.exists()) {
				LOG.debug("getBestFaceDocumentImage (image not exists) --> " + imagePath);
				imagePath = path + MobbScanImageType.FACE_DOCUMENT.toString() + ".jpg";
				file = new File(imagePath);
				if (!file.exists()) {
					LOG.error("getBestFaceDocumentImage (image not exists) --> " + imagePath);
					imagePath = null;
				}
			}
		}

		return imagePath;
	}

	/**
	 * Validate Kinegram
	 * 
	 * @param path
	 * @param scanId
	 * @param validationType
	 * @param score
	 * @param pictures
	 * @param video
	 * @return ResultValidation Return the result of the kinegram validation.
	 */
	private ResultMobbScanValidation validateKinegramLaserMark(String path, String scanId, MobbScanValidationType validationType, double score, InputStream pictures[], InputStream video) {
		ResultMobbScanValidation resultMobbScanValidation;
		// Unlike face validation, evidence is saved straight into path, not the beta folder.
		saveValidationEvidences(path, validationType, pictures, video);

		resultMobbScanValidation = new ResultMobbScanValidation("OK", "VALIDATE_SUCCESS");
		resultMobbScanValidation.setScanId(scanId);

		if (score < 0) {
			resultMobbScanValidation.setState(MobbScanValidationState.NOT_CHECKED);
		} else if (score < 50) {
			resultMobbScanValidation.setState(MobbScanValidationState.NOT_VALID);
		} else {
			resultMobbScanValidation.setState(MobbScanValidationState.VALID);
		}
		
		resultMobbScanValidation.setScore(score);
		resultMobbScanValidation.setType(validationType);

		String outputFileName = validationType.toString();

		saveResultMobbScanValidationJSON(resultMobbScanValidation, path + outputFileName);
		
		return resultMobbScanValidation;
	}

	/**
	 * 
	 * @param path
	 * @param scanId
	 * @param validationType
	 * @param video
	 * @return ResultValidation Return the result of the video recording validation.
	 */
	private ResultMobbScanValidation validateVideoRecording(String path, String scanId, MobbScanValidationType validationType, InputStream video) {
		ResultMobbScanValidation resultMobbScanValidation;
		
		String outputVideo = path + validationType.toString() + VIDEO_EXTENSION;
		saveFile(video, path, outputVideo);
		
		resultMobbScanValidation = new ResultMobbScanValidation("OK", "VALIDATE_SUCCESS");
		// The video is not analysed: the result is always VALID with score 0.
		resultMobbScanValidation.setState(MobbScanValidationState.VALID);
		resultMobbScanValidation.setScore(0);
		resultMobbScanValidation.setType(validationType);

		String outputFileName = validationType.toString();

		saveResultMobbScanValidationJSON(resultMobbScanValidation, path + outputFileName);
		
		return resultMobbScanValidation;
	}
	
	/**
	 * Save Validation Evidences
	 * 
	 * @param path
	 * @param validationType
	 * @param pictures
	 * @param video
	 */
	private void saveValidationEvidences(String path, MobbScanValidationType validationType, InputStream pictures[], InputStream video) {
		// pictures must not be null. Only indexes 0 and 1 get a name, so extra pictures and null
		// entries are skipped.
		for (int i = 0; i < pictures.length; i++) {
			String outputImage = null;

			if (isFaceValidation(validationType)) {
				if (i == 0) {
					outputImage = validationType.toString() + FACE_NOW_SUFIX_NAME;
				} else if (i == 1) {
					outputImage = validationType.toString() + FACE_DOCUMENT_SUFIX_NAME;
				}
			} else if (MobbScanValidationType.ESPIDCardV2_KINEGRAM == validationType) {
				if (i == 0) {
					outputImage = validationType.toString() + KINEGRAM_ON_SUFIX_NAME;
				} else if (i == 1) {
					outputImage = validationType.toString() + KINEGRAM_OFF_SUFIX_NAME;
				}
			} else if (MobbScanValidationType.ESPIDCardV2_LASER_MARK == validationType) {
				if (i == 0) {
					outputImage = validationType.toString() + LASER_LEFT_SUFIX_NAME;
				} else if (i == 1) {
					outputImage = validationType.toString() + LASER_RIGHT_SUFIX_NAME;
				}
			}

			if (outputImage != null && pictures[i] != null) {
				saveFile(pictures[i], path, path + outputImage);
			}
		}

		// Face validation passes a null video, so video is saved only for kinegram and laser mark.
		if ((MobbScanValidationType.ESPIDCardV2_KINEGRAM == validationType || MobbScanValidationType.ESPIDCardV2_LASER_MARK == validationType) && video != null) {
			String outputVideo = path + validationType.toString() + VIDEO_EXTENSION;
			saveFile(video, path, outputVideo);
		}
	}

	/**
	 * Save the ResultValidation in a JSON file
	 * 
	 * @param resultMobbScanValidation
	 * @param path
	 */
	private void saveResultMobbScanValidationJSON(ResultMobbScanValidation resultMobbScanValidation, String path) {
		if (resultMobbScanValidation != null) {
			JSONObject resultJson = new JSONObject();
			resultJson.put(FIELD_CODE, resultMobbScanValidation.getCode());
			resultJson.put(FIELD_DESCRIPTION, resultMobbScanValidation.getDescription());

			JSONObject validationJson = new JSONObject();
			validationJson.put(FIELD_SCAN_ID, resultMobbScanValidation.getScanId());
			// State and type must be set, or toString throws. Every caller sets both before
			// calling.
			validationJson.put(FIELD_STATE, resultMobbScanValidation.getState().toString());
			validationJson.put(FIELD_SCORE, resultMobbScanValidation.getScore());
			validationJson.put(FIELD_TYPE, resultMobbScanValidation.getType().toString());

			resultJson.put(FIELD_VALIDATION, validationJson);

			try {
				// ".json" is appended here, so callers pass names without an extension. On
				// IOException the trace is printed and the result is still returned.
				FileWriter file = new FileWriter(path + JSON_EXTENSION);
				file.write(resultJson.toJSONString());
				file.flush();
				file.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Make face matching, subclasses needs to implement this method, extending for
	 * target biometry API
	 * 
	 * 
	 * @param facePictureNowPath
	 * @param documentPath
	 * @param faceExtractedDocumentPath
	 * @param appId
	 * @param scanId
	 * @return
	 */
	public abstract double matchingFace(String facePictureNowPath, String documentPath, String faceExtractedDocumentPath, String appId, String scanId);
	
	
	
	/**
	 * Moved the Beta JSON, Now Face and Document Face to definitive Folder
	 * @param fullPathBetaFacePickture
	 * @param facePickture
	 * @param betaFaceExtractedDocumentPath
	 * @param faceExtractedDocumentPath
	 * @param fullPathBetaFaceJson
	 * @param faceJsonPath
	 */
	private void moveImagesToDefinitiveFolder( String fullPathBetaFacePickture, String facePickture, String betaFaceExtractedDocumentPath, String faceExtractedDocumentPath,
																String fullPathBetaFaceJson, String faceJsonPath) {
		// Copies first and deletes the beta images afterwards. The beta JSON is deleted by the
		// caller.
		copyFile(fullPathBetaFacePickture, facePickture);
		
		copyFile(betaFaceExtractedDocumentPath, faceExtractedDocumentPath);

		copyFile(fullPathBetaFaceJson, faceJsonPath);

		// Delete files that are not used
		deleteFile(fullPathBetaFacePickture);
		deleteFile(betaFaceExtractedDocumentPath);
	}
}
