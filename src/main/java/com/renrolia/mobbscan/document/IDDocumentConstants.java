/*
 * Shared constants for ID document parsing and detection: field lengths, a fixed 1011 by 637 frame
 * with an OCR window inside it, default settings for three DNN services kept as strings, integer
 * codes for where an image came from, and regular expressions and correction-type names for
 * several countries.
 */
package com.renrolia.mobbscan.document;

public class IDDocumentConstants {

	public static final int ROTATE_RIGHT = 2;

	/**
	 * Same value as the literal that NationalityDocumentCorrector.parseNationalityCode passes when
	 * it fetches its list.
	 */
	public static final String ISO_COUNTRY_CODES = "ISO_COUNTRY_CODES_ESP";
	public static final int SECTION_LENGTH = 4;
	public static final int MRZ_LINE_LENGTH = 30;
	public static final int ISSUE_NUMBER_LENGTH = 2;
	public static final int CURP_LENGTH = 18;
	public static final int CLAVE_ELECTOR_LENGTH = 18;
	public static final int GTM_PERSONAL_NUMBER_LENGTH = 13;
	public static final int OCR_LENGTH = 13;

	public static final int WIDTH = 1011;
	public static final int HEIGHT = 637;

	/**
	 * The OCR window starts 120 from the left and 20 from the top and spans 340 by 70, so it ends
	 * at 460 and 90, well inside the 1011 by 637 frame.
	 */
	public static final int OCR_TOP_CORNER = 20;
	public static final int OCR_LEFT_CORNER = 120;
	public static final int OCR_WIDTH = 340;
	public static final int OCR_HEIGHT = 70;

	/**
	 * All three services default to disabled, and their timeout defaults are kept as the strings
	 * 5000 and 10000.
	 */
	public static final String DNN_CLASSIFICATION_SERVICE_ENABLED_DEFAULT = "false";
	public static final String DNN_CLASSIFICATION_SERVICE_URL_DEFAULT = "https://dnn.example/classification-document-api/v1/classification";
	public static final String DNN_CLASSIFICATION_SERVICE_TIMEOUT_DEFAULT = "5000";
	public static final String DNN_DETECTION_SERVICE_ENABLED_DEFAULT = "false";
	public static final String DNN_DETECTION_SERVICE_URL_DEFAULT = "https://dnn.example/document_detection_dnn/api/detect";
	public static final String DNN_DETECTION_SERVICE_TIMEOUT_DEFAULT = "10000";
	public static final String DNN_VERIFICATION_SERVICE_ENABLED_DEFAULT = "false";
	public static final String DNN_VERIFICATION_SERVICE_URL_DEFAULT = "https://dnn.example/document-verification/api/verification";
	public static final String DNN_VERIFICATION_SERVICE_TIMEOUT_DEFAULT = "10000";

	/**
	 * Four, five and four digits split by single spaces, which gives 13 digits once the spaces are
	 * removed, in line with GTM_PERSONAL_NUMBER_LENGTH.
	 */
	public static final String REGEX_GTM_PERSONAL_NUMBER = "[0-9]{4} [0-9]{5} [0-9]{4}";
	public static final String VOID_CHAR = "";
	/**
	 * An end-exclusive substring between these two positions yields 8 characters.
	 */
	public static final int PERSONAL_NUMBER_START_POSITION = 15;
	public static final int PERSONAL_NUMBER_END_POSITION = 23;
	public static final String GTM_ABR = "GTM";

	public static final String MEX_ABR = "MEX";
	public static final String CURP_CORRECTION = "CURP";
	/**
	 * The correction-type names are built from MEX_ABR, giving MEX_STATE_CODE, MEX_STATE_ABR and
	 * MEX_CITY_CODE.
	 */
	public static final String STATE_CODE_CORRECTION = MEX_ABR + "_STATE_CODE";
	public static final String STATE_ABR_CORRECTION = MEX_ABR + "_STATE_ABR";
	public static final String DISTRITO_FEDERAL = "DISTRITO FEDERAL";
	public static final String DF_ABR = "D.F.";
	/**
	 * Eighteen uppercase letters or digits, matching CURP_LENGTH.
	 */
	public static final String REGEX_CURP = "[0-9A-Z]{18}";
	public static final String CITY_CODE_CORRECTION = MEX_ABR + "_CITY_CODE";

