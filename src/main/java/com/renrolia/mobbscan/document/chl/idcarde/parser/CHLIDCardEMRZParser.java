package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * It allows to obtain the mrz and the personal number data from the ID
 * card of Chile
 *
 */
public class CHLIDCardEMRZParser extends IDDocumentMRZTD1Parser {
	
	private static final int PERSONAL_NUMBER_START_POSITION = 18;
	private static final int PERSONAL_NUMBER_END_POSITION = 26;
	private static final int DV_POSITION = 28;

	private NameSurnameCorrector nameSurnameCorrector;

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public CHLIDCardEMRZParser() {
		super();
	}

	public CHLIDCardEMRZParser(IDDocumentCorrections corrections) {
		super(corrections);
	}
	
	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper id,
			String line1, StringBuffer mrzLine1) {
		// Optional data in line 1
		if (id.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID) {
			String optionalDataElementsUpplerLine = StringCorrections.replaceNumberByLetter(line1.substring(15,16)) + StringCorrections.replaceLetterByNumber(line1.substring(16,18));
			id.setMrzOptionalDataElementsUpplerLine(optionalDataElementsUpplerLine);
			mrzLine1.append(optionalDataElementsUpplerLine);
		} 
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper id,
			String line1) {
		// Optional data in line 1 is not parsed
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper id,
			String line2) {
		// A personal number that is already VALID, for example one set by another parser, is kept
		// as is.
		if (id.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
			// Optional data in line 2
			String mrzPersonalNumberTemp = line2.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
			mrzPersonalNumberTemp = this.getIdCardsCorrections().replaceLetterByNumber(mrzPersonalNumberTemp);
			String checkPersonalNumberTemp = this.getIdCardsCorrections().replaceLetterByNumber(line2.substring(DV_POSITION - 1, DV_POSITION));
			
			// A trailing filler means the personal number is one character shorter,
			// so both the number and its check digit are shifted one position left
			if (mrzPersonalNumberTemp.endsWith("<")) {
				mrzPersonalNumberTemp = this.getIdCardsCorrections().replaceLetterByNumber(line2.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION-1));
				checkPersonalNumberTemp = this.getIdCardsCorrections().replaceLetterByNumber(line2.substring(DV_POSITION -2, DV_POSITION -1));
			}
						
			// Non-numeric values are dropped, leaving the personal number fields on id unchanged.
			// This also keeps validatePersonalNumber from seeing non-digit characters.
			if (StringUtils.isNumber(mrzPersonalNumberTemp)) {
				id.setCheckPersonalNumber(checkPersonalNumberTemp);
				id.setMrzPersonalNumber(mrzPersonalNumberTemp);
				id.setPersonalNumber(mrzPersonalNumberTemp + checkPersonalNumberTemp);
				// The middle-line optional data is stored in the same number, filler, check layout
				// that composeOptionalDataElementsInLine2 appends.
				id.setMrzOptionalDataElementsMiddleLine(mrzPersonalNumberTemp + "<" + checkPersonalNumberTemp);
				if (validatePersonalNumber(mrzPersonalNumberTemp, checkPersonalNumberTemp)) {
					id.setValidationPersonalNumber(MobbScanValidationState.VALID);
				} else {
					id.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
				}
			}
		}
	}
	
	/**
	 * Validate personal number 
	 * @param mrzPersonalNumber
	 * @param checkPersonalNumber
	 * @return true in case of valid
	 */
	public static boolean validatePersonalNumber(String mrzPersonalNumber, String checkPersonalNumber) {
		// Weights 2 to 7 are applied from the rightmost digit leftwards and repeat after six
		// digits. Example: 12345678 gives 8*2+7*3+6*4+5*5+4*6+3*7+2*2+1*3 = 138. Then 138 % 11 = 6
		// and 11 - 6 = 5, so the expected check is 5.
		int[] weights = {2, 3, 4, 5, 6, 7};
		int sum = 0;
		
		for( int i = (mrzPersonalNumber.length() - 1); i >= 0; i--) {
			// Each character is read as an integer, so a non-digit throws NumberFormatException.
			// parseOptionalDataElementsInLine2 and CHLIDCardEPersonalNumberParser both check
			// StringUtils.isNumber first.
			sum = sum + (new Integer(mrzPersonalNumber.substring(i, i + 1)).intValue() * weights[((mrzPersonalNumber.length() - 1) - i) % 6]);
		}
		
		// A zero sum, from an empty or all-zero number, is never valid.
		if (sum > 0) {
			int f;
			sum = sum % 11;
			f = 11 - sum;
			String temp = "";
			// A remainder of 0 gives 11 and maps to "0". A remainder of 1 gives 10 and maps to
			// "K", which is compared case-insensitively.
			if (f == 11) {
				temp = "0";
			} else if (f == 10) {
				temp = "K";
			} else if (f < 10) {
				temp = String.valueOf(f);
			}
			return (temp.equalsIgnoreCase(checkPersonalNumber));
		}
		return false;
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper id,
			String line2, StringBuffer mrzLine2) {
		// Optional data in line 2
		String mrzPersonalNumberTemp = id.getMrzPersonalNumber() != null ? id.getMrzPersonalNumber() : "????????";
		String checkPersonalNumberTemp = id.getCheckPersonalNumber() != null ? id.getCheckPersonalNumber() : "?";
		mrzLine2.append(mrzPersonalNumberTemp + "<" + checkPersonalNumberTemp);
		
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return true;
	}

	@Override
	protected void parseLine3(IDDocumentHelper id, String line3) {
		id.setNameTruncated((line3.lastIndexOf("<") != (line3.length() - 1)));

		//Name
		String[] names = line3.split("<<");
		if (names.length >= 2) {
			// A surname distance of 0 means the surnames are already settled, so only the given
			// names are processed.
			if (id.getDistances().getSurnameDistance() != 0) {
				String surname = "";
				String surname1 = "";
				String surname2 = "";
				
				//Surname
				surname = this.getIdCardsCorrections().replaceNumberByLetter(names[0].replace("<", " "));
				
				String[] surnames = surname.split(" ");
				// Exactly two surname words are corrected separately and then merged. Any other
				// count is stored trimmed with distance 0, which marks it as settled.
				if (surnames.length == 2) {
					surname1 = surnames[0];
					surname2 = surnames[1];
					nameSurnameCorrector.firstNameCorrections(id, surname1, 1);
					nameSurnameCorrector.secondNameCorrections(id, surname2, 1);
					nameSurnameCorrector.mergeSurnames(id);
				} else {
					id.setSurname(surname.trim());
					id.getDistances().setSurnameDistance(0);
				}
			}
			
			//Name
			String name = this.getIdCardsCorrections().replaceNumberByLetter(names[1].replace("<", " "));
			nameSurnameCorrector.nameCorrection(id, name, 2);
		}
	}
}
