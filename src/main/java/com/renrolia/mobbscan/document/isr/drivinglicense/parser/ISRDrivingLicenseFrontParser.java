/*
 * Fills an IDDocumentHelper from the OCR text lines of the front of an Israeli driving licence.
 * parse runs the field extractors in a fixed order on the same line list, skips several fields
 * that are already VALID, and catches any exception so that a failure only logs and leaves the
 * remaining fields unset. Names come from low-digit uppercase lines after their field markers are
 * stripped, and are then passed to the NameSurnameCorrector. Dates are found with DATE_PATTERN,
 * reduced to eight digits, rebuilt as dd/MM/yyyy and checked against the current time. Licence
 * categories are matched by prefix against a fixed catalog using Unicode confusable skeletons.
 */
package com.renrolia.mobbscan.document.isr.drivinglicense.parser;

import com.github.mpkorstanje.unicode.tr39confusables.Skeleton;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.isr.ISRDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parser class for Israel Driving License documents, 1 side.
 * 
 * 
 */
public class ISRDrivingLicenseFrontParser extends Parser {

	/**
	 * The pattern is two digits, a separator, two digits, a separator and four digits, such as
	 * "12.05.1990" or "12-05-1990". The separators are removed later, so formatDate receives eight
	 * digits.
	 */
	private static final String DATE_PATTERN = "[0-9]{2}[-. ][0-9]{2}[-. ][0-9]{4}";
	/**
	 * The personal number is "ID" followed by nine digits. It is matched after the line is
	 * uppercased and its spaces are removed, so "id 123456789" matches as "ID123456789".
	 */
	private static final String DOCUMENT_NUMBER_PATTERN = "ID[0-9]{9}";
	/**
	 * A bare nine-digit run is the fallback when the "ID" form is not found.
	 */
	private static final String DOCUMENT_NUMBER_PATTERN_PARTIAL = "[0-9]{9}";

	public static final String ISR_ISSUING_STATE = "ISR";

	private static final String DATE_FORMATTER = "dd/MM/yyyy";

	/**
	 * These printed field numbers locate fields by contains or startsWith. Expiry is searched in
	 * lowercased lines, so "4b" and "b." are written in lower case.
	 */
	private static final String ISR_SURNAME_STATE_LEGEND = "1.";
	private static final String ISR_NAME_STATE_LEGEND = "2.";
	private static final String ISR_DATE_OF_BIRTH_LEGEND = "3.";
	private static final String ISR_DATE_OF_EXPIRY_LEGEND = "4b";
	private static final String ISR_DATE_OF_EXPIRY_LEGEND_SHORT = "b.";
	private static final String ISR_DATE_OF_ISSUING_LEGEND = "4a";
	private static final String ISR_DRIVING_LICENSE_TYPES_LEGEND = "9.";

	/**
	 * A line equal or close (Levenshtein distance of at most 1) to either header is never taken as
	 * a name. A line resembling the second header sets the nationality.
	 */
	public static final String ISR_DRIVING_LICENSE_LEGEND_1 = "DRIVING LICENCE";
	public static final String ISR_DRIVING_LICENSE_LEGEND_2 = "STATE OF ISRAEL";

	private static final String SLASH_CHARACTER = "/";
	private static final String POSSIBLE_SEPARATORS = "[-. ]";

	/**
	 * This regex removes every run of characters other than ASCII letters and spaces, so "COHEN-2"
	 * becomes "COHEN".
	 */
	private static final String ONLY_LETTERS = "[^A-Za-z ]+";

	/**
	 * Removing every non-digit leaves only the digits, which digitRate counts.
	 */
	private static final String ONLY_DIGITS = "\\D";

	// Logger instance.
	static final Logger LOG = LoggerFactory.getLogger(ISRDrivingLicenseFrontParser.class);

