package com.renrolia.mobbscan.document.slv.idcardv1.parser.dates;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SLV ID Card v1 Date custom parser class
 *
 */
public abstract class SLVIDCardV1DateParser extends IDDocumentParser{

    protected static final Logger LOG = LoggerFactory.getLogger(SLVIDCardV1DateParser.class);

	/**
	 * <p>Analyzes the raw data taken from shooting this document.</p>
	 * 
	 * @param documentRawData Image capture raw dat
	 * @return Lines selected after analyzing the raw data.
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<>();

		List<String> rawLines = getRawLines(documentRawData);

		// Only the first line holding a date is kept, so the result has zero or one entry and any
		// later dates are ignored.
		for (String line : rawLines) {
			// A slashed date is preferred; an eight-digit run is only tried on lines with no
			// slashed date.
			Matcher m = Pattern.compile("\\d{2}/\\d{2}/\\d{4}").matcher(line);

			if (m.find()) {
				if (m.group().length() > 0) {
					lines.add(m.group());
					break;
				}
			} else {
				m = Pattern.compile("\\d{8}").matcher(line);
				if (m.find()) {
					if (m.group().length() > 0) {
						lines.add(m.group());
						break;
					}
				}
			}
		}

		// May be empty when no line holds a date, in which case the parse method leaves the date unset.
		return lines;
	}

	/**
	 * <p>Parses the data of the raw information.</p>
	 *
	 * @param lines Lines that has to be parsed and analyzed.
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {

		IDDocumentHelper documentHelper = (IDDocumentHelper) document;

		// The date is either "dd/mm/yyyy" (10 chars) or "ddmmyyyy" (8 chars), e.g. "05/03/1990" or
		// "05031990", both giving day 05, month 03, year 1990.
		String date = lines.isEmpty() ? "" : lines.get(0);
		String year = "";
		String month = "";
		String day = "";

		if(date.length() > 8) {
			year = date.substring(6, 10);
			month = date.substring(3, 5);
			day = date.substring(0, 2);
		} else if(date.length() > 7) {
			year = date.substring(4, 8);
			month = date.substring(2, 4);
			day = date.substring(0, 2);
		}

		// A failed check leaves the document field untouched, and the date is always rebuilt with
		// slashes.
		if(validDate(day, month, year)) {
			setDate(day + "/" + month + "/" + year, document);
		}
	}

	/**
	 * <p>Sets the date in the document.</p>
	 *
	 * @param date Date
	 * @param document Document type that will store the parsed line information.
	 */
	protected abstract void setDate(String date, IDDocument document);

	/**
	 * <p>Valids the date.</p>
	 *
	 * @param day	Day
	 * @param month Month
	 * @param year	Year
	 *
	 * @return 		true if date is ok.
	 */
	protected boolean validDate(String day, String month, String year) {
		try {
			int intDay = Integer.parseInt(day);
			int intMonth = Integer.parseInt(month);
			int intYear = Integer.parseInt(year);
			Calendar c = new GregorianCalendar();
			// Non-lenient mode makes getTime throw on out-of-range parts, such as day 31 in April,
			// which returns false.
			c.setLenient(false);
			c.set(intYear, intMonth - 1, intDay);
			// Years of one digit skip the getTime check, so they pass as valid; with four-digit
			// years taken from the line this does not arise.
			if (intYear > 9) {
				c.getTime();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
