package com.renrolia.mobbscan.document.aut.idcard.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserTD1;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * TD1 MRZ parser for this card. It only overrides line cleanup, error handling and name parsing.
 * The optional data hooks do nothing.
 */
public class AUTIDCardMRZParser extends IDDocumentMRZTD1Parser {

	private NameSurnameCorrector nameSurnameCorrector;

	public AUTIDCardMRZParser() {
	}

	public AUTIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * Keeps only lines that are at least 30 characters once spaces are removed, the TD1 line
	 * width. Shorter OCR lines are dropped, so the list can be empty.
	 */
	@Override
	public List<String> getLines(DocumentRawData documentData) {
		//Prepare the lines to parse the data
		List<String> documentLines = new ArrayList<>();
		List<String> rawLines = getRawLines(documentData);
		for (String rawLine : rawLines) {
			// OCR can insert spaces inside an MRZ line. Removing them keeps the fixed character
			// positions intact.
			String lineAux = rawLine.replace(" ", "");
			if (lineAux.length() >= MRZ_LINE_LENGTH) {
				documentLines.add(lineAux);
			}
		}
		return documentLines;
	}

	/**
	 * The document must be an IDDocumentHelper or the cast throws. Any exception is printed and
	 * swallowed, so parsing problems leave the document partly filled instead of failing the scan.
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {
		try {
			MRZParserTD1.parseMRZTD1((IDDocumentHelper) document, lines);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String inputLine, StringBuffer line1) {
		// No actions are needed.
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return false;
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String line1) {
		// No actions are needed.
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String line2) {
		// No actions are needed.
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String inputLine,  StringBuffer line2) {
		// No actions are needed.
	}

	@Override
	protected void parseLine3(IDDocumentHelper document, String line3) {
		// An AUT nationality is treated as DEU while the names are corrected, and restored afterwards
		String nationalityAux = null;
		if (document.getNationality() != null) {
			nationalityAux = document.getNationality();
		}
		if (nationalityAux != null && nationalityAux.equals("AUT")) {
			document.setNationality("DEU");
		}

		// we check if we found a name that is truncated, because we've read the whole 30 chars line and no very long name would fit in.
		document.setNameTruncated((line3.lastIndexOf("<") != (line3.length() - 1)));
		// Surname and given names are separated by "<<". String.split drops trailing empty parts,
		// so a line with no given names yields a single part and is skipped.
		String[] splitAux = line3.split(("<<"));
		// in case of two parts => Surname<<Name
		if (splitAux.length >= 2) {
			// Surname
			if (document.getDistances().getSurnameDistance() != 0) {
				String secondAux = splitAux[0].replace("<", " ");
				String correctedSurname = StringCorrections.replaceNumberByLetter(secondAux);
				String[] surnameParts = correctedSurname.split(" ");
				if (surnameParts.length == 2) {
					// Two surnames but only one attribute
					nameSurnameCorrector.firstNameCorrections(document, surnameParts[0], 1);
					nameSurnameCorrector.secondNameCorrections(document, surnameParts[1], 1);
					nameSurnameCorrector.mergeSurnames(document);
				} else {
					// One surname
					correctedSurname = correctedSurname.trim();
					nameSurnameCorrector.firstNameCorrections(document, correctedSurname, 1);
					nameSurnameCorrector.mergeSurnames(document);
				}
			}
			// Name
			if (document.getDistances().getNameDistance() != 0) {
				String secondAux = splitAux[1].replace("<", " ");
				String secondAux2 = StringCorrections.replaceNumberByLetter(secondAux);
				// Given names are corrected with weight 2, unlike the BGR parser, which uses 1.
				nameSurnameCorrector.nameCorrection(document, secondAux2, 2, true, false);
			}
		}
		// Puts back the original nationality, including null, so the DEU substitution never leaks
		// out of this method.
		document.setNationality(nationalityAux);
	}
}
