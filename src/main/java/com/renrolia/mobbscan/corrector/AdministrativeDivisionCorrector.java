/*
 * Corrects administrative-division names of four levels held in an IDDocumentHelper by matching
 * them against reference data loaded through AdministrativeDivisionDAO. For each country code,
 * loadData builds static maps from first-level to second-level names and from second-level to
 * third- and fourth-level names. For MEX, DEU and GTM it also keeps the full record list. Every
 * instance shares these maps. The *ByDistance methods pick the closest candidate by Levenshtein
 * distance from cached per-country lists, and the *Correction methods write a closer match and its
 * distance back into the helper. The rawCorrection* methods then find the full record to copy raw
 * values, so loadData must run before any search or correction.
 */
package com.renrolia.mobbscan.corrector;

import com.renrolia.mobbscan.dao.AdministrativeDivisionDAO;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.AdministrativeDivision;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdministrativeDivisionCorrector {

	/**
	 * Full record lists keyed by country code, filled only for MEX, DEU and GTM, so the record
	 * lookups and the rawCorrection* methods find nothing for any other country.
	 */
	protected static Map<String,List<AdministrativeDivision>> administrativeDivisionByCountryCode = new HashMap<String,List<AdministrativeDivision>>();
	/**
	 * Inner map has one list entry per loaded row, so a second-level name repeats when several
	 * rows share it; the first-level names are its keys.
	 */
	protected static Map<String,Map<String,List<String>>> firstSecondLevel = new HashMap<String,Map<String,List<String>>>(); // primer + segundo nivel
	/**
	 * Keyed on the second-level name alone, so equal second-level names under different first
	 * levels share a single third-level list.
	 */
	protected static Map<String,Map<String,List<String>>> secondThirdLevel = new HashMap<String,Map<String,List<String>>>(); // segundo + tercer nivel
	/**
	 * Same shape as secondThirdLevel, holding fourth-level names instead.
	 */
	protected static Map<String,Map<String,List<String>>> secondFourthLevel = new HashMap<String,Map<String,List<String>>>(); // segundo + cuarto nivel

	/**
	 * Flattened candidate lists per country, filled on the first search and never refreshed, so a
	 * search made before loadData caches an empty list for that country for good.
	 */
	private static Map<String,List<String>> allFirstLevelByCountryCache = new HashMap<String,List<String>>();
	private static Map<String,List<String>> allSecondLevelByCountryCache = new HashMap<String,List<String>>();
	private static Map<String,List<String>> allThirdLevelByCountryCache = new HashMap<String,List<String>>();
	private static Map<String,List<String>> allFourthLevelByCountryCache = new HashMap<String,List<String>>();
	/**
	 * Country code to second-level name to its third-level candidates, each second level filled on
	 * its first search.
	 */
	private static Map<String,Map<String,List<String>>> thirdLevelBySecondLevelCache = new HashMap<String,Map<String,List<String>>>();
	private static Map<String,Map<String,List<String>>> fourthLevelBySecondLevelCache = new HashMap<String,Map<String,List<String>>>();
	
	private AdministrativeDivisionDAO administrativeDivisionDAO;
	
	/**
	 * One or more country codes joined by "#", read by loadData().
	 */
	private String countryCode;

	/**
	 * Requires setCountryCode and setAdministrativeDivisionDAO first; for example "MEX#DEU" loads
	 * MEX and then DEU.
	 */
	public void loadData() {
		String[] countryCodeArray = countryCode.split("#");
		for(int i = 0 ; i < countryCodeArray.length; i++) {
			loadData(countryCodeArray[i]);
		}
	}

	public void loadData(String countryCode) {
		// Queries the DAO on every call, so a repeat call still replaces the stored record list
		// for MEX, DEU or GTM even though the hierarchy maps below are built only once per
		// country.
		List<AdministrativeDivision> dataList = administrativeDivisionDAO.findAdministrativeDivisionByCountryCode(countryCode); 
		// Only these three countries keep the record list that the exact-match lookups scan.
		if(countryCode.equals("MEX")) {
			administrativeDivisionByCountryCode.put(countryCode, dataList);
		} else if (countryCode.equals("DEU")) {
			administrativeDivisionByCountryCode.put(countryCode, dataList);
		} else if (countryCode.equals("GTM")) {
			administrativeDivisionByCountryCode.put(countryCode, dataList);					
		}
		
		// A country already present keeps its maps from the first load; new DAO rows do not reach
		// them.
		if(!firstSecondLevel.containsKey(countryCode)) {
			Map<String,List<String>> firstSecond = new HashMap<String,List<String>>();
			Map<String,List<String>> secondThird = new HashMap<String,List<String>>();
			Map<String,List<String>> secondFourth = new HashMap<String,List<String>>();
			// Each row appends its second, third and fourth level to the list under its parent
			// key, starting a new list the first time a key is seen; values are added as returned
			// and nothing is deduplicated.
			for(AdministrativeDivision administrative : dataList) {
				List<String> secondDivisionList;
				if(firstSecond.containsKey(administrative.getFirstLevel())) {
					secondDivisionList = firstSecond.get(administrative.getFirstLevel());
				} else {
					secondDivisionList = new ArrayList<String>();
				}
				secondDivisionList.add(administrative.getSecondLevel());
				firstSecond.put(administrative.getFirstLevel(), secondDivisionList);				
				
				List<String> thirdDivisionList;
				if(secondThird.containsKey(administrative.getSecondLevel())) {
					thirdDivisionList = secondThird.get(administrative.getSecondLevel());
				} else {
					thirdDivisionList = new ArrayList<String>();
				}
				thirdDivisionList.add(administrative.getThirdLevel());
				secondThird.put(administrative.getSecondLevel(), thirdDivisionList);
				
				List<String> fourthDivisionList;
				if(secondFourth.containsKey(administrative.getSecondLevel())) {
					fourthDivisionList = secondFourth.get(administrative.getSecondLevel());
				} else {
					fourthDivisionList = new ArrayList<String>();
				}
				fourthDivisionList.add(administrative.getFourthLevel());
				secondFourth.put(administrative.getSecondLevel(), fourthDivisionList);
			}
			// The three maps are stored only after every row has been processed.
			firstSecondLevel.put(countryCode, firstSecond);
			secondThirdLevel.put(countryCode, secondThird);
			secondFourthLevel.put(countryCode, secondFourth);
		}
	}

	public void init() {
	}
	
	/**
	 * Returns true without checking whether loadData has run.
	 */
	public boolean isDataLoaded() {
		return true;
	}
	
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	
	/**
	 * Linear scan in stored order; the first record whose first level equals firstLevel exactly,
	 * case included, is returned. Null comes back when countryCode is null, has no stored list, or
	 * nothing matches.
	 */
	public AdministrativeDivision getAdministrativeDivisionByFirstLevel(String countryCode, String firstLevel) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				if(ad.getFirstLevel().equals(firstLevel)) {
					return ad;		
				}
			}
		}
		return null;
	}
	
	/**
	 * Same scan, requiring exact equality of both the first and the second level.
	 */
	public AdministrativeDivision getAdministrativeDivisionByFirstAndSecondLevel(String countryCode, String firstLevel, String secondLevel) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				if(ad.getFirstLevel().equals(firstLevel) && ad.getSecondLevel().equals(secondLevel)) {
					return ad;		
				}
			}
		}
		return null;
	}	
	
	public AdministrativeDivision getAdministrativeDivisionByFirstLevelCode(String countryCode, String firstLevel, String firstLevelCode) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				// Compares the code with the part of the raw first level before the first "#"; a
				// raw value without "#" is compared whole.
				if(ad.getFirstLevelRaw().split("#")[0].equals(firstLevelCode)) {
					return ad;		
				}
			}
		}
		return null;
	}
	
	/**
	 * Needs an exact first-level name plus a match between secondLevelCode and the part of the raw
	 * second level before the first "#".
	 */
	public AdministrativeDivision getAdministrativeDivisionBySecondLevelCode(String countryCode, String firstLevel, String secondLevelCode) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				if(ad.getFirstLevel().equals(firstLevel) && ad.getSecondLevelRaw().split("#")[0].equals(secondLevelCode)) {
					return ad;		
				}
			}
		}
		return null;
	}
	
	/**
	 * Compares the given code with the part of the raw second level before the first "#"; the
	 * first matching record wins.
	 */
	public AdministrativeDivision getAdministrativeDivisionZipCode(String countryCode, String secondLevelCode) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				if(ad.getSecondLevelRaw().split("#")[0].equals(secondLevelCode)) {
					return ad;		
				}
			}
		}
		return null;
	}	

	/**
	 * Returns the first record matching all three names exactly, or null.
	 */
	public AdministrativeDivision getAdministrativeDivisionByFirstSecondAndThirdLevel(String countryCode, String firstLevel, String secondLevel, String thirdLevel) {
		if(countryCode != null && administrativeDivisionByCountryCode.containsKey(countryCode)) {
			Iterator<AdministrativeDivision> iterator = administrativeDivisionByCountryCode.get(countryCode).iterator();
			while(iterator.hasNext()) {
				AdministrativeDivision ad = iterator.next();
				if(ad.getFirstLevel().equals(firstLevel) 
						&& ad.getSecondLevel().equals(secondLevel)
						&& ad.getThirdLevel().equals(thirdLevel)) {
					return ad;		
				}
			}
		}
		return null;
	}	
	
	public void setAdministrativeDivisionDAO(AdministrativeDivisionDAO administrativeDivisionDAO) {
		this.administrativeDivisionDAO = administrativeDivisionDAO;
	}

	/**
	 * A new list of the map keys, so each distinct first-level name appears once, in HashMap
	 * order; unknown countries give an empty list.
	 */
	public List<String> getAdministrativeDivisionFirstLevel(String countryCode) {
		List<String> codes = new ArrayList<String>();
		if(firstSecondLevel != null && firstSecondLevel.containsKey(countryCode)) {
			codes.addAll(firstSecondLevel.get(countryCode).keySet());
		}
		return codes;
	}
	
	/**
	 * Distinct second-level names are the keys of secondThirdLevel, so a name shared by several
	 * first levels appears once here.
	 */
	public List<String> getAdministrativeDivisionSecondLevel(String countryCode) {
		List<String> codes = new ArrayList<String>();
		if(secondThirdLevel != null && secondThirdLevel.containsKey(countryCode)) {
			codes.addAll(secondThirdLevel.get(countryCode).keySet());
		}
		return codes;
	}
	
	/**
	 * Concatenates every third-level list for the country, duplicates kept.
	 */
	public List<String> getAdministrativeDivisionThirdLevel(String countryCode) {
		return getListFromMap(secondThirdLevel, countryCode);
	}
	
	public List<String> getAdministrativeDivisionThirdLevel(String countryCode, String secondLevelCode) {
		return getListFromMap(secondThirdLevel, countryCode, secondLevelCode);
	}	
	
	public List<String> getAdministrativeDivisionFourthLevel(String countryCode) {
		return getListFromMap(secondFourthLevel, countryCode);
	}	

	public List<String> getAdministrativeDivisionFourthLevel(String countryCode, String secondLevelCode) {
		return getListFromMap(secondFourthLevel, countryCode, secondLevelCode);
	}	
	
	private List<String> getListFromMap(Map<String,Map<String,List<String>>> map, String countryCode) {
		return getListFromMap(map, countryCode, null);
	}
	
	/**
	 * With secondCode null, every list is appended. Otherwise only lists whose key equals
	 * secondCode ignoring case are appended, so keys that differ only in case are merged. Always
	 * returns a new list, which is empty for an unknown country.
	 */
	private List<String> getListFromMap(Map<String,Map<String,List<String>>> map, String countryCode, String secondCode) {
		List<String> codes = new ArrayList<String>();
		if(map != null && map.containsKey(countryCode)) {
			Map<String,List<String>> listsBySecondLevel = map.get(countryCode);
			for(String secondLevel : listsBySecondLevel.keySet()) {
				if(secondCode != null) {
					if(secondLevel.equalsIgnoreCase(secondCode)) {
						codes.addAll(listsBySecondLevel.get(secondLevel));
					}
				} else {
					codes.addAll(listsBySecondLevel.get(secondLevel));
				}
			}
		}
		return codes;
	}	
	
	/**
	 * Returns the stored inner map itself when present, so a caller that changes it changes the
	 * shared data; an unknown country gets a new empty map.
	 */
	public Map<String,List<String>> getAdministrativeDivisionFirstSecondLevel(String countryCode) {
		Map<String,List<String>> codes = new HashMap<String,List<String>>();
		if(firstSecondLevel != null && firstSecondLevel.containsKey(countryCode)) {
			return firstSecondLevel.get(countryCode);
		}
		return codes;
	}
	
	/**
	 * Same as above for the second-to-third-level map.
	 */
	public Map<String,List<String>> getAdministrativeDivisionSecondThirdLevel(String countryCode) {
		Map<String,List<String>> codes = new HashMap<String,List<String>>();
		if(secondThirdLevel != null && secondThirdLevel.containsKey(countryCode)) {
			return secondThirdLevel.get(countryCode);
		}
		return codes;
	}
	
	/**
	 * distance is the starting threshold and shrinks to the best distance found, so each later
	 * candidate must match at least as well. A tie replaces the earlier match. ranking is the
	 * 1-based list position of the chosen entry. If nothing qualifies, the fresh LevenshteinResult
	 * is returned unchanged.
	 */
	private LevenshteinResult getAdministrativeDivisionByDistance(String text, int distance
			, String countryCode, List<String> divisionList) {
		LevenshteinResult result = new LevenshteinResult();
		int ranking = 0;
		if(divisionList != null) {
			Iterator<String> divisionIterator = divisionList.iterator();
			
			while(divisionIterator.hasNext()) {
				String division = divisionIterator.next();
				ranking++;
				int tmpDistance = StringUtils.getLevenshteinDistance(text, division);	
					
				// con el nombre tal cual de la division administrativa
				// si la distancia es menor igualo la que tenemos por defecto
				if(tmpDistance <= distance) {
					distance = tmpDistance;
					result.setDistance(tmpDistance);
					result.setResult(division);	
					result.setRanking(ranking);
				} else { 
					// podria ser que esten varios nombres en la misma division
					if(division.contains("/")) {
						String[] divisionArray = division.split("/");
						for(int y = 0 ; y < divisionArray.length ; y++) {
							tmpDistance = StringUtils.getLevenshteinDistance(text, divisionArray[y]);
							if(tmpDistance <= distance) {
								distance = tmpDistance;
								result.setDistance(tmpDistance);
								result.setResult(divisionArray[y]);		
								result.setRanking(ranking);
							}
						}
					} else {
						// podria ser que tenga el articulo delante o detras del nombre
						if(division.contains(text)) {
							String regex = Pattern.quote(text);
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(division);
							// Try to find the first occurrence of the pattern
							if (matcher.find()) {
								// Removes the first occurrence of text and strips commas, hyphens,
								// periods, slashes and spaces; the range ",-." in the class covers
								// the comma, hyphen and period. Example: text "PASO" in entry "EL
								// PASO" leaves "EL", which is accepted.
								String nameMinusArticule = division.substring(0, matcher.start()) + division.substring(matcher.end());
								nameMinusArticule = nameMinusArticule.replaceAll("[,-./ ]", "");
								// Only these upper-case articles count; any other leftover leaves
								// the result untouched.
								if(nameMinusArticule.equals("EL") 
										|| nameMinusArticule.equals("LOS")
										|| nameMinusArticule.equals("LAS")) {
									// The result is the input text itself, not the catalogue
									// entry, and distance 0 ends the scan below.
									result.setDistance(0);
									distance = 0;
									result.setResult(text);	
									result.setRanking(ranking);
								} 
								
							}
						}
					}
				}
			
				// Once a match at distance 0 is found it cannot be improved, so the scan stops here. Any later exact duplicate
				// is never reached, unlike the last-wins behaviour for ties above 0.
				if(distance == 0 && result.getResult() != null) {
					break;
				}
			}
		}
		return result;
	}
	
	private List<String> getListFromCache(Map<String,List<String>> cacheMap, String countryCode) {
		// An empty list counts as cached; only a missing key triggers a rebuild.
		if(cacheMap.containsKey(countryCode)) {
			return cacheMap.get(countryCode);
		}
		return null;
	}
	
	/**
	 * Builds the candidate list from the first-level keys once per country and reuses it on later
	 * calls.
	 */
	public LevenshteinResult getFirstLevelByDistance(String text, int distance, String countryCode) {
		List<String> firstLevelList = getListFromCache(allFirstLevelByCountryCache, countryCode);
		if(firstLevelList == null) {
			firstLevelList = getAdministrativeDivisionFirstLevel(countryCode);
			allFirstLevelByCountryCache.put(countryCode, firstLevelList);
		}			
		return getAdministrativeDivisionByDistance(text, distance, countryCode, firstLevelList);
	}
	
	/**
	 * Uses the distinct second-level names as candidates, cached once per country.
	 */
	public LevenshteinResult getSecondLevelByDistance(String text, int distance, String countryCode) {
		List<String> secondLevelList = getListFromCache(allSecondLevelByCountryCache, countryCode);
		if(secondLevelList == null) {
			secondLevelList = getAdministrativeDivisionSecondLevel(countryCode);
			allSecondLevelByCountryCache.put(countryCode, secondLevelList);
		}
		return getAdministrativeDivisionByDistance(text, distance, countryCode, secondLevelList);
	}
	
	/**
	 * With secondLevelParam null, every third level of the country is searched. Otherwise only
	 * those under that second level are searched, cached per country and second level. An unknown
	 * second level caches an empty list and so never matches.
	 */
	public LevenshteinResult getThirdLevelByDistance(String text, int distance, String countryCode
			, String secondLevelParam) {
		List<String> thirdLevelList = new ArrayList<String>();
		if(secondLevelParam == null) {
			thirdLevelList = getListFromCache(allThirdLevelByCountryCache, countryCode);
			if(thirdLevelList == null) {
				thirdLevelList = getAdministrativeDivisionThirdLevel(countryCode);
				allThirdLevelByCountryCache.put(countryCode, thirdLevelList);
			}			
		} else {
			Map<String, List<String>> secondToThirdLevel = new HashMap<String, List<String>>();
			if(thirdLevelBySecondLevelCache.containsKey(countryCode)) {
				secondToThirdLevel = thirdLevelBySecondLevelCache.get(countryCode);
				if(secondToThirdLevel.containsKey(secondLevelParam)) {
					thirdLevelList = secondToThirdLevel.get(secondLevelParam);
				} else {
					thirdLevelList = getAdministrativeDivisionThirdLevel(countryCode, secondLevelParam);	
					secondToThirdLevel.put(secondLevelParam, thirdLevelList);
					thirdLevelBySecondLevelCache.put(countryCode, secondToThirdLevel);
				}
			} else {
				thirdLevelList = getAdministrativeDivisionThirdLevel(countryCode, secondLevelParam);
				secondToThirdLevel.put(secondLevelParam, thirdLevelList);
				thirdLevelBySecondLevelCache.put(countryCode, secondToThirdLevel);
			}
		}
		return getAdministrativeDivisionByDistance(text, distance, countryCode, thirdLevelList);
	}	
	
	/**
	 * Searches every fourth level of the country and shares its cache with the four-argument form
	 * when that form gets a null second level.
	 */
	public LevenshteinResult getFourthLevelByDistance(String text, int distance, String countryCode) {
		List<String> fourthLevelList = getListFromCache(allFourthLevelByCountryCache, countryCode);
		if(fourthLevelList == null) {
			fourthLevelList = getAdministrativeDivisionFourthLevel(countryCode);
			allFourthLevelByCountryCache.put(countryCode, fourthLevelList);
		}
		return getAdministrativeDivisionByDistance(text, distance, countryCode, fourthLevelList);
	}
	
	/**
	 * Same caching scheme as getThirdLevelByDistance, applied to fourth-level names.
	 */
	public LevenshteinResult getFourthLevelByDistance(String text, int distance, String countryCode
			, String secondLevelParam) {
		List<String> fourthLevelList = new ArrayList<String>();
		if(secondLevelParam == null) {
			fourthLevelList = getListFromCache(allFourthLevelByCountryCache, countryCode);
			if(fourthLevelList == null) {
				fourthLevelList = getAdministrativeDivisionFourthLevel(countryCode);
				allFourthLevelByCountryCache.put(countryCode, fourthLevelList);
			}			
		} else {
			Map<String, List<String>> secondTofourthLevel = new HashMap<String, List<String>>();
			if(fourthLevelBySecondLevelCache.containsKey(countryCode)) {
				secondTofourthLevel = fourthLevelBySecondLevelCache.get(countryCode);
				if(secondTofourthLevel.containsKey(secondLevelParam)) {
					fourthLevelList = secondTofourthLevel.get(secondLevelParam);
				} else {
					fourthLevelList = getAdministrativeDivisionFourthLevel(countryCode, secondLevelParam);	
					secondTofourthLevel.put(secondLevelParam, fourthLevelList);
					fourthLevelBySecondLevelCache.put(countryCode, secondTofourthLevel);
				}
			} else {
				fourthLevelList = getAdministrativeDivisionFourthLevel(countryCode, secondLevelParam);
				secondTofourthLevel.put(secondLevelParam, fourthLevelList);
				fourthLevelBySecondLevelCache.put(countryCode, secondTofourthLevel);
			}
		}		
		return getAdministrativeDivisionByDistance(text, distance, countryCode, fourthLevelList);
	}
	
	/**
	 * Runs only when first is non-null and the stored first-level distance is not already 0.
	 * distanceConfidence is the search threshold, and a match is kept only if it is also strictly
	 * closer than the stored one. Example: stored 3, confidence 2, search finds 1, so the name is
	 * replaced and the stored distance becomes 1; a later result of 1 is ignored.
	 */
	public void firstLevelCorrection(IDDocumentHelper documentHelper, String first
			, int distanceConfidence, String countryCode) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (first != null && distances.getAdFirstLevelDistance() != 0) {
			LevenshteinResult result = getFirstLevelByDistance(first, distanceConfidence, countryCode);
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdFirstLevelDistance() ) {
				documentHelper.setAdFirstLevel(result.getResult());
				distances.setAdFirstLevelDistance(result.getDistance());
			}
		}		
	}
	
	/**
	 * Performs the same search and acceptance test as firstLevelCorrection.
	 */
	public void firstLevelCorrectionWithCode(IDDocumentHelper documentHelper, String first
			, int distanceConfidence, String countryCode) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (first != null && distances.getAdFirstLevelDistance() != 0) {
			LevenshteinResult result = getFirstLevelByDistance(first, distanceConfidence, countryCode);
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdFirstLevelDistance() ) {
				documentHelper.setAdFirstLevel(result.getResult());
				distances.setAdFirstLevelDistance(result.getDistance());
			}
		}		
	}
	
	/**
	 * Same rule as firstLevelCorrection, searched over the distinct second-level names.
	 */
	public void secondLevelCorrection(IDDocumentHelper documentHelper, String second
			, int distanceConfidence, String countryCode) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (second != null && distances.getAdSecondLevelDistance() != 0) {
			LevenshteinResult result = getSecondLevelByDistance(second, distanceConfidence, countryCode);
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdSecondLevelDistance() ) {
				documentHelper.setAdSecondLevel(result.getResult());
				distances.setAdSecondLevelDistance(result.getDistance());
			}
		}		
	}	
	
	/**
	 * Narrows candidates to the helper's current second level, so correcting the second level
	 * first gives a smaller list; a null second level searches all third levels.
	 */
	public void thirdLevelCorrection(IDDocumentHelper documentHelper, String third
			, int distanceConfidence, String countryCode) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (third != null && distances.getAdThirdLevelDistance() != 0) {
			LevenshteinResult result = getThirdLevelByDistance(third, distanceConfidence, countryCode , documentHelper.getAdSecondLevel());
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdThirdLevelDistance() ) {
				documentHelper.setAdThirdLevel(result.getResult());
				distances.setAdThirdLevelDistance(result.getDistance());
			}
		}		
	}	
	
	/**
	 * Searches every fourth level of the country, not limited by second level.
	 */
	public void fourthLevelCorrection(IDDocumentHelper documentHelper, String fourth
			, int distanceConfidence, String countryCode) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (fourth != null && distances.getAdFourthLevelDistance() != 0) {
			LevenshteinResult result = getFourthLevelByDistance(fourth, distanceConfidence, countryCode);
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdFourthLevelDistance() ) {
				documentHelper.setAdFourthLevel(result.getResult());
				distances.setAdFourthLevelDistance(result.getDistance());
			}
		}		
	}

	/**
	 * Limits candidates to those under secondLevel, or searches all of them when it is null.
	 */
	public void fourthLevelCorrection(IDDocumentHelper documentHelper, String fourth
			, int distanceConfidence, String countryCode, String secondLevel) {	
		IDDocumentHelperDistances distances = documentHelper.getDistances();
		if (fourth != null && distances.getAdFourthLevelDistance() != 0) {
			LevenshteinResult result = getFourthLevelByDistance(fourth, distanceConfidence, countryCode, secondLevel);
			if(result.getDistance() <= distanceConfidence && result.getDistance() < distances.getAdFourthLevelDistance() ) {
				documentHelper.setAdFourthLevel(result.getResult());
				distances.setAdFourthLevelDistance(result.getDistance());
			}
		}		
	}	
	
	/**
	 * Copies the raw first level from the first record with the corrected first-level name;
	 * nothing changes when no record matches, including for countries without a stored record
	 * list.
	 */
	public void rawCorrectionWithFirstLevel(IDDocumentHelper documentHelper, String countryCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionByFirstLevel(countryCode, documentHelper.getAdFirstLevel());
		if(administrativeDivision != null) {
			documentHelper.setAdFirstLevelRaw(administrativeDivision.getFirstLevelRaw());			
		}
	}
	
	/**
	 * Matches genericFirstCode against the code part of the raw value, then overwrites both the
	 * first-level name and its raw form.
	 */
	public void rawCorrectionWithFirstLevelCode(IDDocumentHelper documentHelper, String countryCode
			, String genericFirstCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionByFirstLevelCode(countryCode, documentHelper.getAdFirstLevel(), genericFirstCode);
		if(administrativeDivision != null) {	
			documentHelper.setAdFirstLevel(administrativeDivision.getFirstLevel());
			documentHelper.setAdFirstLevelRaw(administrativeDivision.getFirstLevelRaw());	
		}
	}
	
	/**
	 * Both corrected names must match one record exactly; the raw forms of both levels are then
	 * copied.
	 */
	public void rawCorrectionWithSecondLevel(IDDocumentHelper documentHelper, String countryCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionByFirstAndSecondLevel(countryCode, documentHelper.getAdFirstLevel(), documentHelper.getAdSecondLevel());
		if(administrativeDivision != null) {
			documentHelper.setAdFirstLevelRaw(administrativeDivision.getFirstLevelRaw());			
			documentHelper.setAdSecondLevelRaw(administrativeDivision.getSecondLevelRaw());
		}
	}
	
	/**
	 * Looks up by the helper's first-level name and the given code, then replaces the second-level
	 * name and its raw value.
	 */
	public void rawCorrectionWithSecondLevelCode(IDDocumentHelper documentHelper, String countryCode
			, String genericSecondCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionBySecondLevelCode(countryCode, documentHelper.getAdFirstLevel(), genericSecondCode);
		if(administrativeDivision != null) {	
			documentHelper.setAdSecondLevel(administrativeDivision.getSecondLevel());
			documentHelper.setAdSecondLevelRaw(administrativeDivision.getSecondLevelRaw());	
		}
	}	
	
	/**
	 * All three corrected names must match one record; the raw forms of the three levels are
	 * copied.
	 */
	public void rawCorrectionWithThirdLevel(IDDocumentHelper documentHelper, String countryCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionByFirstSecondAndThirdLevel(countryCode, documentHelper.getAdFirstLevel(), documentHelper.getAdSecondLevel(), documentHelper.getAdThirdLevel());
		if(administrativeDivision != null) {
			documentHelper.setAdFirstLevelRaw(administrativeDivision.getFirstLevelRaw());			
			documentHelper.setAdSecondLevelRaw(administrativeDivision.getSecondLevelRaw());
			documentHelper.setAdThirdLevelRaw(administrativeDivision.getThirdLevelRaw());
		}
	}	
	
	/**
	 * Finds the record whose raw second-level code equals the helper's zip code and sets the first
	 * level, the second level and the raw second level from it; the raw first level is left as it
	 * was.
	 */
	public void rawCorrectionWithZipCode(IDDocumentHelper documentHelper, String countryCode) {
		AdministrativeDivision administrativeDivision = getAdministrativeDivisionZipCode(countryCode, documentHelper.getZipCode());
		if(administrativeDivision != null) {
			documentHelper.setAdFirstLevel(administrativeDivision.getFirstLevel());			
			documentHelper.setAdSecondLevel(administrativeDivision.getSecondLevel());
			documentHelper.setAdSecondLevelRaw(administrativeDivision.getSecondLevelRaw());
		}
	}	
	
	/**
	 * Queries the DAO on every call instead of the loaded maps, and returns the second level of
	 * the first row, or null when the list is null or empty.
	 */
	public String getAdministrativeDivisionSecondLevelByFourthLevel(String country, String city) {
		List<AdministrativeDivision> administrativeList = administrativeDivisionDAO.findAdministrativeDivisionSecondRegionByFourthLevel(country, city);
		if(administrativeList != null && administrativeList.size() > 0) {
			return administrativeList.get(0).getSecondLevel();
		}
		return null;
	}
}
