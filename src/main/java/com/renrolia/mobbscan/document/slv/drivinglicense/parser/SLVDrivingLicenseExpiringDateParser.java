package com.renrolia.mobbscan.document.slv.drivinglicense.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Specific parser for El Salvador driving license
 */
public class SLVDrivingLicenseExpiringDateParser extends Parser {

	final static Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseExpiringDateParser.class);

	/**
	 * This method will return the lines will be used for parsing the
	 * expirationDate.
	 * Each raw line is cleaned; if it contains the expiry label, only the text
	 * after the label is used, otherwise the whole cleaned line is used.
	 * If no candidates are found, it will use all the raw lines that are bigger
	 * than 1 character.
	 * @param documentRawData
	 * @return
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		Pattern expiryLabelPattern = Pattern.compile("VT[O0 ]");
		List<String> candidates = new ArrayList<String>();
		int labeled = 0;
		List<String> rawLines = getRawLines(documentRawData);
		for (String rawLine : rawLines) {
			// Separators are stripped before the label search, so "V.T.O" still matches; the date
			// text after the label is likewise stripped, e.g. "VTO 03-2025" becomes "032025".
			String clearedRawLine = rawLine.replaceAll("[,-./ ]", "");
			Matcher expiryLabelMatcher = expiryLabelPattern.matcher(clearedRawLine);
			if (expiryLabelMatcher.find()) {
				int fin = expiryLabelMatcher.end();
				// A line ending right at the label gives no date text and is dropped rather than
				// added as an empty candidate.
				if (fin < clearedRawLine.length()) {
					String fecha = clearedRawLine.substring(fin);
					candidates.add(labeled++, fecha);
				}
			} else {
				candidates.add(clearedRawLine);
			}
		}
		// The fallback uses uncleaned raw lines and skips one-character lines; it runs only when
		// every line ended at the label, because any line without the label is already a
		// candidate.
		if (candidates.isEmpty()) {
			for (String rawLine : rawLines) {
				if (rawLine.length() > 1) {
					candidates.add(rawLine);
				}
			}
		}
		return candidates;
	}

	/**
	 * This method will parse the expirationDate and set the value and validation in the
	 * object Document
	 * @param lines
	 * @param document
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (document instanceof IDDocumentHelper) {
			IDDocumentHelper documentHelper = (IDDocumentHelper) document;
			try {
				// A date of expiry already marked VALID is never overwritten; a null or NOT_VALID
				// state allows another attempt.
				if (lines.size()>0 && (documentHelper.getValidationDateOfExpiry()==null || !(documentHelper.getValidationDateOfExpiry().equals(MobbScanValidationState.VALID)))) {
					setDateOfExpiry(lines, documentHelper);
				}
			} catch (Exception e) {
				LOG.error("Error parsing SLVDrivingLicenseExpiringDateSection", e);
			}
		}

	}

	public void setDateOfExpiry(List<String> candidatesLines, IDDocumentHelper document) {
		// Expects month then four-digit year, e.g. "03 2025" or "03-2025", found anywhere in the
		// joined candidates.
		Pattern pattern = Pattern.compile("[0-9]{2}[- ]*[0-9]{4}");
		StringBuilder sb = new StringBuilder();
		// Candidates are joined with no separator, so a match may span the end of one line and the
		// start of the next.
		for (String candidate : candidatesLines) {
			sb.append(candidate);
		}
		String line = sb.toString();
		Matcher m = pattern.matcher(line);
		if (m.find()) {
			int ini = m.start();
			int fin = m.end();
			String date = line.substring(ini, fin);
			date = date.replaceAll("[,-./ ]", "");
			String fecha = formatDate(date);
			if (fecha != null) {
				document.setDateOfExpiry(fecha);
				// The date is stored even when it fails validation; only the validation state
				// tells the two cases apart.
				boolean fechaValida = this.isValid(fecha);
				if (fechaValida) {
					document.setValidationDateOfExpiry(MobbScanValidationState.VALID);
					// The not-expired state is set only when the date itself is valid, so an
					// invalid date leaves it untouched.
					boolean fechaExpiry= this.checkExpiryDate(fecha);
					if (fechaExpiry) {
						document.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
					} else {
						document.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
					}
				} else {
					document.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
				}
			}
		} else {
			// With no pattern match, the whole joined text is tried as a date; formatDate only
			// accepts it if exactly six characters remain.
			line=line.replaceAll("[,-./ ]", "");
			String fecha=formatDate(line);
			if (fecha != null) {
				document.setDateOfExpiry(fecha);
				boolean fechaValida = this.isValid(fecha);
				if (fechaValida) {
					document.setValidationDateOfExpiry(MobbScanValidationState.VALID);
					boolean fechaExpiry= this.checkExpiryDate(fecha);
					if(fechaExpiry)
						document.setValidationDocumentNotExpired(MobbScanValidationState.VALID);
					else
						document.setValidationDocumentNotExpired(MobbScanValidationState.NOT_VALID);
				} else {
					document.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
				}
			}
		}
	}

	/**
	 * Check if a date is parseable 
	 * @param date
	 * @return
	 */
	private boolean isValid(String date) {
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy");

		// Non-lenient parsing rejects impossible months such as "01/13/2025" instead of rolling
		// them over into the next year.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * This method will transform the date with format "MMyyyy" to "dd/MM/yyyy"
	 * @param date
	 * @return
	 */
	private String formatDate(String date) {
		String fecha = null;
		String mes = null;
		String anyo = null;
		int tam = date.length();
		// Any length other than six gives null, so callers skip setting the date.
		if (tam == 6) {
			mes = date.substring(0, 2);
			anyo = date.substring(2, 6);
		}
		if (mes != null) {
			// The day is always forced to 01, e.g. "032025" becomes "01/03/2025".
			fecha = "01/" + mes + "/" + anyo;
		}
		return fecha;
	}
	
	/**
	 * Check if a date is posterior to today
	 * @param date
	 * @return
	 */
	private boolean checkExpiryDate(String date) {
		boolean fechaValida = false;
		if(date.length()==10) {
			// Rearranges "dd/MM/yyyy" into "yyyy/MM/dd", e.g. "01/03/2025" becomes "2025/03/01".
			String fechaCreada = date.substring(6) + "/" + date.substring(3, 5) + "/"
					+ date.substring(0, 2);
			Date actualDate = new Date();
			try {
				Date fechaAntes = new SimpleDateFormat("yyyy/MM/dd")
						.parse(fechaCreada);
				// The parsed date is midnight of the first day, so a date in the current month
				// counts as expired once that moment has passed.
				if (fechaAntes.after(actualDate)) 
					fechaValida=true;
			} catch (Exception e){
				// do nothing
			}
		}
		return fechaValida;
	}
}
