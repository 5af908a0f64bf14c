/*
 * Feeds the name and surname corrector with per-country lists of surnames, women's names and men's
 * names, cached in three static maps shared by every instance. loadData splits the '#'-separated
 * countryCode and queries the DAO once per list for each country not yet cached. Reloading
 * therefore costs nothing and never refreshes data. countryCode and the DAO must be set before
 * loadData. The getters return the cached list or a new empty list, and isDataLoaded reports true
 * regardless.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.dao.NameSurnameDAO;
import com.renrolia.mobbscan.vo.NameSurname;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NameSurnameService extends NameSurnameCorrector {
	
	protected static HashMap<String, List<NameSurname>> surnames = new HashMap<String, List<NameSurname>>();
	protected static HashMap<String, List<NameSurname>> womenNames = new HashMap<String, List<NameSurname>>();
	protected static HashMap<String, List<NameSurname>> menNames = new HashMap<String, List<NameSurname>>();
	private String countryCode;
	protected NameSurnameDAO nameSurnameDAO;
	
	public void loadData() {
		// A value such as "A#B" loads the two country codes A and B.
		String[] paises = countryCode.split("#");
		for (int i = 0; i < paises.length; i++) {
			String pais = paises[i];
			// containsKey rather than a null check means a country stored with a null DAO result
			// counts as loaded and is not queried again.
			if (!surnames.containsKey(pais)) {
				surnames.put(pais, nameSurnameDAO.findSurnamesByCountryCode(pais));
			}
			if (!womenNames.containsKey(pais)) {
				womenNames.put(pais, nameSurnameDAO.findWomenNamesByCountryCode(pais));
			}
			if (!menNames.containsKey(pais)) {
				menNames.put(pais, nameSurnameDAO.findMenNamesByCountryCode(pais));
			}			
		}
		
	}

	public void init() {
		
	}

	@Override
	public List<NameSurname> getSurnames(String countryCode) {
		// Returns the cached list object itself, shared by all instances, so changes made by a
		// caller are visible everywhere.
		List<NameSurname> nameSurnameList = surnames.get(countryCode);
		if(nameSurnameList == null) {
			nameSurnameList = new ArrayList<NameSurname>();
		}
		return nameSurnameList;
	}

	@Override
	public List<NameSurname> getWomenNames(String countryCode) {
		List<NameSurname> nameSurnameList = womenNames.get(countryCode);
		if(nameSurnameList == null) {
			nameSurnameList = new ArrayList<NameSurname>();
		}
		return nameSurnameList;
	}

	@Override
	public List<NameSurname> getMenNames(String countryCode) {
		List<NameSurname> nameSurnameList = menNames.get(countryCode);
		if(nameSurnameList == null) {
			nameSurnameList = new ArrayList<NameSurname>();
		}
		return nameSurnameList;
	}

	@Override
	public boolean isDataLoaded() {
		return true;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setNameSurnameDAO(NameSurnameDAO nameSurnameDAO) {
		this.nameSurnameDAO = nameSurnameDAO;
	}

	public NameSurnameDAO getNameSurnameDAO() {
		return nameSurnameDAO;
	}	

}
