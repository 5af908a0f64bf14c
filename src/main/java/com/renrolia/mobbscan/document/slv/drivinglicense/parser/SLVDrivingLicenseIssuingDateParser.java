package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Specific parser for El Salvador driving license
 */
public class SLVDrivingLicenseIssuingDateParser extends Parser {

	final static Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseIssuingDateParser.class);

	/**
	 * This method will return the lines will be used for parsing the
	 * issuing date.
	 * It uses the text following the issuing label in each raw line; if no
	 * line contains the label, all the raw lines are returned.
	 * @param documentRawData
	 * @return
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		Pattern issuingLabelPattern = Pattern.compile("EMISI[O0]N");
		List<String> candidates = new ArrayList<String>();
		List<String> rawLines = getRawLines(documentRawData) ;
		for (String rawLine : rawLines) {
			Matcher issuingLabelMatcher = issuingLabelPattern.matcher(rawLine);
			// Unlike the expiry parser, the raw line is matched without stripping separators, and
			// lines without the label are not kept as candidates.
			if (issuingLabelMatcher.find()) {
				int fin = issuingLabelMatcher.end();
				if (fin < rawLine.length()) {
					String fecha = rawLine.substring(fin);
					candidates.add(fecha);
				}
			}
		}
		
		
		if (!candidates.isEmpty()) {
			return candidates;
		} else {
			// Without any label match, every raw line is searched, including empty ones.
			return rawLines;
		}
	}

	/**
	 * This method will parse the issuing date and set the value and validation in the
	 * object Document
	 * @param lines
	 * @param document
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper = (IDDocumentHelper) document;
			try {
				// Accepts day, month and year with optional "-", "." or space separators, e.g.
				// "15.06.2020" or "15 06 2020".
				Pattern pattern = Pattern.compile("[0-9]{2}[-. ]*[0-9]{2}[-. ]*[0-9]{4}");
				for (String line : lines) {
					Matcher m = pattern.matcher(line);
					if (m.find()) {
						int ini = m.start();
						int fin = m.end();
						String date = line.substring(ini, fin);
						date = date.replaceAll("[,-./ ]", "");
						String fecha = formatDate(date);
						// Only the first line yielding an eight-digit date is used; the break
						// stops the search even when the wrapped document is not an
						// SLVDrivingLicense, so nothing is set in that case.
						if (fecha != null) {
							if (documentHelper.getDocument() instanceof SLVDrivingLicense) {
								SLVDrivingLicense slvDocument = (SLVDrivingLicense) documentHelper.getDocument();
								slvDocument.setDateOfIssuing(fecha);
								boolean issuingValid = this.checkIssuingDate(fecha);
								if (issuingValid) {
									slvDocument.setValidationDateOfIssuing(MobbScanValidationState.VALID);
								} else {
									slvDocument.setValidationDateOfIssuing(MobbScanValidationState.NOT_VALID);
								}
							}

							break;
						}
					}
				}
			} catch (Exception e) {
				LOG.error("Error parsing SLVDrivingLicenseIssuingDateSection", e);
			}
		}
	}

	/**
	 * This method will transform the date with format "ddMMyyyy" to "dd/MM/yyyy"
	 * @param date
	 * @return
	 */
	private String formatDate(String date) {
		String fecha = null;
		String mes = null;
		String anyo = null;
		String dia = null;
		int tam = date.length();
		if (tam == 8) {
			dia = date.substring(0, 2);
			mes = date.substring(2, 4);
			anyo = date.substring(4, 8);
		}
		if (mes != null) {
			fecha = dia + "/" + mes + "/" + anyo;
		}
		return fecha;
	}

	/**
	 * Check if a date is anterior to today
	 * @param issuingDate
	 * @return
	 */
	private boolean checkIssuingDate(String issuingDate) {
		// convertir fecha
		boolean fechaValida = false;
		if(issuingDate.length()==10) {
			// Rearranges "dd/MM/yyyy" into "yyyy/MM/dd" for parsing; the parser is lenient, so a
			// day such as 32 rolls over into the next month instead of failing.
			String fechaCreada = issuingDate.substring(6) + "/" + issuingDate.substring(3, 5) + "/"
					+ issuingDate.substring(0, 2);
			Date actualDate = new Date();
			try {
				Date fechaAntes = new SimpleDateFormat("yyyy/MM/dd")
						.parse(fechaCreada);
				// A date later than now, or one that cannot be parsed, leaves the issuing date
				// NOT_VALID.
				if (fechaAntes.before(actualDate))
					fechaValida=true;
			} catch (Exception e) {
				// do nothing
			}
		}
		return fechaValida;
	}
}
