package com.renrolia.mobbscan.corrector;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.tools.DiffMatchPath;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.NameSurname;

import java.util.ArrayList;
import java.util.List;

/**
 * Corrects names and surnames read by OCR against the dictionaries of names and surnames of a
 * country. The corrections that take an IDDocumentHelper use the dictionaries of the helper's
 * nationality and write the value found, its distance and its ranking into the helper and its
 * distances: a value replaces the stored one only when its distance is lower. A distance of 100
 * (the LevenshteinResult default) means the value is not in the dictionary.
 */
public abstract class NameSurnameCorrector {

	/**
	 * Taken from a new LevenshteinResult so it always matches the default distance of a result
	 * with no value.
	 */
	private static final int NOT_FOUND = new LevenshteinResult().getDistance();

	public abstract List<NameSurname> getSurnames(String countryCode);

	public abstract List<NameSurname> getWomenNames(String countryCode);

	public abstract List<NameSurname> getMenNames(String countryCode);

	public abstract boolean isDataLoaded();

	public void firstNameCorrections(IDDocumentHelper helper, String firstSurname, int maxDistance) {
		firstNameCorrections(helper, firstSurname, maxDistance, true);
	}

	/**
	 * Corrects the first surname with the surnames dictionary.
	 *
	 * @param keepOCRValue when the dictionary has no surname within maxDistance, the text read is
	 *                     stored as it is, unless a dictionary surname is already stored
	 */
	public void firstNameCorrections(IDDocumentHelper helper, String firstSurname, int maxDistance, boolean keepOCRValue) {
		IDDocumentHelperDistances distances = helper.getDistances();
		LevenshteinResult result = surname(helper, firstSurname, maxDistance);
		// Text that is empty after cleaning (null, or only fillers and dots) changes nothing, even
		// with keepOCRValue.
		if (result.getInput().isEmpty()) {
			return;
		}
		if (isBetter(result, distances.getFirstSurnameDistance(), distances.getFirstSurnameRanking(), false)) {
			helper.setFirstSurname(result.getResult());
			distances.setFirstSurnameDistance(result.getDistance());
			distances.setFirstSurnameRanking(result.getRanking());
		} else if (result.getResult() == null && keepOCRValue && distances.getFirstSurnameDistance() >= NOT_FOUND) {
			helper.setFirstSurname(result.getInput());
		}
	}

	public void secondNameCorrections(IDDocumentHelper helper, String secondSurname, int maxDistance) {
		secondNameCorrections(helper, secondSurname, maxDistance, true);
	}

	/**
	 * Corrects the second surname with the surnames dictionary, as firstNameCorrections does.
	 */
	public void secondNameCorrections(IDDocumentHelper helper, String secondSurname, int maxDistance, boolean keepOCRValue) {
		secondNameCorrections(helper, secondSurname, maxDistance, keepOCRValue, false);
	}

	/**
	 * As secondNameCorrections, and a surname at the same distance as the stored one replaces it
	 * when its ranking is better (it is more frequent).
	 */
	public void secondNameCorrectionsWithRanking(IDDocumentHelper helper, String secondSurname, int maxDistance) {
		secondNameCorrections(helper, secondSurname, maxDistance, true, true);
	}

	private void secondNameCorrections(IDDocumentHelper helper, String secondSurname, int maxDistance, boolean keepOCRValue, boolean withRanking) {
		IDDocumentHelperDistances distances = helper.getDistances();
		LevenshteinResult result = surname(helper, secondSurname, maxDistance);
		if (result.getInput().isEmpty()) {
			return;
		}
		if (isBetter(result, distances.getSecondSurnameDistance(), distances.getSecondSurnameRanking(), withRanking)) {
			helper.setSecondSurname(result.getResult());
			distances.setSecondSurnameDistance(result.getDistance());
			distances.setSecondSurnameRanking(result.getRanking());
		} else if (result.getResult() == null && keepOCRValue && distances.getSecondSurnameDistance() >= NOT_FOUND) {
			helper.setSecondSurname(result.getInput());
		}
	}

