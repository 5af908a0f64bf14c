/*
 * Reads the second surname from OCR lines and corrects it with a NameSurnameCorrector, which must
 * be set before parse. getLines collapses whitespace runs and keeps lines of at least two
 * characters. With one line, parse uses it as the candidate; with two or more, the second line is
 * the candidate and the first a fallback. It then merges surnames into the helper. Nationality is
 * ESP during correction and PER afterwards.
 */
package com.renrolia.mobbscan.document.per.idcarde.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * PER ID Card parser for Second Surname field
 * <p>
 * Parse document Second Surname field
 *
 */
public class PERIDCardESecondSurnameParser extends Parser {
	private NameSurnameCorrector nameSurnameCorrector;

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public PERIDCardESecondSurnameParser() {
		super();
	}

	@Override
	public List<String> getLines(DocumentRawData idDocumentRawData) {
		List<String> result = new ArrayList<String>();

		List<String> lines = getRawLines(idDocumentRawData);

		for (String line_ : lines) {
			// Unlike the other parsers here, the line is not trimmed, so leading or trailing
			// spaces count toward the two-character minimum.
			String line = line_.replaceAll("[^\\S\\r\\n]{2,}", " ");
			if (line.length() >= 2)
				result.add(line);
		}

		return result;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {

		if (lines.size() < 1) {
			return;
		}

		IDDocumentHelper helper = (IDDocumentHelper) document;

		String secondSurname = null;
		String originalSecondSurname = null;

		if (lines.size() == 1) {
			secondSurname = lines.get(0);
		} else if (lines.size() < 2) {
			originalSecondSurname = null;
		} else {
			originalSecondSurname = lines.get(0);
			secondSurname = lines.get(1);

		}

		helper.setNationality("ESP");
		// removeLastSingleCharacter runs before digits are mapped to letters, and
		// removeFirstSingleCharacter runs after. Then the exact word FEUX, in any case, becomes
		// FELIX.
		secondSurname = removeLastSingleCharacter(secondSurname);

		secondSurname = StringCorrections.replaceNumberByLetter(secondSurname);
		secondSurname = removeFirstSingleCharacter(secondSurname);
		if (secondSurname.equalsIgnoreCase("FEUX")) {
			secondSurname = "FELIX";
		}

		//second surname correction
		this.nameSurnameCorrector.addOCRValueToHelper(secondSurname, helper.getDistances());
		if (secondSurname != null && helper.getDistances().getSecondSurnameDistance() != 0) {
			// The allowed distance is 30% of the length rounded down, e.g. 2 for a 7-character
			// value. The last flag is true only when exactly two lines were read.
			int maxDistance = (int) Math.floor(secondSurname.length() * 0.3);
			this.nameSurnameCorrector
					.secondNameCorrections(helper, secondSurname, maxDistance, lines.size() == 2);

			// Retry with the first line on a copy of the helper; keep the result only on an exact match
			if (helper.getDistances().getSecondSurnameDistance() > 0 && originalSecondSurname != null) {
				IDDocumentHelper copyHelper = (IDDocumentHelper) helper.clone();
				this.nameSurnameCorrector
						.secondNameCorrections(copyHelper, originalSecondSurname, maxDistance, lines.size() == 2);

				if (copyHelper.getDistances().getSecondSurnameDistance() == 0) {
					helper.getDistances().setSecondSurnameDistance(0);
					helper.setSecondSurname(copyHelper.getSecondSurname());
				}
			}
		}
		// Surnames are merged on every call with at least one line, whether or not correction ran.
		this.nameSurnameCorrector.mergeSurnames(helper);

		helper.setNationality("PER");

	}
}
