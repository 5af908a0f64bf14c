package com.renrolia.mobbscan.api;

/**
 * Each constant carries the string returned by toString. That string is not always the same as the
 * constant's name.
 */
public enum MobbScanAPIErrorCode {
    /**
     * Error occurred and the reason is unknown.
     */
    UNEXPECTED_ERROR("UNEXPECTED_ERROR"),
    /**
     * Connection error.
     */
    CONNECTION_ERROR("CONNECTION_ERROR"),

    /**
     * Timeout error.
     */
    TIMEOUT_ERROR("TIMEOUT_ERROR"),

    /**
     * Wrong parameters.
     */
    WRONG_PARAMETERS_ERROR("WRONG_PARAMETERS_ERROR"),

    /**
     * Scanning process cancelled.
     */
    SCANNING_PROCESS_CANCELLED("SCANNING_PROCESS_CANCELLED"),

    /**
     * The document was not classified.
     */
    DOCUMENT_NOT_CLASSIFIED("DOCUMENT_NOT_CLASSIFIED"),

    /**
     * The document is not valid.
     */
    DOCUMENT_NOT_VALID("DOCUMENT_NOT_VALID"),

    /**
     * There was an error with the license used.
     */
    LICENSE_ERROR("LICENSE_ERROR"),

    /**
     * There were an error with permissions to make a scan.
     */
    PERMISSION_ERROR("PERMISSION_ERROR"),

    /**
     * The integrator's server error.
     */
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),

    /**
     * The API was not initialized properly.
     */
    API_NOT_INITIALIZED_ERROR("API_NOT_INITIALIZED_ERROR"),

    /**
     * The api cannot perform the scan because the device is not compatible with the requested action.
     */
    DEVICE_NOT_COMPATIBLE("DEVICE_NOT_COMPATIBLE"),

    /**
     * The document specified does not match the capabilities of the {@link MobbScanMode} used.
     */
    DOCUMENT_NOT_AVAILABLE("DOCUMENT_NOT_AVAILABLE"),

    /**
     * The offline resources file was not found.
     */
    OFFLINE_RESOURCES_NOT_FOUND("OFFLINE_RESOURCES_NOT_FOUND"),

    /**
     * The specified operation is not available in the {@link MobbScanMode#OFFLINE} mode.
     */
    NOT_AVAILABLE_IN_OFFLINE_MODE("NOT_AVAILABLE_IN_OFFLINE_MODE"),

    /**
     * The face acquisition process returned an error.
     */
    CAPTURE_FACE_ERROR("CAPTURE_FACE_ERROR"),

    /**
     * There was an error starting the video recording.
     */
    STARTING_VIDEO_ERROR("STARTING_VIDEO_ERROR"),

    /**
     * There was an error finishing the video recording.
     */
    FINISHING_VIDEO_ERROR("FINISHING_VIDEO_ERROR"),

    /**
     * User cancelled the video recording.
     */
    USER_CANCELLED_ERROR("USER_CANCELLED_ERROR"),

    /**
     * Error in the capture of the video.
     */
    VIDEO_RECORDING_ERROR("VIDEO_RECORDING_ERROR"),

    /**
     * The capture was not valid.
     */
    ANTISPOOFING_ERROR("ANTISPOOFING_ERROR"),
    // video / picture liveness errors and selfie matching
    /**
     * Video could not be processed, it contained no faces.
     */
    VIDEO_LIVENESS_VIDEO_NO_FACE("VIDEO_LIVENESS_VIDEO_NO_FACE"),
    /**
     * Video could not be processed, could not detect movement.
     */
    VIDEO_LIVENESS_NO_MOVEMENT("VIDEO_LIVENESS_NO_MOVEMENT"),
    /**
     * Video could not be processed, had an invalid format.
     */
    VIDEO_LIVENESS_INVALID_FORMAT("VIDEO_LIVENESS_INVALID_FORMAT"),
    /**
     * Video could not be processed, it contained multiple faces.
     */
    VIDEO_LIVENESS_MULTIPLE_FACES("VIDEO_LIVENESS_MULTIPLE_FACES"),
    /**
     * The image did not contain a face.
     */
    VIDEO_LIVENESS_PICTURE_NO_FACE("VIDEO_LIVENESS_PICTURE_NO_FACE"),
    /**
     * There was an internal error in the liveness process.
     */
    VIDEO_LIVENESS_LIVENESS_ERROR("VIDEO_LIVENESS_LIVENESS_ERROR"),
    /**
     * The selfie and face image did not match.
     */
    VIDEO_LIVENESS_MATCHING_ERROR("VIDEO_LIVENESS_MATCHING_ERROR"),
    /**
     * The Scan ID was invalid.
     */
    VIDEO_LIVENESS_WRONG_SCANID("VIDEO_LIVENESS_WRONG_SCANID"),
    /**
     * There was an error creating the Scan ID.
     */
    VIDEO_LIVENESS_SCANID_CREATION_ERROR("VIDEO_LIVENESS_SCANID_CREATION_ERROR"),
    /**
     * The selected liveness method was invalid.
     */
    VIDEO_LIVENESS_INVALID_METHOD("VIDEO_LIVENESS_INVALID_METHOD"),
    /**
     * The liveness process ended with no results.
     */
    VIDEO_LIVENESS_OUTPUT_GENERATION_ERROR("VIDEO_LIVENESS_OUTPUT_GENERATION_ERROR"),

    /**
     * The unattended video process timeout
     */
    UNATTENDED_VIDEO_TIMEOUT("TIMEOUT_ERROR"),

    /**
     * The unattended video process was cancelled
     */
    UNATTENDED_VIDEO_CANCEL_ERROR("VIDEO_CANCEL_ERROR");

    private final String description;

    MobbScanAPIErrorCode(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // This returns the description, not name(), so valueOf(toString()) fails for the
        // unattended video constants.
        return description;
    }
}
