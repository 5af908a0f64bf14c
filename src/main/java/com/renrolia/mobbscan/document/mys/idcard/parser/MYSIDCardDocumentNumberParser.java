/*
 * Finds a 12-digit number written in separated groups and fills the card from it. parse first
 * stamps MYS as issuing state and nationality unless the issuing state is already VALID. Then, for
 * each line with six, two and four digits split by dash, dot or space, it stores the digits joined
 * and runs a letter check. A clean number is decoded: the first six characters as a YYMMDD birth
 * date, the next two as a birthplace code, the last one as gender. The number becomes VALID only
 * when date and birthplace both succeed.
 */
package com.renrolia.mobbscan.document.mys.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.service.MYSDocumentCorrectionsService;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MYSIDCardDocumentNumberParser extends Parser {

	// ====== ATTRIBUTES ========================================================================================== //

	static final Logger LOG = LoggerFactory.getLogger(MYSIDCardDocumentNumberParser.class);

	/**
	 * Resolves birthplace codes. It is read only for codes isExceptionCode does not handle; if it
	 * is null there, the call throws and parse logs the error.
	 */
	private MYSDocumentCorrectionsService mysDocumentCorrector;

	// ====== GETTER & SETTER ===================================================================================== //

	public MYSDocumentCorrectionsService getMysDocumentCorrector() {
		return mysDocumentCorrector;
	}

	public void setMysDocumentCorrector(MYSDocumentCorrectionsService mysDocumentCorrector) {
		this.mysDocumentCorrector = mysDocumentCorrector;
	}

	// ====== METHODS ============================================================================================ //

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> linesWithoutEmlement = new ArrayList<String>();
		// delete empty lines
		List<String> lines = getRawLines(documentRawData);
		for (String line : lines) {
			if (!line.isEmpty()) {
				linesWithoutEmlement.add(line);
			}
		}
		return linesWithoutEmlement;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper idCard = (IDDocumentHelper) document;
			try {

				// ======= ISSUING STATE & NATIONALITY =====================================
				if (idCard.getValidationIssuingState() == null
						|| (!idCard.getValidationIssuingState().equals(MobbScanValidationState.VALID))) {
					// Skipped once the issuing state is VALID, so values from an earlier pass are
					// kept.
					setIssuingState(idCard);
				}

				if (lines.size() > 0) {

					// Matches for example "850312-14-5678" or "850312.14 5678". Separators may be
					// mixed, and the number may sit inside a longer line.
					Pattern patternID = Pattern.compile("[0-9]{6}[-. ][0-9]{2}[-. ][0-9]{4}");
					Matcher matchID;

					// ======= DOCUMENT NUMBER ==============================================================================
					for (String line : lines) {
						matchID = patternID.matcher(line);

						if (matchID.find()) {

							int start = matchID.start();
							int end = matchID.end();

							// save document number
							idCard.setDocumentNumber(line.substring(start, end).replace(" ", "").replace("-", "").replace(".", ""));

							// check confusions with numbers '0' instead 'O'
							boolean isValid = !removeSomeConfusions(idCard);

							// removeSomeConfusions reports a leftover letter other than O, D or B,
							// which marks the number NOT_VALID.
							if (isValid) {

								// Both run before the test so each sets its own field even if the
								// other fails. When either fails, the number's validation is left
								// unchanged, and gender is still set.
								boolean isValidDateOfBirth = setDateOfBirth(idCard);
								boolean isValidBirthPlace = setStateOfBirth(idCard);

								if (isValidDateOfBirth && isValidBirthPlace) {

									idCard.setValidationDocumentNumber(MobbScanValidationState.VALID);
								}

								// check Gender
								setGender(idCard);

							} else {
								idCard.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
							}
						}
					}
				}
			} catch (Exception exception) {
				LOG.error("Error parsing MYSIDCardDocumentNumberSection", exception);
			}
		}
	}

	protected void setIssuingState(IDDocumentHelper idCard) {

		idCard.setIssuingState("MYS");
		idCard.setNationality("MYS");
		idCard.setValidationNationality(MobbScanValidationState.VALID);
		idCard.setValidationIssuingState(MobbScanValidationState.VALID);
	}

	/**
	 * Returns false without touching the date validation when a helper rejects the year, month or
	 * day. Only a failed calendar check sets NOT_VALID.
	 */
	protected boolean setDateOfBirth(IDDocumentHelper idCard) {

		String documentNumber = idCard.getDocumentNumber();
		boolean isDateValid = false;

		// checks if the first six digits are a valid date with YYMMDD
		String dateOfBirth = documentNumber.substring(0, 6);

		// YEAR
		String year = dateOfBirth.substring(0, 2);
		year = getCompleteYear(year);

		if (year != null) {

			// MONTH
			String month = dateOfBirth.substring(2, 4);
			month = getValidMonth(month);

			if (month != null) {

				// DAY
				String day = dateOfBirth.substring(4, 6);
				day = getValidDay(day);

				if (day != null) {

					// check day with month and year
					isDateValid = validDate(day, month, year.substring(2, 4));

					if (isDateValid) {

						// check if the day was updated
						String fixedDate = year.substring(2, 4) + month + day;

						// Example: "851712" has month "17", which is corrected to "11". fixedDate
						// "851112" then differs, so it replaces the first six digits of the
						// number, and the date becomes 12/11/1985 when 85 falls in the 1900s.
						if (!fixedDate.equals(dateOfBirth)) {

							// save document number with corrected date
							idCard.setDocumentNumber(fixedDate + documentNumber.substring(6));
						}

						// save date of birth
						idCard.setDateOfBirth(day + "/" + month + "/" + year);
						idCard.setValidationDateOfBirth(MobbScanValidationState.VALID);

					} else {

						idCard.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
					}
				}
			}
		}
		
		return isDateValid;
	}

	protected boolean setStateOfBirth(IDDocumentHelper idCard) {

		// BIRTHPLACE
		String place = idCard.getDocumentNumber().substring(6, 8);

		// Characters 7 and 8 hold the code, e.g. "14" in "850312145678".
		boolean isValid = isExceptionCode(place, idCard);

		if (!isValid) {

			// returns a list of birth place candidates
			List<String> stateOfBirth = this.mysDocumentCorrector.getPlaceByCode(place);

			if (stateOfBirth.isEmpty()) {
				return false;

			} else {

				// A single candidate is stored as the state with VALID. Several candidates store a
				// fixed label with NOT_CHECKED, and the method still returns true.
				if (stateOfBirth.size() == 1) {
					idCard.setStateOfBirth(stateOfBirth.get(0));
					idCard.setValidationPlaceOfBirth(MobbScanValidationState.VALID);
				} else {
					idCard.setStateOfBirth("OUT OF MALAY TERRITORY");
					idCard.setValidationPlaceOfBirth(MobbScanValidationState.NOT_CHECKED);
				}
			}

		} else {
			// An exception code passes only if isExceptionCode marked the place VALID, which
			// happens for 82, 98 and 99.
			if (!idCard.getValidationPlaceOfBirth().equals(MobbScanValidationState.VALID)) {
				return false;
			}
		}
		return true;
	}

	protected void setGender(IDDocumentHelper idCard) {

		// substring(11) is the twelfth and last digit: "850312145678" ends in 8, which is even, so
		// the gender is F.
		int lastNumbers = Integer.parseInt(idCard.getDocumentNumber().substring(11));

		// An even last digit gives "F".
		boolean isEven = isEvenNumber(lastNumbers);

		if (isEven) {
			idCard.setGender("F");
			idCard.setValidationGender(MobbScanValidationState.VALID);
		} else {
			idCard.setGender("M");
			idCard.setValidationGender(MobbScanValidationState.VALID);
		}
	}

	private boolean isEvenNumber(int number) {
		return number % 2 == 0;
	}

	/**
	 * Check if a date is valid.
	 */
	private boolean validDate(String day, String month, String year) {

		try {
			int intDay = Integer.parseInt(day);
			int intMonth = Integer.parseInt(month);
			int intYear = Integer.parseInt(year);

			Calendar calendar = new GregorianCalendar();

			calendar.setLenient(false);
			// Month is zero-based in Calendar. In non-lenient mode getTime throws for an
			// impossible date, such as day 31 in a 30-day month, and the catch turns that into
			// false.
			calendar.set(intYear, intMonth - 1, intDay);

			if (intYear > 9) {
				calendar.getTime();
			}

			return true;
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Get the year with the century, reffered to the current year for the
	 * distinction between years that belong to the 20th and 21st centuries.
	 */
	protected String getCompleteYear(String year) {

		try {
			String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
			String startyear = currentYear.substring(2, 4);

			// Years below the last two digits of the current year go to the 2000s, the rest to the
			// 1900s. A non-numeric value makes parseInt throw, and null is returned.
			if (Integer.parseInt(year) < Integer.parseInt(startyear)) {
				year = "20" + year;
			} else {
				year = "19" + year;
			}

		} catch (Exception e) {
			return null;
		}

		return year;
	}

	/**
	 * Check if month is valid
	 */
	protected String getValidMonth(String month) {

		try {

			// Only the first digit is corrected (6, 8 and 9 to 0, 7 to 1), and it must end up as 0
			// or 1. The second digit passes unchanged, so "19" is accepted here and left to
			// validDate.
			String firstDigit = month.substring(0, 1);
			String lastDigit = month.substring(1);

			firstDigit = removeSomeConfusionsNumbers(firstDigit);

			if (firstDigit.equals("0") || firstDigit.equals("1")) {
				return firstDigit + lastDigit;
			} else {
				return null;
			}

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Check if day is valid
	 */
	protected String getValidDay(String day) {

		try {
			// Same correction as for the month, but first digits 0 to 3 are accepted: "75" becomes
			// "15".
			String firstDigit = day.substring(0, 1);
			String lastDigit = day.substring(1);

			firstDigit = removeSomeConfusionsNumbers(firstDigit);

			if (firstDigit.equals("0") || firstDigit.equals("1") || firstDigit.equals("2")
					|| firstDigit.equals("3")) {
				return firstDigit + lastDigit;
			} else {
				return null;
			}

		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * Replace the records of confused characters.
	 * 
	 * @param idCard The object that contains the document number.
	 */
	protected boolean removeSomeConfusions(IDDocumentHelper idCard) {

		// The mapped number is stored whether or not a letter is left; the return value only
		// reports letters that were not mapped.
		char[] documentNumber = idCard.getDocumentNumber().toCharArray();
		StringBuilder correctedString = new StringBuilder();
		boolean anyLetter = false;

		for (char c : documentNumber) {

			if (Character.isLetter(c)) {

				if (c == 'O' || c == 'D') {
					correctedString.append('0');
				} else if (c == 'B') {
					correctedString.append('8');
				} else {
					anyLetter = true;
					correctedString.append(c);
				}

			} else {
				correctedString.append(c);
			}
		}

		idCard.setDocumentNumber(correctedString.toString());
		return anyLetter;
	}

	/**
	 * Replace the numbers of confused characters.
	 * 
	 * @param digit to check.
	 */
	protected String removeSomeConfusionsNumbers(String digit) {

		switch (digit) {
		case "6":
		case "8":
		case "9":
			digit = "0";
			break;
		case "7":
			digit = "1";

		default:
			break;
		}

		return digit;
	}

	/**
	 * Checks the exception codes where there are no corresponding states or
	 * clarifies with Document Number zeros.
	 * 
	 * @param place  The code to check.
	 * @param idCard The object that contains the document number.
	 */
	protected boolean isExceptionCode(String place, IDDocumentHelper idCard) {

		boolean isValid = false;

		// Every listed code returns true, so the service lookup is skipped. The first group stores
		// no state and sets NOT_VALID, which setStateOfBirth turns into false. 82, 98 and 99 store
		// a fixed label as VALID.
		switch (place) {
		case "00":
		case "17":
		case "18":
		case "19":
		case "20":
		case "69":
		case "70":
		case "71":
		case "72":
		case "73":
		case "80":
		case "81":
		case "94":
		case "95":
		case "96":
		case "97":
			idCard.setValidationPlaceOfBirth(MobbScanValidationState.NOT_VALID); // Clarify with a document number if it
																					// has a zero
			isValid = true;
			break;
		case "82":
			idCard.setStateOfBirth("UNKNOWN STATE");
			idCard.setValidationPlaceOfBirth(MobbScanValidationState.VALID);
			isValid = true;
			break;
		case "98":
			idCard.setStateOfBirth("STATELESS");
			idCard.setValidationPlaceOfBirth(MobbScanValidationState.VALID);
			isValid = true;
			break;
		case "99":
			idCard.setStateOfBirth("UNSPECIFIED");
			idCard.setValidationPlaceOfBirth(MobbScanValidationState.VALID);
			isValid = true;
			break;

		default:
			break;
		}

		return isValid;
	}

}
