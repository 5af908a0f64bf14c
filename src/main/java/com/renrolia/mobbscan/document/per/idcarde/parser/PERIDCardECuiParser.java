/*
 * Extracts the CUI from OCR lines. getLines keeps whitespace-collapsed lines of 9 or 10
 * characters, and parse sets a dashed CUI only when exactly one such line remains.
 */
package com.renrolia.mobbscan.document.per.idcarde.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * PER ID Card parser for CUI field
 * <p>
 * Parse document CUI field and include dash character
 *
 */
public class PERIDCardECuiParser extends Parser {
	public PERIDCardECuiParser() {
		super();
	}

	@Override
	public List<String> getLines(DocumentRawData idDocumentRawData) {
		List<String> result = new ArrayList<String>();

		List<String> lines = getRawLines(idDocumentRawData);

		for (String line_ : lines) {
			String line = line_.replaceAll("[^\\S\\r\\n]{2,}", " ").trim();
			if (line.length() == 9 || line.length() == 10)
				result.add(line);
		}

		return result;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (lines.size() == 1) {
			IDDocumentHelper helper = (IDDocumentHelper) document;

			// With ten characters, the first eight and the last are joined by a dash and the ninth
			// is dropped, so "12345678X9" gives "12345678-9". With nine characters, "123456789"
			// gives "12345678-9".
			if (lines.get(0).length() == 10) {
				String part1 = lines.get(0).substring(0, 8);
				String part2 = lines.get(0).substring(9, 10);

				if (part1.length() == 8 && part2.length() == 1)
					helper.setCui(part1 + "-" + part2);

			} else if (lines.get(0).length() == 9)
				helper.setCui(lines.get(0).substring(0, 8) + "-" + lines.get(0).substring(8));
		}
	}

}
