package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class: SLVIDCardV1PersonalNumberParser
 * 
 * <p>SLVIDCardV1PersonalNumberParser is a class to extract data from front
 * right SLV data section of type personalNumber
 */
public class SLVIDCardV1PersonalNumberParser extends IDDocumentParser{
	/** only used inside the class */
	final static Logger LOG = LoggerFactory.getLogger(SLVIDCardV1PersonalNumberParser.class);

	/** 
	 * Method isValidLine
	 * @param line is the general line to be checked to avoid background noise and
	 * other types' data lines
	 * Important discarding criteria: 
	 * The minimum percentage of numbers in the valid line is: lineSize * 0.75
	 * @return true if minimum requirements pass
	 */
	protected boolean isValidLine(String line) {
		// For example, a 9-character line needs at least 7 digits (6.75 rounded up by the
		// comparison).
		double numberThreshold = line.length() * 0.75; 
		return !line.isEmpty() && StringUtils.getNumbers(line) >= numberThreshold;
	}

	/**
     * Method parse
     * parse all the data from the section 
     * @param lines contains data section lines
     * @param document contains the document to save data.
     */
	public void parse(List<String> lines, IDDocument document) {

		try {
			IDDocumentHelper slvIdCardV1Doc = (IDDocumentHelper) document;
			String correctedLine = null;
			List<String> dvList = new ArrayList<>();
			String documentNumber = null;
			boolean valueFound = false;

			//Reading lines for documentNumber
			Pattern pattern = Pattern.compile("[0-9]{8}-[0-9]");
			Iterator<String> it = lines.iterator();
			// The last matching line wins, and every one-character line is collected as a possible
			// check digit.
			while(it.hasNext()){	
				String line = it.next();
				Matcher matcher = pattern.matcher(line);

				if(matcher.find()) {
					correctedLine = line.substring(matcher.start(), matcher.end());
					valueFound = true;
				} else if (line.length() == 1) {
					dvList.add(line);
				}
			}

			// The split digit is used only when exactly one single-character line exists, to avoid
			// guessing between candidates.
			if(!valueFound && dvList.size() == 1) {
				Pattern pattern2 = Pattern.compile("[0-9]{8}");
				// The last line holding eight digits wins, as in the first pass.
				for (String line: lines) {
					Matcher matcher = pattern2.matcher(line);
					if(matcher.find()) {
						correctedLine = 
								line.substring(matcher.start(), matcher.end()) + 
								"-" + dvList.get(0);
						valueFound = true;
					}
				}

			}

			//If documentNumber pattern was not found, personalNumber parsing section stops
			if(valueFound) {
				documentNumber = correctedLine.split("-")[0];
				// Joined without the dash; personalNumberControl reinserts it after position 8.
				String personalNumber = documentNumber + correctedLine.split("-")[1];

				slvIdCardV1Doc.setPersonalNumber(personalNumberControl(personalNumber));
				document.setPersonalNumber(slvIdCardV1Doc.getPersonalNumber());

				// Marked VALID with no checksum test; the match against the pattern is the only
				// check.
				slvIdCardV1Doc.setValidationPersonalNumber(MobbScanValidationState.VALID);
				document.setValidationPersonalNumber(slvIdCardV1Doc.getValidationPersonalNumber());

				// The document number is the eight digits before the dash, without the check
				// digit.
				slvIdCardV1Doc.setDocumentNumber(documentNumber);
				document.setDocumentNumber(slvIdCardV1Doc.getDocumentNumber());

				slvIdCardV1Doc.setValidationDocumentNumber(MobbScanValidationState.VALID);
				document.setValidationDocumentNumber(slvIdCardV1Doc.getValidationDocumentNumber());
			}

		} catch (Exception e) {
			// Any failure, including a short number in personalNumberControl, is only logged and
			// leaves the fields unset.
			LOG.error("Error parsing SLVIDCardV1PersonalNumberParser section: " + e.getMessage());
		}	
	}

	/*
	 * Method personalNumberControl
	 * @param personalNumber
	 * @return personalNumberCorrected
	 * Correct some digits with potential errors
	 */
	private String personalNumberControl(String personalNumber) {
		//Number corrections S->5, G->6, O->0, A->4, B->8
		char [] chars = 
			personalNumber.replaceAll("S", "5")
			.replaceAll("G", "6")
			.replaceAll("O", "0")
			.replaceAll("A", "4")
			.replaceAll("B", "8")
			.toCharArray();

		// Needs at least 9 characters or throws; the result has the form "12345678-9".
		return String.copyValueOf(chars, 0, 8) + "-" + chars[8];
	}
}
