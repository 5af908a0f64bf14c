/*
 * Finds the city on an SLVIDCardV1 card. getLines keeps trimmed raw lines that are longer than
 * four characters and have at most four space-separated parts. parse walks those lines from the
 * last one upwards. It runs a second-level administrative division correction on each line and
 * copies any match into the card's city, stopping once the city is set. The helper's second-level
 * value is not cleared first, so a value already there is copied as the city on the first pass.
 * The document behind the helper must be an SLVIDCardV1, or the cast throws.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1CityParser extends Parser {
	
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;
	
	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	/**
	 * The lines of the rawData longer than four characters with at most four words
	 */
	@Override
	public List<String> getLines (DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<String>();

		List<String> rawLines = getRawLines(documentRawData);
		for (String rawLine : rawLines) {
			// Length is measured before trimming and words are split on single spaces, so "SAN
			// SALVADOR" (12 chars, 2 parts) is kept while "ABC" is dropped.
			if( rawLine.length() > 4 && rawLine.split(" ").length <= 4 ){
				lines.add(rawLine.trim());
			}
		}
		
		return lines;
	}
	
	@Override
	public void parse (List<String> lines, IDDocument document) {
		
		if ( lines.size() > 0 ){
			
			IDDocumentHelper helper = ((IDDocumentHelper) document);
			
			// Search from the last line upwards until a city is found
			for (int i=lines.size()-1; i >= 0; i--) {
				
				String line = lines.get(i);
				
				// Allowed edit distance is 40% of the trimmed line length, floored: a 10-character
				// line gets 4.
				int maxCorrectionDistance = (int) Math.floor( line.length() *  0.4d );
			
				administrativeDivisionCorrector.secondLevelCorrection(helper, line, maxCorrectionDistance, "SLV");
				
				
				fillAdministrativeDivisionFields(helper);
				
				// Stops at the first line that leaves a city on the card, which is the lowest
				// qualifying line when read bottom-up.
				if( ((SLVIDCardV1) helper.getDocument()).getCity() != null ){
					break;
				}
				
			}
			
		}
		
	}
	
	/**
	 * Copies the helper's second-level division into the card's city only when one was found, so a
	 * null never overwrites an existing city.
	 */
	private void fillAdministrativeDivisionFields( IDDocumentHelper helper){
		
		SLVIDCardV1 slvDocument = (SLVIDCardV1)helper.getDocument();
		
		if( helper.getAdSecondLevel() != null ){
			
			slvDocument.setCity( helper.getAdSecondLevel() );
		}
	}
	
}
