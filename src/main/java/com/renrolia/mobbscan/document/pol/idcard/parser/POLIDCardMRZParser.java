package com.renrolia.mobbscan.document.pol.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extracts the nationality, document number, date of birth, control digits among
            others from the MRZ of the document. This parse is valid for documents TD1 type.
 *
 */
public class POLIDCardMRZParser extends IDDocumentMRZTD1Parser {
	/**
	 * The personal number is taken from index 18 up to, but not including, 29 (11 characters), and
	 * its check digit is the character at index 29.
	 */
	private static final int PERSONAL_NUMBER_START_POSITION = 18;
	private static final int PERSONAL_NUMBER_END_POSITION = 29;

	/**
	 * Must be set before parseLine3 reaches a correction, because the calls are made without a
	 * null check.
	 */
	private NameSurnameCorrector nameSurnameCorrector;

	public POLIDCardMRZParser() {
	}

	public POLIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}
	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * Extracts information lines from the MRZ text lines
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> recognizedText = new ArrayList<String>();
		List<String> lines = getRawLines(documentRawData);

		Iterator<String> it = lines.iterator();
		while (it.hasNext()) {
			String originalText = it.next();
			String text = originalText;
			// Every space is removed, not only runs of spaces, so the fixed substring offsets used
			// later are not shifted by spaces from the OCR.
			text = text.replace(" ", "");
			if (text.length() >= MRZ_LINE_LENGTH) {
				recognizedText.add(text);
			}
		}

		return recognizedText;
	}

	@Override
	protected void parseLine3(IDDocumentHelper document, String line) {
		// Computed from the whole raw line before it is split.
		document.setNameTruncated(StringCorrections.checkTruncatedName(line));

        // For example, "AAA<BBB<<CCC<DDD" gives names[0] "AAA<BBB" and names[1] "CCC<DDD". With
        // fewer than two parts, all name handling is skipped.
        String[] names = line.split("<<");
        if (names.length >= 2) {
    		if (document.getDistances().getSurnameDistance() != 0) {
    	        // Fillers become spaces, and digits read in place of letters are replaced, before
    	        // the text is split into surnames.
    	        String firstsurnames = StringCorrections.replaceNumberByLetter(names[0].replace("<", " "));
    	        String[] surnames = firstsurnames.split(" ");
    	        // Exactly two words are treated as first and second surname, each corrected with
    	        // 30% of its own length as the tolerance. Any other word count is corrected as a
    	        // single first surname over the trimmed text.
    	        if(surnames.length == 2){
    	        	// Set the corrected firstSurname
    	            if (document.getDistances().getFirstSurnameDistance() != 0) {
    	    			int maxDistance = (int) Math.floor(surnames[0].length() * 0.3);
                    	nameSurnameCorrector.firstNameCorrections(document, surnames[0], maxDistance);
    	            }
    	            // Set the corrected secondSurname
    	            if (document.getDistances().getSecondSurnameDistance() != 0) {
    	    			int maxDistance = (int) Math.floor(surnames[1].length() * 0.3);
   	                	nameSurnameCorrector.secondNameCorrections(document, surnames[1], maxDistance);
    	            }
    	        	nameSurnameCorrector.mergeSurnames(document);

    	        } else {
    	        	String firstSurnameLine = firstsurnames.trim();
    	        	// Set the corrected firstSurname
    	            if (document.getDistances().getFirstSurnameDistance() != 0) {
    	    			int maxDistance = (int) Math.floor(firstSurnameLine.length() * 0.3);
                    	nameSurnameCorrector.firstNameCorrections(document, firstSurnameLine, maxDistance);
    	            }
                	nameSurnameCorrector.mergeSurnames(document);
    	        }
            }

    		if (document.getDistances().getNameDistance() != 0) {
    			// names[1] holds the given names; fillers become spaces and removeShortWords is
    			// applied before the 30% tolerance is taken.
    			String polName = StringCorrections.removeShortWords(StringCorrections.replaceNumberByLetter(names[1].replace("<", " ")));
				int maxDistance = (int) Math.floor(polName.length() * 0.3);
				nameSurnameCorrector.nameCorrection(document, polName, maxDistance,true , false);
    		}

    		// Runs after correction, so it sees the corrected surname and name. On a specimen
    		// match, fixed values replace them and all three distances are set to 0.
    		if (isSpecimen(document)) {
    			document.setName("JAN");
    			document.setSurname("KOWALSKI");
    			document.setFirstSurname("KOWALSKI");
    			document.setSecondSurname(null);
    			document.getDistances().setNameDistance(0);
    			document.getDistances().setFirstSurnameDistance(0);
    			document.getDistances().setSecondSurnameDistance(0);
    		}
        }
	}

	protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line) {
	}

	protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line) {
		String personalNumber = "";
		StringBuilder correctedPersonalNumberSB;
		String longPersonalNumber;
		boolean hasPersonalNumber = false;
		String personalNumberCheck = "";

		// Skipped once an earlier call has validated the personal number, so a VALID result is not
		// overwritten by a later read.
		if (helper.getValidationMRZCheckPersonalNumber() != MobbScanValidationState.VALID) {
			// The line must be at least 30 characters long, or substring throws
			// StringIndexOutOfBoundsException.
			personalNumber = line.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
			personalNumber = StringCorrections.replaceLetterByNumber(personalNumber);

			// We check if exists PERSONAL_NUMBER
			hasPersonalNumber = checkDocumentHasPersonalNumber(personalNumber);

			// A field that is mostly fillers clears any stored personal number and marks its check
			// as NOT_CHECKED.
			if(hasPersonalNumber) {
				// We check the PersonalNumber MRZ control digit
				personalNumberCheck = StringCorrections.replaceLetterByNumber(line.substring(PERSONAL_NUMBER_END_POSITION, PERSONAL_NUMBER_END_POSITION + 1));
				if (MRZParser.controlDigitIsCorrect(personalNumber, personalNumberCheck)) {
					helper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
				} else {
					helper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
				}
			} else {
				helper.setPersonalNumber(null);
				helper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
			}
		}

		// Stores the number when none is held yet or when its check digit has just been validated;
		// hasPersonalNumber is true only if this call read the field.
		if (helper.getPersonalNumber() == null || MobbScanValidationState.VALID
				.equals(helper.getValidationMRZCheckPersonalNumber())) {
			if(hasPersonalNumber) {
				correctedPersonalNumberSB = new StringBuilder(personalNumber);
				longPersonalNumber = correctedPersonalNumberSB.toString();
				// Fillers are removed for the stored value, while the raw 11-character field and
				// its check digit are kept separately.
				longPersonalNumber = longPersonalNumber.replace("<", "");
				helper.setPersonalNumber(longPersonalNumber);
				if (helper instanceof IDDocumentHelper) {
					helper.setMrzPersonalNumber(personalNumber);
					helper.setCheckPersonalNumber(personalNumberCheck);
				}
			}
		}
	}

	protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line, StringBuffer returnLine){
	}

	protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line, StringBuffer returnLine){
		// Appends the stored number only when it is validated; otherwise nothing is appended.
		if(helper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID) && helper.getPersonalNumber()!= null) {
			returnLine.append(helper.getPersonalNumber());
		}
	}

	protected boolean isDocumentNumberNumeric() {
		return true;
	}

	/**
	 * Counts '<' fillers. For example, 11 characters allow at most 2 fillers, since 3 is not below
	 * 2.75; null returns false.
	 */
	private boolean checkDocumentHasPersonalNumber(String personalNumber){
		boolean resp = false;

		// A personal number is present if less than 25% of its characters are fillers
		if (personalNumber != null) {
			double numberOfLetters = personalNumber.length()
					- personalNumber.replace("<", "").length();
			if (numberOfLetters < (personalNumber.length() * 0.25)) {
				resp = true;
			}
		}

		return resp;
	}

	/**
	 * True only when the document number equals the fixed specimen value and "surname name" is
	 * within 3 edits of the specimen's full name; any null field gives false.
	 */
	private boolean isSpecimen(IDDocumentHelper document) {
		if(document.getSurname()!= null && document.getName()!=null && document.getDocumentNumber()!=null) {
			String potentialFullName = document.getSurname() + " " + document.getName();
			return document.getDocumentNumber().equals("ZZC900146") &&
					StringUtils.getLevenshteinDistance(potentialFullName, "KOWALSKI JAN") <= 3;
		} else
			return false;
	}
}
