/*
 * Shared constants for reading driving licences: regular expressions for dates, document numbers
 * and capacities, per-country lists of licence categories, legend texts expected on the card, and
 * three-letter issuing-state codes. Several groups come in variants keyed by a prefix such as ESP,
 * ITA, PRT, DEU, GBR or SLV.
 */
package com.renrolia.mobbscan.document;

public class EURDrivingLicenseConstants {

	public static final String DATE_FORMATTER = "dd/MM/yyyy";

	/**
	 * Two, two and four digits split by a dash, dot or space, so 01.02.2020 and 01 02 2020 match
	 * but 01/02/2020 does not; DATE_FORMATTER expects slashes instead.
	 */
	public static final String DATE_PATTERN = "[0-9]{2}[-. ][0-9]{2}[-. ][0-9]{4}";
	/**
	 * Takes a two-digit year, e.g. 01.02.20, with only a dot or space as separator.
	 */
	public static final String DATE_PATTERN_BACK = "[0-9]{2}[. ][0-9]{2}[. ][0-9]{2}";
	/**
	 * Separators here are optional and may repeat, so both 01022020 and 01 . 02 . 2020 match.
	 */
	public static final String DATE_PATTERN_BACK_OLD = "[0-9]{2}[-. ]*[0-9]{2}[-. ]*[0-9]{4}";
	public static final String DEU_DATE_PATTERN = "[0-9]{2}[-. ][0-9]{2}[-. ][0-9]{2}";
	public static final String EXPIRY_DATE_SLV_PATTERN = "[0-9]{2}[- ]*[0-9]{4}";
	public static final String DOCUMENT_NUMBER_PATTERN_PARTIAL = "[0-9]{8}";
	/**
	 * Eight digits, one dash, dot or space, then one uppercase letter, e.g. 12345678-Z.
	 */
	public static final String DOCUMENT_NUMBER_PATTERN = DOCUMENT_NUMBER_PATTERN_PARTIAL
			+ "[-. ][A-Z]";
	public static final String ITA_DATE_PATTERN = "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";
	public static final String PRT_DATE_PATTERN = "[0-9]{2}[.. ][0-9]{2}[.. ][0-9]{4}";
	/**
	 * Four, six, three and one digits split by dashes or spaces, e.g. 1234-567890-123-4.
	 */
	public static final String DOCUMENT_SLVDRIVINGLICENSE_NUMBER = "[0-9]{4}[- ][0-9]{6}[- ][0-9]{3}[- ][0-9]";
	/**
	 * One to three digits, an optional dot, then any run of 0, O, D, U, | or space before ASS,
	 * e.g. 150 ASS or 1.000ASS.
	 */
	public static final String CAPACITY_PATTERN_SLV_DRIVING_LICENSE = "[0-9]{1,3}[.]?[0|O|D|U| ]*(ASS)";
	/**
	 * Eight digits, a dash or space, then one digit, e.g. 12345678-9.
	 */
	public static final String PERSONAL_NUMBER_SALVADOR = "[0-9]{8}[- ][0-9]";
	/**
	 * Inside the class, ",-." is a range from comma to dot, so the dash is covered along with
	 * comma, dot, slash and space.
	 */
	public static final String POSSIBLE_SEPARATORS = "[,-./ ]";
	public static final String SLASH_CHARACTER = "/";

	public static final String[] ESP_DRIVING_LICENSES = { "AM", "A1", "A2",
			"A", "B1", "B", "C1", "C", "D1", "D", "BE", "C1E", "CE", "D1E",
			"DE", "BTP" };
	/**
	 * Holds both uppercase and lowercase entries, kept exactly as written.
	 */
	public static final String[] GBR_DRIVING_LICENSES = { "AM", "A", "B1", "B",
			"f", "k", "l", "n", "p", "q" };
	public static final String[] DEU_DRIVING_LICENSES = { "AM", "A1", "A2",
			"A", "B1", "B", "C1", "C", "D1", "D", "BE", "C1E", "CE", "D1E",
			"DE", "L", "T" };

	public static final String ONLY_UPPERCASE_LETTERS = "[A-Z ]+";
	/**
	 * \D matches one non-digit character, so replacing its matches with EMPTY_CHARACTER keeps only
	 * the digits.
	 */
	public static final String ONLY_DIGITS = "\\D";
	public static final String OTHER_ONLY_LETTERS = "[A-Za-z ]+";
	/**
	 * A negated class that matches runs of anything other than letters and spaces, the complement
	 * of OTHER_ONLY_LETTERS.
	 */
	public static final String ONLY_LETTERS = "[^A-Za-z ]+";
	public static final String EMPTY_CHARACTER = "";

	public static final String ITA_ISSUING_STATE_LEGEND = "ITALIANA";
	public static final String ESP_DRIVING_LICENSE_LEGEND = "PERMISO";
	public static final String ESP_DRIVING_LICENSE_LEGEND_REINO = "REINO";
	public static final String ESP_DRIVING_LICENSE_LEGEND_CONDUCCION = "CONDUCCION";
	public static final String GBR_DRIVING_LICENSE_LEGEND_1 = "DRIVING LICENCE";
	public static final String GBR_DRIVING_LICENSE_LEGEND_2 = "TRWYDDED YRRU";
	public static final String DEU_DRIVING_LICENSE_LEGEND_1 = "FUHRERSCHEIN";
	public static final String DEU_DRIVING_LICENSE_LEGEND_2 = "BUNDESREPUBLIK DEUTSCHLAND";
	/**
	 * The class lets ESPANA, ESPAÑA and ESPARA all match, the same three spellings held by the
	 * LEGEND1 to LEGEND3 constants.
	 */
	public static final String ESP_ISSUING_STATE_LEGEND = "ESPA[NÑR]A";
	public static final String ESP_ISSUING_STATE_LEGEND1 = "ESPANA";
	public static final String ESP_ISSUING_STATE_LEGEND2 = "ESPAÑA";
	public static final String ESP_ISSUING_STATE_LEGEND3 = "ESPARA";
	public static final String PRT_ISSUING_STATE_LEGEND = "PORTUGUESA";
	public static final String SLV_ISSUING_STATE_LEGEND = "SALVADOR";

	public static final String ESP_DATE_OF_EXPIRY_LEGEND = "4b";
	public static final String ESP_DATE_OF_EXPIRY_LEGEND_END = "4c";
	public static final String ESP_DATE_OF_EXPIRY_LEGEND_SHORT = "b.";
	public static final String ESP_SURNAME_STATE_LEGEND = "1.";
	public static final String ESP_NAME_STATE_LEGEND = "2.";
	public static final String ESP_DATE_OF_BIRTH_LEGEND = "3.";
	public static final String ESP_DRIVING_LICENSE_TYPES_LEGEND = "9.";
	/**
	 * Matches 4 followed by any lowercase letter, so it covers 4a, 4b and 4c at once.
	 */
	public static final String ESP_DATE_OF_EXPIRY_LEGEND_PATTERN = "4[a-z]";
	public static final String ESP_DATE_OF_ISSUING_LEGEND = "4a";

	public static final String GBR_DRIVING_LICENSE_NUMBER_LEGEND = "5.";
	public static final String PRT_DRIVING_LICENSE_NUMBER_LEGEND = "4d.";

	public static final String GBR_ISSUING_STATE = "GBR";
	public static final String ESP_ISSUING_STATE = "ESP";
	public static final String ITA_ISSUING_STATE = "ITA";
	public static final String DEU_ISSUING_STATE = "DEU";
	public static final String PRT_ISSUING_STATE = "PRT";
	public static final String SLV_ISSUING_STATE = "SLV";
}
