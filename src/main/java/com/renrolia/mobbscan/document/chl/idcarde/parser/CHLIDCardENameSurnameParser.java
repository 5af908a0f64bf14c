/*
 * Reads the two surnames and the given names from the visual zone of the Chilean ID card. getLines
 * collapses runs of spaces and keeps lines of at least three characters. parse picks the surname
 * and name lines by line count and feeds them to NameSurnameCorrector. It merges the surnames,
 * then corrects the given names after dropping one-letter words. Nationality defaults to CHL when
 * none has been set. nameSurnameCorrector must be set before parse runs.
 */
package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * It allows to obtain the name and the 2 surnames
 * from the ID card of Chile
 *
 */
public class CHLIDCardENameSurnameParser extends Parser {

	private NameSurnameCorrector nameSurnameCorrector;

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> targetStrings = new ArrayList<String>();
		List<String> rawRows = this.getRawLines(documentRawData);
		
		for (String line : rawRows) {			
			// Two or more horizontal whitespace characters become one space; line breaks are not
			// matched.
			String fixedTarget = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
			if (fixedTarget.length() >= 3) {
				targetStrings.add(fixedTarget);
			}
		}

		return targetStrings;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {		
		IDDocumentHelper id = (IDDocumentHelper) document;

		String name = null;
		String lastName1 = null;
		String lastName2 = null;
		
		// Three lines map to surname, surname, name. Four lines skip the first; five skip the
		// first and the fourth. Any other count leaves all three null, and those nulls are passed
		// to the corrector.
		if (lines.size() == 3) {
			lastName1 = lines.get(0);
			lastName2 = lines.get(1);
			name = lines.get(2);
		} else if (lines.size() == 4) {
			lastName1 = lines.get(1);
			lastName2 = lines.get(2);
			name = lines.get(3);
		} else if (lines.size() == 5) {
			lastName1 = lines.get(1);
			lastName2 = lines.get(2);
			name = lines.get(4);
		}
		
		nameSurnameCorrector.firstNameCorrections(id, lastName1, 1, false);
		nameSurnameCorrector.secondNameCorrections(id, lastName2, 1, false);
		nameSurnameCorrector.mergeSurnames(id);

		name = removeShortWords(name);

		//Default nationality CHL
		if (id.getNationality() == null) {
			id.setNationality("CHL");
		}

		nameSurnameCorrector.nameCorrection(id, name, 2);
	}
	
	/**
	 * Remove one-letter words
	 */
	private String removeShortWords(String data) {
		if (data != null) {
			String[] names = data.split(" ");
			String finalNames = "";
			
			for(int j = 0; j < names.length; j++) {
				if (names[j].length() > 1) {
					finalNames = finalNames + names[j] + " ";		
				}
			}
			data = finalNames.trim();
		}
		
		return data;
	}
}
