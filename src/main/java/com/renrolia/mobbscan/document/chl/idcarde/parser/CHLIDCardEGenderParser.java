/*
 * Reads the gender field of the Chilean ID card from OCR lines. getLines strips every space from
 * each raw line and keeps the non-empty results, but returns nothing if more than two remain.
 * parse then takes the last line and matches it against known genders through IDCardsCorrections.
 * It stores the matched value on the document and the match distance on its distances.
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

import java.util.ArrayList;
import java.util.List;

/**
 * It allows to obtain the gender from the ID card of Chile
 *
 */
public class CHLIDCardEGenderParser extends Parser {
	
	/**
	 * Set only when the constructor receives an IDCardsCorrections instance, or through the
	 * setter. parse calls it, so it must be set before parse runs.
	 */
	private IDCardsCorrections idCardsCorrections;

	public CHLIDCardEGenderParser() {
		super();
	}

	public CHLIDCardEGenderParser(IDDocumentCorrections corrections) {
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
			if (line.length() >= 0) {
				
				String fixedTarget = line.replaceAll(" ", "");
				
				// Lines made only of spaces become empty here and are skipped.
				if (fixedTarget.length() > 0)
				{
					targetStrings.add(fixedTarget);
				}
			} 
		}

		//This parser could obtain a maximum of 2 lines
		if (targetStrings.size() > 2) {
			// Three or more lines discard everything, so parse gets an empty list and leaves the
			// gender untouched.
			targetStrings = new ArrayList<String>();
		}

		return targetStrings;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		IDDocumentHelperDistances idDocumentDistances = ((IDDocumentHelper) document).getDistances();
		// A gender distance of 0 marks the gender as already settled, so it is not overwritten.
		if (idDocumentDistances.getGenderDistance() != 0) {
			if (lines.size() >0) {
				// When two lines come through, only the second one is matched.
				String gender  = lines.get(lines.size() - 1);
				LevenshteinResult genderTuple = this.getIdCardsCorrections().genderByDistance(gender);
				document.setGender(genderTuple.getResult());
				idDocumentDistances.setGenderDistance(genderTuple.getDistance());
			}
		}
		
	}

}
