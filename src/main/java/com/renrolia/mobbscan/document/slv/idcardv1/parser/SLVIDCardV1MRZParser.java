package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.slv.idcardv1.tools.SLVPersonalNumberCorrections;
import com.renrolia.mobbscan.tools.StringCorrections;

public class SLVIDCardV1MRZParser extends IDDocumentMRZTD1Parser {
	
	/**
	 * substring's end index is exclusive, so positions 5 to 13 give nine characters, and index 15
	 * holds the control digit.
	 */
	private static final int PERSONAL_NUMBER_START_POSITION = 5;
	private static final int PERSONAL_NUMBER_END_POSITION = 14;
	private static final int PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION = 15;
	private NameSurnameCorrector nameSurnameCorrector;

	public SLVIDCardV1MRZParser() {}
	
	public SLVIDCardV1MRZParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}
	
	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {
		// Personal Number
		String personalNumber = StringCorrections.replaceLetterByNumber(line1.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION));
		// Both pieces pass through replaceLetterByNumber, so OCR letters in these numeric fields
		// are mapped to digits before validation.
		String personalNumberControlDigit = StringCorrections.replaceLetterByNumber(line1.substring(PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION, PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION + 1));

		// May set the document and personal-number validation states that the check below reads.
		SLVPersonalNumberCorrections.validateDUI(helper, personalNumber, personalNumberControlDigit, line1);
		
		if (helper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID){
			// The fallback check character is the one at index 16, right after the control digit
			// read above.
			String check = line1.substring(16, 17);
			// The rebuilt document number is the nine personal-number characters, a "<" and the
			// control digit: 11 characters before conversion.
			helper.setMrzDocumentNumber(StringCorrections.replaceLetterByNumber(personalNumber + "<" + personalNumberControlDigit));
			helper.setCheckDocumentNumber(check);
			if (controlDigitIsCorrect(helper.getMrzDocumentNumber(), check)) {
				helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
				if (helper.getMrzDocumentNumber() != null){
					// On a passing check, the personal number and both its validation states are
					// set together from the rebuilt document number.
					helper.setPersonalNumber(helper.getMrzDocumentNumber().replaceAll("<<", "-"));
					helper.setValidationPersonalNumber(MobbScanValidationState.VALID);
					helper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
				}
			} else {
				// A failed check leaves the document number and check character stored but marked
				// NOT_VALID.
				helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
			}
		}
	}

	@Override
	protected void afterValidateMRZ(IDDocumentHelper helper) {
		// Only a VALID MRZ with exactly nine characters is reformatted, e.g. "012345678" becomes
		// "01234567-8". A null personal number would throw here.
		if (helper.getValidationMRZ() == MobbScanValidationState.VALID && helper.getPersonalNumber().length() == 9){
			helper.setPersonalNumber(helper.getPersonalNumber().substring(0, 8) + "-" + helper.getPersonalNumber().substring(8));
		}
	}

	@Override
	protected void composeMRZLine1(IDDocumentHelper helper, String line1) {
		// Unknown parts fall back to "?" placeholders: "???" for the issuing state, nine for the
		// number and one for the check. The line is then padded to MRZ_LINE_LENGTH.
		String documentCode = helper.getDocumentCode();
		String issuingState = helper.getIssuingState() != null ? helper.getIssuingState() : "???";

		StringBuffer personalNumber = new StringBuffer("?????????");
		if (helper.getMrzDocumentNumber() != null) {
			personalNumber = new StringBuffer(helper.getMrzDocumentNumber());
			addFillerCharacters(personalNumber, 9);
		}

		String checkDocumentNumber = (helper.getCheckDocumentNumber() != null) ? helper.getCheckDocumentNumber() : "?";
		
		StringBuffer mrzLine = new StringBuffer( documentCode + issuingState + (personalNumber + checkDocumentNumber));
		composeOptionalDataElementsInLine1(helper, line1, mrzLine);
		addFillerCharacters(mrzLine, MRZ_LINE_LENGTH);
		helper.setMrzLine1(mrzLine.toString());
	}
	
	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer line) {
		// Only stores a fixed run of 13 filler characters on the helper. Nothing is appended to
		// the line being composed, so the final padding fills that part.
		helper.setMrzOptionalDataElementsUpplerLine("<<<<<<<<<<<<<");
	}
	


	@Override
	protected void parseLine3(IDDocumentHelper helper, String line3) {
		helper.setNameTruncated( !( line3.lastIndexOf("<") == ( line3.length() - 1 ) ) );

		// "<<" separates surnames from given names, and fewer than two parts means no names are
		// parsed.
		String[] nameParts = line3.split( "<<" );
		if( nameParts.length >= 2 ) {
			// A surname distance of 0 means an exact surname is already set, so the MRZ surname is
			// not applied again.
			if (helper.getDistances().getSurnameDistance() != 0){
				// Surname Corrections
				String surnameMrz = StringCorrections.replaceNumberByLetter(nameParts[0].replace("<", " "));
				String[] surNames = surnameMrz.split(" ");
				// With two surnames, each is corrected with a 30% budget and then merged.
				// Otherwise the whole text is stored as is, with distance 0.
				if (surNames.length == 2) /* Checks if we have a single surname or both */ {
					nameSurnameCorrector.firstNameCorrections(helper, surNames[0], (int) Math.floor(surNames[0].length() * 0.3));
					nameSurnameCorrector.secondNameCorrections(helper, surNames[1], (int) Math.floor(surNames[1].length() * 0.3));
					nameSurnameCorrector.mergeSurnames(helper);
				} else {
					helper.setSurname(surnameMrz.trim());
					helper.getDistances().setSurnameDistance(0);
				}
			}

			// Name Corrections
			String firstNameMrz = StringCorrections.replaceNumberByLetter(nameParts[1].replace("<", " "));
			// Given names get the same 30% budget, e.g. "JUAN CARLOS" (11 characters) may differ
			// by at most 3.
			nameSurnameCorrector.nameCorrection(helper, firstNameMrz, (int) Math.floor(firstNameMrz.length() *  0.3d ), true);
		}

	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer line) {
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return true;
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
		
	}

}
