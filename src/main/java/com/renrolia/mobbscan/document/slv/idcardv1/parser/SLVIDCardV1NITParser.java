package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.SLVIDCardUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class: SLVIDCardV1NITParser
 * 
 * <p>SLVIDCardV1NITParser is a class to extract data (NIT, zip code and Marital status)
 * from data section SLV_ID_CARD_V1
 */
public class SLVIDCardV1NITParser extends IDDocumentParser {

	/**
	 * Method parse
	 * @param lines contains data section lines
	 * @param document contains the document to save data.
	 */
	public void parse(List<String> lines, IDDocument document) {

		// The NIT goes first and independently; only the zip code's line index is passed on,
		// because marital status is searched relative to it.
		setNIT(lines, document);
		// Returns -1 when no zip code line matched, which makes the marital status search scan the
		// whole section from the bottom.
		int zipCodeLine = setZipCode(lines, document);
		
		setMaritalStatus(lines, document, zipCodeLine);
	}

	/*
	 * Method setNIT
	 * @param lines contains data section lines
	 * @param document contains the document to save data.
	 * Search for the NIT Number. Most significant data for the parser:
	 * Digits with separators (dash or space)
	 * 17 characters: 4 + 1 + 6 + 1 + 3 + 1 + 1
	 */
	private void setNIT(List<String> lines, IDDocument document) {

		boolean valueFound = false;
		String data = null;

		//Reading lines looking for NIT
		Pattern pattern = Pattern.compile("[0-9]{4}[- ][0-9]{6}[- ][0-9]{3}[- ][0-9]");
		Iterator<String> it = lines.iterator();

		while(it.hasNext() && !valueFound) {
			String line = it.next();
			Matcher matcher = pattern.matcher(line);
			// Only the first line with a separated NIT is used; later matches are ignored.
			if(matcher.find() && matcher.group().length() > 0){
				data = line.substring(matcher.start(), matcher.end());
				valueFound = true;
			}
		}


		//In case standard search has not found anything, such as All the numbers together,
		//searching a gross pattern without separators:
		if(!valueFound) {

			// Fallback when OCR merged the groups: 4+6+3+1 gives 14 digits once separators are
			// removed.
			Pattern patternGross= Pattern.compile("[0-9]{14}");
			Iterator<String> iterator= lines.iterator();

			while(iterator.hasNext() && !valueFound) {
				// Commas, dashes, dots, slashes and spaces are stripped before matching, so
				// "0614-250190-101-2" becomes "06142501901012".
				String line = 
						iterator.next().replaceAll("[,-./ ]","");

				Matcher matcher = patternGross.matcher(line);
				if(matcher.find() && matcher.group().length() > 0){
					data = line.substring(matcher.start(), matcher.end());
					valueFound = true;
				}
			}

		}

		//save the found data
		if(valueFound) {

			IDDocumentHelper helper = (IDDocumentHelper) document;

			if (helper.getDocument() instanceof SLVIDCardV1) {
				// Separators are stripped so the stored NIT is always the bare 14-digit form,
				// whichever search found it.
				String newData = data.replaceAll("[-. ]","");
				((SLVIDCardV1) helper.getDocument()).setNIT(newData);

				// The value is stored even when the check fails; only the validation state tells
				// the two apart.
				if (SLVIDCardUtils.isValidNITNumber(newData)) {
					((SLVIDCardV1) helper.getDocument()).setValidationNIT(MobbScanValidationState.VALID);
				} else {
					((SLVIDCardV1) helper.getDocument()).setValidationNIT(MobbScanValidationState.NOT_VALID);
				}

			}
		}
	}