	/**
	 * The source codes run from 0 to 5, one per capture origin, and are declared out of numeric
	 * order.
	 */
	public static final int FILE_SOURCE = 2;
	public static final int PDF_SOURCE = 3;
	public static final int NATIVE_ANDROID_SOURCE = 4;
	public static final int JAVASCRIPT_SOURCE = 5;
	public static final int WEBCAM_SOURCE = 1;
	public static final int MOBILE_SOURCE = 0;

	public static final String JPG_EXTENSION = "jpg";
	public static final String JPEG_EXTENSION = "jpeg";

	/**
	 * Matches a whole line containing at least ten commas.
	 */
	public static final String REGEX_GET_LINES = "^([^,]*,){10}.*$";
	/**
	 * An atomic group that matches a lone letter plus whitespace at the start, or whitespace plus
	 * a lone letter at the end, e.g. the "A " in "A SMITH".
	 */
	public static final String REGEX_REMOVE_FINAL_SPACE = "(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)";
	/**
	 * e.g. 123456-12-1234, with a dash, dot or space as each separator.
	 */
	public static final String REGEX_MYS_DOCUMENT_NUMBER = "[0-9]{6}[-. ][0-9]{2}[-. ][0-9]{4}";

	/**
	 * DEU_ABR is declared further down, but as a compile-time constant its value is already folded
	 * in here, giving DEU_ISSUING_AUTHORITY.
	 */
	public static final String DEU_ISSUING_AUTHORITY_CORRECTION = IDDocumentConstants.DEU_ABR
			+ "_ISSUING_AUTHORITY";
	public static final String POL_ISSUING_AUTHORITY_CORRECTION = "POL_ISSUING_AUTHORITY";

	public static final String MEXIDCARDD_SPECIMEN_DOCUMENT_NUMBER = "183657717";

	public static final String DEU_ABR = "DEU";

	public static final String REGEX_REMOVE_COMMA = "[,;]";
	/**
	 * Eight digits with no separators, e.g. 01022020.
	 */
	public static final String DATE_PATTERN_NO_BLANK_SPACES = "[0-9]{2}[0-9]{2}[0-9]{4}";

	public static final String ESP_DOCUMENT_NUMBER_PATTERN = "[A-Z]{3}[0-9]{6}";
	/**
	 * One letter and eight digits, e.g. X12345678; RP_DOCUMENT_NUMBER_PATTERN is the narrower case
	 * where the letter must be E.
	 */
	public static final String NIE_DOCUMENT_NUMBER_PATTERN = "[A-Z]{1}[0-9]{8}";
	public static final String RP_DOCUMENT_NUMBER_PATTERN = "[E][0-9]{8}";

	/**
	 * A two-digit day, three-letter month and four-digit year with optional dashes or spaces, e.g.
	 * 01-JAN-2020 or 01JAN2020.
	 */
	public static final String REGEX_PAN_DATES = "[0-9]{2}[- ]*[A-Z]{3}[- ]*[0-9]{4}";

	/**
	 * Spaces only as separators, unlike the driving licence DATE_PATTERN, which also accepts a
	 * dash or dot.
	 */
	public static final String DATE_PATTERN = "[0-9]{2}[ ][0-9]{2}[ ][0-9]{4}";

	public static final String SPLIT_COMMA = ",";
	public static final String SPLIT_PAD = "#";
	public static final String SPLIT_POINT = ".";
	public static final String SPLIT_SPACE = " ";
	public static final String NLD_ABR = "NLD";
	/**
	 * Matches a single letter standing alone between whitespace, e.g. " B " in "ANNA B SMITH".
	 */
	public static final String REGEX_REMOVE_SINGLE_CHARACTERS = "\\s+[a-zA-Z]\\s+";
}
