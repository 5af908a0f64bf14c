/*
 * Reads the bottom lines of a Mexican ID card to get the printed expiry year and the state and
 * city codes, then checks those codes against the raw division values already on the helper.
 * getLines keeps at most three lines of more than four words. parse finds the code line and the
 * date line by fuzzy label matching and falls back to line positions. It reads the expiry only
 * when the MRZ expiry check was not VALID, and it leaves state and city validation at NOT_CHECKED
 * unless the read code matches.
 */
package com.renrolia.mobbscan.document.mex.idcardde.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardDEBottomParser extends Parser{

	private IDCardsCorrections idCardsCorrections;

	public MEXIDCardDEBottomParser () {

	}

	/**
	 * The corrections are stored only when they are IDCardsCorrections; any other type leaves the
	 * field null.
	 */
	public MEXIDCardDEBottomParser (IDDocumentCorrections documentCorrections) {
		if(documentCorrections instanceof IDCardsCorrections) {
			this.setIdCardsCorrections((IDCardsCorrections) documentCorrections);
		}
	}

	public IDCardsCorrections getIdCardsCorrections() {
		return idCardsCorrections;
	}

	public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
		this.idCardsCorrections = idCardsCorrections;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List <String> substringsCorrected = new ArrayList <String> ();
		List<String> rawLines = this.getRawLines(documentRawData);

		for (String substring : rawLines){
			String substringWithNoRepeatedWords = substring.replace("\\s+[a-zA-Z]\\s+", " ");
			// Lines that split into more than four space-separated parts are kept unchanged.
			if (substringWithNoRepeatedWords.split(" ").length > 4) substringsCorrected.add(substring);
		}

		// Four or more candidate lines give an empty list, so parse reads nothing.
		if (substringsCorrected.size() > 3) {
			substringsCorrected = new ArrayList <String> ();
		}
		return substringsCorrected;
	}

	@Override
	public void parse(List<String> data, IDDocument identityCard) {
		IDDocumentHelper idCardHelper = (IDDocumentHelper)identityCard;

		String zone1 = null;
		String zone2 = null;
		int indexZone1 = 0;
		int indexZone2 = 0;
		int indexZone3 = 0;
		// At least two lines are needed; with fewer, nothing is read and no validation state is
		// changed.
		if (data.size() > 1){
			for (String zone : data){
				final String noRepeatedWordsPattern = "\\s+[a-zA-Z]\\s+";
				String zoneWithNoRepeatedWords = zone.replaceAll(noRepeatedWordsPattern, " ");

				String[] zoneSplit = zoneWithNoRepeatedWords.split(" ");
				// Each word is compared with each label, allowing up to two edits, and later
				// matches overwrite earlier ones. The indexes point at the values relative to the
				// label: in 'ESTADO 09 MUNICIPIO 015 SECCION 1234', ESTADO at 0, MUNICIPIO at 2
				// and SECCION at 4 all give state index 1 and city index 3.
				for (int i = 0; i < zoneSplit.length; i++){
					if (StringUtils.getLevenshteinDistance("ESTADO", zoneSplit[i].toUpperCase()) <= 2) {
						zone1 = zoneWithNoRepeatedWords;
						indexZone1 = i + 1;
						indexZone2 = i + 3;
					} else if (StringUtils.getLevenshteinDistance("MUNICIPIO", zoneSplit[i].toUpperCase()) <= 2) {
						zone1 = zoneWithNoRepeatedWords;
						indexZone1 = i - 1;
						indexZone2 = i + 1;
					} else if (StringUtils.getLevenshteinDistance("SECCION", zoneSplit[i].toUpperCase()) <= 2) {
						zone1 = zoneWithNoRepeatedWords;
						indexZone1 = i - 3;
						indexZone2 = i - 1;
					} else if (StringUtils.getLevenshteinDistance("LOCALIDAD", zoneSplit[i].toUpperCase()) <= 2) {
						zone2 = zoneWithNoRepeatedWords;
						indexZone3 = i + 5;
					} else if (StringUtils.getLevenshteinDistance("EMISION", zoneSplit[i].toUpperCase()) <= 2) {
						zone2 = zoneWithNoRepeatedWords;
						indexZone3 = i + 3;
					} else if (StringUtils.getLevenshteinDistance("VIGENCIA", zoneSplit[i].toUpperCase()) <= 2) {
						zone2 = zoneWithNoRepeatedWords;
						indexZone3 = i + 1;
					}
				}
			}

			// With no label match, the code line is the first of two lines or the middle of three,
			// and the date line is the last line in both cases.
			if (zone1 == null) {
				if (data.size() == 2){
					zone1 = data.get(0);
				}else if (data.size() == 3){
					zone1 = data.get(1);
				}
			}

			if (zone2 == null) {
				if (data.size() == 2){
					zone2 = data.get(1);
				}else if (data.size() == 3){
					zone2 = data.get(2);
				}
			}

			String splittedData[] = zone2.split(" ");
			String dateOfExpiry = null;

			// Reads the printed expiry only when the MRZ check did not validate it. An index past
			// the end of the line falls back to the last word.
			if (!idCardHelper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)) {
				if (indexZone3 != 0 && indexZone3 < splittedData.length){
					dateOfExpiry = splittedData[indexZone3];
				}else{
					dateOfExpiry = splittedData[splittedData.length- 1];
				}

				dateOfExpiry = MEXIDDocumentCorrector.replaceLetterByNumber(dateOfExpiry);

				// '31/12/' is put in front of the year, so a four-character year gives a
				// ten-character date such as 31/12/2020; any other length gives null.
				dateOfExpiry = completeDateOfExpiry(dateOfExpiry);

				// An expiry date already on the card is never overwritten.
				if (identityCard.getDateOfExpiry() == null && dateOfExpiry != null) {
					identityCard.setDateOfExpiry(dateOfExpiry);
				}
			}

			String stateCode = correctFirstLevelCode(zone1, indexZone1);
			String cityCode = correctSecondLevelCode(zone1, indexZone2);

			// Both states are reset first and raised to VALID only when the read code equals the
			// part of the raw value before '#'. A rejected code is the empty literal and leaves
			// NOT_CHECKED.
			idCardHelper.setValidationState(MobbScanValidationState.NOT_CHECKED);
			idCardHelper.setValidationCity(MobbScanValidationState.NOT_CHECKED);

			if (stateCode != "" && idCardHelper.getAdFirstLevelRaw() != null){
				String adFirstLevelFromHelper = idCardHelper.getAdFirstLevelRaw().split("#")[0];

				if (adFirstLevelFromHelper.equals(stateCode)){
					idCardHelper.setValidationState(MobbScanValidationState.VALID);
				}
			}

			if (cityCode != "" && idCardHelper.getAdSecondLevelRaw() != null){
				String adSecondLevelRawFromHelper = idCardHelper.getAdSecondLevelRaw().split("#")[0];

				if (adSecondLevelRawFromHelper.equals(cityCode)){
					idCardHelper.setValidationCity(MobbScanValidationState.VALID);
				}
			}
		}
	}

	private String completeDateOfExpiry(String dateOfExpiry) {

		if (dateOfExpiry != null){
			dateOfExpiry = "31/12/" + dateOfExpiry;
		}

		if (dateOfExpiry.length() != 10) {
			dateOfExpiry = null;
		}

		return dateOfExpiry;
	}

	private String correctFirstLevelCode (String zone1, int indexZone1) {
		String[] splitedStateAndCity = zone1.split(" ");
		String firstLevelCode;
		// An index of 0 means no label was found, so the second word is used instead; a line of
		// one word gives no code.
		if (indexZone1 > 0 && indexZone1 < splitedStateAndCity.length && StringUtils.isNumeric(splitedStateAndCity[indexZone1])) {
			// The word at the label index is used only if it is numeric.
			firstLevelCode = splitedStateAndCity[indexZone1];
		}else{
			firstLevelCode = splitedStateAndCity.length > 1 ? splitedStateAndCity[1] : "";
		}

		if (firstLevelCode != null) {
			// Letters are mapped to digits before the range check, so '00' fails the zero test and
			// '7' passes.
			firstLevelCode = MEXIDDocumentCorrector.replaceLetterByNumber(firstLevelCode);
			// The code must be 1–2 digits from 1 to 32. Text that is not numeric is
			// rejected.
			if (firstLevelCode.length() >= 3 // si tiene mas de 2 carcteres -> no es un codigo de estado valido
					|| !firstLevelCode.matches("[0-9]+")
					|| Long.valueOf(firstLevelCode) == 0 // si el código de estado es 0, no es un código de estado valido
					|| Integer.valueOf(firstLevelCode) > 32) { // si el código de estado es mayor que 32, no es un código de estado valido
				firstLevelCode = "";
			}
		}

		return firstLevelCode;
	}

	private String correctSecondLevelCode (String zone1, int indexZone2) {
		String[] splitedStateAndCity = zone1.split(" ");
		String secondLevelCode;
		// As for the state code, the word at the label index is used only when it is numeric.
		if (indexZone2 > 0 && indexZone2 < splitedStateAndCity.length && StringUtils.isNumeric(splitedStateAndCity[indexZone2])) {
			secondLevelCode = splitedStateAndCity[indexZone2];
		}else{
			// With no label, the fourth word is used; a line shorter than four words gives no code.
			secondLevelCode = splitedStateAndCity.length > 3 ? splitedStateAndCity[3] : "";
		}
		if (secondLevelCode != null) {
			// The checks run in order, so Long.valueOf sees only strings that are all digits.
			secondLevelCode = MEXIDDocumentCorrector.replaceLetterByNumber(secondLevelCode);
			if (!secondLevelCode.matches("[0-9]+") || secondLevelCode.length() > 3 || Long.valueOf(secondLevelCode) == 0) { // si el valor es 0 o tiene mas de 3 cifras -> no es un código de ciudad valido
				secondLevelCode = "";
			}
		}

		return secondLevelCode;
	}
}
