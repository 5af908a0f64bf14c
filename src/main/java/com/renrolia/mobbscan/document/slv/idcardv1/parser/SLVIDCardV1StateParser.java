package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * Class: SLVIDCardV1StateParser
 * 
 * <p>SLVIDCardV1StateParser is a class to extract state from SLV data section
 */
public class SLVIDCardV1StateParser extends Parser {
	
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;
	
	/**
	 * get administrativeDivisionCorrector
	 * @return administrativeDivisionCorrector
	 */
	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	/**
	 * set administrativeDivisionCorrector
	 * @param administrativeDivisionCorrector
	 */
	public void setAdministrativeDivisionCorrector(
			AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	/**
	 * Method getLines
	 * @param rawData contains the raw data to obtain the data lines
	 * @return list of string with data lines
	 */
	public List<String> getLines(DocumentRawData rawData) {
		
		List<String> filteredList = new ArrayList<>();
		List<String> documentLines = getRawLines(rawData);

		for(String documentLine : documentLines) {
			// Keeps lines longer than 5 characters with at most two space-separated words, since
			// state names are short.
			if(documentLine.length() > 5 && documentLine.split(" ").length <= 2) {
				filteredList.add(documentLine.trim());
			}
		}
		
		return filteredList;
	}

	/**
     * Method parse
     * @param lines contains data section lines
     * @param document contains the document to save data.
     */
	public void parse(List<String> lines, IDDocument document) {
		
		IDDocumentHelper slvDocument =
				(IDDocumentHelper) document;

		if (lines.size() > 0 ) {
			
			//Taking into account apriori that last lines are more valued
			for (int i = lines.size() - 1 ; i >= 0 ; --i) {

				String line = lines.get(i);
				String[] tokens = line.split(" ");

				// Parse rechecks with a looser minimum length of 4, in case lines arrive without
				// passing through getLines.
				if(line.length() < 4 || tokens.length > 2) {
					continue;
				}

				// For example, "SAN SALVADOR" has 12 characters, so up to 3 edits are allowed.
				int rate = (int) Math.floor(line.length() * 0.3);

				administrativeDivisionCorrector.firstLevelCorrection(slvDocument, line,
						rate, "SLV");
				fillAdministrativeDivisionFields(slvDocument);
				// The search stops at the first line for which a state was set on the document; a
				// state already present also stops it at once.
				String firstLevel = ((SLVIDCardV1) slvDocument.getDocument()).getState();
				if(firstLevel != null) {
					break;
				}
			}
		}
	}

	/**
	 * Method fillAdministrativeDivisionFields
	 * @param slvDocument is a helper object containing administrative division data
	 * Filling the administrative division object into the document
	 */
	private void fillAdministrativeDivisionFields(IDDocumentHelper slvDocument) {
		SLVIDCardV1 document = (SLVIDCardV1) slvDocument.getDocument();

		if(slvDocument.getAdFirstLevel() != null){
			// Only a non-null first level is copied, so a failed correction never clears an
			// earlier state.
			document.setState(slvDocument.getAdFirstLevel());
		}
	}
}
