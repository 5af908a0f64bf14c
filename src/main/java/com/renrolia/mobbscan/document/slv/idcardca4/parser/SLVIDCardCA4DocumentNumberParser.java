/*
 * Takes the first seven-digit run found on the card lines and stores it as the document number.
 * getLines drops dots and commas before matching and stops at the first line that matches. parse
 * writes the number only if it is exactly seven characters long.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVIDCardCA4DocumentNumberParser extends IDDocumentParser {

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> rawDocumentNumbers = new ArrayList<String>();
		List<String> lines = this.getRawLines(documentRawData);
		Matcher matcher;
		String documentNumber = "";

		final String documentNumberRegularExpression = "\\d{7}";

		for (String lineDocument : lines) {
			Pattern pattern = Pattern.compile(documentNumberRegularExpression);
			// Removing separators turns "1.234.567" into "1234567". A longer digit run still
			// matches on its first seven digits, so "123456789" gives "1234567".
			matcher = pattern.matcher(lineDocument.replaceAll("\\.", "").replaceAll("\\,", ""));
			if (matcher.find()) {
				if (matcher.group().length() == 7) {
					documentNumber = matcher.group();
					rawDocumentNumbers.add(documentNumber);
					break;
				}
			}
		}
		return rawDocumentNumbers;
	}

	@Override
	public void parse(List<String> rawDocumentNumbers, IDDocument iDDocument) {

		// get(0) throws if no number was found, so callers must pass a non-empty list.
		String documentNumber = rawDocumentNumbers.get(0);
		IDDocumentHelper iDCardDocument = (IDDocumentHelper)iDDocument;

		if (documentNumber != null && documentNumber.length() == 7){
			iDCardDocument.setDocumentNumber(documentNumber);
			iDDocument.setDocumentNumber(iDCardDocument.getDocumentNumber());
		}
	}
}
