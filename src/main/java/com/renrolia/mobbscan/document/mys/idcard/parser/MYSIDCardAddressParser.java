/*
 * Splits the non-empty lines of an address block into a state and a street address. Lines are
 * scanned from the bottom, and checkState tests at most the last two against the territory names
 * from the corrections service. Every line above the tested ones becomes the address, joined top
 * to bottom with spaces. The service must be set before parse runs, since checkState reads it and
 * any exception is only logged.
 */
package com.renrolia.mobbscan.document.mys.idcard.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.service.MYSDocumentCorrectionsService;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MYSIDCardAddressParser extends Parser {
	
	// ====== ATTRIBUTES ========================================================================================== //

	static final Logger LOG = LoggerFactory.getLogger(MYSIDCardAddressParser.class);

	/**
	 * Source of the territory list read by checkState; it stays null until the setter is called.
	 */
	private MYSDocumentCorrectionsService mysDocumentCorrector;
	
	// ====== GETTER & SETTER ===================================================================================== //

	public MYSDocumentCorrectionsService getMysDocumentCorrector() {
		return mysDocumentCorrector;
	}

	public void setMysDocumentCorrector(MYSDocumentCorrectionsService mysDocumentCorrector) {
		this.mysDocumentCorrector = mysDocumentCorrector;
	}

	// ====== METHODS ============================================================================================ //

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		// Only zero-length lines are dropped; lines made of spaces are kept.
		List<String> linesWithoutEmlement = new ArrayList<String>();
		// delete empty lines
		List<String> lines = getRawLines(documentRawData);
		for (String line : lines) {
			if (!line.isEmpty()) {
				linesWithoutEmlement.add(line);
			}
		}
		return linesWithoutEmlement;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {

		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper idCard = (IDDocumentHelper)document;
						
			try {
				// CHECK ADDRESS
				List<String> addressLines = new ArrayList<String>();

				if (!lines.isEmpty()) {

					int state = lines.size() - 1; // city and state
					
					boolean isPlaceFound = false;
					int maxRowsDelete = 0; // avoid the state delete all the address
					
					// Example with lines A, B, C, D: D is tested first. On a match, C, B and A
					// form the address. Otherwise C is tested too, and only A and B remain as
					// address, whatever C's result.
					for (int i = state; i >= 0; i--) {
						if(!isPlaceFound && (maxRowsDelete < 2)) {
							// check if exists state
							String s = lines.get(i);
							// Each call writes a state on the card, so when a second line is
							// tested its value overwrites the first one's.
							isPlaceFound = checkState(s, idCard);
							maxRowsDelete++;
						}else {
							addressLines.add(lines.get(i)); // save address
						}
					}

					if (addressLines.size() > 0) {
						StringBuilder address = new StringBuilder();
						// addressLines was filled bottom-up, so reading it backwards restores the
						// printed order.
						for (int i = addressLines.size() - 1; i >= 0; i--) {
							address.append(addressLines.get(i)).append(" ");
						}
						idCard.setAddress(address.substring(0, address.length() - 1));
					}
				}
				
			} catch (Exception exception) {
				LOG.error("Error parsing MYSIDCardAddressSection", exception);
			}

		}
	}
	
	private boolean checkState(String place, IDDocumentHelper idCard) {

		List<String> states = this.mysDocumentCorrector.getMalayTerritories();

		// Check if contains "PERSEKUTUAN" means that it could be part of the city or
		// state
		String filderCity = StringUtils.findSubstring("PERSEKUTUAN", place, 3);

		// Tolerance is 30% of the whole line, floored. A 14-character line gives 4, so the
		// distance must be at most 3 in the branch below and at most 4 in the bracket branch.
		double thirtyPerOfLenth = 0.3 * place.length();
		int permittedLetters = (int) Math.floor(thirtyPerOfLenth);
		
		boolean isPlaceFound = false;

		if (filderCity == null) {

			// check state name
			for (String state : states) {

				// check if contains State name like "WIRULAYAH PERSEKUTUAN"
				if (place.contains(state)) {
					idCard.setState(place);
					return true;
				}

				// Measured against the whole line, so any extra words on it count as edits.
				int distance = StringUtils.getLevenshteinDistance(state, place);

				// compare with levenstein distance
				if (distance < permittedLetters) {
					if (StringUtils.getLevenshteinDistance(state, state) == 0) {
						idCard.setState(state); // correct state name
						return true;
					}else {
						place = state; // correct state name
						isPlaceFound = true;
					}
				}
			}
		} else {

			// filter text inside brackets
			Pattern pattern = Pattern.compile("\\([A-Z ]+\\)");
			// For "X PERSEKUTUAN (KL)" the match is "(KL)" and shortNameState is "KL".
			Matcher matcher = pattern.matcher(place);

			if (matcher.find()) {

				int matchStart = matcher.start();
				int matchEnd = matcher.end();

				String shortNameState = place.substring(matchStart + 1, matchEnd - 1);
				String originalPlace = place;

				// Any other short name is compared with every territory, and each close one
				// rewrites the text between the brackets, so the last matching territory in the
				// list wins.
				if (!shortNameState.equals("KL")) {
					// compare with the states to correct short names
					for (String state : states) {

						int distance = StringUtils.getLevenshteinDistance(shortNameState, state);
						String result = StringUtils.findSubstring(shortNameState, state, permittedLetters);

						if (distance <= permittedLetters || result != null) {
							place = originalPlace.substring(0, matchStart + 1) + state 
									+ originalPlace.substring(matchEnd - 1);
						}
					}
				}
				// Any bracketed group counts as found, even if no territory matched. Without
				// brackets, false is returned and the line is stored as it is.
				isPlaceFound = true;
			}
		}
		idCard.setState(place);
		return isPlaceFound;
		
	}
	

}
