/*
 * Reads the HUN TD1 machine-readable zone. It carries no optional data fields and treats the
 * document number as non-numeric. Raw OCR lines are stripped of spaces and kept only at full MRZ
 * length. Parsing itself is handed to MRZParserTD1, while the name line is corrected here through
 * the name corrector.
 */
package com.renrolia.mobbscan.document.hun.idcard.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public class HUNIDCardMRZParser extends IDDocumentMRZTD1Parser {
	
	/**
	 * Name Corrector
	 */
	private NameSurnameCorrector nameSurnameCorrector;
	
	/**
	 * Empty constructor
	 */
	public HUNIDCardMRZParser() {
		super();
	}
	
	public HUNIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		super();
		this.nameSurnameCorrector = nameSurnameCorrector;
	}
	
	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * The HUN layout reads and writes nothing in the optional fields of lines one and two, so
	 * these hooks are empty.
	 */
	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine) {
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine,
			StringBuffer mrzLine) {
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine) {
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper document, String inputLine,
			StringBuffer mrzLine) {
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return false;
	}
	
	/**
	 * The name line is split at "<<", and surnames and given names are corrected only where their
	 * distance is non-zero. Unlike the HRV parser, readings close to SPECIMEN are not snapped to
	 * the exact word.
	 */
	@Override
	protected void parseLine3(IDDocumentHelper document, String inputLine) {
		document.setNameTruncated(StringCorrections.checkTruncatedName(inputLine));
		String[] surnameNamesLine = inputLine.split("<<");
		if (surnameNamesLine.length >= 2) {
			// Surname(s)
			if (document.getDistances().getSurnameDistance() != 0) {				
				inputLine = StringCorrections.replaceNumberByLetter(surnameNamesLine[0].replace("<", " "));
				String[] surnames = inputLine.split(" ");
				// Exactly two words are corrected as separate first and second surnames. Any other
				// count goes through as one trimmed surname.
				if (surnames.length == 2) {
					// First Surname
					if (document.getDistances().getFirstSurnameDistance() != 0) {
						String firstSurname = surnames[0];
						// The tolerance is floor(30% of length). A five-letter surname gets
						// floor(1.5) = 1.
						int filterDistance = (int)Math.floor(firstSurname.length() * 0.3);
						nameSurnameCorrector.firstNameCorrections(document, firstSurname, filterDistance);
					}
					// Second Surname
					if (document.getDistances().getSecondSurnameDistance() != 0) {
						String secondSurname = surnames[1];
						int filterDistance = (int)Math.floor(secondSurname.length() * 0.3);
						nameSurnameCorrector.secondNameCorrections(document, secondSurname, filterDistance);
					}
					nameSurnameCorrector.mergeSurnames(document);
				} else {
					String firstSurname = inputLine.trim();
					if (document.getDistances().getFirstSurnameDistance() != 0) {
						int filterDistance = (int)Math.floor(firstSurname.length() * 0.3);
						nameSurnameCorrector.firstNameCorrections(document, firstSurname, filterDistance);
					}
					nameSurnameCorrector.mergeSurnames(document);
				}
			}
			
			// Name
			if (document.getDistances().getNameDistance() != 0) {
				inputLine = StringCorrections.replaceNumberByLetter(surnameNamesLine[1].replace("<", " "));
				// This drops stray single letters left by fillers or noise before the given names
				// are corrected.
				inputLine = StringCorrections.removeShortWords(inputLine);
				int filterDistance = (int)Math.floor(inputLine.length() * 0.3);
				nameSurnameCorrector.nameCorrection(document, inputLine, filterDistance, true, false);
			}
		}
	}

	/**
	 * Spaces inserted by OCR are removed first, then lines shorter than MRZ_LINE_LENGTH are
	 * discarded. Longer lines are kept without trimming.
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> returnLines = new ArrayList<>();
		for (String line : getRawLines(documentRawData)) {
			line = line.replace(" ", "");
			if (line.length() >= MRZ_LINE_LENGTH) {
				returnLines.add(line);
			}
		}
		return returnLines;
	}

	/**
	 * Any exception, including a failed cast to IDDocumentHelper, is printed and swallowed. The
	 * caller gets no error, and the document keeps whatever fields were set before the failure.
	 */
	@Override
	public void parse(List<String> mrzLines, IDDocument document) {
		try {
			MRZParserTD1.parseMRZTD1((IDDocumentHelper) document, mrzLines);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
