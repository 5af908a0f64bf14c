/*
 * Reads a city and a state from OCR lines, matched as second-level and first-level administrative
 * divisions, and writes the matches to the card's birth fields. It first tries lines that split at
 * commas or periods into exactly two parts. If no line yields a match that way, it falls back to
 * space-separated words. Two-word lines are taken as city and state. Longer lines grow a city
 * candidate word by word until it matches, then grow a state from the remaining words. The first
 * line that gives either match ends the search. Results pass through two protected hooks, so a
 * subclass can redirect them to other fields. Any exception is logged and swallowed.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;

public class SLVIDCardV1CityStateOfBirthParser extends IDDocumentParser {

	/**
	 * Static, so this class's parse always logs here even when run through a subclass that
	 * declares its own LOG.
	 */
	final static Logger LOG = LoggerFactory.getLogger(SLVIDCardV1CityStateOfBirthParser.class);
	
	/**
	 * Must be set before parse; if it is null, the first correction throws, and that
	 * NullPointerException is only logged.
	 */
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;
	
	
	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		try {
			String cityName = null;
			String stateName = null;
			
			IDDocumentHelper helper = ((IDDocumentHelper) document);
			// Resetting both levels and setting their distances to 100 stops results from earlier
			// parsing leaking in. That distance is also large enough not to cap the length-based
			// budget of ordinary candidates.
			helper.setAdFirstLevel(null);
			helper.setAdSecondLevel(null);
			helper.getDistances().setAdFirstLevelDistance(100);
			helper.getDistances().setAdSecondLevelDistance(100);
			
			boolean isCityFound = false;
			boolean isStateFound = false;
			for (String line : lines){
				
				/**
				 * Format: [City] [comma or point] [State]
				 */
				
				String [] lineParts = line.split("([,.]+[ ]*)");
				if( lineParts.length == 2 ){
					
					cityName = lineParts[0];
					stateName = lineParts[1];
					
					// Both corrections run even when the city fails, so one line can supply a
					// state alone.
					isCityFound = setCity(cityName, helper);
					isStateFound = setState(stateName, helper);
					
					if( isCityFound ){
						fillAdministrativeCorrectionsSecondLevel(helper);
					}
					if( isStateFound ){
						fillAdministrativeCorrectionsFirstLevel(helper);
					}
					// A single match on either level is enough to stop; the other level may stay
					// unset.
					if( isCityFound || isStateFound ) {
						break;
					}	
				}
			}
			
			// The fallback runs only when the punctuation pass matched nothing.
			if (!isCityFound && !isStateFound){
				for (String line : lines){
					String[] lineParts = line.split(" ");
					String city = "";
					String state = "";
					if (lineParts.length == 2){
						cityName = lineParts[0];
						stateName = lineParts[1];
						isCityFound = setCity(cityName, helper);
						isStateFound = setState(stateName, helper);
						
						if( isCityFound ){
							fillAdministrativeCorrectionsSecondLevel(helper);
						}
						if( isStateFound ){
							fillAdministrativeCorrectionsFirstLevel(helper);
						}
						if( isCityFound || isStateFound ) {
							break;
						}
					}else{
						// Word by word: for "SAN SALVADOR SAN SALVADOR", "SAN" is tried, then "SAN
						// SALVADOR". Once the city matches, the remaining words build the state
						// the same way. A trailing space is added only after a failed try.
						for (String part : lineParts){
							if (!isCityFound){
								city += part;
								isCityFound = setCity(city, helper);
								if (!isCityFound) {
									city += " ";
								}
							}else{
								state += part;
								isStateFound = setState(state, helper);
								if (!isStateFound) {
									state += " ";
								}
							}
						}
						
						if( isCityFound ){
							fillAdministrativeCorrectionsSecondLevel(helper);
						}
						if( isStateFound ){
							fillAdministrativeCorrectionsFirstLevel(helper);
						}
						if( isCityFound || isStateFound ) {
							break;
						}
					}
				}
			}
			
			
		} catch(Exception e) {
			LOG.error("Error parsing SLVIDCardV1CityStateOfBirth section: " + e.getMessage());
		}
	
	}
	
	private boolean setCity(String candidate, IDDocumentHelper helper){
		
		// The budget is 40% of the candidate length, floored. It is then capped by the distance
		// the previous second-level correction left, so later candidates cannot be accepted at a
		// larger distance.
		int maxCorrectionDistance = (int) Math.floor( candidate.length() *  0.4d );
		maxCorrectionDistance = Math.min(maxCorrectionDistance, helper.getDistances().getAdSecondLevelDistance());
		
		administrativeDivisionCorrector.secondLevelCorrection(helper, candidate, maxCorrectionDistance, "SLV");
		
		// Success means the corrector left a distance within the budget, e.g. 4 or less for the
		// 10-character "SAN MIGUEL".
		return helper.getDistances().getAdSecondLevelDistance() <= maxCorrectionDistance;
		
	}
	
	private boolean setState(String candidate, IDDocumentHelper helper){
		
		int maxCorrectionDistance = (int) Math.floor( candidate.length() *  0.4d );
		maxCorrectionDistance = Math.min(maxCorrectionDistance, helper.getDistances().getAdFirstLevelDistance());
		
		administrativeDivisionCorrector.firstLevelCorrection(helper, candidate, maxCorrectionDistance, "SLV");
		
		return helper.getDistances().getAdFirstLevelDistance() <= maxCorrectionDistance;
		
	}
	
	/**
	 * Hook called after a state match; here it fills the state of birth, and subclasses override
	 * it to fill other fields.
	 */
	protected void fillAdministrativeCorrectionsFirstLevel(IDDocumentHelper helper){
		SLVIDCardV1 slviDCard = (SLVIDCardV1)helper.getDocument();
		
		if( helper.getAdFirstLevel() != null ){
			slviDCard.setStateOfBirth( helper.getAdFirstLevel() );
		}
	}
	
	/**
	 * Hook called after a city match; here it fills the city of birth, skipping a null value.
	 */
	protected void fillAdministrativeCorrectionsSecondLevel(IDDocumentHelper helper){
		SLVIDCardV1 slviDCard = (SLVIDCardV1)helper.getDocument();
		
		if( helper.getAdSecondLevel() != null ){
			slviDCard.setCityOfBirth( helper.getAdSecondLevel() );
		}
	}
	
}
