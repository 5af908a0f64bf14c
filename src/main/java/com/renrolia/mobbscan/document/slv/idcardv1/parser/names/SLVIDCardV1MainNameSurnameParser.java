/*
 * Reads the holder's name and surname for a SLV ID card from OCR lines. It fixes each word through
 * the name corrector, trying the "SLV" lists first and the "ESP" lists second. setName scans lines
 * from the bottom and setSurname from the top. Each records scored candidates in its own map,
 * writes the best one to the document and returns that candidate's position. parse then checks
 * whether the two results look alike. If they do, the one with the larger position is replaced by
 * the second-best candidate from its map.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SLV ID Card v1 NameSurname custom parser class
 *
 */
public class SLVIDCardV1MainNameSurnameParser extends SLVIDCardV1NameSurnameParser {

	/**
	 * <p>Parses the data of the SLVIDCardV1 raw information.</p>
	 * 
	 * @param lines Lines that has to be parsed and analyzed.
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {

		// Keeping every candidate lets parse fall back on the second-best name or surname.
		Map<Integer, String[]> namesMap = new HashMap<>();
		Map<Integer, String[]> surnamesMap = new HashMap<>();

		// The name is set before the surname. The similarity check below reads both values back
		// from the document.
		int n_name = setName(lines, document, namesMap);
		int n_surname = setSurname(lines, document, surnamesMap);

		IDDocumentHelper documentHelper = (IDDocumentHelper) document;

		if (documentHelper.getName() != null && documentHelper.getSurname() != null) {
			// The threshold is 30% of the longer string, rounded, plus 1. For example, with 7 and
			// 9 characters, round(2.7) + 1 = 4, so a distance of 3 or less counts as too alike.
			int maxDistance = (int) Math.round(Math.max(documentHelper.getName().length(),
					documentHelper.getSurname().length()) * 0.3) + 1;

			if((StringUtils.getLevenshteinDistance(documentHelper.getName(),
					documentHelper.getSurname()) < maxDistance)
					|| documentHelper.getName().contains(documentHelper
					.getSurname()) || documentHelper.getSurname().contains(documentHelper
					.getName())) {
				// Name positions count from the bottom (the last line is 1), while surname
				// positions count from the top (the first line is 0). When the two positions are
				// equal, neither value changes.
				if (n_name > n_surname) {
					String[] bestNewNameResult = getSecondBestResultFromMap(namesMap);
					if (bestNewNameResult != null) {
						documentHelper.setName(bestNewNameResult[0]);
						documentHelper.getDistances().setNameDistance(Integer.parseInt(bestNewNameResult[1]));
					}
				} else if (n_surname > n_name) {
					String[] bestNewSurnameResult = getSecondBestResultFromMap(surnamesMap);
					if (bestNewSurnameResult != null) {
						documentHelper.setSurname(bestNewSurnameResult[0]);
						documentHelper.getDistances().setSurnameDistance(Integer.parseInt(bestNewSurnameResult[1]));
						// The split is run again so the split parts follow the new surname.
						splitSurnames(documentHelper);
					}
				}
			}
		}
	}

	/**
	 * <p>Intenta set the real name.</p>
	 *
	 * @param mapNames map with the name offers
	 */
	@Override
	protected int setName(List<String> lines, IDDocument document, Map<Integer, String[]> mapNames) {

		IDDocumentHelper documentHelper = (IDDocumentHelper) document;
		int resultIndex = -1;

		if (lines.size() > 0) {
			int count = 0;
			String nameCompleted;
			// Lines are walked from last to first.
			for(int n=lines.size()-1; n>=0; n--) {
				nameCompleted = new StringBuilder(lines.get(n)).toString();

				if(!nameCompleted.equalsIgnoreCase("NACIMIENTO")){

					String[] nameArray = nameCompleted.split(" ");

					StringBuilder nameArrayFixed = new StringBuilder();
					String partialName = "";
					int m, sumDistances = 0;
					float nameOK = 0, nameKO = 0;

					for(m = 0; m < nameArray.length; m++) {
						// Digits are mapped to letters and accents removed before the particle
						// test and the lookup.
						nameArray[m] = StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(nameArray[m]), "SLV");
						if(isParticleName(nameArray[m])) {
							nameArrayFixed.append(nameArray[m]).append(" ");
						} else {
							partialName += nameArray[m] + " ";

							// Text builds up until it exceeds 2 characters, counting the trailing
							// space, or the last word is reached. So "J" ("J ", length 2) is
							// joined to the next word, while "AN" is looked up alone.
							if (partialName.length() > 2 || m >= nameArray.length - 1) {
								int errorMargin;
								partialName = partialName.substring(0, partialName.length() - 1);
								LevenshteinResult levenshteinResult;
								// The margin is 45% of the length, floored; "MARIA" gives 2.
								errorMargin = (int) Math.floor(partialName.length() * 0.45);

								levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(partialName, errorMargin, documentHelper.getGender(), "SLV", "SLV");
								if (levenshteinResult.getDistance() <= errorMargin) {
									sumDistances += levenshteinResult.getDistance();
									nameOK++;
									nameArrayFixed.append(levenshteinResult.getResult()).append(" ");
								} else {
									// The "ESP" fallback uses the same margin. A word that fails
									// both lookups is dropped and counted in nameKO.
									levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(partialName, errorMargin, documentHelper.getGender(), "ESP", "SLV");
									if (levenshteinResult.getDistance() <= errorMargin) {
										sumDistances += levenshteinResult.getDistance();
										nameOK++;
										nameArrayFixed.append(levenshteinResult.getResult()).append(" ");
									} else {
										nameKO++;
									}
								}
								partialName = "";
							}
						}
					}

					if (nameArrayFixed.length() > 0) {
						nameCompleted = new StringBuilder(nameArrayFixed.substring(0, nameArrayFixed.length() - 1)).toString();
						// This is float division. The score adds the miss count to the mean, so
						// distances 1 and 0 with one miss give 0.5 + 1 = 1.5.
						float nameDistance = sumDistances/nameOK;
						mapNames.put(count, new String[]{nameCompleted, nameDistance + nameKO + "", lines.size() - n + ""});
						count++;
						// A line with a mean below 0.5 and no misses ends the scan.
						if(nameDistance < 0.5 && nameKO == 0 ) {
							break;
						}
					}
				}
			}

			String[] resultName = getBestResultFromMap(mapNames);
			if (resultName != null) {
				documentHelper.setName(resultName[0]);
				documentHelper.getDistances().setNameDistance(Integer.parseInt(resultName[1]));

				resultIndex =  Integer.parseInt(resultName[2]);
			}
		}