	/**
	 * Order matters because fillDrivingLicenseTypes walks the catalog once and consumes each
	 * matched prefix. "A1" and "A2" precede "A", and "C1" precedes "C", so "A1B" yields A1 and
	 * then B. Categories printed out of catalog order, such as "BA", only yield the first one.
	 */
	private static final String[] ISR_DRIVING_LICENSES = { "A1", "A2", "A", "B", "C1", "C", "D1", "D2", "D3", "D", "E", "1" };

	private static final String EMPTY_CHARACTER = "";

	/**
	 * setNameSurname and nameCorrections call this object whenever they have a value. After the
	 * no-arg constructor it must be supplied through the setter before parse.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	/**
	 * Constructor with no parameters
	 */
	public ISRDrivingLicenseFrontParser() {
	}
	
	public ISRDrivingLicenseFrontParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * The lines are copied into a new ArrayList, separate from the list getRawLines returned.
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {

		List<String> result = new ArrayList<String>();
		List<String> rawLines = getRawLines(documentRawData);

		for (String line : rawLines) {
			result.add(line);
		}

		return result;
	}

	@Override
	public void parse(List<String> lines, IDDocument doc) {
		// Any other document type is ignored without a log entry.
		if (doc instanceof IDDocumentHelper) {
			IDDocumentHelper documentObject = (IDDocumentHelper) doc;

			try {
				if (lines.size() > 0) {
					// Fields already marked VALID are left untouched. Name, date of issuing and
					// licence types are extracted on every call.
					if (!documentObject.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
						setIssuingState(lines, documentObject);
					}
					setNameSurname(lines, documentObject);
					// The date of birth is parsed again if either it or the nationality is not yet
					// VALID.
					if (!documentObject.getValidationDateOfBirth().equals(MobbScanValidationState.VALID) || 
							!documentObject.getValidationNationality().equals(MobbScanValidationState.VALID)) {
						setDateOfBirth(lines, documentObject);
					}
					if (!documentObject.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)) {
						setDateOfExpiry(lines, documentObject);
					}
					setDateOfIssuing(lines, documentObject);
					if (!documentObject.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
						setPersonalNumber(lines, documentObject);
					}
					// Types are appended to the document's existing list, so parsing the same
					// document twice adds them twice.
					setDrivingLicensesTypes(lines, documentObject);
				}
			} catch (Exception e) {
				// An exception stops the remaining steps, but values set before it stay on the
				// document.
				LOG.error("Error parsing ISRDrivingLicense document", e);
			}
		}

	}

	/**
	 * Always sets the issuingState as ISR.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setIssuingState(List<String> lines, IDDocumentHelper documentObject) {
		documentObject.setIssuingState(ISR_ISSUING_STATE);
		documentObject.setValidationIssuingState(MobbScanValidationState.VALID);
	}

	/**
	 * Sets the name and surnames from the lines containing the name and surname legends.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setNameSurname(List<String> lines, IDDocumentHelper documentObject) {

		List<String> data = new ArrayList<String>();
		boolean setFirstName = false;
		String firstName = null;

		for (String currentLine : lines) {
			// Change the Ñ caracter for N
			currentLine = currentLine.replaceAll("Ñ", "N");

			// Only lines with under 15% digits or with a name or surname marker are considered.
			// "COHEN" has a rate of 0 and passes, while "12.05.1990" has 8/10 and is skipped. An
			// empty line gives NaN, which fails the comparison.
			if (digitRate(currentLine) < 0.15 || 
				currentLine.contains(ISR_NAME_STATE_LEGEND) || 
				currentLine.contains(ISR_SURNAME_STATE_LEGEND)) {

				int indexOfSurname;

				// The surname legend, "L" or "1" marks the first field
				indexOfSurname = currentLine.contains(ISR_SURNAME_STATE_LEGEND) ? 1 : -1;

				// Once set, the flag stays true for every later line and lowers the minimum length
				// from 4 to 3 characters.
				if (indexOfSurname != -1 || currentLine.startsWith("L ") || currentLine.startsWith("L. ") || currentLine.startsWith("1")) {
					setFirstName = true;
				}

				String stateLegend = ISR_DRIVING_LICENSE_LEGEND_2;

				// Setting the state -----------------------------------------------------------------------------------------
				if (documentObject.getNationality() == null && contains(currentLine, stateLegend)) {
					setNationality(currentLine, documentObject);
				}

				if ((setFirstName || currentLine.length() > 3) && currentLine.length() > 2) {

					if (!contains(currentLine, ISR_DRIVING_LICENSE_LEGEND_1)
							&& !contains(currentLine, ISR_DRIVING_LICENSE_LEGEND_2)) {

						// The surname marker variants are stripped before the line is classified.
						if (currentLine.startsWith("L ") || currentLine.startsWith("L. ") || currentLine.startsWith("1, ")
								|| currentLine.startsWith("1.") || currentLine.startsWith("1")) {
							currentLine = currentLine.replaceAll("L ", "");
							currentLine = currentLine.replaceAll("L\\. ", "");
							currentLine = currentLine.replaceAll("1\\, ", "");
							currentLine = currentLine.replaceAll("1.", "");
							currentLine = currentLine.replaceAll("1", "");
						}

						// A "2." line gives the first name. Any other line without lowercase
						// letters is appended to data in reading order, and lines with lowercase
						// letters are dropped.
						if (currentLine.startsWith(ISR_NAME_STATE_LEGEND)) {
							firstName = StringCorrections.replaceNumberByLetter(
									currentLine.replaceAll(ISR_NAME_STATE_LEGEND, "").trim().toUpperCase());
						} else if (currentLine.equals(currentLine.toUpperCase())) {
							data.add(StringCorrections.replaceNumberByLetter(currentLine.trim().toUpperCase()));
						}
					}
				}
			}
		}

		// Name correction
		if (firstName != null) {
			// This correction runs before the surnames. A third entry in data triggers a second
			// correction below, which is applied last.
			nameCorrections(firstName.replaceAll(ONLY_LETTERS, "").trim(), documentObject);
		}

		// Surnames
		if (data.size() >= 1) {
			// The first collected line becomes the first surname and the second becomes the second
			// surname, and both are then passed to mergeSurnames.
			documentObject.setFirstSurname(data.get(0).replaceAll(ONLY_LETTERS, "").trim());
			if (data.size() > 1) {
				documentObject.setSecondSurname(data.get(1).replaceAll(ONLY_LETTERS, "").trim());
			}

			// Merge surnames
			nameSurnameCorrector.mergeSurnames(documentObject);

			// Name correction
			if (data.size() >= 3) {
				nameCorrections(data.get(2).replaceAll(ONLY_LETTERS, "").trim(), documentObject);
			}
		}
	}

	/**
	 * Sets the nationality in document object.
	 * 
	 * @param line
	 * @param documentObject
	 */
	private void setNationality(String line, IDDocumentHelper documentObject) {
		documentObject.setNationality(ISR_ISSUING_STATE);
		documentObject.setValidationNationality(MobbScanValidationState.VALID);
	}

	/**
	 * Name and surname corrector
	 * 
	 * @param nameValue     name to correct
	 * @param documentObject
	 */
	private void nameCorrections(String nameValue, IDDocumentHelper documentObject) {

		// The tolerance is 30% of the length rounded up, so "DAVID" (5 characters) allows 2. If
		// the distance is still above 1, a retry without spaces follows, and if that is not exact
		// the raw read value is kept as the name.
		nameSurnameCorrector.nameCorrection(documentObject, nameValue, (int) Math.ceil(nameValue.length() * 0.3), true, true);

		// If the name distance is greater than 1, retry without spaces and keep the read value if still not exact
		if (documentObject.getDistances().getNameDistance() > 1) {
			nameSurnameCorrector.nameCorrection(documentObject, nameValue.replace(" ", ""), (int) Math.ceil(nameValue.length() * 0.3), true, true);

			if (documentObject.getDistances().getNameDistance() != 0) {
				documentObject.setName(nameValue);
			}
		}
	}

	/**
	 * Check if a string contains the specified legend or is similar with it.
	 * 
	 * @param str
	 * @param legend
	 * @return
	 */
	private boolean contains(String str, String legend) {
		// The distance compares the whole line with the legend, so "STATE 0F ISRAEL" matches,
		// while longer lines need the exact legend as a substring.
		return (str.contains(legend) || StringUtils.getLevenshteinDistance(str, legend) <= 1) ? true : false;
	}

	/**
	 * Calculates the degree of digits in a string.
	 * 
	 * @param str     string to evaluate
	 * @return        real value between 0 and 1 that represent the digits rate
	 */
	private float digitRate(String str) {
		// For example, "ID123456789" has 9 digits in 11 characters, giving about 0.82.
		return (float) str.replaceAll(ONLY_DIGITS, "").length() / str.length();
	}

	/**
	 * Set the date of birth.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setDateOfBirth(List<String> lines, IDDocumentHelper documentObject) {
		for (String currentLine : lines) {

			// An invalid date on a "3." line sets NOT_VALID, but the scan continues, so a later
			// valid line still overrides it. A valid date stops the scan.
			if (currentLine.contains(ISR_DATE_OF_BIRTH_LEGEND)) {
				Pattern patternDate = Pattern.compile(DATE_PATTERN);

				Matcher matcherDate = patternDate.matcher(currentLine);

				if (matcherDate.find()) {
					String dob = currentLine.substring(matcherDate.start(), matcherDate.end());
					dob = dob.replaceAll(POSSIBLE_SEPARATORS, "");

					String birthDate = formatDate(dob);
					if (birthDate != null && checkDateOfBirth(birthDate)) {
						documentObject.setDateOfBirth(birthDate);
						documentObject.setValidationDateOfBirth(MobbScanValidationState.VALID);
						break;
					} else {
						documentObject.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
					}
				}
			}
		}
	}

	/**
	 * Set the expiry date.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setDateOfExpiry(List<String> lines, IDDocumentHelper documentObject) {
		Pattern patternDate = Pattern.compile(DATE_PATTERN);
		Pattern auxPatternDate = Pattern.compile(DATE_PATTERN);

		for (String currentLine : lines) {
			// Spaces are removed before matching, so only dates separated by "-" or "." can match
			// here.
			currentLine = currentLine.replaceAll(" ", "");
			currentLine = currentLine.toLowerCase();
			Matcher matcherDate = patternDate.matcher(currentLine);

			if (matcherDate.find()) {
				Matcher auxMatcherDate;

				// The date is searched from the legend onward, so a date left of the legend is
				// ignored. A line with a date but no legend is skipped.
				if (currentLine.contains(ISR_DATE_OF_EXPIRY_LEGEND)) {
					int indexOfDOE = currentLine.indexOf(ISR_DATE_OF_EXPIRY_LEGEND);
					String outputLine = currentLine.substring(indexOfDOE);
					auxMatcherDate = auxPatternDate.matcher(outputLine);

				} else if (currentLine.contains(ISR_DATE_OF_EXPIRY_LEGEND_SHORT)) {
					int indexOfDOE = currentLine.indexOf(ISR_DATE_OF_EXPIRY_LEGEND_SHORT);
					String outputLine = currentLine.substring(indexOfDOE);
					auxMatcherDate = auxPatternDate.matcher(outputLine);

				} else {

					continue;
				}

				if (auxMatcherDate.find()) {
					String doe = auxMatcherDate.group();
					doe = doe.replaceAll(POSSIBLE_SEPARATORS, "");
					String expireDate = formatDate(doe);

					// The expiry date is stored as VALID even when it has passed. Expiry status is
					// recorded in a separate field.
					if (expireDate != null) {
						documentObject.setDateOfExpiry(expireDate);
						documentObject.setValidationDateOfExpiry(MobbScanValidationState.VALID);
						// Check expiry date
						if (checkExpiryDate(expireDate))
							documentObject.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
						else
							documentObject.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
					}
				}

				// The first line holding both a date and a legend ends the scan, whether or not a
				// date followed the legend.
				break;
			}
		}
	}

	/**
	 * Set the date of issuing.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setDateOfIssuing(List<String> lines, IDDocumentHelper documentObject) {
		Pattern patternDate = Pattern.compile(DATE_PATTERN);

		for (String currentLine : lines) {
			Matcher matcherDate = patternDate.matcher(currentLine);
			if (matcherDate.find()) {
				// The date taken is the first DATE_PATTERN match anywhere in the line containing
				// "4a". The scan stops at that line whatever the outcome.
				if (currentLine.contains(ISR_DATE_OF_ISSUING_LEGEND)) {
					int indexOfLicense = currentLine.indexOf(ISR_DATE_OF_ISSUING_LEGEND);
					currentLine.substring(indexOfLicense);
					String doi = currentLine.substring(matcherDate.start(), matcherDate.end());

					doi = doi.replaceAll(POSSIBLE_SEPARATORS, "");
					String issueDate = formatDate(doi);
					if (issueDate != null && checkIssuingDate(issueDate)) {
						documentObject.setDateOfIssuing(issueDate);
						documentObject.setValidationDateOfIssuing(MobbScanValidationState.VALID);
					} else
						documentObject.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);

					break;
				}
			}
		}
	}

	/**
	 * Set the personal number.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setPersonalNumber(List<String> lines, IDDocumentHelper documentObject) {
		String personalNumber = null;
		for (int j = 0; j < lines.size(); j++) {

			String currentLine = lines.get(j);
			Pattern patternDocumentNumber = Pattern.compile(DOCUMENT_NUMBER_PATTERN);
			currentLine = currentLine.toUpperCase();
			currentLine = currentLine.replaceAll(" ", "");

			Matcher matcherDocumentNumber = patternDocumentNumber.matcher(currentLine);

			if (matcherDocumentNumber.find()) {
				// The stored value keeps the "ID" prefix here, while the fallback stores nine
				// digits only.
				personalNumber = currentLine.substring(matcherDocumentNumber.start(), matcherDocumentNumber.end());

				documentObject.setPersonalNumber(personalNumber);
				documentObject.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
			} else {
				Pattern patternDocumentNumberPartial = Pattern.compile(DOCUMENT_NUMBER_PATTERN_PARTIAL);
				matcherDocumentNumber = patternDocumentNumberPartial.matcher(currentLine);

				// A partial match does not stop the loop, so a later line's match replaces it.
				if (matcherDocumentNumber.find()) {
					personalNumber = currentLine.substring(matcherDocumentNumber.start(), matcherDocumentNumber.end());

					documentObject.setPersonalNumber(personalNumber);
					documentObject.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
				}
			}

			if (documentObject.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
				break;
			}
		}
		// Whichever pattern matched, the final MRZ-check state is NOT_CHECKED.
		documentObject.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
	}

	/**
	 * Set driving license type.
	 * 
	 * @param lines
	 * @param documentObject
	 */
	private void setDrivingLicensesTypes(List<String> lines, IDDocumentHelper documentObject) {
		String drivingLicenseType = new String();

		for (String currentLine : lines) {
			// The middle dot is normalised so that "9·" still matches the "9." legend.
			currentLine = currentLine.replaceAll("\u00b7", ".");

			if (currentLine.startsWith(ISR_DRIVING_LICENSE_TYPES_LEGEND)) {
				drivingLicenseType = currentLine.replaceAll(ISR_DRIVING_LICENSE_TYPES_LEGEND, "").trim();
				// A value of exactly "8" is read as category B.
				if (drivingLicenseType.equals("8")) {
					drivingLicenseType = "B";
				}

				// Read I and l as 1
				drivingLicenseType = drivingLicenseType.replaceAll("I", "1");
				drivingLicenseType = drivingLicenseType.replaceAll("l", "1");

				fillDrivingLicenseTypes(ISR_DRIVING_LICENSES, documentObject, drivingLicenseType);
			}
		}
	}

	private void fillDrivingLicenseTypes(String[] catalog, IDDocumentHelper documentObject, String data) {
		ISRDrivingLicense doc = (ISRDrivingLicense) documentObject.getDocument();
		// Slashes are removed, so "A1/B" becomes "A1B" and matches A1 and then B.
		String toSearch = data.replaceAll("\\/", EMPTY_CHARACTER);
		for (int i = 0; i < catalog.length; i++) {
			String typeStr = catalog[i].toString();
			// Skeletons make confusable characters compare equal. The consumed length is that of
			// the catalog entry in the unskeletonised text.
			if (Skeleton.skeleton(toSearch).startsWith(Skeleton.skeleton(typeStr))) {
				doc.getDrivingLicenseTypes().add(typeStr);
				toSearch = toSearch.substring(typeStr.length(), toSearch.length()).trim();
			}
		}
	}


	/**
	 * Format date with format: dd/MM/yyyy
	 * 
	 * @param date
	 * @return
	 */
	private String formatDate(String date) {
		String formattedDate = null;
		// Only the first eight characters are used, so "12051990" becomes "12/05/1990". Shorter
		// input, or a result failing the dd/MM/yyyy check, returns null.
		if (date.length() >= 8) {
			String day = date.substring(0, 2);
			String month = date.substring(2, 4);
			String year = date.substring(4, 8);

			formattedDate = day + SLASH_CHARACTER + month + SLASH_CHARACTER + year;

			// check date valid format
			if (!StringCorrections.isDateValidFormat(formattedDate, DATE_FORMATTER))
				formattedDate = null;
		}

		return formattedDate;
	}

	/**
	 * Check the validity of the date of expiry.
	 * 
	 * @param doe
	 * @return
	 */
	private boolean checkExpiryDate(String doe) {
		// The dd/MM/yyyy value is reordered to yyyy/MM/dd for parsing. The result is true only if
		// that midnight is after the current moment, so today's date fails. A parse failure
		// returns false.
		String dobYear = doe.substring(6);
		String dobMonth = doe.substring(3, 5);
		String dobDay = doe.substring(0, 2);
		String monthCheck = dobYear + SLASH_CHARACTER + dobMonth + SLASH_CHARACTER + dobDay;
		boolean result = false;

		try {
			java.util.Date birthdate = new SimpleDateFormat("yyyy/MM/dd").parse(monthCheck);
			result = birthdate.after(new java.util.Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Check the validity of the date of issuing.
	 * 
	 * @param doi
	 * @return
	 */
	private boolean checkIssuingDate(String doi) {
		String dobYear = doi.substring(6);
		String dobMonth = doi.substring(3, 5);
		String dobDay = doi.substring(0, 2);
		String monthCheck = dobYear + SLASH_CHARACTER + dobMonth + SLASH_CHARACTER + dobDay;
		boolean result = false;

		try {
			java.util.Date birthdate = new SimpleDateFormat("yyyy/MM/dd").parse(monthCheck);
			// The result is true for any date up to and including the current moment.
			result = !birthdate.after(new java.util.Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Check the validity of the date of birth.
	 * 
	 * @param dob
	 * @return
	 */
	private boolean checkDateOfBirth(String dob) {
		String dobYear = dob.substring(6);
		String dobMonth = dob.substring(3, 5);
		String dobDay = dob.substring(0, 2);
		String monthCheck = dobYear + "/" + dobMonth + "/" + dobDay;

		try {
			java.util.Date birthdate = new SimpleDateFormat("yyyy/MM/dd").parse(monthCheck);
			java.util.Date today = new java.util.Date();

			// Age is taken from the year difference alone, ignoring month and day. Someone born in
			// December counts as 16 from January of the year they turn 16.
			int age = today.getYear() - birthdate.getYear();

			return age < 16 ? false : true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

}
