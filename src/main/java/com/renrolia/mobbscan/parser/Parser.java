/*
 * Base for document parsers: subclasses take text lines from raw data in getLines and apply them
 * to an IDDocument in parse, using the protected helpers to trim OCR noise from lines.
 */
package com.renrolia.mobbscan.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Parser {

	/**
	 * Parses the document
	 */
	public abstract void parse(List<String> lines, IDDocument document);

	/**
	 * Gets the list of raw lines from raw data
	 */
	public abstract List<String> getLines(DocumentRawData documentRawData);

	/**
	 * Gets the list of raw lines from raw data
	 */
	protected List<String> getRawLines(DocumentRawData documentRawData) {
		// Input that is not IDDocumentRawData, or a null OCR result, yields a new empty list, so
		// callers never get null.
		List<String> lines = null;
		if (documentRawData instanceof IDDocumentRawData)
			lines = ((IDDocumentRawData)documentRawData).getOcrResult();

		if (lines == null)
			lines = new ArrayList<>();

		return lines;
	}

	/**
	 * Removes from the caller's own list the line that is shortest once spaces and dots are
	 * dropped, and ties keep the earliest; e.g. "AB C", "A.B", "ABCD" measure 3, 2, 4, so index 1
	 * goes, and an empty list comes back unchanged.
	 */
	protected List<String> removeShortestLine(List<String> lines) {

		List<String> aux = new ArrayList<>(lines);
		int shortestIndex = -1;
		int shortestLength = Integer.MAX_VALUE;

		for (int i = 0; i < aux.size(); i++) {
			String linea = aux.get(i).replace(" ", "").replace(".", "");
			if (linea.length() < shortestLength) {
				shortestLength = linea.length();
				shortestIndex = i;
			}
		}

		if (shortestIndex >= 0)
			lines.remove(shortestIndex);

		return lines;
	}

	private boolean containsRegex(Pattern pattern, String line) {
		boolean contains = false;

		Matcher matcher = pattern.matcher(line);
		int matches = 0;

		while (matcher.find()) {
			matches++;
		}

		if (matches > 0) {
			contains = true;
		}

		return contains;
	}

	/**
	 * Only a line of exactly two space-separated parts with a one-letter first part changes: "X
	 * GARCIA" gives "GARCIA", while "X DE LA" stays as it is.
	 */
	protected String removeFirstSingleCharacter(String line) {
		String aux = line;
		String[] parts = aux.split(" ");
		if (parts.length == 2 && parts[0].length() == 1)
			aux = parts[1];
		return aux;
	}

	protected String removeLastSingleCharacter(String line) {
		String aux = line;
		// The loop strips one trailing space-and-capital at a time: "LOPEZ A B" loses " B", then "
		// A", giving "LOPEZ".
		Pattern pattern = Pattern.compile(" [A-Z]$");
		while (containsRegex(pattern, aux)) {
			aux = aux.replaceAll(" [A-Z]$", "");
		}
		return aux;
	}
}
