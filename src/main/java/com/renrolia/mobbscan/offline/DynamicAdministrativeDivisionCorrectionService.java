/*
 * Loads a country's administrative-division data on first use, then answers every lookup through
 * the inherited corrector. Each public getter calls ensureDataLoaded with its country code and
 * then hands the same arguments to the superclass method unchanged. ensureDataLoaded checks two
 * inherited per-country maps, administrativeDivisionByCountryCode and firstSecondLevel, and calls
 * loadData(countryCode) when either one lacks the country. The only shared state is therefore
 * those inherited maps. The order in every method is check, load if needed, then delegate.
 */
package com.renrolia.mobbscan.offline;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.vo.AdministrativeDivision;

import java.util.List;
import java.util.Map;

public class DynamicAdministrativeDivisionCorrectionService extends AdministrativeDivisionCorrector {

	/**
	 * The load runs when either map lacks the country, so a country found in only one of them is
	 * loaded again. If loadData does not put the country into both maps, the check fails on the
	 * next call too, and every later lookup for that country calls loadData again.
	 */
	private void ensureDataLoaded(String countryCode){
		if (!administrativeDivisionByCountryCode.containsKey(countryCode) || !firstSecondLevel.containsKey(countryCode)){
			loadData(countryCode);
		}
	}
	
	@Override
	public AdministrativeDivision getAdministrativeDivisionByFirstAndSecondLevel(
			String countryCode, String firstLevel, String secondLevel) {
		// Loading comes before delegating, so the inherited lookup runs against maps that already
		// hold this country's entries.
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionByFirstAndSecondLevel(countryCode, firstLevel, secondLevel);
	}

	@Override
	public AdministrativeDivision getAdministrativeDivisionByFirstLevel(
			String countryCode, String firstLevel) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionByFirstLevel(countryCode, firstLevel);
	}

	@Override
	public AdministrativeDivision getAdministrativeDivisionByFirstLevelCode(
			String countryCode, String firstLevel, String code) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionByFirstLevelCode(countryCode, firstLevel, code);
	}

	@Override
	public AdministrativeDivision getAdministrativeDivisionByFirstSecondAndThirdLevel(
			String countryCode, String firstLevel, String secondLevel,
			String thirdLevel) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionByFirstSecondAndThirdLevel(countryCode, firstLevel, secondLevel, thirdLevel);
	}

	@Override
	public AdministrativeDivision getAdministrativeDivisionBySecondLevelCode(
			String countryCode, String firstLevel, String code) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionBySecondLevelCode(countryCode, firstLevel, code);
	}

	@Override
	public List<String> getAdministrativeDivisionFirstLevel(String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionFirstLevel(countryCode);
	}

	@Override
	public Map<String, List<String>> getAdministrativeDivisionFirstSecondLevel(
			String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionFirstSecondLevel(countryCode);
	}

	@Override
	public List<String> getAdministrativeDivisionFourthLevel(String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionFourthLevel(countryCode);
	}

	@Override
	public List<String> getAdministrativeDivisionSecondLevel(String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionSecondLevel(countryCode);
	}

	@Override
	public String getAdministrativeDivisionSecondLevelByFourthLevel(
			String countryCode, String fourthLevel) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionSecondLevelByFourthLevel(countryCode, fourthLevel);
	}

	@Override
	public Map<String, List<String>> getAdministrativeDivisionSecondThirdLevel(
			String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionSecondThirdLevel(countryCode);
	}

	@Override
	public List<String> getAdministrativeDivisionThirdLevel(String countryCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionThirdLevel(countryCode);
	}

	@Override
	public AdministrativeDivision getAdministrativeDivisionZipCode(
			String countryCode, String zipCode) {
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionZipCode(countryCode, zipCode);
	}

	/**
	 * This overload of the fourth-level list, filtered by a second-level code, goes through the
	 * same per-country check as the single-argument form.
	 */
	@Override
	public List<String> getAdministrativeDivisionFourthLevel(String countryCode, String secondLevelCode){
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionFourthLevel(countryCode, secondLevelCode);
	}

	/**
	 * Same check-then-delegate pattern for the third-level overload that takes a second-level
	 * code.
	 */
	@Override
	public List<String> getAdministrativeDivisionThirdLevel(String countryCode, String secondLevelCode){
		ensureDataLoaded(countryCode);
		return super.getAdministrativeDivisionThirdLevel(countryCode, secondLevelCode);
	}
	

}
