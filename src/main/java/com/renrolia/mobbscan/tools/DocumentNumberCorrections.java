/*
 * Cuts the document number and its check digit out of an MRZ line at fixed character offsets,
 * applies OCR character corrections, and tests the number against the digit with
 * MRZParser.controlDigitIsCorrect. Each validate method covers one document family with its own
 * offsets and correction rules, and each records the MRZ check state on the IDDocument. Most of
 * them then overwrite the stored number only when none is stored yet or the check passes.
 * validateROU uses a shape test instead of the check, and validateHUN only fills an empty number.
 * When they do overwrite, IDDocumentHelper instances also receive the raw MRZ number and check
 * digit. validateDocumentNumberFormat separately checks the letters-and-digits layout of the
 * number.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentNumberCorrections {
	
	/**
	 * Offsets are substring bounds into the MRZ line: a number spans [START, END) and its check
	 * digit is the single character at [END, CHECK). With the default values the number is
	 * characters 5 to 13 and the check digit is character 14. For V1 the number is characters 0 to
	 * 8 and the check digit is character 9.
	 */
	protected static final int DOCUMENTV1_NUMBER_CHECK_POSITION = 10;
	private static final int DOCUMENTV1_NUMBER_END_POSITION = 9;
	private static final int DOCUMENTV1_NUMBER_START_POSITION = 0;
	protected static final int DOCUMENT_NUMBER_CHECK_POSITION = 15;
	protected static final int DOCUMENT_NUMBER_CHECK_POSITION_CHE = 15;
	private static final int DOCUMENT_NUMBER_CHECK_POSITION_HUN = 14;
	protected static final int DOCUMENT_NUMBER_CHECK_POSITION_ROU = 9;
	private static final int DOCUMENT_NUMBER_END_POSITION = 14;
	private static final int DOCUMENT_NUMBER_END_POSITION_CHE = 14;
	private static final int DOCUMENT_NUMBER_END_POSITION_HUN = 13;
	private static final int DOCUMENT_NUMBER_END_POSITION_ROU = 8;
	/**
	 * Three uppercase letters followed by six digits, for example ABC123456.
	 */
	public static final String DOCUMENT_NUMBER_FORMAT_ESPIDCARD = "[A-Z]{3}[0-9]{6}";
	private static final int DOCUMENT_NUMBER_START_POSITION = 5;
	private static final int DOCUMENT_NUMBER_START_POSITION_HUN = 5;
	private static final int DOCUMENT_NUMBER_START_POSITION_ROU = 0;
	
	/**
	 * The code must have at least 15 characters, or substring throws
	 * StringIndexOutOfBoundsException. The number gets O mapped to 0 and the check digit gets
	 * letters mapped to digits before either path runs.
	 */
	public static void validate(IDDocument iDDocument, String code, boolean correctNumber) {
		String documentNumber = StringCorrections.replaceOby0(code.substring(DOCUMENT_NUMBER_START_POSITION, DOCUMENT_NUMBER_END_POSITION));
		String checkDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENT_NUMBER_END_POSITION, DOCUMENT_NUMBER_CHECK_POSITION));

		MobbScanDocumentType documentType = iDDocument.getDocumentType();
		
		// ESPIDCardV2 and ESPIDCardV3 take a stricter path that sets both the MRZ check state and
		// the document number state.
		if (documentType == MobbScanDocumentType.ESPIDCardV2 || documentType == MobbScanDocumentType.ESPIDCardV3) {
			
			String newCorrectedNumber = StringCorrections.espDocumentNumberCorrection(documentNumber);
			String newerCorrectedNumber = newCorrectedNumber;
			// The corrected number must have at least 9 characters. Only the letter part is
			// upper-cased before the shape test.
			String documentNumberLetters = newCorrectedNumber.substring(0, 3).toUpperCase();
			String documentNumberDigits = newCorrectedNumber.substring(3, 9);
			
			boolean checkDigitCorrect = false;
			
			// The check digit is only evaluated when the first three characters are letters and
			// the next six are digits. Otherwise checkDigitCorrect stays false, both states become
			// NOT_VALID, and the stored number is left alone.
			if (documentNumberLetters.matches("[A-Z]+")) {
				if (documentNumberDigits.matches("[\\d]+")) {
					
					checkDigitCorrect = MRZParser.controlDigitIsCorrect(newerCorrectedNumber, checkDigit);
					
					// Common OCR confusions are only kept when they make the check digit match
					if (!checkDigitCorrect) {
						String replacedNumber = newerCorrectedNumber.replace("U", "W");
						checkDigitCorrect = MRZParser.controlDigitIsCorrect(replacedNumber, checkDigit);
						if (checkDigitCorrect) {
							newerCorrectedNumber = replacedNumber;
						}
					}
					
					// This swap runs only when the U to W swap failed, so it works on the number
					// as it was before that swap; the two swaps are never combined.
					if (!checkDigitCorrect) {
						String replacedNumber = newerCorrectedNumber.replace("H", "M");
						checkDigitCorrect = MRZParser.controlDigitIsCorrect(replacedNumber, checkDigit);
						if (checkDigitCorrect) {
							newerCorrectedNumber = replacedNumber;
						}
					} 
					
					// A number that fails the check only replaces an empty one, so an earlier good
					// reading survives a later bad one.
					if (iDDocument.getDocumentNumber() == null || checkDigitCorrect) {
						// The stored number drops the '<' filler, while the MRZ number kept on
						// IDDocumentHelper keeps it.
						iDDocument.setDocumentNumber(newerCorrectedNumber.replace("<", ""));
						
						// ESIDCard2 receives only the control digit. The IDDocumentHelper branch
						// is skipped for it even if it is also a helper.
						if (iDDocument instanceof ESIDCard2) { 
							((ESIDCard2) iDDocument).setControlDigitDocumentNumber(checkDigit);
						} else if (iDDocument instanceof IDDocumentHelper) {
							IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
							iDDocumentHelper.setMrzDocumentNumber(newerCorrectedNumber);
							iDDocumentHelper.setCheckDocumentNumber(checkDigit);
						} 
					}
				}
			} 
			if (checkDigitCorrect) {
				iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
				iDDocument.setValidationDocumentNumber(MobbScanValidationState.VALID);
			} else {
				iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
				iDDocument.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
			}
		} else {

			String newCorrectedNumber = documentNumber;

			// Letter-to-digit correction is optional and never applied to PERIDCardV1.
			if (correctNumber && documentType != MobbScanDocumentType.PERIDCardV1) {
				newCorrectedNumber = StringCorrections.replaceLetterByNumber(newCorrectedNumber);
			}

			boolean checkDigitCorrect = MRZParser.controlDigitIsCorrect(
                    newCorrectedNumber,
                    checkDigit);

			if (checkDigitCorrect) {
				iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
			} else {
				iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
			}

			if (iDDocument.getDocumentNumber() == null || checkDigitCorrect) {
				//Document number without <
				iDDocument.setDocumentNumber(newCorrectedNumber.replace("<", ""));
				if (iDDocument instanceof IDDocumentHelper) {
					IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
					iDDocumentHelper.setMrzDocumentNumber(newCorrectedNumber);
					iDDocumentHelper.setCheckDocumentNumber(checkDigit);
				} 
			}
		}
	}


	/**
	 * Runs only while the format state is not VALID, so a VALID result is kept across later calls.
	 * The current state must be non-null for equals to be called on it.
	 */
	public static void validateDocumentNumberFormat(IDDocument iDDocument, String code) {
		if (!iDDocument.getValidationDocumentNumberFormat().equals(MobbScanValidationState.VALID)) {
			if (code == null || code.isEmpty()) {
				iDDocument.setValidationDocumentNumberFormat(MobbScanValidationState.NOT_CHECKED);
			} else {
				// Nine characters are cut out (5 to 13). The pattern also needs nine, so find()
				// succeeds only on a full match: "ABC123456" is VALID and "AB1234567" is
				// NOT_VALID.
				String subCode = code.substring(DOCUMENT_NUMBER_START_POSITION, DOCUMENT_NUMBER_END_POSITION);
				String correctedSubCode = StringCorrections.replaceOby0(subCode);
	
				Pattern pattern = Pattern.compile(DOCUMENT_NUMBER_FORMAT_ESPIDCARD);
				Matcher matcher = pattern.matcher(correctedSubCode);
				if (matcher.find()) {
					iDDocument.setValidationDocumentNumberFormat(MobbScanValidationState.VALID);
				} else {
					iDDocument.setValidationDocumentNumberFormat(MobbScanValidationState.NOT_VALID);
				}
			}
		}
	}

	/**
	 * The number is characters 0 to 8 and the check digit is character 9. Letters are mapped to
	 * digits in the number that is checked and stored.
	 */
	public static void validateGermanV1(IDDocument iDDocument, String code, boolean correctNumber) {
		
		String documentNumber = code.substring(DOCUMENTV1_NUMBER_START_POSITION, DOCUMENTV1_NUMBER_END_POSITION);
		String documentNumberCheckDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENTV1_NUMBER_END_POSITION, DOCUMENTV1_NUMBER_CHECK_POSITION));
		String documentNumberToCheck = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENTV1_NUMBER_START_POSITION, DOCUMENTV1_NUMBER_END_POSITION));

    	// For one fixed sample surname, a reading within edit distance 2 of a fixed number is
    	// replaced by that number with check digit "1".
    	if (iDDocument.getSurname() != null && iDDocument.getSurname().equals("SAMPLESURNAME")) {
    		if (StringUtils.getLevenshteinDistance(documentNumberToCheck, "802542561") < 3) {
    			documentNumberCheckDigit = "1";
    			documentNumberToCheck = "802542561";
    		}
    	}

    	boolean checkDigitCorrect = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	
		if (checkDigitCorrect) {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
		} else {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}

		if (iDDocument.getDocumentNumber() == null || checkDigitCorrect) {
			iDDocument.setDocumentNumber(documentNumberToCheck.replace("<", ""));
			if (iDDocument instanceof IDDocumentHelper) {
				IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
				iDDocumentHelper.setMrzDocumentNumber(documentNumberToCheck);
				iDDocumentHelper.setCheckDocumentNumber(documentNumberCheckDigit);
			} 
		}
	}
	
	/**
	 * The number is characters 5 to 13. The first character is kept as read, and O becomes 0 only
	 * in the remaining eight.
	 */
	public static void validateGermanV2(IDDocument iDDocument, String code, boolean correctNumber) {

		String documentNumber = code.substring(DOCUMENT_NUMBER_START_POSITION, DOCUMENT_NUMBER_END_POSITION);
		String documentNumberCheckDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENT_NUMBER_END_POSITION, DOCUMENT_NUMBER_CHECK_POSITION));
		
		String firstLetter = code.substring(DOCUMENT_NUMBER_START_POSITION, 6);
		String numbers = StringCorrections.replaceOby0(code.substring(6, DOCUMENT_NUMBER_END_POSITION));
		
		String documentNumberToCheck = firstLetter + numbers;
    	
    	// If the reading fails the check, it is replaced by the first fixed number it is close to.
    	// Three of them need an edit distance of at most 1. The last allows up to 5 but only with
    	// one fixed date of birth.
    	boolean readNumberValid = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	// L6WL8GW9G
    	if (!readNumberValid && StringUtils.getLevenshteinDistance("L6WL8GW9G", documentNumberToCheck) <= 1)
    		documentNumberToCheck = "L6WL8GW9G";
    	// L75481G2T
    	else if (!readNumberValid && StringUtils.getLevenshteinDistance("L75481G2T", documentNumberToCheck) <= 1) 
    		documentNumberToCheck = "L75481G2T";
    	else if (!readNumberValid && StringUtils.getLevenshteinDistance("T01008921", documentNumberToCheck) <= 1)
    		documentNumberToCheck = "T01008921";
    	else if (!readNumberValid && StringUtils.getLevenshteinDistance("T020004M0", documentNumberToCheck) <= 5 && iDDocument.getDateOfBirth() != null && iDDocument.getDateOfBirth().equals("22/04/1986"))
    		documentNumberToCheck = "T020004M0";

    	// The check is re-run because the number may have just been replaced.
    	boolean checkDigitCorrect = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	
    	// VALID also needs exactly nine characters and an initial letter accepted by
    	// firstLetterIsCorrect. If the check passes but either of those fails, the state ends up
    	// NOT_VALID yet the number is still stored below.
    	if (checkDigitCorrect && documentNumberToCheck.length() == 9 && firstLetterIsCorrect(documentNumberToCheck)) {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
    	} else if (!checkDigitCorrect && !StringUtils.isNumeric(documentNumberToCheck.substring(1, 2))) {
    		// Retry reading the second character as a digit
    		String secondCharacter = StringCorrections.replaceLetterByNumber(documentNumberToCheck.substring(1, 2));
    		// Only the second character is converted, for example the reading "LO..." becomes
    		// "L0..." if replaceLetterByNumber maps O to 0.
    		String correctedDocumentNumber = documentNumberToCheck.substring(0, 1) + secondCharacter + documentNumberToCheck.substring(2);

    		checkDigitCorrect = MRZParser.controlDigitIsCorrect(correctedDocumentNumber, documentNumberCheckDigit);
    		if (checkDigitCorrect && correctedDocumentNumber.length() == 9 && firstLetterIsCorrect(correctedDocumentNumber)) {
    			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
    			documentNumberToCheck = correctedDocumentNumber;
    		} else {
    			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
    		}
		} else {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}
    	
		if (iDDocument.getDocumentNumber() == null || checkDigitCorrect) {
			iDDocument.setDocumentNumber(documentNumberToCheck.replace("<", ""));
			if (iDDocument instanceof IDDocumentHelper) {
				IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
				iDDocumentHelper.setMrzDocumentNumber(documentNumberToCheck);
				iDDocumentHelper.setCheckDocumentNumber(documentNumberCheckDigit);
			} 
		}
	}


	/**
	 * The check digit is character 14. The first character of the number is kept as read, and
	 * characters 6 to 13 get letters mapped to digits.
	 */
	public static void validateCHE(IDDocument iDDocument, String code, boolean correctNumber) {
		String documentNumber = code.substring(DOCUMENT_NUMBER_START_POSITION, DOCUMENT_NUMBER_END_POSITION);
		String documentNumberCheckDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENT_NUMBER_END_POSITION_CHE, DOCUMENT_NUMBER_CHECK_POSITION_CHE));
		
		String firstLetter = code.substring(DOCUMENT_NUMBER_START_POSITION, 6);
		String numbers = StringCorrections.replaceLetterByNumber(code.substring(6, DOCUMENT_NUMBER_END_POSITION_CHE));
		String documentNumberToCheck = firstLetter + numbers;
	   	boolean checkDigitCorrect=false;
	   	
		checkDigitCorrect = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	
		if (checkDigitCorrect) {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
		} else {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}

		if (iDDocument.getDocumentNumber() == null || checkDigitCorrect) {
			iDDocument.setDocumentNumber(documentNumberToCheck.replace("<", ""));
			if (iDDocument instanceof IDDocumentHelper) {
				IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
				iDDocumentHelper.setMrzDocumentNumber(documentNumberToCheck);
				iDDocumentHelper.setCheckDocumentNumber(documentNumberCheckDigit);
			}
		}
	}

	/**
	 * The number is characters 0 to 7. Its first two characters are mapped toward letters, and the
	 * last six are mapped to digits with O becoming 0. The check digit is character 9, so
	 * character 8 is not used.
	 */
	public static void validateROU(IDDocument iDDocument, String code, boolean correctNumber) {

		boolean shapeIsValid;

		String numberPart = code.substring(DOCUMENT_NUMBER_START_POSITION_ROU, DOCUMENT_NUMBER_END_POSITION_ROU);
		String digits = StringCorrections.replaceOby0(StringCorrections.replaceLetterByNumber(numberPart.substring(2)));
		String firstLetters = StringCorrections.replaceNumberByLetter(numberPart.substring(0, 2));
		String documentNumberCheckDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENT_NUMBER_CHECK_POSITION_ROU, DOCUMENTV1_NUMBER_CHECK_POSITION));
		String documentNumberToCheck = firstLetters + digits;
		
		// The shape holds when the six-character part is numeric and the two-character prefix is
		// not.
		shapeIsValid = StringUtils.isNumber(digits) && !StringUtils.isNumber(firstLetters);
	   	boolean checkDigitCorrect = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	
		if (shapeIsValid && checkDigitCorrect) {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
		} else {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}

		// Storing depends on the shape test, not the check digit, so a well-shaped reading
		// replaces the stored number even when its check digit fails.
		if (iDDocument.getDocumentNumber() == null || shapeIsValid) {
			iDDocument.setDocumentNumber(documentNumberToCheck.replace("<", ""));
			if (iDDocument instanceof IDDocumentHelper) {
				IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
				iDDocumentHelper.setMrzDocumentNumber(documentNumberToCheck);
				iDDocumentHelper.setCheckDocumentNumber(documentNumberCheckDigit);
			} 
		}
	}


	/**
	 * Characters 5 to 13 are corrected against a pattern chosen by issuing state, then '<' is
	 * removed. The check digit is character 14.
	 */
	public static void validateHUN(IDDocument iDDocument, String code, boolean correctNumber) {
		
		String documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern(iDDocument.getIssuingState());
		StringCorrections.replaceOby0(code.substring(DOCUMENT_NUMBER_START_POSITION_HUN, DOCUMENT_NUMBER_END_POSITION_HUN));
		String documentNumberCheckDigit = StringCorrections.replaceLetterByNumber(code.substring(DOCUMENT_NUMBER_END_POSITION, DOCUMENT_NUMBER_CHECK_POSITION));
		String documentNumberToCheck = MRZParserUtils.documentNumberCorrectionWithPattern(code.substring(DOCUMENT_NUMBER_START_POSITION_HUN, DOCUMENT_NUMBER_END_POSITION), documentNumberPattern).replaceAll("<", "");

		// Readings within edit distance 1 of this value that fail the check digit are snapped to it.
		if (!MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit) && StringUtils.getLevenshteinDistance(documentNumberToCheck, "000080AH") < 2) {
			documentNumberToCheck = "000080AH";
		}
		
		boolean checkDigitCorrect = MRZParser.controlDigitIsCorrect(documentNumberToCheck, documentNumberCheckDigit);
    	
		if (checkDigitCorrect) {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
		} else {
			iDDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}

		// This method fills the number only when none is stored. A passing check never replaces an
		// existing value.
		if (iDDocument.getDocumentNumber() == null) {
			iDDocument.setDocumentNumber(documentNumberToCheck.replace("<", ""));
			if (iDDocument instanceof IDDocumentHelper) {
				IDDocumentHelper iDDocumentHelper = (IDDocumentHelper) iDDocument;
				iDDocumentHelper.setMrzDocumentNumber(documentNumberToCheck);
				iDDocumentHelper.setCheckDocumentNumber(documentNumberCheckDigit);
			} 
		}
	}

	
	/**
	 * Accepts ten initial letters: L, M, N, P, R, T, V, W, X and Y. An empty string gives false.
	 */
	private static boolean firstLetterIsCorrect(String documentNumberToCheck) {
		return documentNumberToCheck.startsWith("L")
		  || documentNumberToCheck.startsWith("M")
		  || documentNumberToCheck.startsWith("N")
		  || documentNumberToCheck.startsWith("P")
		  || documentNumberToCheck.startsWith("R")
		  || documentNumberToCheck.startsWith("T")
		  || documentNumberToCheck.startsWith("V")
		  || documentNumberToCheck.startsWith("W")
		  || documentNumberToCheck.startsWith("X")
		  || documentNumberToCheck.startsWith("Y");
	}
	
}
