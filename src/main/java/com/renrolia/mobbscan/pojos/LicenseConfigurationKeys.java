/*
 * Holds the names of license configuration settings as string constants, grouped by area: service
 * URLs and validation, neural-network document services, appearance scores, session cleanup and
 * modes, and forensics. Only the string values name a setting, so renaming a constant changes
 * nothing, but changing its text changes which setting it names.
 */
package com.renrolia.mobbscan.pojos;

public class LicenseConfigurationKeys {

	// Keys for license service
	public static final String LICENSE_ID = "licenseId";
	public static final String FACE_MATCHING_URL = "face_matching_url";
	public static final String IDENTITY_VERIFICATION_LIVENESS_SERVICE_URL = "identity_verification_liveness_url";
	public static final String IDENTITY_VERIFICATION_BEST_SELFIE_SERVICE_URL = "identity_verification_best_selfie_url";
	public static final String VALIDATION_CRITERION = "validation_criterion";
	public static final String VALIDATION_BOTH_SIDES_SCORE = "validation_both_sides_score";

	// DNN
	public static final String DNN_DETECTION_SERVICE_ENABLED = "dnn_detection_service";
	public static final String DNN_CLASSIFICATION_SERVICE_ENABLED = "dnn_classification_service";
	public static final String DNN_OCR_SERVICE_ENABLED = "dnn_ocr_service";
	public static final String DNN_VERIFICATION_SERVICE_ENABLED = "dnn_verification_service";
	/**
	 * Detection, classification, OCR and verification each have an enabled key above, a URL key
	 * here and a timeout key below; only the URL and timeout texts begin with
	 * mobbscan_dnn_document_.
	 */
	public static final String DNN_DETECTION_SERVICE_URL = "mobbscan_dnn_document_detection_url";
	public static final String DNN_CLASSIFICATION_SERVICE_URL = "mobbscan_dnn_document_classification_url";
	public static final String DNN_OCR_SERVICE_URL = "mobbscan_dnn_document_ocr_url";
	public static final String DNN_VERIFICATION_SERVICE_URL = "mobbscan_dnn_document_verification_url";
	public static final String DNN_DETECTION_SERVICE_TIMEOUT = "mobbscan_dnn_document_detection_timeout";
	public static final String DNN_CLASSIFICATION_SERVICE_TIMEOUT = "mobbscan_dnn_document_classification_timeout";
	public static final String DNN_OCR_SERVICE_TIMEOUT = "mobbscan_dnn_document_ocr_timeout";
	public static final String DNN_VERIFICATION_SERVICE_TIMEOUT = "mobbscan_dnn_document_verification_timeout";

	public static final String DNN_CHECK_ONLY_PHOTOCOPY_ENABLED = "check_only_bw_photocopy";
	
	//ESP
	@Deprecated
	public static final String DEFAULT_APPEARANCE_ = "default_appearance_";
	/**
	 * Built by joining the prefix above, e.g. DEFAULT_APPEARANCE_ESP_V2_FRONT is
	 * "default_appearance_ESPIDCardV2_front"; the four keys cover V2 and V3, front and back.
	 */
	@Deprecated
	public static final String DEFAULT_APPEARANCE_ESP_V2_FRONT = DEFAULT_APPEARANCE_+"ESPIDCardV2_front";
	@Deprecated
	public static final String DEFAULT_APPEARANCE_ESP_V2_BACK = DEFAULT_APPEARANCE_+"ESPIDCardV2_back";
	@Deprecated
	public static final String DEFAULT_APPEARANCE_ESP_V3_FRONT = DEFAULT_APPEARANCE_+"ESPIDCardV3_front";
	@Deprecated
	public static final String DEFAULT_APPEARANCE_ESP_V3_BACK = DEFAULT_APPEARANCE_+"ESPIDCardV3_back";
	
	/**
	 * Plain literals rather than built from DEFAULT_APPEARANCE_, though the first text begins with
	 * the same words.
	 */
	public static final String DEFAULT_APPEARANCE_SCORE = "default_appearance_score";
	public static final String DEFAULT_PHOTOCOPY_APPEARANCE_SCORE = "default_photocopy_appearance_score";
	
	
	/**
	 * Deprecated DNN keys, separate from the per-service enabled, URL and timeout keys above.
	 */
	@Deprecated
	public static final String DNN_SERVICES = "dnn_services";
	@Deprecated
	public static final String DNN_URL_DOCUMENT_DETECTION_BATCH = "mobbscan_dnn_document_detection_batch_url";
	@Deprecated
	public static final String DNN_URL_MRZ_DETECTION = "mobbscan_dnn_mrz_detection_url";
	
	/**
	 * Session cleanup keys; the age limit key's name gives its unit as seconds.
	 */
	public static final String DELETE_ALL_SESSIONS = "delete_all_sessions";
	public static final String DELETE_UNFINISHED_SESSIONS = "delete_unfinished_sessions";
	public static final String DELETE_UNFINISHED_SESSIONS_OLDER_THAN_SECONDS = "delete_unfinished_sessions_older_than_seconds";
	public static final String STATELESS_MODE = "stateless_mode";
	public static final String DEBUG_MODE = "debug_mode";
	public static final String SHOW_DETAILED_INFO = "show_detailed_info";
	public static final String SHOW_DETAILED_VALIDATIONS = "show_detailed_validations";
	public static final String THIRD_PARTY_OCR = "third_party_ocr";
	
	//Forensics
	public static final String FORENSIC_ANALYSIS_KEY = "forensics_api_key";
	public static final String FORENSIC_ANALYSIS_URL = "forensics_api_url";
	public static final String FORENSIC_ANALYSIS_FRAUD = "forensics_analysis_fraud";
	public static final String FORENSIC_ANALYSIS_METADATA = "forensics_analysis_metadata";
}