	/*
	 * Method setZipCode
	 * @param lines contains data section lines
	 * @param document contains the document to save data.
	 * @return index of the zip code line, or -1 if not found
	 * search for the zip code
	 * most significant data for the search:
	 * 9 digits optionally followed by letters.
	 * The last character of each line is corrected to a letter and the rest to digits.
	 */
	private int setZipCode(List<String> lines, IDDocument document) {

		boolean encontrado= false;
		String data= null;
		Pattern pattern= Pattern.compile("[0-9]{9}[A-Z]*");
		int position = -1;

		for(int index=0; index<lines.size() && !encontrado; ++index){
			String line = lines.get(index);
			if (line.isEmpty()) {
				continue;
			}
			// Empty lines are skipped, since substring(0, -1) would be out of range. Only the last
			// character goes to letters, so "12345678Z" keeps a trailing letter while misread
			// letters before it become digits.
			String corrected = StringCorrections.
					replaceLetterByNumber(line.substring(0, line.length() - 1)) +
					StringCorrections.replaceNumberByLetter(line.substring(line.length() - 1));
			Matcher matcher = pattern.matcher(corrected);
			if (matcher.find()) {
				encontrado = true;
				position = index;
				data = corrected.substring(matcher.start(), matcher.end());
			}
		}

		if(encontrado){

			IDDocumentHelper helper = (IDDocumentHelper) document;
			if (helper.getDocument() instanceof SLVIDCardV1) {
				((SLVIDCardV1) helper.getDocument()).setZipCode(data);
			} else {
				helper.setZipCode(data);
			}
		}

		return position;
	}

	/*
	 * Method setMaritalStatus
	 * @param lines contains data section lines
	 * @param document contains the document to save data.
	 * @param position of zip code line
	 * search for MaritalStatus
	 */
	private void setMaritalStatus (List<String> lines, IDDocument document, int position) {

		// Cast before any search, so a document that is not an SLVIDCardV1 fails here even if no
		// status is found.
		SLVIDCardV1 slvDocument = (SLVIDCardV1) ((IDDocumentHelper) document).getDocument();

		if(position == -1) {

			boolean valueFound = false;

			// Without a zip code anchor, lines are scanned bottom-up and the last matching line
			// wins.
			for(int index= lines.size()-1; index >= 0 && !valueFound; --index) {
				String line = lines.get(index);
				String maritalStatus = correctMaritalStatus(line);
				if (maritalStatus != null) {
					valueFound = true;
					slvDocument.setMaritalStatus(maritalStatus);
				}
			}

			return;
		}

		int firstStatusLine = -1;
		// The status is expected two lines below the zip code; if that is past the end, the next
		// line is tried instead.
		if(position+2 < lines.size()) {
			firstStatusLine = position+2;
		} else if (position+1 < lines.size()){
			firstStatusLine = position+1;
		}

		//No lines after the zip code line
		if(firstStatusLine == -1) {
			return;
		}

		boolean valueFound = false;
		for(int index = firstStatusLine; index < lines.size() &&
				!valueFound; ++index) {
			String line = lines.get(index);
			String maritalStatus = correctMaritalStatus(line);
			if (maritalStatus != null) {
				valueFound = true;
				slvDocument.setMaritalStatus(maritalStatus);
			}
		}
	}

	private String correctMaritalStatus(String line) {
		String maritalC = line.replaceAll("0", "D")
				.replaceAll("1", "I");
		
		if(maritalC.endsWith("OIA")) {
			// A misread "(A)" suffix such as "SOLTEROIA" is rebuilt to "SOLTERO(A)" so the
			// distance counts only real errors.
			maritalC = maritalC.substring(0,maritalC.indexOf("OIA")) + "O(A)";
		} else if (maritalC.endsWith("OA")) {
			maritalC = maritalC.substring(0,maritalC.indexOf("OA")) + "O(A)";
		}

		// Tolerances grow roughly with word length; the first label within tolerance wins, so
		// order matters when a line is close to two.
		if (StringUtils.getLevenshteinDistance(maritalC, "SOLTERO(A)") <= 3) {
			return "SOLTERO(A)";
		} else if (StringUtils.getLevenshteinDistance(maritalC,"CASADO(A)") <= 3) {
			return "CASADO(A)";
		} else if (StringUtils.getLevenshteinDistance(maritalC, "DIVORCIADO(A)") <= 4) {
			return "DIVORCIADO(A)";
		} else if (StringUtils.getLevenshteinDistance(maritalC, "VIUDO(A)") <= 2) {
			return "VIUDO(A)";
		} else {
			return null;
		}
	}
}
