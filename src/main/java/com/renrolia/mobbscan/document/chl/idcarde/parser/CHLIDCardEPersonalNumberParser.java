/*
 * Reads the personal number printed in the visual zone of the Chilean ID card. getLines collapses
 * runs of spaces and keeps lines of at least twelve characters. It returns nothing if more than
 * one remains. parse strips spaces, dots and hyphens from the longest line. It takes the eight
 * characters after a three-character prefix as the number and the last character as its check,
 * then validates them with CHLIDCardEMRZParser.validatePersonalNumber.
 */
package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * It allows to obtain the personal number from the ID card of Chile
 *
 */
public class CHLIDCardEPersonalNumberParser extends Parser {

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> targetStrings = new ArrayList<String>();
		List<String> rawRows = this.getRawLines(documentRawData);
		
		for (String line : rawRows) {
			if (line.length() >= 0) {
				
				String fixedTarget = line.replaceAll("[^\\S\\r\\n]{2,}", " ");
				
				if (fixedTarget.length() >= 12)
				{
					targetStrings.add(fixedTarget);
				}
			} 
		}

		//This parser could obtain a maximum of 1 line
		if (targetStrings.size() > 1) {
			// Two or more candidate lines are treated as ambiguous and dropped.
			targetStrings = new ArrayList<String>();
		}

		return targetStrings;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {		
		String personalNumberLine = getLargestLine(lines);
		String personalNumber = null;
		String personalNumberDV = null;
		// An empty list gives an empty line here, so nothing is set.
		if (personalNumberLine.length() >= 11) {
			// Example: "ABC12.345.678-5" strips to "ABC123456785". Indexes 3 to 10 give 12345678
			// and the last character is 5, which passes the check.
			personalNumber = StringCorrections.replaceLetterByNumber(personalNumberLine.substring(3, 11));
			personalNumberDV = StringCorrections.replaceLetterByNumber(personalNumberLine.substring(personalNumberLine.length() - 1, personalNumberLine.length()));
			if (StringUtils.isNumber(personalNumber)) {
				document.setPersonalNumber(personalNumber + personalNumberDV);
				if (CHLIDCardEMRZParser.validatePersonalNumber(personalNumber, personalNumberDV)) {
					document.setValidationPersonalNumber(MobbScanValidationState.VALID);
				} else {
					document.setValidationPersonalNumber(MobbScanValidationState.NOT_VALID);
				}
			}
		}
	}

	/**
	 * Length is compared after removing spaces, dots and hyphens, and the stripped row is
	 * returned. On ties the first row wins.
	 */
	protected String getLargestLine(List<String> allLines) {
		int biggestRowLength = Integer.MIN_VALUE;
		String biggestRow = "";
		for (int i = 0; i < allLines.size(); i++) {			
			String row = allLines.get(i);
			row = row.replace(" ", "");
			row = row.replace(".", "");
			row = row.replace("-", "");
			if (row.length() > biggestRowLength) {
				biggestRowLength = row.length();
				biggestRow = row;
			}
		}
		return biggestRow;
	}

}
