/*
 * Corrects identity card fields read by OCR, in two ways: fixed character and word substitutions,
 * and nearest-match search by Levenshtein distance against reference lists. Names and surnames
 * come from the NameSurnameDAO for "ESP" and are cached in fields after the first load. Regions
 * and cities come from the AdministrativeDivisionCorrector, and country and ISO 3166 tables from
 * the subclass through the abstract getters. The search methods share one scheme: collapse runs of
 * whitespace, start from a distance threshold the candidate must beat, scan the list keeping the
 * closest entry and lowering the threshold to it, settle ties by a shorter StringUtils.difference
 * or, for surnames, an H-to-M swap check, and stop early on an exact match. nameCorrections and
 * surnameCorrections build on nameByDistance and surnameByDistance. The DAO and the division
 * corrector must be set through the setters before the matching methods are called.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.tools.DiffMatchPath;
import com.renrolia.mobbscan.tools.LevenshteinRegionCountry;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.LevenshteinSurnames;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.NameSurname;
import com.renrolia.mobbscan.xml.XMLCountryData;
import com.renrolia.mobbscan.xml.XML_ISO3166Data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Class IDCardsCorrections.
 */
public abstract class IDCardsCorrections extends IDDocumentCorrections {
	
	/** The men names. */
	private List<NameSurname> menNames;

	/** The women names. */
	private List<NameSurname> womenNames;

	/** The surnames. */
	private List<NameSurname> surnames;
	
	/** The name surname dao. */
	private NameSurnameDAO nameSurnameDAO;

	/** The administrative division service. */
	private AdministrativeDivisionCorrector administrativeDivisionService;
	
	/**
	 * Document type correction.
	 * 
	 * @param documentType
	 *            the document type
	 * @return Return the document type corrected (Replace 0 by D and 1 by I)
	 */
	public String documentTypeCorrection(String documentType) {
		// Plain character replacement on the whole string: "0N1" becomes "DNI". The input must be
		// non-null.
		return documentType.replace("0", "D").replace("1", "I");
	}
	
	/**
	 * Nationality correction. (Replace 0 by P, 3 or 5 by S and 8 by E)
	 * 
	 * @param nationality
	 *            the nationality
	 * @return Return a LevenshteinResult with the nationality corrected 
	 */
	public LevenshteinResult nationalityCorrection(String nationality) {
		// Only distance and result are filled in here; input and ranking are left untouched.
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		
		replaceNumberByLetter(nationality);
		
		// Digit-to-letter fixes run before the comparison, so "E5P" becomes "ESP" and then matches
		// with distance 0. A null nationality fails here with NullPointerException.
		nationality = nationality.replace("0", "P")
			.replace("3", "S")
			.replace("5", "S")
			.replace("8", "E");
		
		// The distance is measured against the fixed code "ESP". Any input within two edits is
		// snapped to it, e.g. "ES" (distance 1) or "E5F" -> "ESF" (distance 1).
		int distance = StringUtils.getLevenshteinDistance(nationality, "ESP");
		// Containing "ESP" also snaps, whatever the distance, so "XXESPXX" returns "ESP".
		if(distance <=2 || nationality.contains("ESP")){
			nationality = "ESP";
		}
		// The stored distance is the one measured before the snap, so a snapped result can still
		// carry distance 1 or 2, or more in the "contains" case. Input that does not snap is
		// returned with only the digit substitutions applied.
		levenshteinResult.setDistance(distance);
		levenshteinResult.setResult(nationality);
		
		return levenshteinResult;
	}
	
	
	/**
	 * Splits on single spaces, so empty tokens from doubled spaces are kept and the original
	 * spacing survives the join. Words shorter than the minimum keep their digits: with a minimum
	 * of 5, "C/" and "1O" are left as they are.
	 */
	private String replaceNumberByLetter(String value, int minCharactersNumberPerWord){
		String[] data = value.split(" ");
		for (int i = 0; i < data.length; i++){
			if(data[i].length() >= minCharactersNumberPerWord){
				data[i] = replaceNumberByLetter(data[i]);
			}
		}
		return StringUtils.join(data, " ");
	}
	
