package com.renrolia.mobbscan.document.slv.idcardv1.parser.names;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SLV ID Card v1 NameOnly custom parser class
 *
 */
public class SLVIDCardV1NameParser extends Parser {

	/**
	 * SLV Name Corrector
	 */
	private NameSurnameCorrector nameSurnameCorrector;


	/**
	 * <p>Gets the name surname corrector</p>
	 *
	 * @return the name surname corrector
	 */
	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	/**
	 * <p>Sets the name surname corrector</p>
	 *
	 * @param nameSurnameCorrector NameSurnameCorrector
	 */
	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	/**
	 * <p>Analyzes the raw data taken from shooting this document.</p>
	 *
	 * @param documentRawData Image capture raw data
	 * @return Lines selected after analyzing the raw data.
	 */
	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> lines = new ArrayList<>();

		List<String> rawLines = getRawLines(documentRawData);

		for (String line : rawLines) {

			// Runs of two or more non-newline whitespace become one space, so later splitting on a
			// single space yields no empty words.
			line = line.replaceAll("[^\\S\\r\\n]{2,}", " ");

			// Keeps only all-upper-case lines of two or more characters with no '#' or '/', and
			// not within distance 2 of "NACIMIENTO", which drops the label and date lines.
			if (line.length() >= 2 && !line.contains("#") && !line.contains("/")
					&& line.equals(line.toUpperCase())
					&& StringUtils.getLevenshteinDistance(line, "NACIMIENTO") > 2) {
				lines.add(line);
			}
		}

		return lines;
	}

	/**
	 * <p>Parses the data of this document.</p>
	 *
	 * @param lines Lines that has to be parsed and analyzed.
	 * @param document Document type that will store the parsed line information.
	 */
	@Override
	public void parse(List<String> lines, IDDocument document) {

		IDDocumentHelper documentHelper = (IDDocumentHelper) document;

		if (lines.size() > 0) {
			List<String[]> namesList = new ArrayList<>();

			int counter = 0;
			int maxIterations = 2;

			for(int n=lines.size()-1; n>=0; n--) {

				// From the bottom up, at most three lines are tried once a candidate exists; with
				// none found the search continues upward.
				if(counter > maxIterations && !namesList.isEmpty()) break;

				counter++;

				String nameCompleted = lines.get(n);
				String[] nameArray = nameCompleted.split(" ");

				int maxNames = 3;

				// Lines of more than three words, or a single word shorter than 4 or of 12 or more
				// characters, are not taken as names.
				if(nameArray.length > maxNames) continue;
				if(nameArray.length == 1 && (nameArray[0].length() >= 12 || nameArray[0].length() < 4)) continue;

				String nameFixed = "";
				String correctedName = "";
				int m, sumDistances = 0, counterDistances = 0;
				float nameOK = 0;

				for(m = 0; m < nameArray.length; m++) {
					nameArray[m] = StringCorrections.removeAccents(StringCorrections.replaceNumberByLetter(nameArray[m]), "SLV");

					if(isNameParticle(nameArray[m])) {
						correctedName = correctedName + nameArray[m] + " ";
					} else {
						int errorMargin;

						errorMargin = (int) Math.floor(nameArray[m].length() * 0.3);

						LevenshteinResult levenshteinResult;
						levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(nameArray[m], errorMargin,
								documentHelper.getGender(), "SLV", "SLV");
						// A distance of 100 or more means not found in the Salvadoran list, so the
						// Spanish list is tried; a word failing both is dropped from the name.
						if (levenshteinResult.getDistance() < 100) {
							sumDistances += levenshteinResult.getDistance();
							counterDistances++;
							nameOK++;
							correctedName = correctedName + levenshteinResult.getResult() + " ";

						} else {
							levenshteinResult = getNameSurnameCorrector().getNameByDistanceUsingDiffLibrary(nameArray[m], errorMargin,
									documentHelper.getGender(), "ESP", "SLV");
							if (levenshteinResult.getDistance() < 100) {
								sumDistances += levenshteinResult.getDistance();
								counterDistances++;
								nameOK++;
								correctedName = correctedName + levenshteinResult.getResult() + " ";
							}
						}
					}
				}

				if(!correctedName.isEmpty()) {
					// With no matched words (only particles), the raw sum of zero is kept,
					// avoiding a division by zero.
					float nameDistance = sumDistances;
					if(counterDistances>0) {
						nameDistance = sumDistances/nameOK;
					}
					nameFixed = correctedName.substring(0, correctedName.length() - 1);
					namesList.add(new String[]{nameFixed, nameDistance + ""});
				}
			}

			setName(namesList, documentHelper);
		}
	}

	private boolean isNameParticle(String text) {
		return (text.equals("DE") || text.equals("DEL") || text.equals("LA") || text.equals("LAS") || text.equals("LOS"));
	}

	private void setName(List<String[]> mapNames, IDDocumentHelper documentHelper) {
		boolean found = false;
		String name = null;
		double distance = 0;

		// A single candidate is taken as is; with several, the one of lowest distance wins.
		if (mapNames.size() == 1) {
			name = mapNames.get(0)[0];
			distance = Double.parseDouble(mapNames.get(0)[1]);
			found = true;
		} else if (mapNames.size() >= 2) {
			int n = getMinName(mapNames);
			if (n != -1) {
				name = mapNames.get(n)[0];
				distance = Double.parseDouble(mapNames.get(n)[1]);
				found = true;
			}
		}

		if(found) {
			documentHelper.setName(name);
			// The fractional mean distance is truncated when stored.
			documentHelper.getDistances().setNameDistance((int) distance);
		}
	}

	/**
	 * <p>Obtains the index of the name in the list with the minimum Levenshtein distance</p>
	 *
	 * @param mapNames list with the name offers
	 * @return Index of the name in the list with the minimum Levenshtein distance
	 */
	private int getMinName(List<String[]> mapNames) {
		int min = -1;
		if(!mapNames.isEmpty()) {
			// Starts at index 0, so if no entry qualifies the first one is still returned.
			min = 0;
			double minValue = 100;
			for (int n = 0; n < mapNames.size(); n++) {
				String[] elements = mapNames.get(n);

				double value = Double.parseDouble(elements[1]);
				int margin = 2;

				// Names of two characters or fewer are never chosen; ties go to the later entry,
				// i.e. the higher line, and a zero distance stops the scan.
				if (elements[0].length() > margin) {
					if (value <= minValue) {
						min = n;
						minValue = value;
						if (value == 0)
							break;
					}
				}
			}
		}
		return min;
	}
}
