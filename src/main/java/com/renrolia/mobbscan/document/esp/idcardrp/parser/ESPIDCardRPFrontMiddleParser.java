/*
 * Extracts the expiry date and the address from the middle lines of the card front. Expiry dates
 * are expanded to dd/MM/yyyy and pass only when they lie in the future. The address is tried in
 * three steps. First, the lowest line with a known street prefix, joined to the lines after it.
 * Next, the line after a "DOMICILIO" label. Last, the final line of the list.
 */
package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.ESIDCardsParser;
import com.renrolia.mobbscan.document.esp.idcardrp.ESPIDCardRP;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESPIDCardRPFrontMiddleParser extends ESIDCardsParser {
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> rawDataLines = getRawLines(documentRawData);
		List<String> cleanLines = new ArrayList<String>();

		for(String line : rawDataLines) {
			if(line.length() > 0) {
				line = line.trim();
				cleanLines.add(line);
			}
		}

		return cleanLines;
	}

	@Override
	public void parse(List<String> stringList, IDDocument document) {
		IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
		ESPIDCardRP idCardRP = (ESPIDCardRP)idDocumentHelper.getDocument();
		try {

			if (stringList.size() > 0) {

				// DATE OF EXPIRY
				if (idDocumentHelper.getDateOfExpiry() == null || !StringUtils.isEmpty(idDocumentHelper.getDateOfExpiry())) {
					this.setDateOfExpiry(stringList, idDocumentHelper);

				}

				// ADDRESS
				if (idDocumentHelper.getAddress() == null || !StringUtils.isEmpty(idDocumentHelper.getAddress())) {
					this.setAddress(stringList, idDocumentHelper);

				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}


	public void setDateOfExpiry(List<String> stringList, IDDocument document) {
		IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
		for(String line : stringList) {

			Pattern pattern = Pattern.compile("[0-9]{2}[- ][0-9]{2}[- ][0-9]{2}");
			Matcher matcher = pattern.matcher(line);
			// Lines without a two-digit day-month-year group are skipped.
			if(!matcher.find()){
				continue;
			}

			String date = line.substring(matcher.start(), matcher.end());
			date = date.replaceAll("[,-./ ]","");
			date = formatDate(date);

			// A badly formed date marks the field NOT_VALID and the search goes on. A well-formed
			// one is stored and ends the search, whether or not it passes the expiry check.
			if(date == null) {
				idDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
			}else {
				idDocumentHelper.setDateOfExpiry(date);
				boolean ok = checkExpiryDate(date);
				if(ok) {
					idDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
				}else {
					idDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
				}
				break;
			}
		}
	}

	public void setAddress(List<String> stringList, IDDocument document) {
		boolean setAddress = false;
		IDDocumentHelper idDocumentHelper = (IDDocumentHelper)document;
		// Lines are scanned from the bottom up, each after addressCorrection, so the lowest
		// matching street line is chosen.
		for (int i = stringList.size() - 1; i >= 0; i--) {
			String line = stringList.get(i);
			line = this.getIdCardsCorrections().addressCorrection(line);
			// A line is accepted if it starts with one of the listed street prefixes. A line
			// starting with "CRER " is accepted only if it has a digit, a capital letter and at
			// least 9 characters.
			if(!line.startsWith("C ") && !line.startsWith("AVDA ") && !line.startsWith("PSEO ") && !line.startsWith("CMNO ")
					&& !line.startsWith("PL ") && !line.startsWith("PLZA ") && !line.startsWith("CRTA ") && !line.startsWith("RUA ")
					&& (!line.startsWith("CRER ") || !line.matches(".*[0-9].*") || !line.matches(".*[A-Z].*") || line.length() < 9)){
				continue;
			}else{
				if(i<stringList.size()){
					// Later lines are appended with spaces until one is within distance 3 of
					// "LOCALIDAD". That label and the lines below it are left out.
					for (int j = i + 1; j < stringList.size(); j++) {
						String lineNext = stringList.get(j);
						int levenshteinDistance = StringUtils.getLevenshteinDistance(lineNext, "LOCALIDAD");
						if(levenshteinDistance<=3){
							break;
						}else{
							line = line + " " + lineNext;
						}
					}
				}

				idDocumentHelper.setAddress(line);
				setAddress = true;
				break;
			}
		}

		if(!setAddress) {
			// Second attempt: the line after the first line containing "DOMICILIO" is taken, after
			// addressCorrection, without joining further lines.
			Pattern pattern = Pattern.compile("DOMICILIO");
			for (int i = 0; i < stringList.size(); i++) {

				Matcher matcher = pattern.matcher(stringList.get(i));
				if(matcher.find() && i + 1 < stringList.size()){
					String date = stringList.get(i + 1);
					date = this.getIdCardsCorrections().addressCorrection(date);
					idDocumentHelper.setAddress(date);
					setAddress = true;
					break;
				}
			}
		}

		// Last resort: the bottom line is used as the address, so any non-empty list always yields
		// one.
		if(!setAddress && stringList.size() > 0) {
			String line = stringList.get(stringList.size() - 1);
			line = this.getIdCardsCorrections().addressCorrection(line);
			idDocumentHelper.setAddress(line);
		}

	}

	private String formatDate(String date) {
		// Same expansion as for issuing dates: six digits become dd/MM/ plus the completed year,
		// or null if the result is not a valid dd/MM/yyyy date.
		date = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + StringCorrections.completeYearDigitsValidTo(date.substring(4, 6));
		if (!StringCorrections.isDateValidFormat(date, "dd/MM/yyyy")) {
			return null;
		}
		return date;
	}

	protected boolean checkExpiryDate(String date) {
		String year = date.substring(6);
		String month = date.substring(3, 5);
		String day = date.substring(0, 2);
		boolean ok = false;
		String dateChecked = year + "/" + month + "/" + day;
		try {
			// Passes only when the date is strictly after the current time. A parse failure leaves
			// the result false.
			ok = (new SimpleDateFormat("yyyy/MM/dd").parse(dateChecked).after(new Date()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ok;
	}

}