	/**
	 * Address correction. Fixes common OCR errors in street names, normalizes the
	 * street type prefix (C., CMNO., AVDA., PSEO.) and the floor/door tokens at the end.
	 * 
	 * @param address
	 *            the address
	 * @return Return an address corrected.
	 */
	public String addressCorrection(String address) {
		// A null address is returned unchanged.
		if (address != null) {
			// Only words of five or more characters get digit-to-letter replacement, so short
			// floor and number tokens keep their digits.
			address = replaceNumberByLetter(address, 5);
			// A fixed list of misread street-name words, applied as plain substring replacements
			// in order, so each one sees the output of the earlier ones.
			address = address.replace("HARQUES", "MARQUES");
			address = address.replace("PANFRAS", "PANERAS");
			address = address.replace("LEDESHA", "LEDESMA");
			address = address.replace("LEDFSMA", "LEDESMA");
			address = address.replace("LEDESRA", "LEDESMA");
			address = address.replace("RODRIGUEY", "RODRIGUEZ");
			address = address.replace("RODRIOUEI", "RODRIGUEZ");
			address = address.replace("RODRIISUEZ", "RODRIGUEZ");
			address = address.replace("RODRIEUEZ", "RODRIGUEZ");
			address = address.replace("RODRIBUEZ", "RODRIGUEZ");
			address = address.replace("RODRIDUZZ", "RODRIGUEZ");
			address = address.replace("RODRXGUEZ", "RODRIGUEZ");
			address = address.replace("RODRXGUEZ", "RODRIGUEZ");
			address = address.replace("RODRISUEZ", "RODRIGUEZ");
			// Turns a digit followed by the letter O into the digit followed by zero, e.g. " 1O "
			// -> " 10 ". The pattern needs a space on both sides, so the first and last tokens are
			// never changed by these lines.
			address = address.replace(" 1O ", " 10 ");
			address = address.replace(" 2O ", " 20 ");
			address = address.replace(" 3O ", " 30 ");
			address = address.replace(" 4O ", " 40 ");
			address = address.replace(" 5O ", " 50 ");
			address = address.replace(" 6O ", " 60 ");
			address = address.replace(" 7O ", " 70 ");
			address = address.replace(" 8O ", " 80 ");
			address = address.replace(" 9O ", " 90 ");
			address = address.replace("HERHOSO", "HERMOSO");
			address = address.replace("HERHDSO", "HERMOSO");
			address = address.replace("ARBERES", "AMBERES");
			address = address.replace("AHBERES", "AMBERES");
			address = address.replace("HARTIRES", "MARTIRES");
			address = address.replace("CORDERD", "CORDERO");
			address = address.replace("DUOUESA", "DUQUESA");
			address = address.replace("RONTPENSIER", "MONTPENSIER");
			address = address.replace("HONTPENSIER", "MONTPENSIER");
			address = address.replace("OONTPENSIER", "MONTPENSIER");
			address = address.replace("HONTPENSZER", "MONTPENSIER");
			address = address.replace("GARCI/A", "GARCIA");
			address = address.replace("CARDEUAL", "CARDENAL");
			address = address.replace("CISBEROS", "CISNEROS");
			address = address.replace("CISREROS", "CISNEROS");
			address = address.replace("CORONFL", "CORONEL");
			address = address.replace("DIPUVTACION", "DIPUTACION");

			// From here on, only the first token, the street-type prefix, is normalized. For an
			// all-space address, split returns an empty array and the guard skips everything.
			String[] splitedAddress = address.split(" ");
			if (splitedAddress.length > 0) {

				// A lone "." becomes "C."; a longer token only loses its leading dot, so ".AVDA."
				// becomes "AVDA.".
				if (splitedAddress[0].startsWith(".")) {
					if (splitedAddress[0].length() == 1) {
						splitedAddress[0] = splitedAddress[0].replace(".",
								"C.");
					} else {
						splitedAddress[0] = splitedAddress[0].substring(1,
								splitedAddress[0].length());
					}
				}
				// These are substring replacements anywhere in the first token, not only at its
				// start, so their order relative to the CMNO., AVDA. and PSEO. rules below affects
				// the outcome.
				splitedAddress[0] = splitedAddress[0].replace("I.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("I.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("3.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("6.", "C.");
				splitedAddress[0] = splitedAddress[0].replace(".C.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("C..", "C.");
				splitedAddress[0] = splitedAddress[0].replace("Z.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("E.", "C.");
				splitedAddress[0] = splitedAddress[0].replace("C0", "C.");

				// Separates "C." from the word stuck to it by putting a space after the first two
				// characters, e.g. "C.MAYOR" -> "C. MAYOR". The token comes from a split on
				// spaces, so before this insertion it never contains "C. ".
				if (splitedAddress[0].contains("C.")
						&& !splitedAddress[0].contains("C. ")) {
					splitedAddress[0] = splitedAddress[0]
							.substring(0, 2)
							+ " "
							+ splitedAddress[0]
									.substring(2);
				}

				// Dotted variants are rewritten before the bare "CHNO" rule below. The "CMNO.."
				// cleanup follows them because "CHNO.." first becomes "CMNO.." and only then
				// "CMNO.".
				splitedAddress[0] = splitedAddress[0].replace("CHNO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CHN0.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CHHO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CNNO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CMHO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("C3SO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("NWO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("IHNO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CHRO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CRNO.", "CMNO.");				
				splitedAddress[0] = splitedAddress[0].replace("CMNOL.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CMNOL", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CMNOO", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CHNOO", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("ZMNO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CORO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CMNO..", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("C.HO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CHNO9", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CM.NO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CRHO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CANO.", "CMNO.");
				
				// The "MNO." -> "CMNO." rule two lines down also turns a correct "CMNO." into
				// "CCMNO.". The "CCMNO." line that follows it undoes that, so those two lines must
				// stay in this order.
				splitedAddress[0] = splitedAddress[0].replace("CHNO", "CMNO");
				splitedAddress[0] = splitedAddress[0].replace("CMNO,", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("MNO.", "CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CCMNO.",	"CMNO.");
				splitedAddress[0] = splitedAddress[0].replace("CMND.", "CMNO.");

				// Puts a space after the five-character prefix, e.g. "CMNO.REAL" -> "CMNO. REAL".
				if (splitedAddress[0].contains("CMNO.")
						&& !splitedAddress[0].contains("CMNO. ")) {
					splitedAddress[0] = splitedAddress[0].substring(0, 5) + " "
							+ splitedAddress[0].substring(5);
				}

				// "VDA." -> "AVDA." also turns a correct "AVDA." into "AAVDA.", which the next
				// rule but one reverts. The "KAVDA.", "RAVDA." and "BAVDA." lines strip one stray
				// leading letter in the same way.
				splitedAddress[0] = splitedAddress[0].replace("VDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVDR.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AAVDA.","AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVD4O", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVDA .", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("KAVDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("RAVDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("BAVDA.", "AVDA.");
				
				// A second batch of AVDA. variants. "AVOA." is handled before the shorter "VOA."
				// so that a full "AVOA." is not extended to "AAVDA.".
				splitedAddress[0] = splitedAddress[0].replace("AVFDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVDAO.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AUDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("UAVDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("3AVDA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVDA,", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("AVOA.", "AVDA.");
				splitedAddress[0] = splitedAddress[0].replace("VOA.", "AVDA.");
				
				// Same spacing rule as for CMNO.: "AVDA.SOL" -> "AVDA. SOL".
				if (splitedAddress[0].contains("AVDA.") && !splitedAddress[0].contains("AVDA. ")) {
					splitedAddress[0] = splitedAddress[0].substring(0, 5) + " " + splitedAddress[0].substring(5);
				}

				// Only two PSEO. variants are known; the spacing rule below then gives, e.g.,
				// "PSEO.MAR" -> "PSEO. MAR".
				splitedAddress[0] = splitedAddress[0].replace("PSEOO", "PSEO.");
				splitedAddress[0] = splitedAddress[0].replace("LPSEO", "PSEO.");
				
				if (splitedAddress[0].contains("PSEO.") && !splitedAddress[0].contains("PSEO. ")) {
					splitedAddress[0] = splitedAddress[0].substring(0, 5) + " " + splitedAddress[0].substring(5);
				}

				// Every token after the prefix loses all its dots, so "5.A" becomes "5A" and only
				// the street-type prefix keeps a dot.
				for (int i = 1; i < splitedAddress.length; i++) {
					splitedAddress[i] = splitedAddress[i].replace(".", "");
				}
				// Collapses runs of two or more horizontal whitespace characters, excluding CR and
				// LF, into one space. The spaces inserted after the prefix and the empty tokens
				// kept earlier can create such runs.
				address = StringUtils.join(splitedAddress, " ");
				address = address.replaceAll("[^\\S\\r\\n]{2,}", " ");

				// The address is split again so that a prefix separated above counts as its own
				// token. Only the last two tokens are rewritten, and addresses with fewer than two
				// tokens skip this step.
				splitedAddress = address.split(" ");
				if (splitedAddress.length >= 2) {
					// Each whole-token match gets its first two characters replaced by "P0":
					// "PO12" -> "P012", "FD3" -> "P03", "F07" -> "P07". The patterns run in this
					// order on the last and second-to-last tokens.
					splitedAddress[splitedAddress.length - 1] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 1],
							"PO[0-9]+");
					splitedAddress[splitedAddress.length - 2] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 2],
							"PO[0-9]+");

					splitedAddress[splitedAddress.length - 1] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 1],
							"PD[0-9]+");
					splitedAddress[splitedAddress.length - 2] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 2],
							"PD[0-9]+");

					splitedAddress[splitedAddress.length - 1] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 1],
							"F0[0-9]+");
					splitedAddress[splitedAddress.length - 2] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 2],
							"F0[0-9]+");

					splitedAddress[splitedAddress.length - 1] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 1],
							"FO[0-9]+");
					splitedAddress[splitedAddress.length - 2] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 2],
							"FO[0-9]+");

					splitedAddress[splitedAddress.length - 1] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 1],
							"FD[0-9]+");
					splitedAddress[splitedAddress.length - 2] = regularExpressionWithP0(
							splitedAddress[splitedAddress.length - 2],
							"FD[0-9]+");

