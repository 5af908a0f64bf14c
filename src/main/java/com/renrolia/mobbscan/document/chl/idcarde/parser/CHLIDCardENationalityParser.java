/*
 * Reads the nationality field of the Chilean ID card from OCR lines. getLines removes all spaces,
 * keeps lines longer than one character and returns nothing when more than two remain. parse uses
 * the last line: a close match to "CHILENA" sets CHL. Otherwise IDCardsCorrections suggests a
 * nationality, which is kept only when very close. Either accepted result sets the nationality
 * distance to 0.
 */
package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * It allows to obtain the nationality from the ID card of Chile
 *
 */
public class CHLIDCardENationalityParser extends Parser {

	/**
	 * Set only by the IDCardsCorrections constructor or the setter. The fallback match in parse
	 * needs it.
	 */
	private IDCardsCorrections idCardsCorrections;

	public CHLIDCardENationalityParser() {
		super();
	}

	public CHLIDCardENationalityParser(IDDocumentCorrections corrections) {
		super();
		if (corrections instanceof IDCardsCorrections) {
			this.setIdCardsCorrections((IDCardsCorrections) corrections);
		}
	}

	public IDCardsCorrections getIdCardsCorrections() {
		return idCardsCorrections;
	}

	public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
		this.idCardsCorrections = idCardsCorrections;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> targetStrings = new ArrayList<String>();
		List<String> rawRows = this.getRawLines(documentRawData);

		for (String line : rawRows) {
			String fixedTarget = line.replaceAll(" ", "");
			if (fixedTarget.length() > 1) {
				targetStrings.add(fixedTarget);
			}
		}

		//This parser could obtain a maximum of 2 lines
		if (targetStrings.size() > 2) {
			targetStrings = new ArrayList<String>();
		}

		return targetStrings;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		IDDocumentHelperDistances idDocumentDistances = ((IDDocumentHelper) document).getDistances();
		// A distance of 0 means the nationality is already settled, so it is left as is.
		if (idDocumentDistances.getNationalityDistance() != 0) {
			if (lines.size() >0) {
				String nationality  = lines.get(lines.size() - 1);
				// Up to two edits are tolerated. For example, "CHILEN4" is at distance 1 and still
				// gives CHL.
				if (StringUtils.getLevenshteinDistance(nationality, "CHILENA") <= 2) {
					document.setNationality("CHL");
					idDocumentDistances.setNationalityDistance(0);
				} else {
					LevenshteinResult nationalityTuple = this.getIdCardsCorrections().nationalityByDistance(nationality);
					// Suggestions more than one edit away are rejected, leaving the nationality
					// and its distance untouched.
					if (nationalityTuple.getDistance() <= 1) {
						document.setNationality(nationalityTuple.getResult());
						idDocumentDistances.setNationalityDistance(0);
					}
				}
			}
		}
	}
}
