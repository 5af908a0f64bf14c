/*
 * Reads the given names and surname from the text on the front of the Polish ID card and stores
 * corrected values on the helper and on the card. getLines collapses runs of horizontal whitespace
 * and drops lines shorter than 3 characters. parse finds the surname and name lines by fuzzy
 * matching of label words, falls back to fixed positions chosen by line count, and passes both
 * lines to the injected NameSurnameCorrector. On the first call, values already on the helper are
 * moved into its back fields so the front values are read afresh. The results are then copied to
 * the POLIDCard and the name/surname validation state is set.
 */
package com.renrolia.mobbscan.document.pol.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pol.POLIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extracts the name and surname from the text of the front of the ID
 *
 */
public class POLIDCardFrontNameParser extends Parser {

	/**
	 * Must be supplied through the constructor or the setter before parse, which always calls
	 * mergeSurnames on it.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	public POLIDCardFrontNameParser() {}

	public POLIDCardFrontNameParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> recognizedText = new ArrayList<String>();

		List<String> lines = getRawLines(documentRawData);

		Iterator<String> it = lines.iterator();
		
		while (it.hasNext()) {
			String originalText = it.next();
			String text = originalText;
			// Matches two or more whitespace characters other than CR and LF, so "A   B" becomes
			// "A B" while single spaces are kept.
			text = text.replaceAll("[^\\S\\r\\n]{2,}", " ");

			if (text.length() >= 3) {
				recognizedText.add(text);
			}
		}

		return recognizedText;
	}

	@Override
	public void parse(List<String> lines, IDDocument idDocument) {
		IDDocumentHelper helper = (IDDocumentHelper)idDocument;
		// The counter lives on the helper, so it grows across repeated parse calls on the same
		// helper; the first call sees 1.
		int iteration = helper.getIterationNumber() + 1;
		helper.setIterationNumber(iteration);

		// Only on the first call, and only while the back field is still null, the existing name
		// is moved into the back name and the name is cleared, so correction below starts from
		// null. The next three blocks do the same for surname, first surname and second surname.
		if(helper.getName() != null && helper.getBackName() == null && iteration == 1) {
			helper.setBackName(helper.getName());
			helper.setName(null);
		}

		if(helper.getSurname() != null && helper.getBackSurname() == null && iteration == 1) {
			helper.setBackSurname(helper.getSurname());
			helper.setSurname(null);
		}

		if(helper.getFirstSurname() != null && helper.getBackFirstSurname() == null && iteration == 1) {
			helper.setBackFirstSurname(helper.getFirstSurname());
			helper.setFirstSurname(null);
		}

		if(helper.getSecondSurname() != null && helper.getBackSecondSurname() == null && iteration == 1) {
			helper.setBackSecondSurname(helper.getSecondSurname());
			helper.setSecondSurname(null);
		}

		String nameLine = null;
		String surnameLine = null;

		if (lines.size() > 0) {
			// Stops before the last line because the value is taken from the line that follows a
			// label. A word within edit distance 2 of a surname label marks the next line as the
			// surname line; otherwise a word near a name label marks the name line. Each line is
			// set at most once and the first match wins.
			for (int i = 0; i < (lines.size() - 1); i++) {
				String[] words = lines.get(i).split(" ");
				for (int j = 0; j < words.length; j++) {
					if (surnameLine == null
							&& (StringUtils.getLevenshteinDistance("NAZWISKO",
							words[j].toUpperCase()) <= 2 || StringUtils
							.getLevenshteinDistance("SURNAME", words[j]
									.toUpperCase()) <= 2)) {
						surnameLine = lines.get(i + 1);
						// Leaving the word loop after a match means one line yields at most one
						// label.
						break;
					} else if (nameLine == null
							&& (StringUtils.getLevenshteinDistance("IMIONA", words[j]
							.toUpperCase()) <= 2
							|| StringUtils.getLevenshteinDistance("GIVEN",
							words[j].toUpperCase()) <= 2 || StringUtils
							.getLevenshteinDistance("NAMES", words[j]
									.toUpperCase()) <= 2)) {
						nameLine = lines.get(i + 1);
						break;
					}

					if (surnameLine != null && nameLine != null)
						break;
				}

				if (surnameLine != null && nameLine != null)
					break;
			}
		}

		// Without a surname label, the third line (index 2) is used when there are 3 to 6 lines.
		if (surnameLine == null) {
			if (lines.size() == 3) {
				surnameLine = lines.get(2);
			} else if (lines.size() == 4) {
				surnameLine = lines.get(2);
			} else if (lines.size() == 5) {
				surnameLine = lines.get(2);
			} else if (lines.size() == 6) {
				surnameLine = lines.get(2);
			}
		}

		// Without a name label, the last line is used when there are 4 to 6 lines; with 3 lines
		// there is no name fallback.
		if (nameLine == null) {
			if (lines.size() == 4) {
				nameLine = lines.get(3);
			} else if (lines.size() == 5) {
				nameLine = lines.get(4);
			} else if (lines.size() == 6) {
				nameLine = lines.get(5);
			}
		}

		helper.setNationality("POL");

		// Set the corrected firstSurname
		if (helper.getDistances().getFirstSurnameDistance() != 0 && surnameLine != null) {
			// The tolerance is 30% of the line length, rounded down, so a 10-character line allows
			// 3 edits.
			int maxDistance = (int) Math.floor(surnameLine.length() * 0.3);
			nameSurnameCorrector.firstNameCorrections(helper, surnameLine, maxDistance);
		}

		// Runs whether or not a surname line was found.
		nameSurnameCorrector.mergeSurnames(helper);

		// Set the corrected name
		if (helper.getDistances().getNameDistance() != 0 && nameLine != null) {
			// One-character words are dropped before the tolerance is taken, so "ANNA M" becomes
			// "ANNA" and allows 1 edit.
			String nameLine2 = removeShortWords(nameLine);
			int maxDistance = (int) Math.floor(nameLine2.length() * 0.3);
			nameSurnameCorrector.nameCorrection(helper, nameLine2, maxDistance,true, false);
		}

		fillNameSectionFields(helper);

		validateNameSurname(helper);

	}

	/**
	 * VALID only when both the name and the first surname are present with distance 0; any other
	 * combination, including a value that needed correction, becomes NOT_CHECKED.
	 */
	private void validateNameSurname(IDDocumentHelper document) {
		String name = document.getName();
		String firstSurname = document.getFirstSurname();

		if(name != null && document.getDistances().getNameDistance() == 0 &&
		firstSurname !=null && document.getDistances().getFirstSurnameDistance() == 0) {
			document.setValidationNameSurname(MobbScanValidationState.VALID);
		} else {
			document.setValidationNameSurname(MobbScanValidationState.NOT_CHECKED);
		}

	}

	private void fillNameSectionFields(IDDocumentHelper helper) {
		// The cast requires the helper's document to be a POLIDCard. Only non-null values are
		// copied, so an empty result keeps whatever the card already held.
		POLIDCard idCard = (POLIDCard) helper.getDocument();

		if (helper.getFirstSurname() != null) {
			idCard.setFirstSurname(helper.getFirstSurname());
		}
		if (helper.getSurname() != null) {
			idCard.setSurname(helper.getSurname());
		}
		if (helper.getName() != null) {
			idCard.setName(helper.getName());
		}
	}

	/**
	 * Returns null for null input, and an empty string when every word is a single character.
	 */
	private String removeShortWords(String in){
		String out = "";
		if(in != null){
			String[] words = in.split(" ");
			for(int i = 0; i < words.length; i++){
				if(words[i].length() > 1)
				out = out + words[i] + " ";
			}
			out = out.trim();
		} else {
			out = in;
		}
		return out;
	}

}
