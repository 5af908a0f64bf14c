/*
 * Extracts a 13-digit personal number from OCR lines and validates it. getLines keeps only the
 * lines where digits outnumber letters. parse then tries three searches in turn: a grouped 4-5-4
 * digit pattern, a 13-digit run whose first nine digits pass the checksum, and whole lines of
 * length 13 down to 11. assignPersonalNumber stores the candidate and resolves the last four
 * digits into birth department and municipality through the administrative division corrector. It
 * marks the number VALID only when both lookups succeed and the checksum holds, either directly or
 * after a single digit substitution.
 */
package com.renrolia.mobbscan.document.gtm.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GTMIDCardPersonalNumberParser extends Parser {

	static final Logger LOG = LoggerFactory.getLogger(GTMIDCardPersonalNumberParser.class);

	/**
	 * Must be set before parse meets a 13-character candidate, because assignPersonalNumber calls
	 * it directly.
	 */
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;

	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		// A null result from getRawLines yields an empty list, and parse then returns without
		// touching the document.
		List<String> lines = new ArrayList<String>();
		List<String> rawLines = getRawLines(documentRawData);

		if (rawLines != null) {
			for (String line : rawLines) {
				if (isValidLine(line))
					lines.add(line);
			}
		}

		return lines;
	}

	@Override
	public void parse(List<String> lines, IDDocument idDocument) {
		if (lines.isEmpty()) {
			return;
		}

		try {
			IDDocumentHelper helper = (IDDocumentHelper) idDocument;

			// Matches groups of four, five and four digits separated by single spaces. For
			// example, "1234 56789 0101" becomes "1234567890101" once the spaces are removed.
			Pattern groupedNumberPattern = Pattern.compile("[0-9]{4} [0-9]{5} [0-9]{4}");
			Matcher groupedNumberMatcher;
			String personalNumberAux = null;
			boolean personaNumberFound = false;

			// The loop does not stop at a match, so when several lines contain the pattern, the
			// last one wins.
			for (String line : lines) {
				// Punctuation is stripped but spaces are kept, because the pattern needs them to
				// delimit the groups.
				line = line.replaceAll("[.,/\\-]", "");

				groupedNumberMatcher = groupedNumberPattern.matcher(line);

				if (groupedNumberMatcher.find()) {
					personalNumberAux = line.substring(groupedNumberMatcher.start(), groupedNumberMatcher.end()).replaceAll(" ",
							"");
					personaNumberFound = true;
				}
			}

			if (!personaNumberFound) {
				Pattern gtmPattern = Pattern.compile("[0-9]{13}");
				Matcher gtmMatcher;
				for (String line : lines) {
					// Spaces are removed here as well, so digits split by spaces or punctuation
					// join into one run.
					line = line.replaceAll("[.,/\\- ]", "");
					gtmMatcher = gtmPattern.matcher(line);
					int adjustIndex = 0;

					// A run is accepted only when its first nine digits pass cuiGTMIsValid. After
					// a rejection that does not reach the line end, matching restarts on the line
					// with one more leading character dropped. Offsets are shifted back by
					// adjustIndex, so overlapping runs inside a longer digit string are also
					// tried.
					while (gtmMatcher.find()) {

						int start = gtmMatcher.start() + adjustIndex;
						int end = gtmMatcher.end() + adjustIndex;

						personalNumberAux = line.substring(start, end);
						if (cuiGTMIsValid(personalNumberAux.substring(0, 9))) {
							personaNumberFound = true;
							break;
						}

						adjustIndex += 1;

						if (end < line.length()) {
							gtmMatcher = gtmPattern.matcher(line.substring(adjustIndex));
						}
					}

					if (personaNumberFound) {
						break;
					}
				}
			}

			if (!personaNumberFound) {
				// This is the last resort: whole lines of exact length 13, then 12, then 11.
				// Results shorter than 13 are still stored, but assignPersonalNumber marks them
				// NOT_VALID.
				for (int i = 13; i > 10; i--) {
					personalNumberAux = getPersonalNumberUsingMinLength(lines, i);

					if (personalNumberAux != null) {
						break;
					}
				}
			}

			if (personalNumberAux != null) {
				assignPersonalNumber(helper, personalNumberAux);
			}
		} catch (Exception e) {
			// Any exception is logged, including NumberFormatException from the checksum on a
			// candidate with letters. Fields already set on the document stay as they are.
			LOG.error("Error parsing GTMIDCardPersonalNumberSection: " + e.getMessage());
		}
	}

	private String getPersonalNumberUsingMinLength(List<String> lines, int minLength) {
		for (String line : lines) {
			line = line.replaceAll(" ", "");

			// Letters must number fewer than a quarter of the length. A 13-character line (limit
			// 3.25) may hold at most 3 letters, and an 11-character line (2.75) at most 2.
			if (line.length() == minLength && (StringUtils.getNumberOfLetters(line) < minLength * 0.25)) {
				return line;
			}
		}

		return null;
	}

	/**
	 * Returns the first 13 characters of the first space-free line longer than 13, or null.
	 */
	private String getPersonalNumberFromLargerStrings(List<String> lines) {
		for (String line : lines) {
			line = line.replaceAll(" ", "");

			if (line.length() > 13) {
				return line.substring(0, 13);
			}
		}

		return null;
	}

	private void assignPersonalNumber(IDDocumentHelper helper, String personalNumber) {
		helper.setPersonalNumber(personalNumber);

		// Indices 0-8 are the checksummed part, 9-10 the district code and 11-12 the municipality
		// code. For example, "1234567890101" gives district "01" and municipality "01".
		if (personalNumber.length() == 13) {

			String districtCode = personalNumber.substring(9, 11);
			String municipalityCode = personalNumber.substring(11);

			// The first-level correction runs before the second-level one. Its result, read back
			// from adFirstLevel, is copied to the birth department in between.
			administrativeDivisionCorrector.rawCorrectionWithFirstLevelCode(helper, "GTM", districtCode);
			helper.setDptOfBirth(helper.getAdFirstLevel());
			administrativeDivisionCorrector.rawCorrectionWithSecondLevelCode(helper, "GTM", municipalityCode);
			helper.setMunOfBirth(helper.getAdSecondLevel());

			// A failed lookup of either code ends validation as NOT_VALID without trying digit
			// substitutions.
			if (helper.getAdFirstLevel() == null || helper.getAdSecondLevel() == null) {
				helper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
				return;
			}

			if (cuiGTMIsValid(personalNumber.substring(0, 9))) {
				helper.setValidationPersonalNumber(MobbScanValidationState.VALID);
			} else {
				assignArtificialPersonalNumber(helper, personalNumber);
			}

		} else {
			helper.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
		}
	}

	private void assignArtificialPersonalNumber(IDDocumentHelper helper, String personalNumber) {
		// Tries single-digit swaps 5→6, 8→6, 7→1, 5→8 and 5→2 in that order, stopping at the first
		// that yields a valid checksum. If none succeeds, no validation state is set here.
		if (!findPersonalNumberUsingMostCommonConfusion(personalNumber, helper, "5", "6"))
			if (!findPersonalNumberUsingMostCommonConfusion(personalNumber, helper, "8", "6"))
				if (!findPersonalNumberUsingMostCommonConfusion(personalNumber, helper, "7", "1"))
					if (!findPersonalNumberUsingMostCommonConfusion(personalNumber, helper, "5", "8")) {
						findPersonalNumberUsingMostCommonConfusion(personalNumber, helper, "5", "2");
					}
	}

	// if found return true
	private boolean findPersonalNumberUsingMostCommonConfusion(String personalNumber, IDDocumentHelper helper,
                                                               String originalChar, String newChar) {

		// Only the nine checksummed digits are edited. On success, the code suffix is re-appended
		// unchanged.
		StringBuilder newValue = new StringBuilder(personalNumber.substring(0, 9));

		// only occurrences within the first nine digits can be replaced
		int numberOfChars = newValue.length() - newValue.toString().replaceAll(originalChar, "").length();

		// An index taken from the full number also fits newValue, since both share the first nine
		// characters. Occurrences are tried left to right, one at a time, each restored on
		// failure. With zero occurrences the loop is skipped and false is returned.
		int initialIndex = personalNumber.indexOf(originalChar);

		for (int i = 0; i < numberOfChars; i++) {
			newValue.setCharAt(initialIndex, newChar.charAt(0));

			if (cuiGTMIsValid(newValue.toString())) {
				helper.setPersonalNumber(newValue.toString() + personalNumber.substring(9));
				helper.setValidationPersonalNumber(MobbScanValidationState.VALID);
				return true;
			} else {
				newValue.setCharAt(initialIndex, originalChar.charAt(0));
				initialIndex = personalNumber.indexOf(originalChar, ++initialIndex);
			}
		}

		return false;
	}

	private boolean cuiGTMIsValid(String personalNumber) {
		boolean result = false;

		// Weights 2 to 9 multiply the first eight digits, and the sum modulo 11 must equal the
		// ninth. For example, 12345678 gives 240, and 240 % 11 = 9, so "123456789" passes.
		if (personalNumber != null && personalNumber.length() == 9) {

			char[] cuiPart = personalNumber.substring(0, 8).toCharArray();
			String cuiControlDigitString = personalNumber.substring(8, 9);

			int controlDigitCalculated = 0;

			for (int i = 0; i < cuiPart.length; i++) {
				controlDigitCalculated += Integer.parseInt(String.valueOf(cuiPart[i])) * (i + 2);
			}

			// A remainder of 10 can never equal a single check digit, so such prefixes never
			// validate.
			controlDigitCalculated = controlDigitCalculated % 11;

			if (Integer.parseInt(cuiControlDigitString) == controlDigitCalculated) {
				result = true;
			}
		}

		return result;
	}

	/**
	 * numberOfLetter counts digits and numberOfNumber counts A-Z after uppercasing, and the line
	 * is kept only if the first is strictly larger. For example, "NO 1234" has 4 against 2 and is
	 * kept; empty lines are dropped.
	 */
	private boolean isValidLine(String line) {
		if (line.length() > 0) {
			line = line.toUpperCase();

			Pattern patternLetter = Pattern.compile("[0-9]");
			Matcher matcherLetter = patternLetter.matcher(line);

			int numberOfLetter = 0;
			int letterStart = 0;
			int letterEnd = 0;

			while (matcherLetter.find()) {

				letterStart = matcherLetter.start();
				letterEnd = matcherLetter.end();
				numberOfLetter += letterEnd - letterStart;
			}

			Pattern patternNumber = Pattern.compile("[A-Z]");
			Matcher matcherNumber = patternNumber.matcher(line);

			int numberOfNumber = 0;
			int numberStart = 0;
			int numberEnd = 0;

			while (matcherNumber.find()) {

				numberStart = matcherNumber.start();
				numberEnd = matcherNumber.end();
				numberOfNumber += numberEnd - numberStart;
			}

			return numberOfNumber < numberOfLetter;

		}

		return false;
	}

}