	/**
	 * Sets the surname to the first surname followed by the second one, with the sum of their
	 * distances and the worse of their rankings. Without a second surname the surname is the
	 * first one alone.
	 */
	public void mergeSurnames(IDDocumentHelper helper) {
		IDDocumentHelperDistances distances = helper.getDistances();
		String firstSurname = helper.getFirstSurname();
		String secondSurname = helper.getSecondSurname();
		// When both surnames are empty, the surname and its distances are left as they are.
		if (StringUtils.isEmpty(secondSurname)) {
			if (!StringUtils.isEmpty(firstSurname)) {
				helper.setSurname(firstSurname);
				distances.setSurnameDistance(distances.getFirstSurnameDistance());
				distances.setSurnameRanking(distances.getFirstSurnameRanking());
			}
		} else if (StringUtils.isEmpty(firstSurname)) {
			helper.setSurname(secondSurname);
			distances.setSurnameDistance(distances.getSecondSurnameDistance());
			distances.setSurnameRanking(distances.getSecondSurnameRanking());
		} else {
			helper.setSurname(firstSurname + " " + secondSurname);
			// Example: distances 1 and 2 give 3, and rankings 5 and 20 give 20.
			distances.setSurnameDistance(distances.getFirstSurnameDistance() + distances.getSecondSurnameDistance());
			distances.setSurnameRanking(Math.max(distances.getFirstSurnameRanking(), distances.getSecondSurnameRanking()));
		}
	}

	public void nameCorrection(IDDocumentHelper helper, String name, int maxDistance) {
		nameCorrection(helper, name, maxDistance, true, false);
	}

	public void nameCorrection(IDDocumentHelper helper, String name, int maxDistance, boolean keepOCRValue) {
		nameCorrection(helper, name, maxDistance, keepOCRValue, false);
	}

	/**
	 * Corrects the name with the names dictionary of the helper's gender (both when the gender is
	 * not M or F).
	 *
	 * @param keepOCRValue when no name is found within maxDistance, the text read is stored as it
	 *                     is, unless a dictionary name is already stored
	 * @param byWords      each word of a compound name ("JUAN CARLOS") is looked up on its own and
	 *                     the distance is the sum of theirs; a word not found is kept as read
	 *                     (counting 100) with keepOCRValue, and makes the correction fail without
	 */
	public void nameCorrection(IDDocumentHelper helper, String name, int maxDistance, boolean keepOCRValue, boolean byWords) {
		nameCorrection(helper, name, maxDistance, keepOCRValue, byWords, false);
	}

	/**
	 * As nameCorrection, and a name at the same distance as the stored one replaces it when its
	 * ranking is better.
	 */
	public void nameCorrectionWithRanking(IDDocumentHelper helper, String name, int maxDistance, boolean keepOCRValue, boolean byWords) {
		nameCorrection(helper, name, maxDistance, keepOCRValue, byWords, true);
	}

