/*
 * Reads the three 30-character lines of a TD1 machine-readable zone from OCR text and fills an
 * IDDocumentHelper with the fields they hold. getLines strips spaces and keeps lines of the right
 * length. parse picks the three MRZ lines, repairs the second one, then runs parseMRZLine1,
 * parseMRZLine2 and parseMRZLine3; each reads its fields, checks their check digits and stores a
 * rebuilt copy of its line on the helper. validateMRZ then recomputes the composite check and sets
 * the overall MRZ state. A field already marked VALID on the helper is mostly not reread, so
 * repeated calls on the same helper refill only what is still missing or failing, and subclasses
 * supply the optional-data and name-line handling.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Tool for recognizing MRZ code in documents with a line width of 30 characters
 * 
 */
public abstract class IDDocumentMRZTD1Parser extends MRZParser {
	private static final int DOCUMENT_CODE_START_POSITION = 0;
	private static final int DOCUMENT_CODE_END_POSITION = 2;
	private static final int ISSUING_STATE_START_POSITION = 2;
	private static final int ISSUING_STATE_END_POSITION = 5;
	protected static final int DOCUMENT_NUMBER_CHECK_POSITION = 15;
	public static final int DOCUMENT_NUMBER_START_POSITION = 5;
	private static final int DOB_START_POSITION = 0;
	private static final int DOB_END_POSITION = 6;
	private static final int DOB_CHECK_POSITION = 7;
	private static final int GENDER_POSITION = 8;
	private static final int DOE_START_POSITION = 8;
	private static final int DOE_END_POSITION = 14;
	private static final int DOE_CHECK_POSITION = 15;
	private static final int COMPOSITE_CHECK_POSITION = 30;
	public static final int MRZ_LINE_LENGTH = 30;

	/**
	 * Constructor
	 */
	public IDDocumentMRZTD1Parser() {
	}

