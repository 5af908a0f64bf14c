package com.renrolia.mobbscan.api;

/**
 * Class with all the result message constants used along the MobbScan API.
 */
public class MobbScanResultMessages {

    /**
     * Indicates that the image given as input is not a valid one.
     */
    public static final String MSG_ERROR_READING_IMAGE = "NOT_VALID_IMAGE";
    /**
     * Unlike the other constants, this one has no comment of its own stating when it is used.
     */
    public static final String MSG_ERROR_SCAN_ASYNC_FAILED = "SCAN_ASYNC_FAILED";
    /**
     * Indicates that the requested operation is not supported in the MobbScan Server.
     */
    public static final String MSG_ERROR_SCAN_ASYNC_NOT_SUPPORTED = "SCAN_ASYNC_NOT_SUPPORTED";
    /**
     * Indicates that an unexpected error has occurred.
     */
    public static final String MSG_ERROR_UNEXPECTED = "ERROR_UNEXPECTED";
    /**
     * Indicates that device is unauthorized to perform the action.
     */
    public static final String MSG_ERROR_UNAUTHORIZED = "ERROR_UNAUTHORIZED";
    /**
     * Indicates that the classification provided cannot be found in the server validator internal
     * classification.
     * Error thrown in case of classifying a document with the validator method.
     */
    public static final String MSG_ERROR_DOCUMENT_NOT_CLASSIFIED = "ERROR_DOCUMENT_NOT_CLASSIFIED";
    /**
     * Indicates that the image provided by the third party has been validated but the image is not
     * correct.
     * Error thrown in front or back appearance checks.
     */
    public static final String MSG_ERROR_NOT_VALID_DOCUMENT = "NOT_VALID_DOCUMENT";
    /**
     * Indicates that the scanning process has not been completed and the scanned result is a partial
     * one. The remaining images required to scan the document are pending to be delivered.
     * Error thrown after making a scan without having the whole document scanned.
     */
    public static final String MSG_ERROR_SCAN_PROCESS_NOT_COMPLETED = "ERROR_SCAN_PROCESS_NOT_COMPLETED";
    /**
     * Indicates that the scanning process has not been started.
     * Error thrown when trying to execute any operative other than startScan without starting the scan
     * process.
     */
    public static final String MSG_ERROR_SCAN_PROCESS_NOT_STARTED = "ERROR_SCAN_PROCESS_NOT_STARTED";
    /**
     * Indicates that the tenant system configuration has not defined a valid operation mode.
     * Error thrown when there is no operation mode configured in the MobbScan server.
     */
    public static final String MSG_ERROR_WRONG_OPERATION_MODE = "ERROR_WRONG_OPERATION_MODE";
    /**
     * Indicates that there was an unexpected error starting the scan.
     */
    public static final String MSG_ERROR_START_SCAN_FAILED = "ERROR_START_SCAN_FAILED";
    /**
     * Indicates that the scan operation mode is different from SCAN_ONLY_FRONT.
     */
    public static final String MSG_ERROR_OPERATION_MODE_IS_ONLY_FRONT = "ERROR_OPERATION_MODE_IS_ONLY_FRONT";
    /**
     * Indicates that the scan operation mode is different from SCAN_ONLY_BACK.
     */
    public static final String MSG_ERROR_OPERATION_MODE_IS_ONLY_BACK = "ERROR_OPERATION_MODE_IS_ONLY_BACK";
    /**
     * Indicates that the front image of a document was already scanned and cannot scan another front
     * again.
     */
    public static final String MSG_ERROR_FRONT_SIDE_ALREADY_SCANNED = "ERROR_FRONT_SIDE_ALREADY_SCANNED";
    /**
     * Indicates that the back image of a document was already scanned and cannot scan another back
     * again.
     */
    public static final String MSG_ERROR_BACK_SIDE_ALREADY_SCANNED = "ERROR_BACK_SIDE_ALREADY_SCANNED";
    /**
     * Indicates that there are requested corners by a 'cropImage' operation that are null.
     */
    public static final String MSG_ERROR_EMPTY_CORNERS = "EMPTY_CORNERS";
    /**
     * Indicates that the start scan operation has succeeded.
     */
    public static final String MSG_OK_START_SCAN_SUCCESS = "START_SCAN_SUCCESS";
    /**
     * Indicates that the operation has not found a document.
     */
    public static final String MSG_ERROR_DOCUMENT_NOT_DETECTED = "ERROR_DOCUMENT_NOT_DETECTED";
    /**
     * Indicates that the face of the document has not been found.
     */
    public static final String MSG_ERROR_FACE_NOT_DETECTED = "FACE_NOT_DETECTED";
    /**
     * Indicates that the MRZ has not been found.
     */
    public static final String MSG_ERROR_MRZ_NOT_DETECTED = "MRZ_NOT_DETECTED";
    /**
     * Indicates that the QR has not been found.
     */
    public static final String MSG_ERROR_QR_NOT_DETECTED = "QR_NOT_DETECTED";

