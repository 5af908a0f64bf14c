/*
 * Template for correcting one document field from OCR lines. parse tries the correction on all
 * lines joined, then on the joined text without spaces, then on each line alone, and stops at the
 * first attempt that changes the field. Subclasses say which field value to read, how to correct
 * it, what to do once a correction is accepted, and how large an edit distance to allow. The
 * document passed in is cast to IDDocumentHelper in both places that inspect it.
 */
package com.renrolia.mobbscan.document;

import java.util.List;

public abstract class IDDocumentCorrectionsParser extends IDDocumentParser {

	private static final int MIN_DISTANCE_TO_ACCEPT_CORRECTION = 4;

	@Override
	public void parse(List<String> rawData, IDDocument document) {
		// Null or empty input leaves the document untouched.
		if (this.linesNotEmpty(rawData)) {
			// A single line is used as it is, while several are concatenated with no separator,
			// e.g. ["AB", "CD"] becomes "ABCD".
			String readedLine = this.readAsJustOneLine(rawData);
			if (!this.correctSpecificLevel(document, readedLine)) {
				readedLine = this.removeSpaces(readedLine);
				// Each original line is tried alone, in list order, only after both the spaced and
				// the spaceless joins have failed.
				if (!this.correctSpecificLevel(document, readedLine))
					this.correctSpecificLevelWithEachLine(rawData, document);
			}
		}

	}

	/**
	 * Succeeds only when the field value changed; the reliable-correction hook then receives the
	 * document wrapped by the helper, not the helper itself.
	 */
	private boolean correctSpecificLevel(IDDocument document, String readedLine) {
		String correctedWord = this.getSpecificLevelCorrection(document,
				readedLine);
		if (correctedWord != null) {
			this.reliableCorrectionDone(((IDDocumentHelper) document)
					.getDocument(), correctedWord);
			return true;
		}
		return false;
	}

	private void correctSpecificLevelWithEachLine(List<String> rawData,
			IDDocument document) {

		for (String line : rawData)
			if (this.correctSpecificLevel(document, line))
				break;

	}

	private String removeSpaces(String readedLine) {
		// replaceAll takes a regex, but a lone space has no special meaning there, so every space
		// is removed while tabs and other whitespace stay.
		return readedLine.replaceAll(IDDocumentConstants.SPLIT_SPACE,
				IDDocumentConstants.VOID_CHAR);
	}

	private String readAsJustOneLine(List<String> rawData) {
		String readedLine = IDDocumentConstants.VOID_CHAR;
		if (this.moreThanOneLine(rawData))
			readedLine = this.joinLinesInOneString(rawData);
		else
			readedLine = this.getFirstLine(rawData);
		return readedLine;
	}

	private boolean linesNotEmpty(List<String> rawData) {
		return rawData != null && rawData.size() > 0;
	}

	private boolean moreThanOneLine(List<String> rawData) {

		return rawData.size() > 1;
	}

	private String joinLinesInOneString(List<String> rawData) {
		String stringToImprove = IDDocumentConstants.VOID_CHAR;
		for (String readedLine : rawData)
			stringToImprove += readedLine;
		return stringToImprove;
	}

	private String getFirstLine(List<String> rawData) {
		return rawData.get(0);
	}

	/**
	 * Detects a correction by reading the field before and after doSpecificFieldCorrection. A null
	 * result or an unchanged value counts as no correction, so a field cleared to null is also
	 * treated as a failure.
	 */
	private String getSpecificLevelCorrection(IDDocument document,
			String readedLine) {
		IDDocumentHelper documentHelper = (IDDocumentHelper) document;
		String originalValue = this.getSpecificFieldValue(documentHelper);
		this.doSpecificFieldCorrection(documentHelper, readedLine);
		String correctedValue = this.getSpecificFieldValue(documentHelper);
		if (correctedValue != null && !correctedValue.equals(originalValue))
			return correctedValue;
		return null;
	}

	public abstract String getSpecificFieldValue(
			IDDocumentHelper documentHelper);

	public abstract void doSpecificFieldCorrection(IDDocument document,
			String readedLine);

	public abstract void reliableCorrectionDone(IDDocument document,
			String correctedWord);

	/**
	 * Caps the accepted distance at 4: a subclass distance of 2 gives 2, while one of 7 gives 4.
	 */
	protected int getMinDistanceToAcceptCorrection(IDDocumentHelper document) {
		return Math.min(MIN_DISTANCE_TO_ACCEPT_CORRECTION,
				this.getSpecificFieldDistance(document));
	}

	public abstract int getSpecificFieldDistance(IDDocumentHelper document);

}