		return resultIndex;
	}

	@Override
	protected int setSurname(List<String> lines, IDDocument document, Map<Integer, String[]> mapNames){

		IDDocumentHelper documentHelper = (IDDocumentHelper) document;
		int resultIndex = -1;

		if (lines.size() > 0) {
			int count = 0;
			String surnameFixed;
			for(int n=0; n<lines.size(); n++) {
				String[] surnameArray = lines.get(n).split(" ");

				StringBuilder surnameArrayFixed = new StringBuilder();
				int errorMargin;
				int m, sumDistances = 0;
				float surnameOK = 0, surnameKO = 0;

				for(m = 0; m < surnameArray.length; m++) {
					// Short words are also removed before matching.
					surnameArray[m] = StringCorrections.removeShortWords(StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(surnameArray[m]), "SLV"), true);

					if(isParticleName(surnameArray[m])) {
						surnameArrayFixed.append(surnameArray[m]).append(" ");
					} else {
						// The surname margin is 30% of the word length, floored.
						errorMargin = (int) Math.floor(surnameArray[m].length() * 0.3);

						LevenshteinResult levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(surnameArray[m], errorMargin, "SLV", "SLV");
						// A surname lookup counts as a match when the distance is under 100, not
						// when it is within the margin.
						if (levenshteinResult.getDistance() < 100) {
							sumDistances = sumDistances + levenshteinResult.getDistance();
							surnameOK++;
							surnameArrayFixed.append(levenshteinResult.getResult()).append(" ");
						} else {

							levenshteinResult = getNameSurnameCorrector().getSurnameByDistanceUsingDiffLibrary(surnameArray[m], errorMargin, "ESP", "SLV");

							if (levenshteinResult.getDistance() < 100) {
								sumDistances += levenshteinResult.getDistance();
								surnameOK++;
								surnameArrayFixed.append(levenshteinResult.getResult()).append(" ");
							} else {
								surnameKO++;
							}
						}
					}
				}
				surnameFixed = surnameArrayFixed.toString();

				if(surnameFixed.length() > 0) {
					String surnames = surnameArrayFixed.substring(0, surnameArrayFixed.length() - 1);
					// As with names, the score is the mean distance plus the number of unmatched
					// words.
					float surnameDistance = sumDistances/surnameOK;
					mapNames.put(count, new String[]{surnames, surnameDistance + surnameKO + "", n+""});
					count++;

					// Only a perfect line, with distance 0 and no misses, stops the scan early.
					if(surnameDistance == 0 && surnameKO == 0) {
						break;
					}
				}
			}

			String[] resultSurname = getBestResultFromMap(mapNames);

			if(resultSurname != null) {
				documentHelper.setSurname(resultSurname[0]);
				documentHelper.getDistances().setSurnameDistance(Integer.parseInt(resultSurname[1]));
				// The surname is split only after it is stored on the document.
				splitSurnames(documentHelper);
				resultIndex = Integer.parseInt(resultSurname[2]);
			}
		}
		return resultIndex;
	}
}