    /**
     * Indicates that the blurring check has not been passed.
     */
    public static final String MSG_ERROR_BLURRING_CHECK_NOT_PASSED = "BLURRING_CHECK_NOT_PASSED";

    /**
     * Indicates that the input MRZ is not correct.
     */
    public static final String MSG_ERROR_MRZ_INPUT_SIZE = "NOT_VALID_INPUT_MRZ_SIZE";

    /**
     * Indicates that the error has been an internal error in the MRZ validation process.
     */
    public static final String MSG_ERROR_MRZ_VALIDATION = "ERROR_MRZ_VALIDATION";

    /**
     * Indicates that the MRZ has been validated successfully.
     */
    public static final String MSG_OK_MRZ_VALIDATION = "MRZ_VALIDATION_SUCCESS";

    /**
     * Indicates that the scanning process has finished correctly.
     */
    public static final String MSG_OK_SCAN_DOCUMENT_SUCCESS = "SCAN_DOCUMENT_SUCCESS";

    /**
     * Indicates that the asynchronous scanning process has finished correctly.
     */
    public static final String MSG_OK_SCAN_ASYNC_DOCUMENT_SUCCESS = "SCAN_ASYNC_DOCUMENT_SUCCESS";

    /**
     * Indicates that too many or too few images have been provided.
     */
    public static final String MSG_ERROR_TOO_MANY_FEW_IMAGES = "TOO_MANY_FEW_LINES";
    /**
     * Indicates that the selected video type must not be null.
     */
    public static final String MSG_ERROR_VIDEO_TYPE_MUST_NOT_BE_NULL = "ERROR_VIDEO_TYPE_MUST_NOT_BE_NULL";
    /**
     * Indicates that the selected id does not match with the received one.
     */
    public static final String MSG_ERROR_SCAN_ID_DOES_NOT_MATCH_WITH_LICENSE_ID = "ERROR_SCAN_ID_DOES_NOT_MATCH_WITH_LICENSE_ID";
    /**
     * Indicates that the selected ID does not exist into server.
     */
    public static final String MSG_ERROR_SCAN_ID_DOES_NOT_EXIST = "ERROR_SCAN_ID_DOES_NOT_EXIST";