	private void nameCorrection(IDDocumentHelper helper, String name, int maxDistance, boolean keepOCRValue, boolean byWords, boolean withRanking) {
		String cleanName = clean(name);
		// Empty after cleaning: nothing is changed, even with keepOCRValue.
		if (cleanName.isEmpty()) {
			return;
		}
		IDDocumentHelperDistances distances = helper.getDistances();
		String country = helper.getNationality();
		LevenshteinResult result;
		if (byWords) {
			// Starts at distance 0, ranking 0 and no text, so the words add up: distances 1 and 0
			// give 1.
			result = new LevenshteinResult(0, "");
			result.setRanking(0);
			for (String word : cleanName.split(" ")) {
				LevenshteinResult wordResult = getNameByDistance(word, maxDistance, helper.getGender(), country, country);
				// Without keepOCRValue, one word not found makes the whole name not found. The
				// result becomes that word's result with no value, which isBetter refuses.
				if (wordResult.getResult() == null && !keepOCRValue) {
					result = wordResult;
					break;
				}
				// The trim drops the leading space before the first word. A word not found adds
				// 100, so the name's distance reaches at least 100.
				result.setResult((result.getResult() + " " + (wordResult.getResult() != null ? wordResult.getResult() : wordResult.getInput())).trim());
				result.setDistance(result.getDistance() + wordResult.getDistance());
				result.setRanking(Math.max(result.getRanking(), wordResult.getRanking()));
			}
			// The input becomes the whole cleaned name, even when the loop stopped on one word.
			// The kept text read is therefore the full name.
			result.setInput(cleanName);
		} else {
			// The raw name is passed here; byDistance cleans it again.
			result = getNameByDistance(name, maxDistance, helper.getGender(), country, country);
		}
		if (isBetter(result, distances.getNameDistance(), distances.getNameRanking(), withRanking)) {
			helper.setName(result.getResult());
			distances.setNameDistance(result.getDistance());
			distances.setNameRanking(result.getRanking());
		} else if (keepOCRValue && distances.getNameDistance() >= NOT_FOUND) {
			// Stores the composed name when the words were looked up, otherwise the text read. The
			// distance is raised to at least 100, so a name found later still replaces it.
			helper.setName(result.getResult() != null ? result.getResult() : result.getInput());
			distances.setNameDistance(Math.max(result.getDistance(), NOT_FOUND));
		}
	}

	/**
	 * Counts one more reading of the value in the distances, for the vote on the value read most.
	 */
	public void addOCRValueToHelper(String value, IDDocumentHelperDistances distances) {
		distances.addOCRValue1Candidate(value);
	}

	/**
	 * The surname of the dictionary of countryCode closest to the text (Levenshtein distance), if
	 * within maxDistance; on equal distance the more frequent one. Without one, the result keeps
	 * distance 100 and no value.
	 *
	 * @param documentCountryCode the country of the document read, which the dictionary's country
	 *                            may differ from (e.g. Spanish surnames on a Salvadoran card); the
	 *                            search does not depend on it
	 */
	public LevenshteinResult getSurnameByDistance(String surname, int maxDistance, String countryCode, String documentCountryCode) {
		return byDistance(surname, maxDistance, surnames(countryCode), false);
	}

	/**
	 * As getSurnameByDistance, with the distance taken from the character diff of both texts: each
	 * changed stretch counts as many edits as the longer of its deleted and inserted parts.
	 */
	public LevenshteinResult getSurnameByDistanceUsingDiffLibrary(String surname, int maxDistance, String countryCode, String documentCountryCode) {
		return byDistance(surname, maxDistance, surnames(countryCode), true);
	}

	/**
	 * The name of the dictionary of countryCode closest to the text, among the men's names for
	 * gender M, the women's for F, and both otherwise.
	 */
	public LevenshteinResult getNameByDistance(String name, int maxDistance, String gender, String countryCode, String documentCountryCode) {
		return byDistance(name, maxDistance, names(gender, countryCode), false);
	}

	public LevenshteinResult getNameByDistanceUsingDiffLibrary(String name, int maxDistance, String gender, String countryCode, String documentCountryCode) {
		return byDistance(name, maxDistance, names(gender, countryCode), true);
	}

	/**
	 * Removes the words that are numbers.
	 */
	public static String[] removeNumbers(String[] words) {
		List<String> result = new ArrayList<>();
		for (String word : words) {
			if (!StringUtils.isNumeric(word)) {
				result.add(word);
			}
		}
		// Numeric words are dropped; the order of the others is kept.
		return result.toArray(new String[0]);
	}

	/**
	 * Removes the words of maxLength characters or fewer.
	 */
	public static String[] removeShortestWords(String[] words, int maxLength) {
		return removeShortestWords(words, maxLength, 0);
	}

