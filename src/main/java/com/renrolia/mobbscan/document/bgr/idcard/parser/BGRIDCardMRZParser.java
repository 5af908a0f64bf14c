package com.renrolia.mobbscan.document.bgr.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

public class BGRIDCardMRZParser extends IDDocumentMRZTD1Parser {

	/**
	 * Personal number is line 2, characters 18 to 27 (10 digits). Its last digit, at 27, is its
	 * own check digit, so line 2 must be at least 28 characters long.
	 */
	private static final int PERSONAL_NUMBER_START_POSITION = 18;
	private static final int PERSONAL_NUMBER_END_POSITION = 28;
	private static final int PERSONAL_NUMBER_CD_POSITION = PERSONAL_NUMBER_END_POSITION - 1;

	/**
	 * Used only by parseLine3, and it stays null after the no-argument constructor until the
	 * setter is called.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	public BGRIDCardMRZParser() {
	}

	public BGRIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String line1) {
		if (line1 != null && document.getIssuingState() == null) {
			// to avoid the OCR error, e.g. BGК -> BGR
			if (StringUtils.getLevenshteinDistance(line1.substring(2, 5), "BGR") <= 2) {
				document.setIssuingState("BGR");
			}
		}
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String line2) {
		if (line2 != null) {
			if (!document.getValidationNationality().equals(MobbScanValidationState.VALID)) {
				// to avoid the OCR error, e.g. BGК -> BGR
				if (StringUtils.getLevenshteinDistance(StringCorrections.replaceNumberByLetter(line2.substring(15, 18)), "BGR") <=2 ) {
					document.setNationality("BGR");
				} else if (document.getIssuingState() != null && document.getIssuingState().equals("BGR")) {
					document.setNationality("BGR");
				}
			}
		}

		String personalNumberAux = "";
		String personalNumberCheckAux = "";
		boolean isPersonalNumberValid = false;

		// An already valid personal number is not read again, and in that case the three locals
		// keep their empty and false defaults.
		if (document.getValidationMRZCheckPersonalNumber() != MobbScanValidationState.VALID) {

			// The ten characters 18 to 27 include the check digit itself, and letters are mapped
			// to digits because validation rejects any letter.
			personalNumberAux = line2.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
			personalNumberAux = StringCorrections.replaceLetterByNumber(personalNumberAux);
			// The single character at 27 is the check digit, so the same digit is read both as
			// part of the number and on its own.
			personalNumberCheckAux = line2.substring(PERSONAL_NUMBER_CD_POSITION, PERSONAL_NUMBER_CD_POSITION + 1);
			personalNumberCheckAux = StringCorrections.replaceLetterByNumber(personalNumberCheckAux);
			isPersonalNumberValid = validatePersonalNumber(personalNumberAux, personalNumberCheckAux);
			// The MRZ check state and the personal number state always receive the same result.
			if (isPersonalNumberValid) {
				document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
				document.setValidationPersonalNumber(MobbScanValidationState.VALID);
			} else {
				document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
				document.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
			}
		}

		// Update personalNumber if personalNumberAux has been revised or we don't have a personalNumber
		if (document.getPersonalNumber() == null || isPersonalNumberValid) {
			// Filler characters are dropped from the stored value, while the MRZ fields keep the
			// raw 10 characters. When the number was already valid and none is stored yet, the
			// values written here are the empty defaults.
			String personalNumberWords = personalNumberAux.replace("<", "");
			document.setPersonalNumber(personalNumberWords);
			if (document instanceof IDDocumentHelper) {
				document.setMrzPersonalNumber(personalNumberAux);
				document.setCheckPersonalNumber(personalNumberCheckAux);
				document.setMrzOptionalDataElementsMiddleLine(personalNumberAux);
			}
		}
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String inputLine, StringBuffer line1) {
		// No actions are needed.
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String inputLine,StringBuffer line) {
		// Only a 10 characters personal number is appended
		if (documentHelper.getPersonalNumber() != null && documentHelper.getPersonalNumber().length() == 10) {
			line.append(documentHelper.getPersonalNumber());
		}
	}

	@Override
	protected void parseLine3(IDDocumentHelper document, String line3) {

		// we check if we found a name that is truncated, because we've read the whole line and no very long name would fit in.
		document.setNameTruncated((line3.lastIndexOf("<") != (line3.length() - 1)));
		// For IVANOV<<PETAR<<<< the split gives IVANOV and PETAR, since split drops trailing empty
		// strings. A line without << leaves one part, and then no correction is made.
		String[] splitAux = line3.split(("<<"));
		// in case of two parts => Surname<<Name
		if (splitAux.length >= 2) {
			// Surname
			if (document.getDistances().getSurnameDistance() != 0) {
				// Inner filler marks become spaces, so PETROVA<IVANOVA splits into two surnames;
				// three or more parts go through the single-surname branch as one string.
				String secondAux = splitAux[0].replace("<", " ");
				String correctedSurname = StringCorrections.replaceNumberByLetter(secondAux);
				String[] surnameParts = correctedSurname.split(" ");
				if (surnameParts.length == 2) {
					// Two surnames but only one attribute
					nameSurnameCorrector.firstNameCorrections(document, surnameParts[0], 1);
					nameSurnameCorrector.secondNameCorrections(document, surnameParts[1], 1);
					nameSurnameCorrector.mergeSurnames(document);
				} else {
					// One surname
					correctedSurname = correctedSurname.trim();
					nameSurnameCorrector.firstNameCorrections(document, correctedSurname, 1);
					nameSurnameCorrector.mergeSurnames(document);
				}
			}
			// Name
			if (document.getDistances().getNameDistance() != 0) {
				String secondAux = splitAux[1].replace("<", " ");
				String secondAux2 = StringCorrections.replaceNumberByLetter(secondAux);
				// Only the second part is used, so any further parts separated by << are ignored.
				nameSurnameCorrector.nameCorrection(document, secondAux2, 1, true, false);
			}
		}
	}

	/**
	 * Returns false as soon as a letter appears in the number. Example: 1000000002 sums to 1×2 =
	 * 2, and 2 mod 11 = 2, which matches check digit 2, so it is valid.
	 */
	private static boolean validatePersonalNumber(String personalNumber, String personalNumberCheck) {
		// Weighted sum modulo 11; a remainder of 10 counts as 0. Positions beyond the weights weigh 0.
		boolean ret = false;
		int validation;
		int [] weight = {2,4,8,5,10,9,7,3,6};
		int validationCode;
		int aux;
		int result=0;
		for (int i=0;i<personalNumber.length(); i++) {
			if (Character.isLetter(personalNumber.charAt(i))) {
				return ret;
			}
			aux=Character.getNumericValue(personalNumber.charAt(i));
			result+=aux*(i < weight.length ? weight[i] : 0);
		}
		result=result%11;
		if (result>=10) {
			result=0;
		}
		validationCode = result;
		// The check string must parse as an integer; a sum whose remainder is 10 is accepted only
		// with check digit 0.
		validation = Integer.valueOf(personalNumberCheck);
		if (validation == validationCode) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Declares the document number as not purely numeric.
	 */
	@Override
	protected boolean isDocumentNumberNumeric() {
		return false;
	}
}