    /**
     * Indicates that no Scan ID has been received into server.
     */
    public static final String MSG_ERROR_SCAN_ID_REQUIRED = "ERROR_SCAN_ID_REQUIRED";
    /**
     * Indicates that the selected video type does not match with the correct values.
     */
    public static final String MSG_ERROR_VIDEO_TYPE_DONT_MATCH_WITH_CORRECT_VALUES = "ERROR_VIDEO_TYPE_DONT_MATCH_WITH_CORRECT_VALUES";
    /**
     * Indicates that the license field is required.
     */
    public static final String MSG_ERROR_LICENSE_FIELD_REQUIRED = "ERROR_LICENSE_FIELD_REQUIRED";
    /**
     * Indicates that there is no validation criterion.
     */
    public static final String MSG_ERROR_NOT_VALIDATION_CRITERION_FOUND = "ERROR_NOT_VALIDATION_CRITERION_FOUND";
    /**
     * Indicates that the provided validation type is wrong.
     */
    public static final String MSG_ERROR_WRONG_VALIDATION_TYPE = "ERROR_WRONG_VALIDATION_TYPE";
    /**
     * Indicates that the provided date format is not correct.
     */
    public static final String MSG_ERROR_WRONG_DATE_FORMAT = "ERROR_WRONG_DATE_FORMAT";
    /**
     * Indicates that the provided sample does not exits or does not match with the validation type
     * selected.
     */
    public static final String MSG_ERROR_WRONG_SAMPLES = "ERROR_WRONG_SAMPLES";
    /**
     * Indicates that the document has been detected.
     */
    public static final String MSG_OK_DETECT_DOCUMENT_SUCCESS = "DETECT_DOCUMENT_SUCCESS";
    /**
     * Indicates that the face has been detected.
     */
    public static final String MSG_OK_DETECT_FACE_SUCCESS = "FACE_DETECTION_SUCCESS";
    /**
     * Indicates that the set of images received from the device do not contain all necessary items to
     * perform the requested operation.
     */
    public static final String MSG_ERROR_IMAGES_NOT_FOUND = "ERROR_IMAGES_NOT_FOUND";
    /**
     * Indicates that the scanning process has already been started.
     */
    public static final String MSG_ERROR_SCAN_PROCESS_ALREADY_STARTED = "MSG_ERROR_SCAN_PROCESS_ALREADY_STARTED";
    /**
     * Indicates that the list of image is empty.
     */
    public static final String MSG_ERROR_EMPTY_IMAGES = "MSG_ERROR_EMPTY_IMAGES";
    /**
     * Indicates that the document types have been successfully retrieved.
     */
    public static final String MSG_OK_DOCUMENT_TYPES_SUCCESS = "DOCUMENT_TYPES_SUCCESS";
    /**
     * Indicates that the document has been successfully deleted from the server.
     */
    public static final String MSG_OK_DELETE_DOCUMENT_SUCCESS = "DELETE_DOCUMENT_SUCCESS";
    /**
     * Indicates that the document has been successfully retrieved from the server.
     */
    public static final String MSG_OK_GET_DOCUMENT_SUCCESS = "GET_DOCUMENT_SUCCESS";
    /**
     * Indicates that the images have been successfully retrieved from the server.
     */
    public static final String MSG_OK_GET_IMAGES_SUCCESS = "GET_IMAGES_SUCCESS";
    /**
     * Indicates that the available documents has been successfully retrieved from the server.
     */
    public static final String MSG_OK_FIND_DOCUMENTS_SUCCESS = "FIND_DOCUMENTS_SUCCESS";
    /**
     * Indicates that the validation criterion has been successfully saved to the server.
     */
    public static final String MSG_OK_SET_VALIDATION_CRITERION = "SET_VALIDATION_CRITERION_SUCCESS";
    /**
     * Indicates that validation criterion has been retrieved from the server.
     */
    public static final String MSG_OK_GET_VALIDATION_CRITERION = "GET_VALIDATION_CRITERION_SUCCESS";
    /**
     * Indicates that the MobbScanValidationResult has been created correctly.
     */
    public static final String MSG_OK_VALIDATE_SUCCESS = "VALIDATE_SUCCESS";
    /**
     * Indicates that the document has already been scanned.
     */
    public static final String MSG_ERROR_DOCUMENT_ALREADY_SCANNED = "ERROR_DOCUMENT_ALREADY_SCANNED";
    /**
     * Indicates tha the provided document is wrong.
     */
    public static final String MSG_ERROR_WRONG_DOCUMENT_TYPE = "ERROR_WRONG_DOCUMENT_TYPE";
    /**
     * Indicates tha the provided status parameter is wrong.
     */
    public static final String MSG_ERROR_WRONG_STATUS = "MSG_ERROR_WRONG_STATUS";

    /**
     * Indicates that the request is well formated and reached the required resource.
     * It does not mean that any operation has been performed.
     */
    public static final String RESULT_CODE_OK = "OK";
    /**
     * Indicates that the request is well formated and reached the required resource.
     * It does not mean that any operation has been performed.
     */
    public static final String RESULT_CODE_SUCCESS = "SUCCESS";
    /**
     * Indicates that the request is well formated and reached the required resource and a logic error
     * has occurred or the called operation is a wrong option.
     */
    public static final String RESULT_CODE_ERROR = "ERROR";
    /**
     * Indicates that a required field is missing in the request.
     */
    public static final String RESULT_CODE_ERROR_FIELD_REQUIRED = "ERROR_FIELD_REQUIRED";

    /**
     * Indicates that the unsupported image type to export image api result
     */
    public static final String MSG_ERROR_UNSUPPORTED_IMAGE_TYPE = "ERROR_UNSUPPORTED_IMAGE_TYPE";

    /**
     * Indicates that the unsupported output image format to process an image result
     */
    public static final String MSG_ERROR_UNSUPPORTED_OUTPUT_IMAGE_FORMAT = "ERROR_UNSUPPORTED_OUTPUT_IMAGE_FORMAT";

    /**
     * Indicates that the unsupported quality param to process an image result
     */
    public static final String MSG_ERROR_UNSUPPORTED_QUALITY_PARAM = "ERROR_UNSUPPORTED_QUALITY_PARAM";

    /**
     * Indicates that the unsupported scale param to process an image result
     */
    public static final String MSG_ERROR_UNSUPPORTED_SCALE_PARAM = "ERROR_UNSUPPORTED_SCALE_PARAM";

    /**
     * Indicates that the Forensics Analysis checks has been successfully analized
     */
    public static final String MSG_OK_FORENSICS_ANALYSIS = "FORENSICS ANALYSIS SUCCESS";
}