	/**
	 * Removes the words of maxLength characters or fewer, unless fewer than minWords words would
	 * remain: then the words are returned as they are.
	 */
	public static String[] removeShortestWords(String[] words, int maxLength, int minWords) {
		List<String> result = new ArrayList<>();
		for (String word : words) {
			if (word.length() > maxLength) {
				result.add(word);
			}
		}
		// With minWords 0 the filtered words are always returned, even when none remain.
		return result.size() < minWords ? words : result.toArray(new String[0]);
	}

	private LevenshteinResult surname(IDDocumentHelper helper, String surname, int maxDistance) {
		return getSurnameByDistance(surname, maxDistance, helper.getNationality(), helper.getNationality());
	}

	private List<NameSurname> surnames(String countryCode) {
		// Without a country the dictionary is empty, so every lookup ends with no value.
		return StringUtils.isEmpty(countryCode) ? new ArrayList<NameSurname>() : getSurnames(countryCode);
	}

	private List<NameSurname> names(String gender, String countryCode) {
		List<NameSurname> names = new ArrayList<>();
		if (StringUtils.isEmpty(countryCode)) {
			return names;
		}
		// A null gender, or one other than M or F, takes both lists; case is ignored.
		if (!"F".equalsIgnoreCase(gender)) {
			names.addAll(getMenNames(countryCode));
		}
		if (!"M".equalsIgnoreCase(gender)) {
			names.addAll(getWomenNames(countryCode));
		}
		return names;
	}

	private LevenshteinResult byDistance(String value, int maxDistance, List<NameSurname> dictionary, boolean useDiff) {
		String input = clean(value);
		LevenshteinResult result = new LevenshteinResult();
		result.setInput(input);
		if (input.isEmpty()) {
			return result;
		}
		for (NameSurname entry : dictionary) {
			String candidate = entry.getNameValue();
			// Skipping by length loses no match. Both distances are at least the difference in
			// length: "ANA" against "ANABEL" differs by 3.
			if (candidate == null || Math.abs(candidate.length() - input.length()) > maxDistance) {
				continue;
			}
			int distance = useDiff ? diffDistance(input, candidate) : StringUtils.getLevenshteinDistance(input, candidate);
			// On equal distance the lower ranking (the more frequent value) wins. On a full tie
			// the first entry is kept.
			if (distance <= maxDistance && (distance < result.getDistance()
					|| distance == result.getDistance() && entry.getRanking() < result.getRanking())) {
				result.setResult(candidate);
				result.setDistance(distance);
				result.setRanking(entry.getRanking());
			}
		}
		return result;
	}

	private static int diffDistance(String value1, String value2) {
		int distance = 0;
		int deleted = 0;
		int inserted = 0;
		for (DiffMatchPath.Diff diff : new DiffMatchPath().diff_main(value1, value2)) {
			if (diff.operation == DiffMatchPath.Operation.DELETE) {
				deleted += diff.text.length();
			} else if (diff.operation == DiffMatchPath.Operation.INSERT) {
				inserted += diff.text.length();
			} else {
				// An equal stretch closes the change before it, so a substitution counts once.
				// Delete 1 then insert 1 gives max(1, 1) = 1, not 2.
				distance += Math.max(deleted, inserted);
				deleted = 0;
				inserted = 0;
			}
		}
		// Adds the change that follows the last equal stretch.
		return distance + Math.max(deleted, inserted);
	}

	/**
	 * A stored ranking of a value not found is the default one, so any found value is better.
	 */
	private static boolean isBetter(LevenshteinResult result, int storedDistance, int storedRanking, boolean withRanking) {
		// A result with no value is never better, whatever its distance.
		return result.getResult() != null && (result.getDistance() < storedDistance
				|| withRanking && result.getDistance() == storedDistance && result.getRanking() < storedRanking);
	}

	/**
	 * The text without MRZ fillers and dots, with single spaces.
	 */
	private static String clean(String value) {
		// Example: "DE<LA<CRUZ" becomes "DE LA CRUZ" and "J. CARLOS" becomes "J CARLOS".
		return value == null ? "" : value.replace("<", " ").replace(".", "").replaceAll("\\s+", " ").trim();
	}
}
