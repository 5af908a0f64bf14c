/*
 * Finds the first date on the card lines and stores it as the expiry date, using the same search
 * and checks as the birth-date parser. getLines returns at most one candidate, in either
 * dd/mm/yyyy form found with spaces removed or as eight plain digits. parse slices it into day,
 * month and year and writes it only when non-lenient GregorianCalendar accepts it.
 */
package com.renrolia.mobbscan.document.slv.idcardca4.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVIDCardCA4DateOfExpiryParser extends IDDocumentParser {

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {

		List<String> rawDates = new ArrayList<String>();
		List<String> lines = this.getRawLines(documentRawData);
		Matcher matcher;

		final String dateRegularExpression = "\\d{2}/\\d{2}/\\d{4}";
		final String dateRegularExpressionNumbers = "\\d{8}";

		for (String line : lines) {
			// Spaces are stripped only for the slash search. The eight-digit fallback runs on the
			// untouched line, so spaced digits do not match it.
			String lineWithoutSpaces = line.replaceAll(" ", "");
			Pattern pattern = Pattern.compile(dateRegularExpression);
			matcher = pattern.matcher(lineWithoutSpaces);
			if (matcher.find()) {
				if (matcher.group().length() > 0) {
					rawDates.add(matcher.group());
					break;
				}
			} else {
				// The numeric form is searched in the original line
				pattern = Pattern.compile(dateRegularExpressionNumbers);
				matcher = pattern.matcher(line);
				if (matcher.find()) {
					if (matcher.group().length() > 0) {
						rawDates.add(matcher.group());
						// The search stops at the first matching line, so only one date is ever
						// returned.
						break;
					}
				}
			}
		}

		return rawDates;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		IDDocumentHelper iDCardDocument = (IDDocumentHelper)document;
		// Throws IndexOutOfBoundsException on an empty list.
		String dateExpiry = lines.get(0);
		
		String day = "";
		String month = "";
		String year = "";
		String rawDate = "";
		// Slash form: day at 0-2, month at 3-5, year at 6-10, so "30/11/2030" gives 30, 11 and
		// 2030. Eight-digit form: "30112030" is split at 2 and 4. Shorter input gives empty parts,
		// which fail validDate.
		if (dateExpiry.length() > "ddMMyyyy".length()){
			rawDate = dateExpiry.substring(0, 10); 
			day = rawDate.substring(0, 2);
			month =rawDate.substring(3, 5);
			year = rawDate.substring(6, 10);
		} else if (dateExpiry.length() > "ddMMyyyy".length() -1){
			rawDate = dateExpiry.substring(0, 8); 
			day = rawDate.substring(0, 2);
			month =rawDate.substring(2, 4);
			year = rawDate.substring(4, 8);
		}
		
		if (validDate(day, month, year)){
			iDCardDocument.setDateOfExpiry(day+"/"+month+"/"+year);
			document.setDateOfExpiry(iDCardDocument.getDateOfExpiry());
		}
	}
	
	/*
	 * Validates a date in format "dd/mm/yyyy"
	 */
	private boolean validDate(String day, String month, String year){		
		try {
			int intDay =   Integer.parseInt(day);
			int intMonth =  Integer.parseInt(month);
			int intYear =  Integer.parseInt(year);

			Calendar cal = new GregorianCalendar();
			cal.setLenient(false);
			// Leniency is off, so values out of range, such as month 13, make getTime throw.
			cal.set (intYear, intMonth-1, intDay);
			//getTime() runs the strict check; it is skipped for years up to 9
			if (intYear >9){
				cal.getTime();
			}
		}
		catch (Exception e) {
			// A failed check leaves the document's expiry date unchanged.
			return false;
		}
		return true;
	}


}
