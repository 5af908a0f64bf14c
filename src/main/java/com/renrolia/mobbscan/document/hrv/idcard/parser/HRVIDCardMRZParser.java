/*
 * Reads and writes the HRV TD1 machine-readable zone. The first line's optional field holds a
 * personal number with its own check digit. It is read only until its check has passed, stored on
 * the document and written back when composing the line. The name line is split into surnames and
 * given names, and each part is passed through the name corrector. Validation then combines the
 * personal number with the other fields into the composite checksum.
 */
package com.renrolia.mobbscan.document.hrv.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

public class HRVIDCardMRZParser extends IDDocumentMRZTD1Parser {

	/**
	 * The personal number spans positions 15 to 25 inclusive: ten characters at 15 to 24, then its
	 * check digit at 25, so substring(15, 26) yields all eleven characters.
	 */
	private static final int PERSONAL_NUMBER_START_POSITION = 15;
	private static final int PERSONAL_NUMBER_END_POSITION = 26;
	private static final int PERSONAL_NUMBER_CD_POSITION = 25;

	/**
	 * This is used by parseLine3 and must be set through the constructor or setter before names
	 * are parsed with non-zero distances.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	public HRVIDCardMRZParser() {
		super();
	}

	public HRVIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		super();
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * The field is re-read only while its check is not yet VALID. After it passes, the local flags
	 * stay false and the stored value is left untouched.
	 */
	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine) {
		String mrzPersonalNumber = "";
		String checkPersonalNumber = "";
		boolean hasPersonalNumber = false;
		boolean correctPersonalNumber = false;

		// mrz Personal Number
		if (document.getValidationMRZCheckPersonalNumber() != MobbScanValidationState.VALID) {
			// Letters misread in this numeric field are mapped to digits before counting fillers
			// or checking the digit.
			mrzPersonalNumber = StringCorrections.replaceLetterByNumber(inputLine.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION));
			hasPersonalNumber = checkDocumentHasPersonalNumber(mrzPersonalNumber);
			if (hasPersonalNumber) {
				String personalNumber = StringCorrections.replaceLetterByNumber(inputLine.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_CD_POSITION));
				checkPersonalNumber = StringCorrections.replaceLetterByNumber(inputLine.substring(PERSONAL_NUMBER_CD_POSITION, PERSONAL_NUMBER_END_POSITION));
				// This compares the ten-character number with the single character at position 25.
				correctPersonalNumber = MRZParser.controlDigitIsCorrectV3(personalNumber, checkPersonalNumber);
				if (correctPersonalNumber) {
					document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
				} else {
					document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
				}
			} else {
				// When too many fillers are found, the field counts as absent rather than failed,
				// so NOT_CHECKED lets compose still emit nothing.
				document.setPersonalNumber(null);
				document.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
			}
		}

		// A value that fails its check still fills an empty personal number, but only a passing
		// one overwrites an existing value.
		if (document.getPersonalNumber() == null || correctPersonalNumber) {
			if (hasPersonalNumber) {
				// The stored form drops the '<' fillers, while the MRZ form keeps the full eleven
				// characters including the check digit.
				document.setPersonalNumber(mrzPersonalNumber.replace("<", ""));

				if (document instanceof IDDocumentHelper) {
					document.setMrzPersonalNumber(mrzPersonalNumber);
					document.setCheckPersonalNumber(checkPersonalNumber);
				}
			}
		}
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine, StringBuffer mrzLine) {
		// Only a NOT_VALID state suppresses the personal number. Both unchecked and valid values
		// are appended.
		if (document.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.NOT_CHECKED)
				|| document.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
			if (document.getPersonalNumber() != null)
				mrzLine.append(document.getPersonalNumber());
		}
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine) {
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine, StringBuffer mrzLine) {
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return true;
	}

	/**
	 * The line splits at the first "<<" into surnames and given names. For example,
	 * "HORVAT<<ANA<K<<<" gives "HORVAT" and "ANA<K". Each correction runs only when its stored
	 * distance is non-zero, which leaves exact matches alone.
	 */
	@Override
	protected void parseLine3(IDDocumentHelper document, String inputLine) {
		document.setNameTruncated(checkTruncatedName(inputLine));
		String[] surnameNamesLine = inputLine.split("<<");
		if (surnameNamesLine.length >= 2) {
			if (document.getDistances().getSurnameDistance() != 0) {
				// Surname(s)
				inputLine = StringCorrections.replaceNumberByLetter(surnameNamesLine[0].replace("<", " "));
				String[] surnames = inputLine.split(" ");
				// Exactly two space-separated words are corrected as first and second surname
				// separately. Any other count is treated as one surname.
				if (surnames.length == 2) {
					// First Surname
					if (document.getDistances().getFirstSurnameDistance() != 0) {
						String firstSurname = surnames[0];
						// The tolerance is 30% of the length, rounded down. A six-letter surname
						// gets floor(1.8) = 1.
						int filterDistance = (int) Math.floor(firstSurname.length() * 0.3);
						nameSurnameCorrector.firstNameCorrections(document, firstSurname, filterDistance);
					}

					// Second Surname
					if (document.getDistances().getSecondSurnameDistance() != 0) {
						String secondSurname = surnames[1];
						int filterDistance = (int) Math.floor(secondSurname.length() * 0.3);
						nameSurnameCorrector.secondNameCorrections(document, secondSurname, filterDistance);
					}
					nameSurnameCorrector.mergeSurnames(document);
				} else {
					String firstSurname = inputLine.trim();
					// OCR readings within two edits of SPECIMEN, such as "SPECIMFN", are snapped
					// to the exact word before correction.
					if (StringUtils.getLevenshteinDistance("SPECIMEN", firstSurname) <= 2) {
						firstSurname = "SPECIMEN";
					}
					if (document.getDistances().getFirstSurnameDistance() != 0) {
						int filterDistance = (int) Math.floor(firstSurname.length() * 0.3);
						nameSurnameCorrector.firstNameCorrections(document, firstSurname, filterDistance);
					}
					nameSurnameCorrector.mergeSurnames(document);
				}
			}

			// Name
			if (document.getDistances().getNameDistance() != 0) {
				inputLine = StringCorrections.replaceNumberByLetter(surnameNamesLine[1].replace("<", " "));
				// Single-letter words are dropped, so "ANA K" becomes "ANA".
				inputLine = removeShortWords(inputLine);
				if (StringUtils.getLevenshteinDistance("SPECIMEN", inputLine) <= 2) {
					inputLine = "SPECIMEN";
				}
				int filterDistance = (int) Math.floor(inputLine.length() * 0.3);
				nameSurnameCorrector.nameCorrection(document, inputLine, filterDistance, true, false);
			}
		}
	}

	/**
	 * Performs the operations to determine if the MRZ of the document is right or
	 * not, leaving the resulting data in their corresponding properties
	 * 
	 * @param document
	 *            document
	 */
	@Override
	public void validateMRZ(IDDocumentHelper document) {
		// check the checksums
		if (document.getValidationMRZ() != MobbScanValidationState.VALID) {
			// The composite input includes the personal number only when one was stored. Checksums
			// are recomputed only while the MRZ is not yet VALID, and afterValidateMRZ runs in
			// every case.
			String checksumInput = null;
			if (document.getPersonalNumber() != null) {
				checksumInput = document.getMrzDocumentNumber() + document.getCheckDocumentNumber()
						+ document.getPersonalNumber() + document.getMrzDob() + document.getCheckDateOfBirth()
						+ document.getMrzDoe() + document.getCheckDateOfExpiry();
			} else {
				checksumInput = document.getMrzDocumentNumber() + document.getCheckDocumentNumber()
						+ document.getMrzDob() + document.getCheckDateOfBirth()
						+ document.getMrzDoe() + document.getCheckDateOfExpiry();
			}

			boolean compositeI = controlDigitIsCorrect(checksumInput, document.getCheckComposite());
			document.setValidationMRZCheckComposite(compositeI ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);
			// Overall VALID also requires a nationality and the document-number, birth-date and
			// expiry-date checks to be VALID already. Those states must therefore be set before
			// this method is called.
			if (compositeI && !isEmpty(document.getNationality())) {
				// check individual checksums and dates
				if (document.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID
						&& document.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.VALID
						&& document.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.VALID) {
					document.setValidationMRZ(MobbScanValidationState.VALID);
				} else {
					document.setValidationMRZ(MobbScanValidationState.NOT_VALID);
				}
			} else {
				document.setValidationMRZ(MobbScanValidationState.NOT_VALID);
			}
		}
		afterValidateMRZ(document);
	}

	/**
	 * This returns true only when the line is exactly MRZ_LINE_LENGTH long and its last character
	 * is not '<'. That means the name text reached the end of the line.
	 */
	private boolean checkTruncatedName(String inputLine) {
		return inputLine.length() == MRZ_LINE_LENGTH && ( inputLine.lastIndexOf("<") != inputLine.length() - 1 || inputLine.substring(0, MRZ_LINE_LENGTH).lastIndexOf("<") != inputLine.length() - 1);
	}

	/**
	 * Words are kept only when longer than one character and are rejoined with single spaces.
	 * Empty words from repeated spaces are dropped, and null is returned unchanged.
	 */
	private String removeShortWords(String surname) {
		if (surname != null) {
			String[] surnameWords = surname.split(" ");

			String correctedSurname = "";
			for (int i = 0; i < surnameWords.length; i++) {
				if (surnameWords[i].length() > 1) {
					correctedSurname = correctedSurname + surnameWords[i] + " ";
				}
			}
			surname = correctedSurname.trim();
		}
		return surname;
	}

	/**
	 * The field counts as present when fillers make up less than a quarter of it. For eleven
	 * characters the limit is 2.75, so two '<' pass and three fail. Null yields false.
	 */
	private boolean checkDocumentHasPersonalNumber(String personalNumber) {
		if (personalNumber != null) {
			double personalNumbersLen = (double) (personalNumber.length() - personalNumber.replace("<", "").length());
			if (personalNumbersLen < ((double) personalNumber.length()) * 0.25) {
				return true;
			}
		}
		return false;
	}
}