					// Exact tokens ending in a misread "5" are mapped to "P05": "POS" and "FOS"
					// when they are the last token, "P0S" and "F0S" when they are the
					// second-to-last.
					if (splitedAddress[splitedAddress.length - 1].equals("POS")
							|| splitedAddress[splitedAddress.length - 1]
									.equals("POS")) {
						splitedAddress[splitedAddress.length - 1] = "P05";
					}

					if (splitedAddress[splitedAddress.length - 2].equals("P0S")
							|| splitedAddress[splitedAddress.length - 2]
									.equals("P0S")) {
						splitedAddress[splitedAddress.length - 2] = "P05";
					}

					if (splitedAddress[splitedAddress.length - 1].equals("FOS")
							|| splitedAddress[splitedAddress.length - 1]
									.equals("FOS")) {
						splitedAddress[splitedAddress.length - 1] = "P05";
					}

					if (splitedAddress[splitedAddress.length - 2].equals("F0S")
							|| splitedAddress[splitedAddress.length - 2]
									.equals("F0S")) {
						splitedAddress[splitedAddress.length - 2] = "P05";
					}
				}
				// The rejoined address keeps the case of the input; no case conversion happens in
				// this method.
				address = StringUtils.join(splitedAddress, " ");
			}
		}
		return address;
	}

	/**
	 * Gender correction.
	 * 
	 * @param gender
	 *            the gender
	 * @return Return a gender corrected
	 */
	public String genderCorrection(String gender) {
		// A null gender is returned as null.
		if (gender != null) {
			// Maps the misreads H -> M and B -> F, then keeps the value only if it equals "M", "F"
			// or "<" ignoring case. For example, "H" gives "M", "MF" gives null and "m" stays "m".
			gender = gender.replace("H", "M").replace("B", "F");
			if (!gender.equalsIgnoreCase("M")
					&& !gender.equalsIgnoreCase("F")
					&& !gender.equalsIgnoreCase("<")) {
				gender = null;
			}
		}
		return gender;
	}

	/**
	 * Gender by distance.
	 * 
	 * @param gender
	 *            the gender
	 * @return Return a gender corrected looking for the lowest distance between gender input and male and female
	 */
	public LevenshteinResult genderByDistance(String gender) {

		// Defaults: a null input returns result null with distance 2.
		LevenshteinResult gLevenshteinResult = new LevenshteinResult();
		gLevenshteinResult.setInput(gender);
		gLevenshteinResult.setResult(gender);
		gLevenshteinResult.setDistance(2);

		if (gender != null) {
			// An exact "M" or "F" (any case) is accepted as is with distance 0.
			if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase("F")) {
				gLevenshteinResult.setDistance(0);
			} else if (gender.equalsIgnoreCase("H")
					|| gender.equalsIgnoreCase("B")) {
				// "H" and "B" count as one-edit misreads and are mapped to "M" and "F".
				String genderTemp = gender.replace("H", "M").replace("B", "F");
				gLevenshteinResult.setDistance(1);
				gLevenshteinResult.setResult(genderTemp);
			} else {
				// Any other value is rejected: result null, distance 2.
				gLevenshteinResult.setDistance(2);
				gLevenshteinResult.setResult(null);
			}
		}

		return gLevenshteinResult;
	}

	/**
	 * Gender mexican by distance. The gender available is M or H
	 * 
	 * @param gender
	 *            the gender
	 * @return Return a gender corrected looking for the lowest distance between gender and H or M
	 */
	public LevenshteinResult genderMEXByDistance(String gender) {

		// "M" and "H" are the valid values here; they return distance 0 and keep the input as
		// given.
		LevenshteinResult gLevenshteinResult = new LevenshteinResult();
		gLevenshteinResult.setInput(gender);
		gLevenshteinResult.setResult(gender);
		gLevenshteinResult.setDistance(2);

		if (gender != null) {
			if (gender.equalsIgnoreCase("M") || gender.equalsIgnoreCase("H")) {
				gLevenshteinResult.setDistance(0);
			} else if (gender.equalsIgnoreCase("H")
					|| gender.equalsIgnoreCase("B")) {
				// Reached for "B", since "H" is caught above; the input is kept unchanged with
				// distance 1.
				gLevenshteinResult.setDistance(1);
				gLevenshteinResult.setResult(gender);
			} else {
				// Any other non-null value gives result null and distance 2.
				gLevenshteinResult.setDistance(2);
				gLevenshteinResult.setResult(null);
			}
		}
		return gLevenshteinResult;
	}
	/**
	 * Name corrections.
	 * 
	 * @param name
	 *            the name
	 * @param gender
	 *            the gender
	 * @param nameTruncated
	 *            the nameTruncated
	 * @return Return a name corrected
	 */
	public LevenshteinResult nameCorrections(String name, String gender,
			boolean nameTruncated) {
		// A null name returns result null with distance 0.
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		levenshteinResult.setResult(name);
		if (name != null) {
			name = name.trim();
			// The trimmed name is matched as a whole first; the block below runs only for
			// truncated names longer than four characters and rebuilds the result from the raw
			// words and the matched words.
			levenshteinResult = nameByDistance(name, gender, nameTruncated);
			String[] splitedTemp;
			if (nameTruncated) {
				if (name.length() > 4) {
					// splited holds the raw OCR words. splitedTemp holds the words of the
					// dictionary match, or the raw words again when nothing matched.
					String[] splited = name.split(" ");
					String levenshtenResultStr = name;
					splitedTemp = name.split(" ");
					if (levenshteinResult.getResult() != null) {
						levenshtenResultStr = levenshteinResult.getResult();
						splitedTemp = levenshtenResultStr.split(" ");
					}
					// Case: the first raw word has at least four characters, the second at most
					// four, and the match has two or more words. The short second word is then
					// treated as a truncated fragment.
					if (splited.length > 1 && splited[0].length() >= 4
							&& splited[1].length() <= 4
							&& splitedTemp.length > 1) {
						// If the fragment has more than two characters and occurs in the matched
						// second word, the result keeps the matched first word plus that many
						// leading characters of the matched second word. For example, raw "MARIA
						// JOS" with match "MARIA JOSE" gives "MARIA JOS".
						if (splited[1].length() > 2
								&& splitedTemp[1].contains(splited[1])) {
							levenshteinResult.setResult(splitedTemp[0] + " "
									+ splitedTemp[1].substring(0,
											splited[1].length()));

							// The distance becomes 0 only when the matched first word alone is an
							// exact dictionary hit.
							LevenshteinResult temp2 = nameByDistance(
									splitedTemp[0], gender, false);
							if (temp2.getDistance() == 0) {
								levenshteinResult.setDistance(0);
							}
						} else {
							// With three or more raw words, the matched first word is followed by
							// the raw words from the second onward, and the distance is kept as it
							// was.
							if (splited.length > 2) {
								levenshteinResult
										.setResult(splitedTemp[0]
												+ " "
												+ StringUtils.join(splited,
														" ", 1, splited.length));
								levenshteinResult.setDistance(levenshteinResult.getDistance());
							} else {
								// With exactly two raw words, the matched first word is joined
								// with the raw second word, and the mixed result costs one extra
								// point of distance.
								levenshteinResult.setResult(splitedTemp[0] + " "
										+ splited[1]);
								levenshteinResult.setDistance(levenshteinResult
										.getDistance() + 1);
							}
						}
					} else {
						// If the match has several words and its distance is at least the length
						// of its last word, that last word is dropped. It is replaced by the raw
						// single word, or by the raw second word when there are several.
						if (splitedTemp.length > 1
								&& levenshteinResult.getDistance() >= splitedTemp[splitedTemp.length - 1].length()) {
							if(splited.length == 1){
								levenshteinResult.setResult(splitedTemp[0] + " "
										+ splited[0]);
								levenshteinResult.setDistance(levenshteinResult
										.getDistance() + 1);
							} else if(splited.length > 1){
								levenshteinResult.setResult(splitedTemp[0] + " "
										+ splited[1]);
								levenshteinResult.setDistance(levenshteinResult
										.getDistance() + 1);
							}
						} else {
							// Otherwise the dictionary match is discarded and the raw first two
							// words, or the single raw word, are returned, still with one point
							// added to the distance.
							if (splited.length > 1) {
								levenshteinResult.setResult(splited[0] + " "
										+ splited[1]);
								levenshteinResult.setDistance(levenshteinResult
										.getDistance() + 1);
							} else if(splited.length == 1){
								levenshteinResult.setResult(splited[0]);
								levenshteinResult.setDistance(levenshteinResult
										.getDistance() + 1);
							}
						}
					}
				}
			}
		} else {
			levenshteinResult.setDistance(0);
		}
		return levenshteinResult;
	}

	/**
	 * Surname corrections.
	 * 
	 * @param surname
	 *            the surname
	 * @return the levenshtein surnames
	 */
	public LevenshteinSurnames surnameCorrections(String surname) {
		// The overall surname result starts as the raw input; for a null surname that is all the
		// method sets.
		LevenshteinSurnames levenshteinSurnames = new LevenshteinSurnames();
		levenshteinSurnames.getSurname().setResult(surname);
		if (surname != null) {

			// distance1 and total_ranking sum over all matched words; distance2 and ranking1 sum
			// only over matched words after the first, which together form the second surname.
			int distance1 = 0;
			int distance2 = 0;
			int ranking1 = 0;
			int total_ranking = 0;
			String newSurname1 = new String();
			String surname1 = new String();
			String newSurname = surname;
			newSurname = newSurname.trim();
			// Runs of spaces are collapsed so the word split below yields no empty tokens.
			newSurname = newSurname.replaceAll("[^\\S\\r\\n]{2,}", " ");

			String[] surnameSplit = newSurname.split(" ");
			LevenshteinResult levenshteinResult;

			// Each word is matched on its own. A word with no match keeps its raw text and adds
			// nothing to the distances, to the rankings or to the second surname.
			for (int i = 0; i < surnameSplit.length; i++) {
				levenshteinResult = surnameByDistance(surnameSplit[i]);

				if (levenshteinResult.getResult() != null) {
					surnameSplit[i] = levenshteinResult.getResult();
					distance1 += levenshteinResult.getDistance();
					total_ranking += levenshteinResult.getRanking();

					// The first surname is filled only when the word at index 0 matched.
					if (i == 0) {

						levenshteinSurnames.getFirstSurname().setResult(
								levenshteinResult.getResult());
						levenshteinSurnames.getFirstSurname().setDistance(
								levenshteinResult.getDistance());
						levenshteinSurnames.getFirstSurname().setRanking(
								levenshteinResult.getRanking());
						levenshteinSurnames.getFirstSurname()
								.setInput(
										levenshteinResult.getInput());

					} else {
						newSurname1 += levenshteinResult.getResult() + " ";
						surname1 += levenshteinResult.getInput() + " ";
						distance2 += levenshteinResult.getDistance();
						ranking1 += levenshteinResult.getRanking();
					}
				}
			}

			// A nonzero word-by-word total gets one extra point, so a split below whose total is
			// one higher than the word-by-word sum still counts as no worse.
			if (distance1 != 0) {
				distance1++;
			}
			levenshteinSurnames.getSecondSurname().setResult(newSurname1.trim());
			levenshteinSurnames.getSecondSurname().setInput(surname1.trim());
			levenshteinSurnames.getSecondSurname().setRanking(ranking1);
			levenshteinSurnames.getSecondSurname().setDistance(distance2);

			// The split tries below use the normalized raw words, not the corrected ones, and
			// treat adjacent words as one surname.
			String[] splittedString = newSurname.split(" ");

			if (splittedString != null && splittedString.length == 3) {

				// Three words: try "A B"+"C" and "A"+"B C". A split wins only if it is strictly
				// better than the other and not worse than distance1; equal splits fall through to
				// the word-by-word result.
				LevenshteinResult surname1Round1 = surnameByDistance(splittedString[0]
						+ " " + splittedString[1]);
				LevenshteinResult surname2Round1 = surnameByDistance(splittedString[2]);

				int distanceRound1 = surname1Round1.getDistance()
						+ surname2Round1.getDistance();

				LevenshteinResult surname1Round2 = surnameByDistance(splittedString[0]);
				LevenshteinResult surname2Round2 = surnameByDistance(splittedString[1]
						+ " " + splittedString[2]);

				int distanceRound2 = surname1Round2.getDistance()
						+ surname2Round2.getDistance();

				if (distanceRound1 < distanceRound2
						&& distanceRound1 <= distance1) {
					levenshteinSurnames.getSurname().setResult(
							surname1Round1.getResult() + " "
									+ surname2Round1.getResult());
					levenshteinSurnames.getSurname().setDistance(distanceRound1);
					levenshteinSurnames.getSurname().setRanking(
							surname1Round1.getRanking()
									+ surname2Round1.getRanking());

					levenshteinSurnames.setFirstSurname(surname1Round1);
					levenshteinSurnames.setSecondSurname(surname2Round1);

					return levenshteinSurnames;
				} else if (distanceRound2 < distanceRound1
						&& distanceRound2 <= distance1) {
					levenshteinSurnames.getSurname().setResult(
							surname1Round2.getResult() + " "
									+ surname2Round2.getResult());
					levenshteinSurnames.getSurname().setDistance(distanceRound2);
					levenshteinSurnames.getSurname().setRanking(
							surname1Round2.getRanking()
									+ surname2Round2.getRanking());

					levenshteinSurnames.setFirstSurname(surname1Round2);
					levenshteinSurnames.setSecondSurname(surname2Round2);

					return levenshteinSurnames;
				}
			}

			if (splittedString != null && splittedString.length == 4) {

				// Four words: try 1+3, 2+2 and 3+1 words. The winner must be strictly below both
				// other splits and not above distance1.
				LevenshteinResult surname1Round1 = surnameByDistance(splittedString[0]);
				LevenshteinResult surname2Round1 = surnameByDistance(splittedString[1]
						+ " " + splittedString[2] + " " + splittedString[3]);
				int distanceRound1 = surname1Round1.getDistance()
						+ surname2Round1.getDistance();

				LevenshteinResult surname1Round2 = surnameByDistance(splittedString[0]
						+ " " + splittedString[1]);
				LevenshteinResult surname2Round2 = surnameByDistance(splittedString[2]
						+ " " + splittedString[3]);
				int distanceRound2 = surname1Round2.getDistance()
						+ surname2Round2.getDistance();

				LevenshteinResult surname1Round3 = surnameByDistance(splittedString[0]
						+ " " + splittedString[1] + " " + splittedString[2]);
				LevenshteinResult surname2Round3 = surnameByDistance(splittedString[3]);
				int distanceRound3 = surname1Round3.getDistance()
						+ surname2Round3.getDistance();

				if (distanceRound1 < distanceRound2
						&& distanceRound1 < distanceRound3
						&& distanceRound1 <= distance1) {

					levenshteinSurnames.getSurname().setResult(
							surname1Round1.getResult() + " "
									+ surname2Round1.getResult());
					levenshteinSurnames.getSurname().setDistance(distanceRound1);
					levenshteinSurnames.getSurname().setRanking(
							surname1Round1.getRanking()
									+ surname2Round1.getRanking());

					levenshteinSurnames.setFirstSurname(surname1Round1);
					levenshteinSurnames.setSecondSurname(surname2Round1);
					return levenshteinSurnames;
				} else if (distanceRound2 < distanceRound1
						&& distanceRound2 < distanceRound3
						&& distanceRound2 <= distance1) {

					levenshteinSurnames.getSurname().setResult(
							surname1Round2.getResult() + " "
									+ surname2Round2.getResult());
					levenshteinSurnames.getSurname().setDistance(distanceRound2);
					levenshteinSurnames.getSurname().setRanking(
							surname1Round2.getRanking()
									+ surname2Round2.getRanking());

					levenshteinSurnames.setFirstSurname(surname1Round2);
					levenshteinSurnames.setSecondSurname(surname2Round2);

					return levenshteinSurnames;
				} else if (distanceRound3 < distanceRound1
						&& distanceRound3 < distanceRound2
						&& distanceRound3 <= distance1) {
					levenshteinSurnames.getSurname().setResult(
							surname1Round3.getResult() + " "
									+ surname2Round3.getResult());
					levenshteinSurnames.getSurname().setDistance(distanceRound3);
					levenshteinSurnames.getSurname().setRanking(
							surname1Round3.getRanking()
									+ surname2Round3.getRanking());

					levenshteinSurnames.setFirstSurname(surname1Round3);
					levenshteinSurnames.setSecondSurname(surname2Round3);
					return levenshteinSurnames;
				}
			}

			if (surnameSplit != null && surnameSplit.length > 0) {

				// The fallback result is the corrected words joined with spaces, carrying the
				// word-by-word distance (with the extra point) and the summed rankings.
				levenshteinSurnames.getSurname().setResult(
						StringUtils.join(surnameSplit, " "));
				levenshteinSurnames.getSurname().setDistance(distance1);
				levenshteinSurnames.getSurname().setRanking(total_ranking);

			} else {
				levenshteinSurnames.setSurname(surnameByDistance(newSurname));
			}
		}
		return levenshteinSurnames;
	}

	/**
	 * Completes the year digits of a birth date.
	 * 
	 * @param birthDate
	 *            the birth date
	 * @return the birth date with the complete year
	 */
	public String completeYearDigitsOfBirth(String birthDate) {
		// Delegates to StringCorrections; no logic of its own.
		return StringCorrections.completeYearDigitsOfBirth(birthDate);
	}

	/**
	 * Completes the year digits of an expiration date.
	 * 
	 * @param expiryDate
	 *            the expiration date
	 * @return the expiration date with the complete year
	 */
	public String completeYearDigitsValidTo(String expiryDate) {
		// Delegates to StringCorrections; no logic of its own.
		return StringCorrections.completeYearDigitsValidTo(expiryDate);
	}

	/**
	 * Only letters.
	 * 
	 * @param string
	 *            the string
	 * @return true if the string contain only letters
	 */
	public boolean onlyLetters(String string) {
		// Spaces and '<' fillers are removed before checking, so "ANA<<MARIA" counts as letters
		// only. An empty or all-space string returns true, and a null string throws.
		string = string.replace(" ", "");
		string = string.replace("<", "");
		char[] charArray = string.toCharArray();
		boolean result = false;
		for (char c : charArray) {
			// Character.isLetter also accepts accented and non-Latin letters, so "MUÑOZ" passes.
			if (!Character.isLetter(c)) {
				return false;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Parents separator.
	 * 
	 * @param parentsName
	 *            the parents name
	 * @return the string
	 */
	public String parentsSeparator(String parentsName) {
		// Dots become spaces first so that a separator misread as "I" or "1" between dots is also
		// caught, e.g. "JUAN.I.ANA" -> "JUAN I ANA" -> "JUAN / ANA".
		parentsName = parentsName.replace(".", " ");
		parentsName = parentsName.replace(" I "," / ");
		parentsName = parentsName.replace(" 1 ", " / ");
		
			
		return parentsName;
	}

	/**
	 * Surname by distance.
	 * 
	 * @param surname
	 *            the surname
	 * @param secondDistance
	 *            the second distance
	 * @return the levenshtein result
	 */
	public LevenshteinResult surnameByDistance(String surname, int secondDistance) {
		// The input is cleaned (whitespace runs collapsed, dots and '<' removed, trimmed,
		// digit-to-letter replaced) before it is compared, and the cleaned form is stored as the
		// input.
		surname = surname.replaceAll("[^\\S\\r\\n]{2,}", " ");

		LevenshteinResult levenshteinResult = new LevenshteinResult();
		surname = replaceNumberByLetter(surname.replace(".", "")
				.replace("<", "").trim());

		// Loads and caches the surname list on first use; this needs the DAO to be set.
		List<NameSurname> surnames = getSurnames();

		int distance = -1;
		// Only list entries within two characters of the cleaned input length are scored, which
		// skips most of the list cheaply.
		int limitFor = surname.length() - 2;
		int limitSup = surname.length() + 2;
		// The threshold is raised to at least 2, so a single-edit match is always possible; a
		// candidate must be strictly below the current threshold.
		if (secondDistance <= 1) {
			secondDistance = 2;
		}

		for (NameSurname surnameRow : surnames) {
			String surnameDb2 = surnameRow.getNameValue();
			int length = surnameDb2.length();

			if (length < limitFor || length > limitSup) {
				continue;
			}

			distance = StringUtils.getLevenshteinDistance(surname, surnameDb2);
			// A strictly closer entry wins and becomes the new threshold, so later entries must
			// beat it.
			if (distance < secondDistance) {
				levenshteinResult.setDistance(distance);
				levenshteinResult.setResult(surnameDb2);
				levenshteinResult.setRanking(surnameRow.getRanking());
				secondDistance = distance;
			} else if (distance == secondDistance) {
				if (checkSwap(surname, surnameDb2, "H", "M")) {
					levenshteinResult.setResult(surnameRow.getNameRaw());
					levenshteinResult.setDistance(secondDistance);
				}
			}
			// An exact match cannot be beaten, so the scan stops.
			if (secondDistance == 0) {
				break;
			}
		}
		levenshteinResult.setInput(surname);
		return levenshteinResult;
	}

	/**
	 * Checks whether the diff between both values deletes deleteLetter and inserts inserLetter.
	 */
	private boolean checkSwap(String inputName, String ddbbName, String deleteLetter, String inserLetter) {
		// A diff segment counts only if its text is exactly the given letter, so multi-character
		// segments do not count. The two segments can appear in either order: "HARTIN" against
		// "MARTIN" deletes "H" and inserts "M", which returns true.
		DiffMatchPath dmp = new DiffMatchPath();
		boolean deleted = false;
		boolean inserted = false;
		boolean result = false;
		List<DiffMatchPath.Diff> diffs = dmp.diff_main(inputName, ddbbName);
		for (DiffMatchPath.Diff d : diffs) {
			if ((d.operation == DiffMatchPath.Operation.DELETE)
					&& (d.text.equals(deleteLetter))) {
				deleted = true;
			} else if ((d.operation == DiffMatchPath.Operation.INSERT)
					&& (d.text.equals(inserLetter))) {
				inserted = true;
			}
			if ((deleted) && (inserted)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Surname by distance.
	 * 
	 * @param surname
	 *            the surname
	 * @return the levenshtein result
	 */
	public LevenshteinResult surnameByDistance(String surname) {
		// The threshold is half the raw length plus one, e.g. "LOPEZ" gives 3, which accepts
		// distances up to 2. It is measured before cleaning, so dots and '<' in the input raise
		// it. A null surname throws.
		return surnameByDistance(surname, (surname.length() / 2) + 1);
	}

	/**
	 * Name by distance.
	 * 
	 * @param name
	 *            the name
	 * @param gender
	 *            the gender
	 * @param nameTruncated
	 *            the nameTruncated
	 * @param secondDistance
	 *            the second distance
	 * @return the levenshtein result
	 */
	public LevenshteinResult nameByDistance(String name, String gender,
			boolean nameTruncated, int secondDistance) {
		// Same cleaning as for surnames; the cleaned form is what is compared and stored as the
		// input.
		name = name.replaceAll("[^\\S\\r\\n]{2,}", " ");

		LevenshteinResult levenshteinResult = new LevenshteinResult();
		name = replaceNumberByLetter(name.replace(".", "").replace("<", "")
				.trim());

		List<NameSurname> namesDdbb = new ArrayList<NameSurname>();
		
		// "M" searches men's names and "F" women's names. Any other non-null gender returns the
		// cleaned name with no search. Null searches both lists, men's first, so on an equal
		// distance a men's name found first is kept.
		if ("M".equalsIgnoreCase(gender)) {
			namesDdbb.addAll(getMenNames());
		} else if ("F".equalsIgnoreCase(gender)) {
			namesDdbb.addAll(getWomenNames());
		} else if(gender != null){
			levenshteinResult.setResult(name);
			return levenshteinResult;
		} else {
			namesDdbb.addAll(getMenNames());
			namesDdbb.addAll(getWomenNames());
		}

		int distance = -1;
		String nameBr = name;

		// The length window here is three characters either way, one wider than for surnames.
		int limitFor = name.length() - 3;
		int limitSup = name.length() + 3;
		// The same minimum threshold of 2 as for surnames.
		if (secondDistance <= 1) {
			secondDistance = 2;
		}
		for (NameSurname nameSurname : namesDdbb) {
			String surnameDb2 = nameSurname.getNameValue();
			int length = surnameDb2.length();

			if (length < limitFor || length > limitSup) {
				continue;
			}

			distance = StringUtils.getLevenshteinDistance(name, surnameDb2);
			if (distance < secondDistance) {
				nameBr = surnameDb2;
				levenshteinResult.setDistance(distance);
				levenshteinResult.setResult(nameSurname.getNameValue());
				levenshteinResult.setRanking(nameSurname.getRanking());
				secondDistance = distance;
			} else if (nameTruncated && distance == secondDistance) {

				String diff1 = StringUtils.difference(name, surnameDb2);
				String diff2 = StringUtils.difference(name, nameBr);
				if (diff1.length() < diff2.length()) {
					nameBr = surnameDb2;
					levenshteinResult.setResult(nameSurname.getNameValue());
					levenshteinResult.setRanking(nameSurname.getRanking());
				}
			}
			if (secondDistance == 0) {
				break;
			}
		}
		levenshteinResult.setInput(name);
		return levenshteinResult;
	}

	/**
	 * Name by distance.
	 * 
	 * @param name
	 *            the name
	 * @param gender
	 *            the gender
	 * @param nameTruncated
	 *            the name truncated
	 * @return the levenshtein result
	 */
	public LevenshteinResult nameByDistance(String name, String gender,
			boolean nameTruncated) {
		// Threshold is half the raw name length plus one, e.g. "CARMEN" gives 4, which accepts
		// distances up to 3.
		return nameByDistance(name, gender, nameTruncated, (name.length() / 2) + 1);
	}

	/**
	 * Region or country by distance.
	 * 
	 * @param higUnitNane
	 *            the hig unit nane
	 * @return the levenshtein region country
	 */
	public LevenshteinRegionCountry regionOrcountryByDistance(
			String higUnitNane) {
		// Both searches run on the same text and are returned side by side; neither result affects
		// the other.
		LevenshteinRegionCountry levenshteinRegionCountry = new LevenshteinRegionCountry();

		levenshteinRegionCountry
				.setCountry(countryByDistance(higUnitNane));
		levenshteinRegionCountry.setRegion(regionByDistance(higUnitNane));

		return levenshteinRegionCountry;
	}

	/**
	 * Country by distance.
	 * 
	 * @param higUnitNname
	 *            the hig unit nname
	 * @return the levenshtein result
	 */
	public LevenshteinResult countryByDistance(String higUnitNname) {
		// A null name returns an empty result.
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		String higUnitDb;

		if (higUnitNname != null) {

			// The input and each table entry get the same normalization: accents removed, upper
			// case, trimmed, and "REPUBLICA" shortened to "REP". This lets "República X" and "REP
			// X" compare equal.
			String normalizedName = higUnitNname
					.replaceAll("[^\\S\\r\\n]{2,}", " ");
			normalizedName = StringCorrections.removeAccents(normalizedName, "ESP")
					.toUpperCase().trim().replaceAll("REPUBLICA", "REP");

			// The threshold is half the length minus one: "FRANCIA" (7) gives 2. Names of three
			// characters or fewer allow only an exact match (length 2 or 3 gives 0), and a length
			// of 0 or 1 gives -1, which nothing matches.
			int secondDistance = (normalizedName.length() / 2) - 1;

			for (int i = 0; i < getCountryService().getData().length; i++) {

				higUnitDb = getCountryService().getData()[i].toUpperCase();
				higUnitDb = StringCorrections.removeAccents(higUnitDb, "ESP")
						.trim().replaceAll("REPUBLICA", "REP");
				int distance = StringUtils.getLevenshteinDistance(
						normalizedName, higUnitDb);

				// The test is less-or-equal, so a later entry at the same distance replaces an
				// earlier one. The result is the normalized table form, and it stays the original
				// input if nothing matched.
				if (distance <= secondDistance) {
					levenshteinResult.setDistance(distance);
					higUnitNname = higUnitDb;
					secondDistance = distance;
				} else if (distance == secondDistance) {
					String diff1 = StringUtils.difference(normalizedName,
							higUnitDb);
					String diff2 = StringUtils.difference(normalizedName,
							higUnitNname);
					if (diff1.length() < diff2.length()) {
						higUnitNname = higUnitDb;
					}
				}
				if (secondDistance == 0) {
					break;
				}
			}
			levenshteinResult.setResult(higUnitNname);
		}
		return levenshteinResult;
	}

	/**
	 * Nationality by distance.
	 * 
	 * @param higUnitName
	 *            the hig unit name
	 * @return the levenshtein result
	 */
	public LevenshteinResult nationalityByDistance(String higUnitName) {
		// A null name returns an empty result.
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		String higUnitDb;

		if (higUnitName != null) {

			String normalizedName = higUnitName
					.replaceAll("[^\\S\\r\\n]{2,}", " ");
			// Only whitespace collapsing and digit-to-letter replacement are applied; the input is
			// not uppercased, while each table entry is.
			normalizedName = replaceNumberByLetter(normalizedName);

			// The fixed threshold of 2 accepts distances 0 and 1 as a new best; a tie at 2 can
			// still replace the result through the difference rule without setting a distance.
			int secondDistance = 2;

			for (int i = 0; i < getIso3166Service().getData().length; i++) {

				higUnitDb = getIso3166Service().getData()[i].toUpperCase();
				int distance = StringUtils.getLevenshteinDistance(
						normalizedName, higUnitDb);

				if (distance < secondDistance) {
					levenshteinResult.setDistance(distance);
					higUnitName = higUnitDb;
					secondDistance = distance;
				} else if (distance == secondDistance) {
					String diff1 = StringUtils.difference(normalizedName,
							higUnitDb);
					String diff2 = StringUtils.difference(normalizedName,
							higUnitName);
					if (diff1.length() < diff2.length()) {
						higUnitName = higUnitDb;
					}
				}
				if (secondDistance == 0) {
					break;
				}
			}
			// If nothing was accepted, the result is the original input, before the digit
			// replacement.
			levenshteinResult.setResult(higUnitName);
		}
		return levenshteinResult;
	}

	/**
	 * Region by distance.
	 * 
	 * @param higUnitNane
	 *            the hig unit nane
	 * @return the levenshtein result
	 */
	public LevenshteinResult regionByDistance(String higUnitNane) {
		// A null input returns an empty result.
		LevenshteinResult levenshteinResult = new LevenshteinResult();

		String result;

		if (higUnitNane != null) {

			higUnitNane = higUnitNane.replaceAll("[^\\S\\r\\n]{2,}", " ");
			result = higUnitNane;

			// The threshold is length/2 + length/5: "MADRID" (6) gives 3 + 1 = 4, which accepts
			// distances up to 3.
			int secondDistance = getMinDistanceForRegions(higUnitNane);

			// Candidates are the second-level divisions for "ESP"; the result stays the
			// whitespace-normalized input when none is accepted.
			for (String region : administrativeDivisionService
					.getAdministrativeDivisionSecondLevel("ESP")) {
				int distance = StringUtils.getLevenshteinDistance(
						higUnitNane, region);
				if (distance < secondDistance) {
					levenshteinResult.setDistance(distance);
					result = region;
					secondDistance = distance;
				} else if (distance == secondDistance) {
					String diff1 = StringUtils.difference(higUnitNane,
							region);
					String diff2 = StringUtils.difference(higUnitNane, result);
					if (diff1.length() < diff2.length()) {
						result = region;
					}
				}
				if (secondDistance == 0) {
					break;
				}
			}
			levenshteinResult.setResult(result);
		}
		return levenshteinResult;
	}

	/**
	 * City by distance.
	 * 
	 * @param city
	 *            the city
	 * @param region
	 *            the region
	 * @return the levenshtein result
	 */
	public LevenshteinResult cityByDistance(String city, String region) {
		// The city must be non-null. A region narrows the candidates; without one, the search runs
		// over all municipalities with a stricter threshold.
		city = city.replaceAll("[^\\S\\r\\n]{2,}", " ");
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		int distance = -1;
		int secondDistance = getMinDistanceForRegions(city); 

		String result = city;
		
		List<String> list = null;
		// With a region, only that region's fourth-level divisions are searched, using the
		// length-based threshold.
		if(region != null){
			list = administrativeDivisionService.getAdministrativeDivisionFourthLevel("ESP",region);	
		}
		
		// If there is no region or its lookup returned null, all fourth-level divisions for "ESP"
		// are searched, and only distances 0 and 1 are accepted.
		if(list == null){
			list = administrativeDivisionService.getAdministrativeDivisionFourthLevel("ESP");
			secondDistance = 2;
		}
		
		if(list != null){			
			for (String cityTmp : list) {
				// List entries are trimmed before comparison and before being returned.
				distance = StringUtils.getLevenshteinDistance(city,
						cityTmp.trim());
				if (distance < secondDistance) {
					result = cityTmp.trim();
					levenshteinResult.setDistance(distance);
					secondDistance = distance;
				} else if (distance == secondDistance) {
					String diff1 = StringUtils.difference(city, cityTmp.trim());
					String diff2 = StringUtils.difference(city, result);
					if (diff1.length() < diff2.length()) {
						result = cityTmp.trim();
					}
				}
				if (secondDistance == 0) {
					break;
				}
			}
			// When no list is available, the normalized input is returned and no distance is set.
			city = result;
		}
		levenshteinResult.setResult(city);
		return levenshteinResult;
	}
	

	/**
	 * This method retrieves the region value of the given municipality. 
	 * 
	 * @param cityName
	 *            the municipality name
	 * 
	 * @return the region name.
	 */
	public String regionByCity(String cityName){
		// Reverse lookup by municipality name; any matching rule is the corrector's.
		return 
			administrativeDivisionService.getAdministrativeDivisionSecondLevelByFourthLevel("ESP", cityName);
	}
	
	/**
	 * Maximum distance allowed when matching regions and cities.
	 * 
	 * @param value
	 *            the value to match
	 * @return the minimum distance to beat
	 */
	private int getMinDistanceForRegions(String value){
		// Integer divisions: 10 characters give 5 + 2 = 7, and 4 characters give 2 + 0 = 2.
		return (value.length() / 2) + (value.length() / 5);
	}

	/**
	 * It returns VALID if this field has 3 uppercase characters and they are valid,
	 * otherwise it returns NOT_VALID. It uses iso3166 country table.
	 * 
	 * @param nationality
	 *            the nationality
	 * 
	 * @return VALID if field is valid, otherwise NOT_VALID.
	 */
	public MobbScanValidationState getValidationNationality(String nationality) {
		MobbScanValidationState validationState = MobbScanValidationState.NOT_VALID;
		// The length check together with find() on "[A-Z]{3}" requires exactly three uppercase
		// ASCII letters, so "esp" and "ES1" are rejected before the table lookup. The lookup
		// itself ignores case.
		if (nationality != null && (nationality.length() == 3) && (Pattern.compile("[A-Z]{3}").matcher(nationality).find())) {
			String[] nationalities = getIso3166Service().getData();

			for (String natTMP : nationalities) {
				if (natTMP.equalsIgnoreCase(nationality)) {
					validationState = MobbScanValidationState.VALID;
					break;
				}
			}
		}
		return validationState;
	}

	/**
	 * Returns a list of NameSurname with men names.
	 * 
	 * @return the men names
	 */
	private List<NameSurname> getMenNames() {
		// Loaded once from the DAO and cached. If the DAO returns null, the query runs again on
		// the next call.
		if (menNames == null) {
			menNames = nameSurnameDAO.findMenNamesByCountryCode("ESP");
		}
		return menNames;
	}

	/**
	 * Returns a list of NameSurname with women names.
	 * 
	 * @return the women names
	 */
	private List<NameSurname> getWomenNames() {
		// Same lazy, cached load as for men's names.
		if (womenNames == null) {
			womenNames = nameSurnameDAO.findWomenNamesByCountryCode("ESP");
		}
		return womenNames;
	}

	/**
	 * Returns a list of NameSurname with surnames.
	 * 
	 * @return the surnames
	 */
	private List<NameSurname> getSurnames() {
		// Same lazy, cached load; used by every surname search.
		if (surnames == null) {
			surnames = nameSurnameDAO.findSurnamesByCountryCode("ESP");
		}
		return surnames;
	}

	/**
	 * @param nameSurnameDAO the nameSurnameDAO to set
	 */
	public void setNameSurnameDAO(NameSurnameDAO nameSurnameDAO) {
		// Must be set before any name or surname search. Lists already cached are not reloaded
		// when the DAO changes.
		this.nameSurnameDAO = nameSurnameDAO;
	}

	/**
	 * @return the nameSurnameDAO
	 */
	public NameSurnameDAO getNameSurnameDAO() {
		return nameSurnameDAO;
	}
	
	/**
	 * @param administrativeDivisionService the administrativeDivisionService to set
	 */
	public void setAdministrativeDivisionService(
			AdministrativeDivisionCorrector administrativeDivisionService) {
		// Must be set before region, city or region-by-city lookups.
		this.administrativeDivisionService = administrativeDivisionService;
	}

	/**
	 * @return the administrativeDivisionService
	 */
	public AdministrativeDivisionCorrector getAdministrativeDivisionService() {
		return administrativeDivisionService;
	}

	/**
	 * Returns an instance of XMLCountryData class. 
	 */
	public abstract XMLCountryData getCountryService();
	
	/**
	 * Returns an instance of XML_ISO3166Data class.
	 */
	public abstract XML_ISO3166Data getIso3166Service();
	
	/**
	 * Indicates whether the needed resources are loaded.
	 */
	public abstract boolean isDataLoaded();
	
	/**
	 * String.matches tests the whole token, and the first two characters are replaced by "P0":
	 * "FO7" -> "P07", "PD12" -> "P012".
	 */
	private String regularExpressionWithP0(String stringToCheck, String regularExpression) {
		if (stringToCheck.matches(regularExpression)) {
			stringToCheck = "P0" + stringToCheck.substring(2, stringToCheck.length());
		}
		return stringToCheck;
	}
}
