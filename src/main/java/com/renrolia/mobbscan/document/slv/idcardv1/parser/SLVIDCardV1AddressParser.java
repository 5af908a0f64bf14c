/*
 * Builds a card's address from at most two OCR lines. getLines keeps only the raw lines that
 * SLVIDCardUtils.isSLVAddress accepts. parse joins accepted lines with single spaces. A line that
 * check rejects is first offered to the administrative division corrector, and a second-level
 * match ends the address. Failing that, the line is judged by upper-case, word-count and length
 * rules. The corrector must be set before parse meets such a line. The joined text goes to
 * SLVIDCardV1.setAddress when the wrapped document is that type, and to the helper otherwise.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1AddressParser extends Parser {
	
	/**
	 * Used only in parse, for lines isSLVAddress rejects; if it is null, the first such line
	 * throws.
	 */
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;
	
	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	/**
	 * The lines of the rawData that look like a SLV address
	 */
	@Override
	public List<String> getLines (DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<String>();
		
		// Raw lines come from the inherited Parser.getRawLines; they are neither trimmed nor
		// reordered here.
		List<String> rawLines = getRawLines(documentRawData);
		for (String rawLine : rawLines) {
			if( SLVIDCardUtils.isSLVAddress(rawLine) ){
				lines.add(rawLine);
			}
		}

			
		return lines;
		
	}
	
	@Override
	public void parse (List<String> lines, IDDocument document) {
		
		/**
		 * The address is built from at most two lines
		 */
		if (lines.isEmpty()) {
			// With no lines, the address already on the document is left untouched.
			return;
		}
		
		IDDocumentHelper helper = ((IDDocumentHelper) document);
		
		
		StringBuilder address;
		// Collects each accepted line followed by one space, while cont counts how many lines were
		// taken (0, 1 or 2).
		StringBuilder aux = new StringBuilder();
		int cont = 0;
		for (String line : lines) {
			
			/**
			 * Devision in address lines
			 */
			if( SLVIDCardUtils.isSLVAddress(line) ){
				
				aux.append(line);
				aux.append(" ");
				
				cont++;
				
			}else{
				
				// Clearing the second-level value first makes the null check below reflect only
				// this line's correction, not a value left by earlier parsing.
				helper.setAdSecondLevel(null);
				helper.getDistances().setAdSecondLevelDistance(100);
				
				// The correction budget is 40% of the line length, rounded down, so a 12-character
				// line may differ from a division name by at most 4.
				int maxCorrectionDistance = (int) Math.floor( line.length() *  0.4d );
				
				administrativeDivisionCorrector.secondLevelCorrection(helper, line, maxCorrectionDistance, "SLV");
				
				// A line that matches a second-level division is treated as past the end of the
				// address, so scanning stops without adding it.
				if( helper.getAdSecondLevel() != null ){
					break;
				}
				
				// The first extra line must be all upper case and have more than two
				// space-separated words, e.g. "COL ESCALON PJE 3" (4 words) is taken.
				if( cont == 0 ){
					/**
					 * First address line comparisions
					 */
					if( !StringUtils.hasLowerCase(line) 
							&& line.split(" ").length > 2 ){
						
						aux.append(line);
						aux.append(" ");
						
						cont++;
					}
					
				}else if( cont == 1 ){
					
					/**
					 * Second address line comparisions
					 */
					if( !StringUtils.hasLowerCase(line) 
							&&  line.replaceAll(" ", "").length() < 5 ){
						
						// A second line is taken only when all upper case and shorter than five
						// characters once spaces are removed, e.g. "# 12" becomes "#12" (3).
						aux.append(line);
						aux.append(" ");
						
						cont++;
					}
				}
				
			}
			
			// Two collected lines complete the address, so later lines are ignored.
			if( cont > 1 ){
				break;
			}
			
		}
		
		if( aux.length() > 0 ){
			
			// Drops the trailing space that follows the last appended line.
			address = new StringBuilder (aux.substring(0, aux.length() - 1));
			
			if( helper.getDocument() instanceof SLVIDCardV1 ){
				((SLVIDCardV1) helper.getDocument()).setAddress( address.toString() );
			}else{
				helper.setAddress( address.toString() );
			}
		}
		
	}

}