	/**
	 * Constructor
	 * 
	 * @param documentCorrections
	 */
	public IDDocumentMRZTD1Parser(IDDocumentCorrections documentCorrections) {
		super(documentCorrections);
	}

	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<String>();
		for (String line : getRawLines(documentRawData)) {
			// Spaces are removed before the length test, so an OCR line split by spaces is judged
			// by its compacted length.
			line = line.replace(" ", "");
			if (validLength(line, MRZ_LINE_LENGTH)) {
				lines.add(line);
			}
		}
		return lines;
	}

	public void parse(List<String> lines, IDDocument document) {
		IDDocumentHelper documentHelper = (IDDocumentHelper) document;
		// With more than three candidates, lines holding at most one '<' are dropped as unlikely
		// MRZ text. The filtered list is used only when exactly three lines survive; otherwise the
		// original list is kept and its first three lines are read.
		if (lines.size() > 3) {
			List<String> cleanLines = new ArrayList<String>();
			for (String string : lines) {
				if (StringUtils.countMatches(string, "<") > 1) {
					cleanLines.add(string);
				}
			}
			if (cleanLines.size() == 3) {
				lines = cleanLines;
			}
		}
		if (lines.size() >= 3) {
			if (documentHelper.getValidationMRZ() != MobbScanValidationState.VALID) {
				// This replaces element 1 in place, in the caller's list or the filtered copy, so
				// that list must support set().
				lines.set(1, fixedMRZLine2Fixed(lines.get(1)));
				
				if (documentHelper.getNationality() == null) {
					String nationality = StringCorrections.replaceNumberByLetter(lines.get(1).substring(15, 18));
					documentHelper.setNationality(nationality);
				}
				parseMRZLine1(documentHelper, lines.get(0));
				parseMRZLine2(documentHelper, lines.get(1));
			}
			parseMRZLine3(documentHelper, lines.get(2));
	    	composeMRZLines(documentHelper, MRZ_LINE_LENGTH);
			validateMRZ(documentHelper);
		}
	}

	private String fixedMRZLine2Fixed(String line) {
		if (line.length() > MRZ_LINE_LENGTH) {
			char charAt = line.charAt(0);
			if (Character.isLetter(charAt) || charAt == '<') {
				line = line.substring(1, line.length());
			}
		}
		return line;
	}

	/**
	 * Validates the MRZ data and sets result to document helper
	 * 
	 * @param documentHelper
	 */
	public void validateMRZ(IDDocumentHelper documentHelper) {
		if (documentHelper.getValidationMRZ() == MobbScanValidationState.VALID) {
		    // Already valid	
		} else {
			// Builds the composite-check input. The first part is the document number, its check
			// digit and the upper-line optional data, filled with '<' to 25. The second part is
			// the birth date, its check, the expiry date, its check and the middle-line optional
			// data, filled to 25.
			StringBuffer stringBuffer = new StringBuffer(documentHelper.getMrzDocumentNumber() + documentHelper.getCheckDocumentNumber() + documentHelper.getMrzOptionalDataElementsUpplerLine());
			addFillerCharacters(stringBuffer, 25);
			StringBuffer stringBuffer1 = new StringBuffer(documentHelper.getMrzDob() + documentHelper.getCheckDateOfBirth() + documentHelper.getMrzDoe() + documentHelper.getCheckDateOfExpiry()
					+ documentHelper.getMrzOptionalDataElementsMiddleLine());
			addFillerCharacters(stringBuffer1, 25);
			String value = stringBuffer.toString() + stringBuffer1.toString();
			// String concatenation renders a null getter as the text 'null'; removing it makes a
			// missing part shorten the input instead of adding those letters.
			value = value.replace("null", "");
			// The overall state becomes VALID only when the composite check passes, name and
			// surname are present, and issuing state, nationality, gender and the three field
			// check digits are all VALID. A failed composite check forces NOT_VALID for both
			// states.
			if (controlDigitIsCorrect(value, documentHelper.getCheckComposite())) {
				documentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
				if (documentHelper.getName() != null && documentHelper.getSurname() != null && documentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)
						&& documentHelper.getValidationNationality().equals(MobbScanValidationState.VALID) && genderIsValid(documentHelper)
						&& documentHelper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
						&& documentHelper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
						&& documentHelper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
					documentHelper.setValidationMRZ(MobbScanValidationState.VALID);
				} else {
					documentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
				}
			} else {
				documentHelper.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
				documentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
			}
		}
		// The subclass hook runs on every call, including when the MRZ was already VALID.
		afterValidateMRZ(documentHelper);
	}

	private void parseMRZLine1(IDDocumentHelper documentHelper, String line) {
		if (line.length() > MRZ_LINE_LENGTH && line.contains("IDESP")) {
			int odIndex = line.indexOf("IDESP");
			int paddingLine = MRZ_LINE_LENGTH;
			String paddingChar = "<";
			line = StringUtils.rightPad(line.substring(odIndex), paddingLine, paddingChar);
		} else if (line.length() > MRZ_LINE_LENGTH && line.contains("IDMEX")) {
			int odIndex = line.indexOf("IDMEX");
			int paddingLine = MRZ_LINE_LENGTH;
			String paddingChar = "<";
			line = StringUtils.rightPad(line.substring(odIndex), paddingLine, paddingChar).substring(0, MRZ_LINE_LENGTH);
		} else if (line.length() > MRZ_LINE_LENGTH && line.contains("IDGTM")) {
			int odIndex = line.indexOf("IDGTM");
			int paddingLine = MRZ_LINE_LENGTH;
			String paddingChar = "<";
			line = StringUtils.rightPad(line.substring(odIndex), paddingLine, paddingChar).substring(0, MRZ_LINE_LENGTH);
		}
		
		// The document code is read only while the helper does not already hold 'ID' or 'I<'.
		// Digits are mapped to letters because the code is alphabetic.
		if (!isValidDocumentCode(documentHelper.getDocumentCode())) {
			String mrzDocCode = line.substring(DOCUMENT_CODE_START_POSITION, DOCUMENT_CODE_END_POSITION);
			
			mrzDocCode = StringCorrections.replaceNumberByLetter(mrzDocCode);
			documentHelper.setDocumentCode(mrzDocCode);
		}

		if (!documentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
			String issuingState = line.substring(ISSUING_STATE_START_POSITION, ISSUING_STATE_END_POSITION);

			// Snaps OCR near-misses to known states: 'ESF' becomes 'ESP', and anything within edit
			// distance 1 of MEX, MLT or GTM becomes that code, e.g. 'MFX' becomes 'MEX'. The state
			// is stored and marked VALID only on an exact known-code match; otherwise the helper
			// is left unchanged.
			if (issuingState != null && issuingState.equals("ESF")) {
				issuingState = "ESP";
			} else if (StringUtils.getLevenshteinDistance(issuingState, "MEX") < 2) {
				issuingState = "MEX";
			} else if (StringUtils.getLevenshteinDistance(issuingState, "MLT") <= 1) {
				issuingState = "MLT";
			} else if (StringUtils.getLevenshteinDistance(issuingState, "GTM") <= 1) {
				issuingState = "GTM";
			}

			if (StringCorrections.nationalityByDistance(issuingState).getDistance() == 0) {
				documentHelper.setIssuingState(issuingState);
				documentHelper.setValidationIssuingState(MobbScanValidationState.VALID);
			}
		}

		// composeMRZLine1 reads the document number and check digit back from the helper, so it
		// must run after both parsers.
		MRZParserTD1.parseDocumentNumber(documentHelper, line);
		parseOptionalDataElementsInLine1(documentHelper, line);
		composeMRZLine1(documentHelper, line);
	}

	protected void composeMRZLine1(IDDocumentHelper documentHelper, String line) {
		String documentCode;
		documentCode = documentHelper.getDocumentCode();
		String issuingState = "???";
		if (documentHelper.getIssuingState() != null && !documentHelper.getIssuingState().isEmpty()) {
			issuingState = documentHelper.getIssuingState();
		}
		StringBuffer documentNumber = new StringBuffer("?????????");
		if (!StringUtils.isEmpty(documentHelper.getMrzDocumentNumber())) {
			documentNumber = new StringBuffer(documentHelper.getMrzDocumentNumber());
			addFillerCharacters(documentNumber, 9);
		} else if (!StringUtils.isEmpty(documentHelper.getDocumentNumber())) {
			documentNumber = new StringBuffer(documentHelper.getDocumentNumber());
			addFillerCharacters(documentNumber, 9);
		}
		
		String checkDocumentNumber = "?";
		if (!StringUtils.isEmpty(documentHelper.getCheckDocumentNumber())) {
			checkDocumentNumber = documentHelper.getCheckDocumentNumber();
		}
		StringBuffer mrzLine1 = new StringBuffer(documentCode + issuingState + documentNumber + checkDocumentNumber);
		composeOptionalDataElementsInLine1(documentHelper, line, mrzLine1);
		addFillerCharacters(mrzLine1, 30);
		documentHelper.setMrzLine1(mrzLine1.toString());
	}

	private IDDocumentHelper parseMRZLine2(IDDocumentHelper documentHelper, String line) {
		if (line.length() > MRZ_LINE_LENGTH && documentHelper.getDocumentType() != null && documentHelper.getDocumentType().toString().contains("ESPIDCard")) {
			if (line.length() > MRZ_LINE_LENGTH && line.contains("ESP")) {
				if (line.indexOf("ESP") - 15 > 0) {
					if ((line.indexOf('M') == 7 || line.indexOf('F') == 7) && StringUtils.getNumberOfLetters(line) == 3) {
						line = StringUtils.rightPad(line.substring(line.indexOf("ESP") - 15), 30, "<");
					} else if ((line.indexOf('M') == 8 || line.indexOf('F') == 8) && StringUtils.getNumberOfLetters(line) >= 3) {
						line = StringUtils.rightPad(line.substring(line.indexOf("ESP") - 15), 30, "<");
					}
				}
			}
		}

		// The birth date is reread until its check digit is VALID. Letters in the six digits and
		// in the check digit are mapped to digits. Fields are stored only when validDate accepts
		// the date, and the check digit then decides between VALID and NOT_VALID; an invalid date
		// leaves every state as it was.
		if (documentHelper.getValidationMRZCheckDateOfBirth() != MobbScanValidationState.VALID) {
			String dob = line.substring(DOB_START_POSITION, DOB_END_POSITION);

			dob = StringCorrections.replaceLetterByNumber(dob); // handled letters
			String yy = dob.substring(0, 2);
			String mm = dob.substring(2, 4);
			String dd = dob.substring(4, 6);
			String checkDigitDob = line.substring(DOB_CHECK_POSITION - 1, DOB_CHECK_POSITION);
			checkDigitDob = StringCorrections.replaceLetterByNumber(checkDigitDob);
			yy = StringCorrections.completeYearDigitsOfBirth(yy);
			if (validDate(dd, mm, yy)) {
				documentHelper.setMrzDob(dob);
				documentHelper.setCheckDateOfBirth(checkDigitDob);
				// The readable form is dd/mm/ followed by the year as completed by
				// completeYearDigitsOfBirth, while the MRZ form keeps the raw yymmdd.
				String dateOfBirth = dd + "/" + mm + "/" + yy;
				documentHelper.setDateOfBirth(dateOfBirth);
				if (controlDigitIsCorrect(dob, checkDigitDob)) {
					documentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
				} else {
					documentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
				}
			}
		}

		// The gender at index 7 is matched by distance against the card's letter set. On an exact
		// match, MEX cards use H and M, which become M and F (H to M, M to F). A DEU card may
		// leave the field as '<', which is accepted as is; any other inexact result is stored but
		// marked NOT_VALID.
		if (!documentHelper.getValidationGender().equals(MobbScanValidationState.VALID)) {
			LevenshteinResult result;
			if (isMEXIDCard(documentHelper)) {
				String line1Gender = line.substring(GENDER_POSITION - 1, GENDER_POSITION);
				result = getIdCardsCorrections().genderMEXByDistance(line1Gender);
			} else {
				String line1Gender = line.substring(GENDER_POSITION - 1, GENDER_POSITION);
				result = getIdCardsCorrections().genderByDistance(line1Gender);
			}
			documentHelper.setGender(result.getResult());
			if (result.getDistance() == 0) {
				if (isMEXIDCard(documentHelper)) {
					if (result.getInput().equals("H")) {
						documentHelper.setGender("M");
					} else if (result.getInput().equals("M")) {
						documentHelper.setGender("F");
					}
				}
				documentHelper.setValidationGender(MobbScanValidationState.VALID);
			} else if (documentHelper.getIssuingState() != null && documentHelper.getIssuingState().equals("DEU") && result.getInput().equals("<")) {
				documentHelper.setGender(result.getInput());
				documentHelper.setValidationGender(MobbScanValidationState.VALID);
			}else {
				documentHelper.setValidationGender(MobbScanValidationState.NOT_VALID);
			}
		}

		// The expiry date is reread while its check is not VALID, or while the last accepted value
		// needed letter-to-digit repair, so a later reading without repairs can replace it.
		if (documentHelper.getValidationMRZCheckDateOfExpiry() != MobbScanValidationState.VALID || documentHelper.isManualCorrectionOnDateOfExpiry()) {
			String doeNonCorrected = line.substring(DOE_START_POSITION, DOE_END_POSITION);
			String doe = StringCorrections.replaceLetterByNumber(doeNonCorrected);
			// This flag is true when replaceLetterByNumber changed any character, and it is
			// recorded only if the check digit passes.
			boolean isManualCorrection = !doeNonCorrected.equalsIgnoreCase(doe);
			String yy = doe.substring(0, 2);
			String mm = doe.substring(2, 4);
			String dd = doe.substring(4, 6);
			String checkDigitDoe = line.substring(DOE_CHECK_POSITION - 1, DOE_CHECK_POSITION);
			checkDigitDoe = StringCorrections.replaceLetterByNumber(checkDigitDoe);
			yy = StringCorrections.completeYearDigitsValidTo(yy);
			if (validDate(dd, mm, yy, documentHelper.getDocumentType())) {
				documentHelper.setMrzDoe(doe);
				documentHelper.setCheckDateOfExpiry(checkDigitDoe);
				String dateOfExpiry = dd + "/" + mm + "/" + yy;
				documentHelper.setDateOfExpiry(dateOfExpiry);
				if (controlDigitIsCorrect(doe, checkDigitDoe)) {
					documentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
					documentHelper.setManualCorrectionOnDateOfExpiry(isManualCorrection);
	
				} else {
					documentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
				}
			}
		}

		// Nationality comes from indices 15–17, with digits mapped to letters, and is then
		// snapped. A value starting with 'D' and within distance 1 of 'D<<' becomes DEU, values
		// near MEX or SLV take those codes, and 'GTH' becomes GTM. After that, ESP is forced only
		// when the issuing state is ESP and the line contains 'ESP'; otherwise a value near MLT
		// becomes MLT.
		if (!documentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)) {
			String nationality = line.substring(DOE_CHECK_POSITION, DOE_CHECK_POSITION + 3);
			nationality = StringCorrections.replaceNumberByLetter(nationality);
			if (StringUtils.getLevenshteinDistance(nationality, "D<<") <= 1 && nationality.startsWith("D")) {
				nationality = "DEU";
			}else if (StringUtils.getLevenshteinDistance(nationality, "MEX") <= 1) {
				nationality = "MEX";
			}else if (StringUtils.getLevenshteinDistance(nationality, "SLV") <= 1) {
				nationality = "SLV";
			}else if (nationality.equals("GTH")) {
				nationality = "GTM";
			}else if (((documentHelper.getIssuingState() == null) || !documentHelper.getIssuingState().equals("ESP") || !line.contains("ESP"))) {
				if (StringUtils.getLevenshteinDistance(nationality, "MLT") <= 1) {
					nationality = "MLT";
				}
			} else {
				nationality = "ESP";
			}
			
			documentHelper.setNationality(nationality);
			// The nationality is stored either way, but it is marked VALID only on an exact
			// known-code match.
			if (StringCorrections.nationalityByDistance(nationality).getDistance() == 0) {
				documentHelper.setValidationNationality(MobbScanValidationState.VALID);
			} else {
				documentHelper.setValidationNationality(MobbScanValidationState.NOT_VALID);
			}
		}

		parseOptionalDataElementsInLine2(documentHelper, line);

		// The composite check digit is the 30th char; a shorter line keeps the value read earlier.
		if (line.length() >= MRZ_LINE_LENGTH) {
			documentHelper.setCheckComposite(StringCorrections.replaceLetterByNumber(line.substring(COMPOSITE_CHECK_POSITION - 1, COMPOSITE_CHECK_POSITION)));
		}

		composeMRZLine2(documentHelper, line);

		return documentHelper;
	}

	private void composeMRZLine2(IDDocumentHelper documentHelper, String line) {
		StringBuffer mrzLine2;
		String dateOfBirth = documentHelper.getMrzDob();
		String mrzDob = "???????";
		if (dateOfBirth != null && !documentHelper.getMrzDob().isEmpty()) {
			mrzDob = documentHelper.getMrzDob() + documentHelper.getCheckDateOfBirth();
		}
		mrzLine2 = new StringBuffer(mrzDob);
		String mrzGender = "?";
		if (documentHelper.getGender() != null && !documentHelper.getGender().isEmpty()) {
			mrzGender = documentHelper.getGender();
			if (isMEXIDCard(documentHelper)) {
				if (mrzGender.equals("M")) {
					mrzGender = "H";
				} else if (mrzGender.equals("F")) {
					mrzGender = "M";
				}
			}
		}
		mrzLine2.append(mrzGender);
		String mrzDoe = "???????";
		if (documentHelper.getMrzDoe() != null && !documentHelper.getMrzDoe().isEmpty()) {
			mrzDoe = documentHelper.getMrzDoe() + documentHelper.getCheckDateOfExpiry();
		}
		mrzLine2.append(mrzDoe);
		String mrzNationality = "???";
		if (documentHelper.getNationality() != null && !documentHelper.getNationality().isEmpty()) {
			mrzNationality = documentHelper.getNationality();
		}
		mrzLine2.append(mrzNationality);
		composeOptionalDataElementsInLine2(documentHelper, line, mrzLine2);
		addFillerCharacters(mrzLine2, 29);
		String mrzCheckComposite = "?";
		if (documentHelper.getCheckComposite() != null && !documentHelper.getCheckComposite().isEmpty()) {
			if (documentHelper.getCheckComposite().length() == 1) {
				mrzCheckComposite = documentHelper.getCheckComposite();
			}
		}
		mrzLine2.append(mrzCheckComposite);
		documentHelper.setMrzLine2(mrzLine2.toString());
	}

	private IDDocumentHelper parseMRZLine3(IDDocumentHelper documentHelper, String line) {
		// The subclass parses names first so that composeMRZLine3 can read them from the helper.
		parseLine3(documentHelper, line);
		composeMRZLine3(documentHelper);
		return documentHelper;
	}

	/**
	 * Spaces in the surname and name become '<' and accents are removed by nationality; the two
	 * are joined with '<<' and filled or cut to exactly 30. For example, 'DE LA CRUZ' and 'ANA'
	 * give 'DE<LA<CRUZ<<ANA' plus 15 '<'. A missing name or surname becomes a run of '?'.
	 */
	private void composeMRZLine3(IDDocumentHelper documentHelper) {
		StringBuffer mrzLine3;
		String mrzSurname = "????????????????";
		if (documentHelper.getSurname() != null) {
			mrzSurname = documentHelper.getSurname().replaceAll(" ", "<");
			mrzSurname = StringCorrections.removeAccents(mrzSurname,documentHelper.getNationality());
		}
		String mrzName = "??????????";
		if (documentHelper.getName() != null) {
			mrzName = documentHelper.getName().replaceAll(" ", "<");
			mrzName = StringCorrections.removeAccents(mrzName,documentHelper.getNationality());
		}
		mrzLine3 = new StringBuffer(mrzSurname + "<<" + mrzName);
		addFillerCharacters(mrzLine3, 30);
		if (mrzLine3.length() > 30) {
			mrzLine3.delete(30, mrzLine3.length());
		}
		documentHelper.setMrzLine3(mrzLine3.toString());
	}

	/**
	 * Add '<' characters to complete the line
	 * 
	 * @param stringBuffer
	 * @param max
	 */
	protected void addFillerCharacters(StringBuffer stringBuffer, int max) {
		// This never shortens: a buffer already at or past max is left as is.
		for (int i = stringBuffer.length(); i < max; i++) {
			stringBuffer.append("<");
		}
	}

	/**
	 * Returns true only for a 30-char line with exactly one non-overlapping match of two or more
	 * capitals, '<<', and two or more capitals. For example, 'SMITH<<JOHN' followed by 19 '<'
	 * matches once.
	 */
	protected boolean isMRZNameSurnameLine(String line) {
		boolean isNameSurnameLine = false;
		if (line.length() == MRZ_LINE_LENGTH) {
			String pattern = "[A-Z]{2,}<<[A-Z]{2,}";

			Pattern r = Pattern.compile(pattern);
			Matcher m = r.matcher(line);
			int counter = 0;
			while (m.find()) {
				counter++;
			}
			if (counter == 1) {
				isNameSurnameLine = true;
			}
		}
		return isNameSurnameLine;
	}

	/**
	 * A null document type gives false. The result switches gender letters between H/M on the card
	 * and M/F on the helper.
	 */
	public boolean isMEXIDCard(IDDocumentHelper documentHelper) {
		return documentHelper.getDocumentType() != null && (documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCard) || documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardC)
				|| documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardD) || documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardE)
				|| documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardLite) || documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardCLite)
				|| documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardDEFLite) || documentHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardGH));
	}

	protected boolean td1HasPersonalNumber(String issuingState) {
		String[] statesWithPersonalNumber = new String[74];
		statesWithPersonalNumber[0] = "ALB";
		statesWithPersonalNumber[1] = "AND";
		statesWithPersonalNumber[2] = "AGO";
		statesWithPersonalNumber[3] = "ARG";
		statesWithPersonalNumber[4] = "AUS";
		statesWithPersonalNumber[5] = "AUT";
		statesWithPersonalNumber[6] = "AZE";
		statesWithPersonalNumber[7] = "BHR";
		statesWithPersonalNumber[8] = "BLR";
		statesWithPersonalNumber[9] = "BEN";
		statesWithPersonalNumber[10] = "BLR";
		statesWithPersonalNumber[11] = "BIH";
		statesWithPersonalNumber[12] = "BWA";
		statesWithPersonalNumber[13] = "BRN";
		statesWithPersonalNumber[14] = "BGR";
		statesWithPersonalNumber[15] = "CPV";
		statesWithPersonalNumber[16] = "CHL";
		statesWithPersonalNumber[17] = "CHN";
		statesWithPersonalNumber[18] = "COL";
		statesWithPersonalNumber[19] = "HRV";
		statesWithPersonalNumber[20] = "CUB";
		statesWithPersonalNumber[21] = "CZE";
		statesWithPersonalNumber[22] = "DNK";
		statesWithPersonalNumber[23] = "ECU";
		statesWithPersonalNumber[24] = "EST";
		statesWithPersonalNumber[25] = "FIN";
		statesWithPersonalNumber[26] = "GMB";
		statesWithPersonalNumber[27] = "GTM";
		statesWithPersonalNumber[28] = "GIN";
		statesWithPersonalNumber[29] = "HTI";
		statesWithPersonalNumber[30] = "HND";
		statesWithPersonalNumber[31] = "KAZ";
		statesWithPersonalNumber[32] = "KOR";
		statesWithPersonalNumber[33] = "KWT";
		statesWithPersonalNumber[34] = "LVA";
		statesWithPersonalNumber[35] = "LBN";
		statesWithPersonalNumber[36] = "LSO";
		statesWithPersonalNumber[37] = "LTU";
		statesWithPersonalNumber[38] = "LUX";
		statesWithPersonalNumber[39] = "MAR";
		statesWithPersonalNumber[40] = "MLT";
		statesWithPersonalNumber[41] = "NLD";
		statesWithPersonalNumber[42] = "NGA"; // Nigeria
		statesWithPersonalNumber[43] = "NOR";
		statesWithPersonalNumber[44] = "PAK";
		statesWithPersonalNumber[45] = "PAN";
		statesWithPersonalNumber[46] = "PER";
		statesWithPersonalNumber[47] = "POL";
		statesWithPersonalNumber[48] = "PRT";
		statesWithPersonalNumber[49] = "ROU";
		statesWithPersonalNumber[50] = "SGP";
		statesWithPersonalNumber[51] = "SVK";
		statesWithPersonalNumber[52] = "SVN";
		statesWithPersonalNumber[53] = "ZAF";
		statesWithPersonalNumber[54] = "ESP";
		statesWithPersonalNumber[55] = "SWE";
		statesWithPersonalNumber[56] = "TJK";
		statesWithPersonalNumber[57] = "TZA";
		statesWithPersonalNumber[58] = "THA";
		statesWithPersonalNumber[59] = "TLS";
		statesWithPersonalNumber[60] = "TGO";
		statesWithPersonalNumber[61] = "TKL";
		statesWithPersonalNumber[62] = "TON";
		statesWithPersonalNumber[63] = "TTO";
		statesWithPersonalNumber[64] = "TUN";
		statesWithPersonalNumber[65] = "TKM";
		statesWithPersonalNumber[66] = "TCA";
		statesWithPersonalNumber[67] = "TUN";
		statesWithPersonalNumber[68] = "UKR";
		statesWithPersonalNumber[69] = "USA";
		statesWithPersonalNumber[70] = "URY";
		statesWithPersonalNumber[71] = "VEN";
		statesWithPersonalNumber[72] = "VNM";
		statesWithPersonalNumber[73] = "BEL";

		List<String> list = Arrays.asList(statesWithPersonalNumber);
		// Uses an exact, case-sensitive list lookup; a null state gives false.
		if (issuingState != null && list.contains(issuingState)) {
			return true;
		} else {
			return false;
		}
	}

	private boolean genderIsValid(IDDocumentHelper documentHelper) {
		// This is the fallback used by validateMRZ when the gender state is not VALID. A non-MEX
		// issuing state accepts F or M, while a MEX or null issuing state accepts H or M; a null
		// gender stays invalid.
		boolean result = documentHelper.getValidationGender().equals(MobbScanValidationState.VALID);
		if (!result && documentHelper.getGender() != null) {
			if (documentHelper.getIssuingState() != null && !documentHelper.getIssuingState().equals("MEX")) {
				result = (documentHelper.getGender().equals("F") || documentHelper.getGender().equals("M"));
			} else {
				result = (documentHelper.getGender().equals("H") || documentHelper.getGender().equals("M"));
			}
		}
		return result;
	}

	protected boolean isValidDocumentCode(String documentCode) {
		return (documentCode != null && (documentCode.equals("ID") || documentCode.equals("I<")));
	}

	/**
	 * This hook is called at the end of every validateMRZ call.
	 */
	protected void afterValidateMRZ(IDDocumentHelper documentHelper) {
		// Nothing to do by default
	}

	/**
	 * The compose methods append optional data to the buffer before it is filled to its fixed
	 * width; the parse methods run before the matching compose step.
	 */
	protected abstract void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line, StringBuffer mrzLine1);

	protected abstract void parseOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String line);

	protected abstract void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line, StringBuffer mrzLine2);

	protected abstract void parseOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String line);

	protected abstract void parseLine3(IDDocumentHelper documentHelper, String line);

	protected abstract boolean isDocumentNumberNumeric();
}
